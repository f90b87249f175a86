/*
 * Animation listener that, at start, asks HardwareLayerAnimations whether the view and animation
 * qualify and, if so, posts a layer task to the view; at end it posts a reset task only when the
 * start check passed. Overrides must call super, or these paired posts are skipped.
 */
package unnamed;

import android.support.annotation.CallSuper;
import android.view.View;
import android.view.animation.Animation;

class ViewAnimationListener
  implements Animation.AnimationListener
{
  /**
   * Remembers the start decision so the end callback posts a reset only after a start post.
   */
  private boolean started = false;
  View view;
  
  public ViewAnimationListener(View paramView, Animation paramAnimation)
  {
    if ((paramView == null) || (paramAnimation == null)) {
      // If either argument is null, view stays null.
      return;
    }
    this.view = paramView;
  }
  
  public void onAnimationRepeat(Animation paramAnimation) {}
  
  @CallSuper
  public void onAnimationStart(Animation paramAnimation)
  {
    this.started = HardwareLayerAnimations.shouldRunOnHardwareLayer(this.view, paramAnimation);
    if (this.started) {
      this.view.post(new LayerTypeRunnable(this));
    }
  }
  
  @CallSuper
  public void onAnimationEnd(Animation paramAnimation)
  {
    if (this.started) {
      this.view.post(new LayerTypeResetRunnable(this));
    }
  }
}
