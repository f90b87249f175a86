/*
 * Binds one route result of a driving search: the titles joined into one line, formatted duration
 * and distance, and an optional walking note. Rows are read from the activity's results list by
 * position.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.entity.MapSearchResult;
import com.peldetra.page.DrivingSearchActivity;
import com.peldetra.utils.CommonUtil;
import com.peldetra.utils.TimeUtils;

public final class DrivingSearchItemView implements Adapter.IHandlerView
{
  final DrivingSearchActivity activity;

  public DrivingSearchItemView(DrivingSearchActivity paramDrivingSearchActivity)
  {
    this.activity = paramDrivingSearchActivity;
  }

  @Override
  public final View getView(int paramInt, View paramView)
  {
    // With no results the view is returned without binding.
    if (this.activity.results.size() == 0)
        return paramView;

    MapSearchResult searchResult = this.activity.results.get(paramInt);


    TextView titleView = (TextView)Adapter.ViewHolder.get(paramView, R.id.tvSearchTitle);
    TextView durationView = (TextView)Adapter.ViewHolder.get(paramView, R.id.tvDuration);
    TextView distanceView = (TextView)Adapter.ViewHolder.get(paramView, R.id.tvDistance);
    TextView walkingView = (TextView)Adapter.ViewHolder.get(paramView, R.id.tvWalkingInfo);

    // Each title is followed by "-->", so titles A and B build "A-->B-->", which is trimmed below
    // to "A-->B"; no titles give an empty title.
    StringBuilder strBuilder = new StringBuilder();

    for (int i = 0; i < searchResult.titles.size(); i++) {
      strBuilder.append(searchResult.titles.get(i));
      strBuilder.append("-->");
    }

    String title = strBuilder.toString();

    // Drop the trailing "-->" separator
    title = title.length() > 0 ? title
            .substring(0, title.length() - 3) : "";

    titleView.setText(title);
    // Duration and distance are formatted by shared utilities from the raw result fields.
    durationView.setText(TimeUtils.secToTime(searchResult.duration));
    distanceView.setText(CommonUtil
            .formatDistance(searchResult.distance));

    // GONE removes the walking line's space when there is no walking text, null included.
    if (TextUtils.isEmpty(searchResult.walkingInfo)) {
      walkingView.setVisibility(View.GONE);
    } else {
      walkingView.setVisibility(View.VISIBLE);
      walkingView.setText(searchResult.walkingInfo);
    }

    return paramView;
  }
}
