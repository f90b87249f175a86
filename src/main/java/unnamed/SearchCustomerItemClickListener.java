/*
 * Handles taps on the search history list. The last row wipes the stored and shown history, and
 * any other row reuses its keyword as the new search.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.page.SearchCustomerActivity;
import com.peldetra.utils.PreferencesUtils;

public final class SearchCustomerItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // the last row clears the search history
        if(i == activity.historyKeywords.size() - 1)
        {
            // Empties the saved history kept in preferences under sp_search_key, as well as the
            // in-memory list.
            PreferencesUtils.putString(activity, "sp_search_key", "");
            activity.historyKeywords.clear();
            activity.historyAdapter.notifyDataSetChanged();
        } else
        {
            String s = activity.historyKeywords.get(i);
            // When the keyword is not empty, setting the text also runs SearchCustomerTextWatcher,
            // which hides the history list.
            activity.searchEditText.setText(s);
            // remove drops the first equal entry and add inserts at index 0, so the tapped keyword
            // moves to the top.
            activity.historyKeywords.remove(s);
            activity.historyKeywords.add(0, s);
            activity.historyAdapter.notifyDataSetChanged();
            // Passes false here, whereas the load-more listener passes true.
            SearchCustomerActivity.loadMerchants(activity, false);
        }
    }

    final SearchCustomerActivity activity;

    public SearchCustomerItemClickListener(SearchCustomerActivity searchcustomeractivity)
    {
        activity = searchcustomeractivity;
    }
}
