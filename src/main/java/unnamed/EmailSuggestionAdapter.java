/*
 * Supplies the drop-down rows for email suggestions. EmailTextWatcher fills the items list, and
 * each row is a plain TextView that shows one suggestion. The filter handed out here only reports
 * the current list back, so the matching itself happens in the watcher, not in this adapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.peldetra.page.UserActivateActivity;

import java.util.ArrayList;
import java.util.List;

public final class EmailSuggestionAdapter extends BaseAdapter implements Filterable {
	final UserActivateActivity activity;
    private Context context;
    private EmailSuggestionFilter filter;
    /**
     * The watcher and the filter reach this list directly through package visibility; getCount and
     * getItem treat null as empty.
     */
    List<String> items;

    public EmailSuggestionAdapter(UserActivateActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public final int getCount() {
        int count;
        if (items == null) {
            count = 0;
        } else {
            count = items.size();
        }
        return count;
    }

    @Override
    public final Filter getFilter() {
        if (filter == null) {
            // Created on first request and reused after that.
            filter = new EmailSuggestionFilter(this, (byte)0);
        }
        return filter;
    }

    @Override
    public final Object getItem(int position) {
        Object item;
        if (items == null) {
            item = null;
        } else {
            item = items.get(position);
        }
        return item;
    }

    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // New rows are styled only when created; recycled views keep that style and only get new
        // text.
        if (itemView == null) {
            itemView = new TextView(context);
            ((TextView)itemView).setTextColor(-3355444);
            ((TextView)itemView).setTextSize(20F);
            ((TextView)itemView).setPadding(10, 5, 10, 5);
            ((TextView)itemView).setGravity(4);
        }
        ((TextView)itemView).setText(items.get(position));
        return itemView;
    }
}
