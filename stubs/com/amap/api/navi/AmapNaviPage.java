package com.amap.api.navi;

import android.content.Context;

/**
 * Stand-in: AMap's built-in navigation pages (a renderer with AMap's route servers, which can't be
 * had here). Showing a page records the request as the one on screen; nothing is drawn.
 */
public class AmapNaviPage {

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviParams shownParams;

    /** The pages. */
    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /** Opens the route page for the request. */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        this.shownParams = params;
    }

    /** The request of the page last opened, or null. */
    public AmapNaviParams getShownParams() {
        return shownParams;
    }
}
