/*
 * Deferred task that hands the application context, a key chosen from the action, and the id list
 * to a static helper, together with a value read from the location API.
 */
package unnamed;

import com.tencent.open.LocationApi;
import com.tencent.open.utils.Global;

public final class LocationReportRunnable
  implements Runnable
{
  final String action;
  final LocationApi api;
  final String[] ids;
  
  public LocationReportRunnable(LocationApi api, String[] paramArrayOfString, String paramString)
  {
    this.api = api;
    this.ids = paramArrayOfString;
    this.action = paramString;
  }
  
  public final void run()
  {
    // Nothing is sent for a null or empty id array.
    if ((this.ids == null) || (this.ids.length == 0)) {
      return;
    }
    // Any action other than "search_nearby", including null, maps to the delete key; calling
    // equals on the literal keeps a null action from throwing.
    String str = "id_delete_location";
    if ("search_nearby".equals(this.action)) {
      str = "id_search_nearby";
    }
    com.tencent.connect.a.a.a(Global.getContext(), LocationApi.c(this.api), str, this.ids);
  }
}
