// Stand-in for Baidu Location SDK's LocationClientOption: what LocationClient reads from it is
// whether to use GPS and whether to look up the address. The other settings are accepted and not
// used: coordinates are reported as the device gives them (no bd09ll conversion), each start gives
// one result (no periodic scan), and the direction is the fix's bearing.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setCoorType(String coorType) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }
}
