/*
 * Base request listener for location API calls that routes each of its eight failure callbacks,
 * from I/O and JSON errors to timeouts, network loss and HTTP status errors, into one abstract
 * handleError. Subclasses then handle every failure in a single place and can still inspect the
 * exception's concrete type when they need to tell cases apart.
 */
package unnamed;

import com.tencent.open.LocationApi;
import com.tencent.open.utils.HttpUtils$HttpStatusException;
import com.tencent.open.utils.HttpUtils$NetworkUnavailableException;
import com.tencent.tauth.IRequestListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public abstract class LocationRequestListener
  implements IRequestListener
{
  /**
   * Package-visible so subclasses in this package can reach the API they were built for.
   */
  final LocationApi api;
  
  /**
   * Private, so subclasses can only come in through the two-argument constructor below, which
   * NearbyRequestListener calls with a dummy byte.
   */
  private LocationRequestListener(LocationApi api)
  {
    this.api = api;
  }
  
  // The byte parameter only distinguishes this package-visible constructor.
  LocationRequestListener(LocationApi api, byte ignored)
  {
    this(api);
  }
  
  public void onIOException(IOException e)
  {
    handleError(e);
  }
  
  public void onMalformedURLException(MalformedURLException e)
  {
    handleError(e);
  }
  
  public void onJSONException(JSONException e)
  {
    handleError(e);
  }
  
  public void onConnectTimeoutException(ConnectTimeoutException e)
  {
    handleError(e);
  }
  
  public void onSocketTimeoutException(SocketTimeoutException e)
  {
    handleError(e);
  }
  
  public void onNetworkUnavailableException(HttpUtils$NetworkUnavailableException e)
  {
    handleError(e);
  }
  
  public void onHttpStatusException(HttpUtils$HttpStatusException e)
  {
    handleError(e);
  }
  
  public void onUnknowException(Exception e)
  {
    handleError(e);
  }
  
  /**
   * Receives the exception from whichever failure callback fired; implementations decide how it
   * reaches their caller.
   */
  protected abstract void handleError(Exception paramException);
}
