// Stand-in for Baidu Map SDK's SDKInitializer: there is no key to check and no native engine to
// load, so initialising does nothing and sends none of the SDK's error broadcasts.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
