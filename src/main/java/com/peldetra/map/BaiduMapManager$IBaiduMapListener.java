package com.peldetra.map;

import com.baidu.location.BDLocation;

/**
 * start runs before the client starts, stop runs from stopLocation, and result receives each
 * location.
 */
public interface BaiduMapManager$IBaiduMapListener {
    void start();
    void stop();
    void result(BDLocation location);
}
