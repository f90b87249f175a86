/*
 * Handler on the given Looper that acts on msg.what for a TDialog. What 1 passes the String in
 * msg.obj to H5ResultListener.handleResponse. What 2 calls onCancel, which H5ResultListener
 * forwards only if no earlier event has cleared its listener. What 3 and 5 pass the String to
 * TDialog.a and TDialog.b with the Context from TDialog.a(dialog).get(). Any other code is only
 * logged.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.open.TDialog;

public final class TDialogHandler extends Handler
{
    final TDialog dialog;
    private H5ResultListener listener;

    public TDialogHandler(TDialog dialog, H5ResultListener listener, Looper looper)
    {
        super(looper);
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        com.tencent.open.a.f.b("TAG", "--handleMessage--msg.WHAT = " + msg.what);
        switch (msg.what)
        {
            case 1:
                H5ResultListener.handleResponse(this.listener, (String)msg.obj);
                break;
            case 2:
                this.listener.onCancel();
                break;
            case 5:
                // Skipped when the reference or its Context is null, so neither static call gets a
                // null Context.
                if ((TDialog.a(this.dialog) == null) || (TDialog.a(this.dialog).get() == null))
                    break;
                TDialog.b((Context)TDialog.a(this.dialog).get(), (String)msg.obj);
                break;
            case 3:
                if ((TDialog.a(this.dialog) == null) || (TDialog.a(this.dialog).get() == null))
                    break;
                TDialog.a((Context)TDialog.a(this.dialog).get(), (String)msg.obj);
                break;
        }
    }
}
