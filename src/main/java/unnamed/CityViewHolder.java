/*
 * Holds the title and subtitle TextViews of one city row together with the CityAdapter that owns
 * it.
 */
package unnamed;

import android.widget.TextView;

import com.peldetra.adapter.CityAdapter;

public final class CityViewHolder {
    final CityAdapter adapter;
    public TextView titleView;
    public TextView subtitleView;

    private CityViewHolder(CityAdapter adapter){this.adapter=adapter;
    }

    /**
     * The byte argument is ignored.
     */
    public CityViewHolder(CityAdapter adapter, byte marker) {
        this(adapter);
    }
}
