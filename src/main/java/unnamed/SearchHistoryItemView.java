package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.page.SearchCustomerActivity;

/**
 * Binds one search history row. The last row is the clear-history entry and is styled differently.
 */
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
        ImageView imageview = (ImageView)ViewHolder.get(view, 2131558537);
        TextView textview = (TextView)ViewHolder.get(view, 2131558536);
        ((LinearLayout)ViewHolder.get(view, 2131558568)).setBackgroundColor(activity.getResources().getColor(2131493006));
        // GONE (8): history rows never show the icon.
        imageview.setVisibility(8);
        textview.setText(s);
        // the last row is the "clear history" entry
        if(i == -1 + activity.historyKeywords.size())
        {
            // Gravity 17 is CENTER, which centres the clear entry. Gravity 3 (LEFT) is used for
            // keywords.
            textview.setGravity(17);
            textview.setTextColor(activity.getResources().getColor(2131492877));
        } else
        {
            textview.setGravity(3);
            textview.setTextColor(activity.getResources().getColor(2131492876));
        }
        return view;
    }

    final SearchCustomerActivity activity;
}
