/*
 * Wraps a storage event and two arguments so that running the task later calls the event's
 * processEvent with exactly those arguments, in the same order.
 */
package unnamed;

import com.tencent.mm.sdk.storage.MStorageEvent;

public final class EventRunnable
  implements Runnable
{
  final MStorageEvent event;
  final Object firstArg;
  final Object secondArg;
  
  public EventRunnable(MStorageEvent paramMStorageEvent, Object paramObject1, Object paramObject2)
  {
    this.event = paramMStorageEvent;
    this.firstArg = paramObject1;
    this.secondArg = paramObject2;
  }
  
  public final void run()
  {
    this.event.processEvent(this.firstArg, this.secondArg);
  }
}
