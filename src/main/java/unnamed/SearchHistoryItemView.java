/*
 * Binds one row of the search history list. The keyword at the given position in historyKeywords
 * is shown as text, with the icon hidden and a fixed background color. The final position is
 * styled differently, matching SearchCustomerItemClickListener, which treats that row as the clear
 * action.
 */
package unnamed;

import android.view.Gravity;
import com.peldetra.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.page.SearchCustomerActivity;

public final class SearchHistoryItemView
    implements IHandlerView
{

    public SearchHistoryItemView(SearchCustomerActivity searchcustomeractivity)
    {
        activity = searchcustomeractivity;
    }

    @Override
    public final View getView(int i, View view)
    {
        String s = activity.historyKeywords.get(i);
        ImageView imageview = (ImageView)ViewHolder.get(view, R.id.imageView_img);
        TextView textview = (TextView)ViewHolder.get(view, R.id.textView_name);
        ((LinearLayout)ViewHolder.get(view, R.id.linearLayout_item)).setBackgroundColor(activity.getResources().getColor(R.color.search_key_bg_merchant));
        // The icon view is hidden for every history row, the clear entry included.
        imageview.setVisibility(View.GONE);
        textview.setText(s);
        // the last row is the "clear history" entry
        if(i == -1 + activity.historyKeywords.size())
        {
            // The clear entry is centred; keywords are left-aligned.
            textview.setGravity(Gravity.CENTER);
            textview.setTextColor(activity.getResources().getColor(R.color.search_clear_text_merchant));
        } else
        {
            // Gravity and color are set again for ordinary rows, so a row view last used for the
            // clear entry does not stay centered or keep its color.
            textview.setGravity(Gravity.LEFT);
            textview.setTextColor(activity.getResources().getColor(R.color.search_key_text_merchant));
        }
        return view;
    }

    final SearchCustomerActivity activity;
}
