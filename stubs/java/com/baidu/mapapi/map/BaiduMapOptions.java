// Stand-in for Baidu Map SDK's BaiduMapOptions: the options a map is built with; nothing reads them
// here, so they are only accepted.
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        return this;
    }
}
