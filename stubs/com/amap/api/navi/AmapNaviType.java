package com.amap.api.navi;

/**
 * Stand-in: AMap's navigation modes.
 */
public enum AmapNaviType {
    DRIVER
}
