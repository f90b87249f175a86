/*
 * Storage event whose processing casts its first argument to a change callback and its second to a
 * String, then hands both to the static MStorage.a.
 */
package unnamed;

import com.tencent.mm.sdk.storage.MStorage;
import com.tencent.mm.sdk.storage.MStorage$IOnStorageChange;
import com.tencent.mm.sdk.storage.MStorageEvent;

public final class StorageChangeEvent
  extends MStorageEvent
{
  final MStorage storage;
  
  public StorageChangeEvent(MStorage paramMStorage)
  {
    this.storage = paramMStorage;
  }
  
  protected final void processEvent(Object paramObject1, Object paramObject2)
  {
    // Arguments of other types make these casts throw ClassCastException; null passes either cast.
    MStorage.a((MStorage$IOnStorageChange)paramObject1, (String)paramObject2);
  }
}
