package unnamed;

import android.support.v4.view.ViewCompat;

/**
 * The class responsible for reseting the layer type of a view.
 */
/*package*/ final class LayerTypeResetRunnable implements Runnable {
	final ViewAnimationListener wrapper;
	
	/*package*/ LayerTypeResetRunnable(ViewAnimationListener animationListener) {
		this.wrapper = animationListener;
	}
    
	/**
	 * Returns wrapper.view to LAYER_TYPE_NONE, so it no longer draws through an extra layer.
	 */
	@Override
    public final void run() {
    	ViewCompat.setLayerType(wrapper.view, ViewCompat.LAYER_TYPE_NONE, null);
    }
}
