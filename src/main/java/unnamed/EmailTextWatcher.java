/*
 * Rebuilds the email suggestion list from the activity's suffix array on each edit to the email
 * field, then notifies the adapter. The other two TextWatcher methods do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.peldetra.page.UserActivateActivity;

public final class EmailTextWatcher implements TextWatcher {
    final UserActivateActivity activity;

    public EmailTextWatcher(UserActivateActivity activity) {
        this.activity = activity;
    }

    // Offers the typed text completed with each known mail suffix; after an "@" only matching suffixes are kept
    @Override
    public final void afterTextChanged(Editable editable) {
        int i = editable.toString().length();
        String text = editable.toString();
        // The list is cleared first, so an emptied field leaves no suggestions.
        activity.emailAdapter.items.clear();
        if (i > 0) {
            for (i = 0; i < activity.emailSuffixes.length; i++) {
                int atIndex = text.indexOf("@");
                if (atIndex != -1) {
                    String domain = text.substring(atIndex, text.length());
                    String prefix = text.substring(0, atIndex);
                    if (activity.emailSuffixes[i].contains(domain)) {
                        activity.emailAdapter.items.add((new StringBuilder(String.valueOf(prefix))).append(activity.emailSuffixes[i]).toString());
                    }
                } else {
                    activity.emailAdapter.items.add((new StringBuilder(String.valueOf(text))).append(activity.emailSuffixes[i]).toString());
                }
            }
        }
        activity.emailAdapter.notifyDataSetChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
