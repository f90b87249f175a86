// Stand-in for Baidu Map SDK's Overlay: anything added to a BaiduMap (markers, polylines).
package com.baidu.mapapi.map;

public abstract class Overlay {
}
