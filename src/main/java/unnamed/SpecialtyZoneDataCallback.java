/*
 * Applies a page of specialty products from an asynchronous request to the zone screen. The
 * loading flag set by the refresh paths decides whether existing products are dropped before the
 * new page is added. The page size decides whether the list may load further pages. On failure the
 * list is hidden behind the hint view.
 */
package unnamed;

import android.view.View;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.SpecialtyZoneActivity;
import com.peldetra.utils.ToastUtils;

import java.util.Collection;

public final class SpecialtyZoneDataCallback
    implements AsyncTaskCallBack
{

    @Override
    public final void Success(Object obj)
    {
        ResultEntity resultentity = (ResultEntity)obj;
        boolean flag;
        // Cleared before the emptiness check, so a refresh that returns no products leaves an
        // empty list.
        if(SpecialtyZoneActivity.isLoading(activity))
            SpecialtyZoneActivity.getProducts(activity).clear();
        if(resultentity != null && resultentity.getData() != null && ((java.util.List)resultentity.getData()).size() > 0)
        {
            // Example: with a page size of 10, a reply of 10 items sets hasMoreData to true, and a
            // reply of 7 sets it to false.
            SpecialtyZoneActivity.getProducts(activity).addAll((Collection)resultentity.getData());
            SpecialtyZoneActivity.getAdapter(activity).notifyDataSetChanged();
            // a full page means more data may follow
            if(((java.util.List)resultentity.getData()).size() >= SpecialtyZoneActivity.getPageSize(activity))
                flag = true;
            else
                flag = false;
        } else
        {
            // An empty result still notifies the adapter, which matters after the clear above, and
            // reports that no more data follows.
            SpecialtyZoneActivity.getAdapter(activity).notifyDataSetChanged();
            flag = false;
        }
        // Both refresh indicators are finished whichever direction started the request, and the
        // list is shown again in case an earlier failure hid it.
        SpecialtyZoneActivity.getPullListView(activity).setVisibility(View.VISIBLE);
        SpecialtyZoneActivity.getHintView(activity).setVisibility(View.GONE);
        SpecialtyZoneActivity.getPullListView(activity).onPullDownRefreshComplete();
        SpecialtyZoneActivity.getPullListView(activity).onPullUpRefreshComplete();
        SpecialtyZoneActivity.getPullListView(activity).setHasMoreData(flag);
        SpecialtyZoneActivity.refreshTimeLabel(activity);
    }

    @Override
    public final void Exception(String s)
    {
        ToastUtils.show(activity, s);
        // The list and the hint swap visibility; the product list and the refresh state are left
        // as they were.
        SpecialtyZoneActivity.getPullListView(activity).setVisibility(View.GONE);
        SpecialtyZoneActivity.getHintView(activity).setVisibility(View.VISIBLE);
    }

    final SpecialtyZoneActivity activity;

    public SpecialtyZoneDataCallback(SpecialtyZoneActivity specialtyzoneactivity)
    {
        activity = specialtyzoneactivity;
    }
}
