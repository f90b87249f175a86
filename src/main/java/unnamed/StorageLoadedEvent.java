/*
 * Storage event whose processing casts its first argument to a loaded callback and passes it to
 * the static MStorage.a; the second argument is ignored.
 */
package unnamed;

import com.tencent.mm.sdk.storage.MStorage;
import com.tencent.mm.sdk.storage.MStorage$IOnStorageLoaded;
import com.tencent.mm.sdk.storage.MStorageEvent;

public final class StorageLoadedEvent
  extends MStorageEvent
{
  final MStorage storage;
  
  public StorageLoadedEvent(MStorage paramMStorage)
  {
    this.storage = paramMStorage;
  }
  
  protected final void processEvent(Object paramObject1, Object paramObject2)
  {
    // A first argument of any other type throws ClassCastException here.
    MStorage.a((MStorage$IOnStorageLoaded)paramObject1);
  }
}
