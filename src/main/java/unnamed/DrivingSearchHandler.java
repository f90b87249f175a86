/*
 * Handler tied to DrivingSearchActivity whose dispatchMessage has an empty body, so messages sent
 * to it reach no handling code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.peldetra.page.DrivingSearchActivity;

public final class DrivingSearchHandler extends Handler
{
  final DrivingSearchActivity activity;

  public DrivingSearchHandler(DrivingSearchActivity paramDrivingSearchActivity)
  {
    this.activity = paramDrivingSearchActivity;
  }

  @Override
  public final void dispatchMessage(Message paramMessage)
  {
  }
}
