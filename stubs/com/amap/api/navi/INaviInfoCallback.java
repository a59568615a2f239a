package com.amap.api.navi;

/**
 * Stand-in: the navigation pages' callback to the app (the stand-in pages make no calls).
 */
public interface INaviInfoCallback {
}
