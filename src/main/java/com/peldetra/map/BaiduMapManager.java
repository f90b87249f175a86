/*
 * Wraps the Baidu location client in a lazily created singleton. InitLocation must run before
 * startLocation, which otherwise throws NullPointerException. startLocation keeps the caller's
 * listener, restarts the client and schedules a one-shot timeout task on a new Timer.
 * MyLocationListener cancels that timer when a result arrives, then logs the result, stores it in
 * CacheUtil.locationInfo and calls the listener. stopLocation stops the client, notifies the
 * listener and cancels the timer. Static accessors give the listener and the timeout classes
 * access to the client, handler and listener.
 */
package com.peldetra.map;

import android.os.Handler;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.peldetra.entity.LocationInfo;
import com.peldetra.sys.CacheUtil;
import com.peldetra.sys.SystemInfo;

import java.util.Timer;

import unnamed.LocationTimeoutHandler;
import unnamed.LocationTimeoutTask;

public class BaiduMapManager {

    //打印日志Tag
    private final static String tag = BaiduMapManager.class.getSimpleName();

    private static BaiduMapManager instance = null;

    private LocationClient locationClient = null;

    /**
     * High accuracy by default; InitLocation copies it into the client option, so a change made
     * after InitLocation has no effect until InitLocation runs again.
     */
    private LocationMode locationMode = LocationMode.Hight_Accuracy;

    /**
     * Coordinate system string passed to setCoorType, so the reported latitude and longitude are
     * in this system.
     */
    private String coorType = "bd09ll";

    //定位超时时间默认为10s
    private int timeoutMillis = 10000;

    /**
     * Timer for the request in progress; null whenever no timeout is pending.
     */
    private Timer timer = null;

    /**
     * Listener from the latest startLocation call, read by MyLocationListener through getListener.
     */
    private IBaiduMapListener listener = null;

    private final Handler handler = new LocationTimeoutHandler(this);

    private BaiduMapManager() {

    }

    /**
     * Double-checked creation. The outer null test avoids locking once the instance exists, and
     * the inner test stops a second instance when two threads pass the outer test together.
     */
    public static BaiduMapManager getInstance() {
        if (instance == null) {
            synchronized (BaiduMapManager.class) {
                if (instance == null) {
                    instance = new BaiduMapManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化百度地图定位组件
     */
    public void InitLocation() {
        // Every call builds a new client and registers a new listener, and the new client replaces
        // the field.
        locationClient = new LocationClient(SystemInfo.getInstance().getContext());
        //注册监听
        locationClient.registerLocationListener(new BaiduMapManager$MyLocationListener(this));
        //配置定位SDK
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开GPS
        option.setIsNeedAddress(true);
        option.setCoorType(coorType);// 设置坐标类型
        option.setLocationMode(locationMode);//高精度和 省电模式 默认高精度
        // A span below 1000 ms asks for a single fix on each start instead of periodic updates.
        option.setScanSpan(-1);
        option.setNeedDeviceDirect(true);//返回的定位结果包含手机机头的方向
        locationClient.setLocOption(option);
    }

    /**
     * 开始定位
     */
    public void startLocation(IBaiduMapListener listener) {
        Log.i(tag, "LocationClient----> start");
        if (locationClient == null) {
            throw new NullPointerException("百度地图定位组件未初始化--->LocationClient!");
        }
        // The field is replaced even by null, so a null argument clears the previous listener and
        // no callbacks follow.
        this.listener = listener;
        if (this.listener != null) {
            listener.start();
        }
        // Stopping before starting restarts a client that may still be running from an earlier
        // request, so every call makes a fresh request.
        locationClient.stop();
        locationClient.start();

        //设置定位超时机制
        cancelTimer();
        timer = new Timer();
        // Only one timeout is pending at a time. With the default 10000 ms, the task runs 10 s
        // after the start unless a result cancels it first.
        timer.schedule(new LocationTimeoutTask(this, (byte) 0), timeoutMillis);
    }

    /**
     * 关闭定位
     */
    public void stopLocation() {
        Log.i(tag, "LocationClient----> stop");
        if (locationClient != null) {
            locationClient.stop();
        }
        if(listener != null) {
            listener.stop();
        }
        cancelTimer();
    }

    /**
     * Called by startLocation, stopLocation and MyLocationListener. cancel drops the scheduled
     * task, purge removes it from the queue, and nulling the field marks that no timeout is
     * pending.
     */
    final void cancelTimer() {
        if(timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Builds a multi-line log entry. GPS fixes add speed, satellite count, direction and address,
     * and network fixes add address and operator. Other location types log only the common fields,
     * and a null location logs nothing.
     */
    static void logLocation(BDLocation location) {
        //打印定位返回信息
        if (location != null) {
            StringBuffer bufferMsg = new StringBuffer(256);
            bufferMsg.append("time : ");
            bufferMsg.append(location.getTime());
            bufferMsg.append("\nerror code : ");
            bufferMsg.append(location.getLocType());
            bufferMsg.append("\nlatitude : ");
            bufferMsg.append(location.getLatitude());
            bufferMsg.append("\nlontitude : ");
            bufferMsg.append(location.getLongitude());
            bufferMsg.append("\nradius : ");
            bufferMsg.append(location.getRadius());
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                bufferMsg.append("\nspeed : ");
                bufferMsg.append(location.getSpeed());
                bufferMsg.append("\nsatellite : ");
                bufferMsg.append(location.getSatelliteNumber());
                bufferMsg.append("\ndirection : ");
                bufferMsg.append(location.getDirection());
                bufferMsg.append("\naddr : ");
                bufferMsg.append(location.getAddrStr());
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                bufferMsg.append("\naddr : ");
                bufferMsg.append(location.getAddrStr());
                //运营商信息
                bufferMsg.append("\noperationers : ");
                bufferMsg.append(location.getOperators());
            }
            Log.i(tag, bufferMsg.toString());
        }
    }

    /**
     * Publishes a new LocationInfo as CacheUtil.locationInfo and replaces any earlier one. Null
     * strings from the SDK become empty strings.
     */
    static void saveLocation(BDLocation location) {
        if(location != null) {
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setCityCode(location.getCityCode() == null ? "" : location.getCityCode());
            locationInfo.setCityName(location.getCity() == null ? "" : location.getCity());
            String addr = location.getAddrStr() == null ? "" : location.getAddrStr();
            // The address is cut after the first 省. For example, 广东省深圳市南山区 has 省 at index 2, so
            // substring(3) keeps 深圳市南山区. Without 省, indexOf gives -1 and the +1 keeps the whole
            // string.
            locationInfo.setAddress(addr.length() <= 0 ? "" : addr.substring(addr.indexOf("省") + 1, addr.length()));
            locationInfo.setLatitude(location.getLatitude());
            locationInfo.setLongitude(location.getLongitude());
            CacheUtil.locationInfo = locationInfo;
        }
    }

    /**
     * 获取Tag
     */
    public static String getTag() {
        return tag;
    }

    /**
     * 获取定位客户端
     */
    public static LocationClient getLocationClient(BaiduMapManager manager) {
        return manager.locationClient;
    }

    /**
     * 获取Handler
     */
    public static Handler getHandler(BaiduMapManager manager) {
        return manager.handler;
    }

    /**
     * 获取监听器
     */
    public static IBaiduMapListener getListener(BaiduMapManager manager) {
        return manager.listener;
    }

    /**
     * Callbacks for a location request: start comes just before the client starts, stop comes from
     * stopLocation, and result comes with each location MyLocationListener receives.
     */
    public interface IBaiduMapListener {
        void start();
        void stop();
        void result(BDLocation location);
    }
}
