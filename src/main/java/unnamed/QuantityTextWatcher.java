/*
 * Text watcher for the purchase quantity field. It forces a typed "0" up to "1" and passes each
 * non-empty value to refreshCount; an empty field is left alone here. Only afterTextChanged does
 * any work.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.peldetra.page.ProductBuyActivity;

public final class QuantityTextWatcher implements TextWatcher {
    final ProductBuyActivity activity;

    public QuantityTextWatcher(ProductBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        String countStr = s.toString();
        // Only the exact text "0" is replaced, so typing 0 turns the field into 1 with the cursor
        // after it.
        if ("0".equals(countStr)) {
            activity.countEdit.setText("1");
            // setText would otherwise leave the cursor at the start, so it is moved to the end of
            // the new text.
            CharSequence charSequence = activity.countEdit.getText();
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
            ProductBuyActivity.refreshCount(activity, 1);
        } else {

            // Skips empty text while the user is clearing the field; the focus listener fills in 1
            // later.
            if (countStr != null && countStr.length() > 0) {
                // Integer.valueOf drops leading zeros, so "007" becomes 7.
                int num = Integer.valueOf(countStr);
                ProductBuyActivity.refreshCount(activity, num);
            }
        }
    }
}
