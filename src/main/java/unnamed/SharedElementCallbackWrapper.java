/*
 * Adapts the support library's ActivityCompat21$SharedElementCallback21 to the framework
 * SharedElementCallback. The platform calls these overrides during activity shared-element
 * transitions, and each one passes its arguments unchanged to the delegate. Where a value is
 * returned, it is the delegate's result. Apart from the delegate the wrapper keeps no state, so
 * all transition behaviour belongs to the delegate.
 */
package unnamed;

import android.app.SharedElementCallback;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat21$SharedElementCallback21;
import android.view.View;

import java.util.List;
import java.util.Map;

public final class SharedElementCallbackWrapper extends SharedElementCallback {
    /**
     * Must not be null, since every override dereferences it without a check.
     */
    private ActivityCompat21$SharedElementCallback21 delegate;

    public SharedElementCallbackWrapper(ActivityCompat21$SharedElementCallback21 delegate) {//代理
        this.delegate = delegate;
    }

    @Override
    public final void onSharedElementStart(
            List<String> sharedElementNames,
            List<View> sharedElements,
            List<View> sharedElementSnapshots) { //当对应的共享元素开始动画是会回调这个方法
        delegate.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
    }

    @Override
    public final void onSharedElementEnd(
            List<String> sharedElementNames,
            List<View> sharedElements,
            List<View> sharedElementSnapshots) {
        // Called when the shared elements reach their final state; the same three lists go
        // straight to the delegate.
        delegate.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
    }

    @Override
    public final void onRejectSharedElements(List<View> rejectedSharedElements) {
        // Views the transition could not use are passed on as-is for the delegate to handle.
        delegate.onRejectSharedElements(rejectedSharedElements);
    }

    @Override
    public final void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        // The same mutable list and map are passed on, so any names or views the delegate adds or
        // removes are seen by the framework after this returns.
        delegate.onMapSharedElements(names, sharedElements);
    }

    @Override
    public final Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix,
                                          RectF screenBounds) {
        // The delegate's Parcelable is returned unchanged; it is what later comes back as the
        // snapshot argument of onCreateSnapshotView.
        return delegate.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
    }

    @Override
    public final View onCreateSnapshotView(Context context, Parcelable snapshot) {
        // Rebuilds a view from the delegate's own snapshot format, so capture and recreation must
        // be handled by the same delegate.
        return delegate.onCreateSnapshotView(context, snapshot);
    }
}
