package com.amap.api.navi;

/**
 * Stand-in: which navigation page opens (route planning).
 */
public enum AmapPageType {
    ROUTE
}
