// Stand-in for Baidu Map SDK's BitmapDescriptor: a marker icon. The stand-in map draws nothing, so
// nothing is decoded and recycling frees nothing.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }

    public void recycle() {
    }
}
