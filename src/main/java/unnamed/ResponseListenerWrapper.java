/*
 * Adapts a raw Weiyun JSON reply for the caller's IUiListener, passing errors and cancels straight
 * through.
 */
package unnamed;

import com.tencent.open.weiyun.RecordManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseListenerWrapper implements IUiListener {
	
    final IUiListener listener;
    final RecordManager recordManager;

    public ResponseListenerWrapper(RecordManager rm, IUiListener listener) {
        this.recordManager = rm;
        this.listener = listener;
    }

    @Override
    public final void onError(UiError e) {
        listener.onError(e);
    }

    @Override
    public final void onComplete(Object resp) {
        // A ret of 0 completes with an empty string and drops the body. Any other ret becomes
        // error -4 carrying the JSON text. A missing or non-integer ret also becomes -4, with the
        // exception message. resp must be a JSONObject or the cast throws.
        JSONObject response = (JSONObject) resp;
        try {
            int ret = response.getInt("ret");
            if (ret == 0) {
                listener.onComplete("");
            } else {
                listener.onError(new UiError(-4, response.toString(), null));
            }
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
        }
    }

    @Override
    public final void onCancel() {
        listener.onCancel();
    }
}
