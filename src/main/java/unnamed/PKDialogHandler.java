package unnamed;

import com.tencent.open.PKDialog;
import com.tencent.open.a$b;

/**
 * Keeps the dialog reference and adds no behavior of its own.
 */
public final class PKDialogHandler
  extends a$b
{
  final PKDialog dialog;
  
  private PKDialogHandler(PKDialog paramPKDialog)
  {
    this.dialog = paramPKDialog;
  }
  
  // The byte parameter only distinguishes this public constructor.
  public PKDialogHandler(PKDialog paramPKDialog, byte ignored)
  {
    this(paramPKDialog);
  }
}
