/*
 * Filter for EmailSuggestionAdapter that does no matching. It returns the adapter's current items
 * as the result, then tells the adapter to redraw, or to invalidate when the list is empty.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;

final class EmailSuggestionFilter extends Filter {
	final EmailSuggestionAdapter adapter;

    private EmailSuggestionFilter(EmailSuggestionAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; it only gives the adapter a way to reach the private
     * constructor.
     */
    EmailSuggestionFilter(EmailSuggestionAdapter adapter, byte unused) {
        this(adapter);
    }

    // The suggestion list is filled by the text watcher; this only reports it back
    @Override
    protected final android.widget.Filter.FilterResults performFiltering(CharSequence constraint) {
        android.widget.Filter.FilterResults results = new android.widget.Filter.FilterResults();
        if (adapter.items == null) {
            // A null list is replaced so that the count below never dereferences null.
            adapter.items = new ArrayList<>();
        }
        results.values = adapter.items;
        results.count = adapter.items.size();
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint, android.widget.Filter.FilterResults results) {
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
            return;
        } else {
            adapter.notifyDataSetInvalidated();
            return;
        }
    }
}
