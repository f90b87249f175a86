/*
 * Wraps an IUiListener and passes each completion or error to a static helper before forwarding
 * it. The helper gets the report name plus "_H5", the elapsed time, a result code and the URL. The
 * wrapped listener is cleared after its first callback of any kind, so later callbacks are not
 * forwarded. handleResponse turns a raw server string into onComplete, or into onError with code
 * -4 when it is not valid JSON.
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

public final class ReportingUiListener
  implements IUiListener
{
  private IUiListener listener;
  /**
   * Weak, so holding this listener does not keep the context alive.
   */
  private WeakReference<Context> contextRef;
  private String reportName;
  String url;
  String apiName;
  
  public ReportingUiListener(Context paramContext, String paramString1, String paramString2, String paramString3, IUiListener paramIUiListener)
  {
    this.contextRef = new WeakReference<Context>(paramContext);
    this.reportName = paramString1;
    this.url = paramString2;
    this.apiName = paramString3;
    this.listener = paramIUiListener;
  }
  
  public final void onComplete(Object paramObject)
  {
    // Callers must pass a JSONObject; any other type fails this cast with ClassCastException.
    JSONObject json = (JSONObject)paramObject;
    // A missing "ret" is reported as -6; for example {"ret":0} passes 0, while {} passes -6.
    com.tencent.open.b.g.a().a(this.reportName + "_H5", SystemClock.elapsedRealtime(), 0L, 0L, json.optInt("ret", -6), this.url, false);
    if (this.listener != null)
    {
      this.listener.onComplete(json);
      this.listener = null;
    }
  }
  
  public final void onError(UiError paramUiError)
  {
    String str = this.url;
    // A null message leaves just the URL; otherwise the message is prefixed with no separator, so
    // "err" and URL "u" give "erru".
    if (paramUiError.errorMessage != null) {
      str = paramUiError.errorMessage + this.url;
    }
    com.tencent.open.b.g.a().a(this.reportName + "_H5", SystemClock.elapsedRealtime(), 0L, 0L, paramUiError.errorCode, str, false);
    if (this.listener != null)
    {
      this.listener.onError(paramUiError);
      this.listener = null;
    }
  }
  
  /**
   * Cancel is forwarded without calling the static helper.
   */
  public final void onCancel()
  {
    if (this.listener != null)
    {
      this.listener.onCancel();
      this.listener = null;
    }
  }
  
  // Parses a raw response and reports it as completion, or as a format error if it is not JSON.
  static void handleResponse(ReportingUiListener paramListener, String paramString)
  {
    try
    {
      paramListener.onComplete(Util.parseJson(paramString));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      // Only JSONException is caught; the raw string is kept as the error detail so callers can
      // see what the server sent.
      paramListener.onError(new UiError(-4, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!", paramString));
    }
  }
}
