// Stand-in for Baidu Location SDK's LocationClient: on start() it reports, on the main looper, the
// device's last known position from Android's LocationManager (GPS provider first when the option
// opens GPS, then the network provider), with city, city code and address from Android's Geocoder.
// No position means no fix: nothing is reported, as when the device can't be located, and the
// caller's own timeout takes over. Geocoder has no Baidu city code;
// the address's postal code stands in for it.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final Runnable locate = this::locate;

    public LocationClient(Context context) {
        this.context = context;
        this.geocoder = new Geocoder(context, Locale.getDefault());
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Posts one location request to the main looper. */
    public void start() {
        mainHandler.post(locate);
    }

    /** Drops a request that has not run yet. */
    public void stop() {
        mainHandler.removeCallbacks(locate);
    }

    /** The Geocoder this client asks for addresses (a Robolectric test sets its answers here). */
    public Geocoder getGeocoder() {
        return geocoder;
    }

    private void locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        BDLocation result = new BDLocation();
        Location fix = null;
        if (option.openGps) {
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            result.locType = BDLocation.TypeGpsLocation;
        }
        if (fix == null) {
            fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            result.locType = BDLocation.TypeNetWorkLocation;
        }
        if (fix == null) {
            return;
        }
        result.time = format(fix.getTime());
        result.latitude = fix.getLatitude();
        result.longitude = fix.getLongitude();
        result.radius = fix.getAccuracy();
        result.speed = fix.getSpeed() * 3.6f;
        result.direction = fix.getBearing();
        result.satelliteNumber = fix.getExtras() == null ? 0 : fix.getExtras().getInt("satellites");
        if (option.needAddress) {
            lookUpAddress(result);
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(result);
        }
    }

    /** Leaves city and address null when the Geocoder has no answer. */
    private void lookUpAddress(BDLocation result) {
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocation(result.latitude, result.longitude, 1);
        } catch (IOException e) {
            return;
        }
        if (addresses == null || addresses.isEmpty()) {
            return;
        }
        Address address = addresses.get(0);
        result.city = address.getLocality();
        result.cityCode = address.getPostalCode();
        if (address.getMaxAddressLineIndex() >= 0) {
            result.addrStr = address.getAddressLine(0);
        } else {
            StringBuilder text = new StringBuilder();
            for (String part : new String[] {address.getAdminArea(), address.getLocality(),
                    address.getSubLocality(), address.getThoroughfare(), address.getSubThoroughfare()}) {
                if (part != null) {
                    text.append(part);
                }
            }
            result.addrStr = text.toString();
        }
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }
}
