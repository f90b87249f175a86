// Stand-in for Baidu Map SDK's OverlayOptions: describes an overlay; BaiduMap.addOverlay makes the
// overlay from it.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
