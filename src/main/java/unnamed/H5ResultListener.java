/*
 * Wraps a caller's IUiListener for an H5 page call. onComplete and onError first pass a tag
 * (reportPrefix plus "_H5"), the elapsed-realtime clock, a result code and a url string to
 * com.tencent.open.b.g.a().a(...), and then forward the event to the wrapped listener; onCancel
 * only forwards. Each handler clears the wrapped listener after forwarding, so only the first
 * event reaches the caller, though later onComplete or onError calls still make the g call.
 * handleResponse turns a raw response string into onComplete or onError.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.open.utils.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5调用后，数据的返回的处理
 *
 */
public final class H5ResultListener
        implements IUiListener
{
    private IUiListener listener;

    private String reportPrefix;
    String reportParam;
    String url;
    /**
     * Held weakly, so this listener on its own does not keep the Context from being collected.
     */
    private WeakReference<Context> contextRef;

    public H5ResultListener(Context context, String reportPrefix, String url, String reportParam, IUiListener listener)
    {
        this.contextRef = new WeakReference<Context>(context);
        this.reportPrefix = reportPrefix;
        this.url = url;
        this.reportParam = reportParam;
        this.listener = listener;
    }

    @Override
    public final void onCancel()
    {
        if (this.listener != null)
        {
            this.listener.onCancel();
            this.listener = null;
        }

    }

    @Override
    public final void onComplete(Object response)
    {
        // Anything but a JSONObject fails this cast with ClassCastException, and a null response
        // throws NullPointerException at optInt.
        JSONObject obj = (JSONObject)response;
        com.tencent.open.b.g report = com.tencent.open.b.g.a();
        // The result code is the response's "ret" field, or -6 when that field is missing or
        // cannot be read as an int.
        report.a(this.reportPrefix + "_H5", SystemClock.elapsedRealtime(), 0L, 0L, obj.optInt("ret", -6), this.url, false);
        if (this.listener != null)
        {
            this.listener.onComplete(obj);
            this.listener = null;
        }
    }

    @Override
    public final void onError(UiError e)
    {
        String str = this.url;
        // A non-null error message is put in front of the url with no separator; for example,
        // message "m" and url "u" give "mu".
        if (e.errorMessage != null)
            str = e.errorMessage + this.url;
        com.tencent.open.b.g report = com.tencent.open.b.g.a();
        report.a(this.reportPrefix + "_H5", SystemClock.elapsedRealtime(), 0L, 0L, e.errorCode, str, false);
        if (this.listener != null)
        {
            this.listener.onError(e);
            this.listener = null;
        }
    }

    // Parses the raw response and reports it as a result or as a format error.
    static void handleResponse(H5ResultListener listener, String response)
    {
        try
        {
            listener.onComplete(Util.parseJson(response));
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
            // Code -4, with the raw text as detail, goes through onError, so it gets the same g
            // call and the same one-time forwarding as any other error.
            listener.onError(new UiError(-4, "服务器返回数据格式有误!", response));
        }
    }
}
