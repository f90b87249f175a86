/*
 * Focus listener for the purchase quantity field. When the field loses focus while empty, it
 * resets the text to "1", puts the cursor at the end, and sets the minus button to disabled and
 * the plus button to enabled.
 */
package unnamed;

import com.peldetra.R;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.peldetra.page.ProductBuyActivity;

public final class QuantityFocusListener implements View.OnFocusChangeListener {
    final ProductBuyActivity activity;

    public QuantityFocusListener(ProductBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Only focus loss matters; gaining focus leaves the field as the user left it.
        if (!hasFocus) {
            EditText edit = (EditText) v;
            if (TextUtils.isEmpty(edit.getText().toString())) {
                edit.setText("1");
                // The cursor is moved on countEdit, not on the view passed in.
                CharSequence charSequence = activity.countEdit.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                // At a count of 1, the minus button is shown disabled and the plus button enabled.
                activity.minusButton.setBackgroundResource(R.drawable.buy_minus_disabled);
                activity.plusButton.setBackgroundResource(R.drawable.buy_plus_enabled);
            }
        }
    }
}
