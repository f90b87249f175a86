/*
 * Switches the merchant search screen between its history list and its results as the search text
 * changes. Only afterTextChanged does any work.
 */
package unnamed;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;

import com.peldetra.page.SearchCustomerActivity;

public final class SearchCustomerTextWatcher
    implements TextWatcher
{

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        // History appears only when keywords are stored and the box is empty or null; the results
        // and the empty view are then hidden. Example: with three stored keywords and an empty box
        // the history shows, and typing one letter hides it.
        if(activity.historyKeywords.size() != 0 && (editable == null || editable.length() == 0))
        {
            activity.historyListView.setVisibility(View.VISIBLE);
            activity.merchantListView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
            return;
        } else
        {
            // In every other case only the history is hidden; the result and empty views keep
            // their current visibility.
            activity.historyListView.setVisibility(View.GONE);
            return;
        }
    }

    final SearchCustomerActivity activity;

    public SearchCustomerTextWatcher(SearchCustomerActivity searchcustomeractivity)
    {
        activity = searchcustomeractivity;
    }
}
