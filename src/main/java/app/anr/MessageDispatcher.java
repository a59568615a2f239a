package app.anr;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusRouteResultV2;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DriveRoutePlanResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveRouteResultV2;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RideRouteResultV2;
import com.amap.api.services.route.TruckRouteRestult;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkRouteResultV2;
import com.jallavio.cloud_keyuan.ui.MapNearbySelectActivity;
import com.jallavio.cloud_keyuan.ui.NearbyPoiSearchListener;

import app.district.DistrictCallback;
import app.route.DistanceResultListener;
import app.route.DriveRoutePlanListener;
import app.route.RouteResultListener;
import app.route.RouteResultListenerV2;
import app.route.TruckRouteResultListener;
import app.share.ShareUrlListener;
import app.status.StatusListener;
import callback.TipsCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 分发处理各类回调消息
 */
public final class MessageDispatcher extends Handler {
    /**
     * Static holder for a shared dispatcher; this class never assigns it itself.
     */
    public static MessageDispatcher instance;

    public static final class TaskPayload {
    }

    public static final class GenericPayload {
    }

    /**
     * Carries the search listener and its result for message 603 under arg1 19; both are read from
     * here rather than from the Bundle.
     */
    public static final class PoiSearchPayload {
        public PoiSearchV2.a_2 listener;
        public com.amap.api.services.poisearch.a_2 result;
    }

    public static final class TruckResultPayload {
    }

    public static final class ListPayload {
    }

    public static final class SearchErrorPayload {
    }

    public static final class NearbyItemPayload {
    }

    public static final class RouteListPayload {
    }

    public static final class RouteDataPayload {
    }

    public static final class RouteResultPayload {
    }

    public static final class WalkResultPayload {
    }

    public static final class RouteErrorPayload {
    }

    public static final class DriveResultPayload {
    }

    public static final class BusResultPayload {
    }

    public static final class DistrictPayload {
    }


    /**
     * Binds to the calling thread's Looper, so it must be created on a thread that has one.
     */
    public MessageDispatcher() {
    }

    /**
     * Use this to deliver callbacks on a chosen thread, such as the main looper when listeners
     * touch views.
     */
    public MessageDispatcher(final Looper looper) {
        super(looper);
    }

