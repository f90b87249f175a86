/*
 * Task that tests a flag on the location API and posts message 103 or 104 to a handler taken from
 * that API, so the outcome is delivered on that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.tencent.open.LocationApi;

public final class LocationStatusRunnable
  implements Runnable
{
  final LocationApi api;
  
  public LocationStatusRunnable(LocationApi api)
  {
    this.api = api;
  }
  
  public final void run()
  {
    Message localMessage;
    if (LocationApi.a(this.api).a()) {
      localMessage = Message.obtain(LocationApi.b(this.api), 103);
    } else {
      localMessage = Message.obtain(LocationApi.b(this.api), 104);
    }
    localMessage.sendToTarget();
  }
}
