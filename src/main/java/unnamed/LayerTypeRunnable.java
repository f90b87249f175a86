/*
 * Runnable that, when run, sets the target's view to layer type 2, ViewCompat's hardware layer.
 */
package unnamed;

import android.support.v4.view.ViewCompat;

final class LayerTypeRunnable
        implements Runnable
{
    final LayerTarget target;

    LayerTypeRunnable(LayerTarget target)
    {
        this.target = target;
    }

    @Override
    public final void run()
    {
        ViewCompat.setLayerType(this.target.view, 2, null);
    }
}
