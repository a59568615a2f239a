package com.amap.api.navi;

/**
 * Stand-in: which navigation page opens (route planning or turn-by-turn).
 */
public enum AmapPageType {
    ROUTE, NAVI
}