    /**
     * arg1 picks the callback family and what picks the result type within it. obj holds the
     * listener, and the Bundle holds "result" and "errorCode". Codes that match nothing are
     * dropped silently.
     */
    @Override
    public final void handleMessage(final Message message) {
        try {
            switch (message.arg1) {
                case 1: {
                    handleRouteV1(message);
                    break;
                }
                case 2: {
                    int msgCode = message.what;
                    if (msgCode == 201) {
                        TaskPayload taskPayload = (TaskPayload) message.obj;
                        break;
                    }
                    if (msgCode == 200) {
                        RouteListPayload routeListPayload = (RouteListPayload) message.obj;
                        break;
                    }
                    break;
                }
                case 3: {
                    RouteDataPayload routeDataPayload = (RouteDataPayload) message.obj;
                    break;
                }
                case 4: {
                    // A null listener drops the message. The result parcelable may be null and is
                    // passed on as is.
                    DistrictCallback districtCallback = (DistrictCallback) message.obj;
                    if (districtCallback != null) {
                        districtCallback.onDistrictResult((DistrictResult) message.getData().getParcelable("result"));
                    }
                    break;
                }
                case 5: {
                    TipsCallback tipsCallback = (TipsCallback) message.obj;
                    if (tipsCallback != null) {
                        // Only what 1000 carries a tip list. Any other code reaches the listener
                        // with a null list plus the code, so listeners must check the code before
                        // using the list.
                        ArrayList result = null;
                        if (message.what == 1000) {
                            result = message.getData().getParcelableArrayList("result");
                        }
                        tipsCallback.onTipsResult(result, message.what);
                    }
                    break;
                }
                case 6: {
                    int msgCode = message.what;
                    if (msgCode == 600) {
                        WalkResultPayload walkResultPayload = (WalkResultPayload) message.obj;
                        break;
                    }
                    if (msgCode == 602) {
                        RouteResultPayload routeResultPayload = (RouteResultPayload) message.obj;
                        if (routeResultPayload == null) { return; }
                        Bundle bundle = message.getData();
                        if (bundle == null) { return; }
                        bundle.getInt("errorCode");
                        throw null;
                    }
                    break;
                }
                case 7: {
                    DistrictPayload districtPayload = (DistrictPayload) message.obj;
                    break;
                }
                case 8: {
                    // obj is a list of listeners that all receive the same status code from what.
                    // A null or empty list ends handling.
                    List<StatusListener> listenerList = (List<StatusListener>) message.obj;
                    if (listenerList == null || listenerList.size() == 0) { return; }
                    for (StatusListener listener : listenerList) {
                        listener.onStatusChanged(message.what);
                    }
                    break;
                }
                case 9: {
                    RouteErrorPayload listenerWithData = (RouteErrorPayload) message.obj;
                    break;
                }
                case 10: {
                    // Same listener list contract as family 8, but it calls onStatusResult.
                    List<StatusListener> listenerList = (List<StatusListener>) message.obj;
                    if (listenerList == null || listenerList.size() == 0) { return; }
                    for (StatusListener listener : listenerList) {
                        listener.onStatusResult(message.what);
                    }
                    break;
                }
                case 11: {
                    // arg2 carries the status and what picks the share callback, 1100 to 1105.
                    // Other codes fire nothing, although the key is still read.
                    int statusCode = message.arg2;
                    ShareUrlListener downloadListener = (ShareUrlListener) message.obj;
                    String shareUrlKey = message.getData().getString("shareurlkey");
                    if (downloadListener != null) {
                        switch (message.what) {
                            case 1100:
                                downloadListener.onShareUrl1100(shareUrlKey, statusCode);
                                break;
                            case 1101:
                                downloadListener.onShareUrl1101(shareUrlKey, statusCode);
                                break;
                            case 1102:
                                downloadListener.onShareUrl1102(shareUrlKey, statusCode);
                                break;
                            case 1103:
                                downloadListener.onShareUrl1103(shareUrlKey, statusCode);
                                break;
                            case 1104:
                                downloadListener.onShareUrl1104(shareUrlKey, statusCode);
                                break;
                            case 1105:
                                downloadListener.onShareUrl1105(shareUrlKey, statusCode);
                                break;
                        }
                    }
                    break;
                }
                case 12: {
                    int msgCode = message.what;
                    if (msgCode == 700) {
                        SearchErrorPayload errorPayload = (SearchErrorPayload) message.obj;
                        if (errorPayload != null) { throw null; }
                        return;
                    }
                    if (msgCode == 701) {
                        NearbyItemPayload nearbyItemPayload = (NearbyItemPayload) message.obj;
                        if (nearbyItemPayload != null) { throw null; }
                    }
                    break;
                }
                case 13: {
                    int msgCode = message.what;
                    if (msgCode == 1301) {
                        DriveResultPayload driveResultPayload = (DriveResultPayload) message.obj;
                        break;
                    }
                    if (msgCode == 1302) {
                        BusResultPayload busResultPayload = (BusResultPayload) message.obj;
                    }
                    break;
                }
                case 14: {
                    ListPayload listPayload = (ListPayload) message.obj;
                    break;
                }
                case 16: {
                    DistanceResultListener callback = (DistanceResultListener) message.obj;
                    // Only what 400 carries a distance result. A missing errorCode reads as 0 and
                    // a missing result as null, and both are passed on unchanged.
                    if (callback == null || message.what != 400) { return; }
                    Bundle data = message.getData();
                    if (data == null) { return; }
                    int code = data.getInt("errorCode");
                    callback.onDistanceResult((DistanceResult) message.getData().getParcelable("result"), code);
                    break;
                }
                case 17: {
                    TruckRouteResultListener callback = (TruckRouteResultListener) message.obj;
                    // Only what 104 carries a truck route. The errorCode and result rules match
                    // family 16.
                    if (callback == null || message.what != 104) { return; }
                    Bundle data = message.getData();
                    if (data == null) { return; }
                    int code = data.getInt("errorCode");
                    callback.onTruckRouteResult((TruckRouteRestult) message.getData().getParcelable("result"), code);
                    break;
                }
                case 18: {
                    DriveRoutePlanListener callback = (DriveRoutePlanListener) message.obj;
                    // Only what 105 carries a drive plan. The errorCode and result rules match
                    // family 16.
                    if (callback == null || message.what != 105) { return; }
                    Bundle data = message.getData();
                    if (data == null) { return; }
                    int code = data.getInt("errorCode");
                    callback.onDriveRoutePlanResult((DriveRoutePlanResult) message.getData().getParcelable("result"), code);
                    break;
                }
                case 19: {
                    // Nearby POI search (603) and truck results (604) share this family.
                    handlePoiSearch(message);
                    break;
                }
                case 20: {
                    if (message.what != 600) { return; }
                    GenericPayload genericPayload = (GenericPayload) message.obj;
                    if (genericPayload == null) { return; }
                    Bundle bundle = message.getData();
                    if (bundle == null) { return; }
                    bundle.getInt("errorCode");
                    break;
                }
                // Uses the same what codes as family 1, but with the V2 result types.
                case 101: {
                    handleRouteV2(message);
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable loginfo) {
            // The error is reported, not rethrown, because an exception escaping here would end
            // the thread that runs the looper.
            ErrorReporter.report(loginfo, "MessageHandler", "handleMessage");
        }
    }

    /**
     * Fills the nearby-select screen from a POI result. The listener is cast to
     * NearbyPoiSearchListener, and any other type throws ClassCastException.
     */
    public static void handlePoiSearch(Message message) {
        if (message.what == 603) {
            PoiSearchPayload payload = (PoiSearchPayload) message.obj;
            if (payload == null) { return; }
            PoiSearchV2.a_2 listener = payload.listener;
            if (listener == null) { return; }
            Bundle bundle = message.getData();
            if (bundle == null) { return; }
            bundle.getInt("errorCode");
            final com.amap.api.services.poisearch.a_2 result = payload.result;
            final NearbyPoiSearchListener poiCallback = (NearbyPoiSearchListener) listener;

            // A null result throws here, before the list, dialog or indicators are touched.
            Objects.requireNonNull(result);
            final ArrayList<PoiItemV2> poiList = result.a;

            ArrayList<MapNearbySelectActivity.NearbyPoi> nearbyPois = new ArrayList<>();
            // Each PoiItemV2 is wrapped one to one, so the result order is kept.
            for (PoiItemV2 poi : poiList) {
                MapNearbySelectActivity.NearbyPoi nearbyPoi = new MapNearbySelectActivity.NearbyPoi(poi);
                nearbyPois.add(nearbyPoi);
            }

            // The indicators are cleared even when the page has no items.
            poiCallback.activity.loadingDialog.dismiss();
            poiCallback.activity.recyclerView.stopRefresh();
            poiCallback.activity.recyclerView.stopLoadMore(true);
            // 第一页替换列表数据，其余页追加
            if (poiCallback.activity.page == 0) {
                poiCallback.activity.adapter.setItems(nearbyPois);
            } else {
                poiCallback.activity.adapter.addItems(nearbyPois);
            }
        }
        else if (message.what == 604) {
            TruckResultPayload payload = (TruckResultPayload) message.obj;
            if (payload == null) { return; }
            Bundle bundle = message.getData();
            if (bundle == null) { return; }
            bundle.getInt("errorCode");
            Objects.requireNonNull(null);
            throw null;
        }
    }

    /**
     * Delivers V1 route results: what 100 is bus, 101 drive, 102 walk and 103 ride. A null
     * listener drops the message.
     */
    public static void handleRouteV1(Message message) {
        RouteResultListener callback = (RouteResultListener) message.obj;
        if (callback == null) { return; }
        if (message.what == 100) {
            // A missing errorCode reads as 0 and a missing result as null, and both reach the
            // listener unchanged.
            Bundle data = message.getData();
            if (data == null) { return; }
            final int code = data.getInt("errorCode");
            callback.onBusRouteResult((BusRouteResult) message.getData().getParcelable("result"), code);
        } else if (message.what == 101) {
            Bundle data = message.getData();
            if (data == null) { return; }
            final int code = data.getInt("errorCode");
            callback.onDriveRouteResult((DriveRouteResult) message.getData().getParcelable("result"), code);
        } else if (message.what == 102) {
            Bundle data = message.getData();
            if (data == null) { return; }
            final int code = data.getInt("errorCode");
            callback.onWalkRouteResult((WalkRouteResult) message.getData().getParcelable("result"), code);
        } else if (message.what == 103) {
            Bundle data = message.getData();
            if (data == null) { return; }
            final int code = data.getInt("errorCode");
            callback.onRideRouteResult((RideRouteResult) message.getData().getParcelable("result"), code);
        }
    }

    /**
     * V2 counterpart of handleRouteV1 with the same codes: 100 bus, 101 drive, 102 walk, 103 ride.
     * Other codes are dropped.
     */
    public static void handleRouteV2(final Message message) {
        RouteResultListenerV2 callback = (RouteResultListenerV2) message.obj;
        if (callback == null) { return; }
        if (message.what == 100) {
            Bundle data = message.getData();
            if (data == null) { return; }
            final int code = data.getInt("errorCode");
            callback.onBusRouteResult((BusRouteResultV2) message.getData().getParcelable("result"), code);
        } else if (message.what == 101) {
            Bundle data = message.getData();
            if (data == null) { return; }
            final int code = data.getInt("errorCode");
            callback.onDriveRouteResult((DriveRouteResultV2) message.getData().getParcelable("result"), code);
        } else if (message.what == 102) {
            Bundle data = message.getData();
            if (data == null) { return; }
            final int code = data.getInt("errorCode");
            callback.onWalkRouteResult((WalkRouteResultV2) message.getData().getParcelable("result"), code);
        } else if (message.what == 103) {
            Bundle data = message.getData();
            if (data == null) { return; }
            final int code = data.getInt("errorCode");
            callback.onRideRouteResult((RideRouteResultV2) message.getData().getParcelable("result"), code);
        }
    }
}
