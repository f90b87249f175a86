// Stand-in for Baidu Map SDK's BitmapDescriptorFactory: makes marker icons from drawable ids (the
// id is not needed, as nothing is drawn).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
