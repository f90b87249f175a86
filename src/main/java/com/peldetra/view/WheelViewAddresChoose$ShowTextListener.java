/*
 * Shortens a wheel's selected text for display: a non-empty string longer than four characters
 * becomes its first four characters plus "..", so a six-character name shows as four characters
 * and two dots.
 */
package com.peldetra.view;

import android.text.TextUtils;

public class WheelViewAddresChoose$ShowTextListener implements WheelView.ShowSelectedTextListener {
    final WheelViewAddresChoose owner;

    public WheelViewAddresChoose$ShowTextListener(WheelViewAddresChoose choose) {
        owner = choose;
    }

    @Override
    public String showText(String s) {
        if (!TextUtils.isEmpty(s) && s.length() > 4) {
            s = (new StringBuilder()).append(s.substring(0, 4)).append("..").toString();
        }
        return s;
    }
}
