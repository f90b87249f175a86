/*
 * Receives results from the location client for one BaiduMapManager. Each result cancels that
 * manager's pending timeout timer, is logged and cached, and is then passed to the manager's
 * current listener when one is set.
 */
package com.peldetra.map;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 描述：定位监听.
 */
public class BaiduMapManager$MyLocationListener implements BDLocationListener {
    final BaiduMapManager manager;

    public BaiduMapManager$MyLocationListener(BaiduMapManager mapManager) {
        manager = mapManager;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Cancelling first discards the scheduled timeout, so a result that arrives in time does
        // not also end in a timeout.
        manager.cancelTimer();
        Log.i(BaiduMapManager.getTag(), "LocationClient----> result");
        BaiduMapManager.logLocation(location);
        BaiduMapManager.saveLocation(location);
        if (BaiduMapManager.getListener(manager) != null) {
            BaiduMapManager.getListener(manager).result(location);
        }
    }

    /**
     * Empty: POI results are ignored.
     */
    public void onReceivePoi(BDLocation location) {
    }

}
