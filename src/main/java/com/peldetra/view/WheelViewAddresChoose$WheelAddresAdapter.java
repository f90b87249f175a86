/*
 * Feeds one wheel from a list of CityInfo entries. For a position it gives the display name, the
 * full name, or the area code. For a null or empty list, each of these returns "" instead of
 * reading an entry.
 */
package com.peldetra.view;

import com.peldetra.entity.CityInfo;

import java.util.ArrayList;

public class WheelViewAddresChoose$WheelAddresAdapter
    implements WheelView.WheelAdapter {
    final WheelViewAddresChoose owner;
    private ArrayList<CityInfo> items;

    public WheelViewAddresChoose$WheelAddresAdapter(WheelViewAddresChoose choose, ArrayList list) {
        super();
        owner = choose;
        items = new ArrayList<CityInfo>();
        items = list;
    }

    public String getAreaCode(int i) {
        if (items == null || items.size() == 0)
            return "";
        else
            return items.get(i).getCurrentCode();
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int i, Boolean noOverSet) {
        if (items == null || items.size() == 0)
            return "";
        else
            return items.get(i).getCurrentName();
    }

    @Override
    public String getItem(int i) {
        if (items == null || items.size() == 0)
            return "";
        // Names of five or more characters become the first four characters plus "..", the same
        // rule the selected-text listener applies.
        if (items.get(i).getCurrentName().length() > 4)
            return (new StringBuilder()).append(items.get(i).getCurrentName().substring(0, 4)).append("..").toString();
        else
            return items.get(i).getCurrentName();
    }

    @Override
    public int getMaximumLength() {
        return 12;
    }
}
