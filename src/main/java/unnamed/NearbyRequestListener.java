/*
 * Adapts a nearby request to an IUiListener: a successful JSON result is forwarded unchanged and
 * then a "GetNearbySwitchEnd:" string carrying SystemClock.elapsedRealtime() goes to a static
 * helper. Any failure becomes a UiError with code 100 and the exception's message.
 */
package unnamed;

import android.os.SystemClock;

import com.tencent.open.LocationApi;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public final class NearbyRequestListener
  extends LocationRequestListener
{
  final LocationApi api2;
  private IUiListener listener;
  
  public NearbyRequestListener(LocationApi paramLocationApi, IUiListener paramIUiListener)
  {
    super(paramLocationApi, (byte)0);
    this.api2 = paramLocationApi;
    this.listener = paramIUiListener;
  }
  
  public final void onComplete(JSONObject paramJSONObject)
  {
    // A null listener is allowed; the result is then dropped, but the timing call still runs.
    if (this.listener != null) {
      this.listener.onComplete(paramJSONObject);
    }
    com.tencent.open.a.f.b("SDKQQAgentPref", "GetNearbySwitchEnd:" + SystemClock.elapsedRealtime());
  }
  
  protected final void handleError(Exception paramException)
  {
    if (this.listener != null) {
      // The code is fixed at 100 and the detail is null, so callers see only the original
      // exception's message.
      this.listener.onError(new UiError(100, paramException.getMessage(), null));
    }
  }
}
