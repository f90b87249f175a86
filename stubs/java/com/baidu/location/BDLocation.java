// Stand-in for Baidu Location SDK's BDLocation: one location result as LocationClient makes it from
// Android's LocationManager and Geocoder.
package com.baidu.location;

public class BDLocation {
    /** Position from the GPS provider. */
    public static final int TypeGpsLocation = 61;
    /** No position could be had. */
    public static final int TypeCriteriaException = 62;
    /** Position from the network provider. */
    public static final int TypeNetWorkLocation = 161;

    String time;
    int locType = TypeCriteriaException;
    double latitude;
    double longitude;
    float radius;
    float speed;
    int satelliteNumber;
    float direction;
    int operators;
    String addrStr;
    String city;
    String cityCode;

    /** "yyyy-MM-dd HH:mm:ss" */
    public String getTime() {
        return time;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** Speed in km/h. */
    public float getSpeed() {
        return speed;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    /** Bearing in degrees. */
    public float getDirection() {
        return direction;
    }

    /** Mobile operator; 0 = unknown (the stand-in cannot tell). */
    public int getOperators() {
        return operators;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
