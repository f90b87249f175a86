/*
 * Handler on the given Looper that acts on msg.what for a PKDialog. What 1 passes the String in
 * msg.obj to ReportingUiListener.handleResponse with the stored listener. What 2 calls the
 * listener's onCancel. What 3 and 5 pass the String to PKDialog.a and PKDialog.b, together with
 * the Context from PKDialog.a(dialog).get(). Any other code is only logged.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.open.PKDialog;

public final class PKDialogHandler2 extends Handler
{
    final PKDialog dialog;
    private ReportingUiListener listener;

    public PKDialogHandler2(PKDialog dialog, ReportingUiListener listener, Looper looper)
    {
        super(looper);
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        com.tencent.open.a.f.b("PKDialog", "msg = " + msg.what);
        switch (msg.what)
        {
            case 1:
                ReportingUiListener.handleResponse(this.listener, (String)msg.obj);
                break;
            case 2:
                this.listener.onCancel();
                break;
            case 5:
                // Skipped when the reference or its Context is null, so neither static call is
                // handed a null Context.
                if ((PKDialog.a(this.dialog) == null) || (PKDialog.a(this.dialog).get() == null))
                    break;
                PKDialog.b((Context)PKDialog.a(this.dialog).get(), (String)msg.obj);
                break;
            case 3:
                if ((PKDialog.a(this.dialog) == null) || (PKDialog.a(this.dialog).get() == null))
                    break;
                PKDialog.a((Context)PKDialog.a(this.dialog).get(), (String)msg.obj);
                break;
        }
    }
}
