/*
 * Subclass of a$b that keeps the TDialog it is given; the byte only separates the public
 * constructor's signature.
 */
package unnamed;

import com.tencent.open.TDialog;
import com.tencent.open.a$b;

public final class TDialogListener extends a$b
{
    final TDialog dialog;

    private TDialogListener(TDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    public TDialogListener(TDialog dialog, byte ignored)
    {
        this(dialog);
    }
}
