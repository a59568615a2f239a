package com.amap.api.services.poisearch;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Stand-in: AMap's place search, which asks AMap's cloud. Here it asks the app's server stand-in
 * (the system property app.server.url, path {@value #PATH}) on a background thread, with the query's
 * keyword, types, city, page (from 0) and page size, and the bound's centre, radius and ordering;
 * the page of places comes to the listener on the main thread. Without a server, or when it fails,
 * the listener gets an empty page and error {@value #ERROR_NETWORK}.
 */
public class PoiSearchV2 {

    /** Path of the place search on the server stand-in. */
    public static final String PATH = "/amap.example/v5/place/search";
    /** AMap's error code of a failed request. */
    public static final int ERROR_NETWORK = 1802;
    /** AMap's code of a good answer. */
    public static final int CODE_OK = 1000;

    /** Told about search results. */
    public interface OnPoiSearchListener {

        /** A page of places for the query, with AMap's code (1000 = fine). */
        void onPoiSearched(PoiResultV2 result, int code);

        /** One place looked up by id. */
        void onPoiItemSearched(PoiItemV2 item, int code);
    }

    /** What to search: keyword, types ("a|b"), city code; paged. */
    public static class Query {

        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 10;
        private int pageNum;

        /** A query. */
        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        /** Places per page. */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** The page asked (from 0). */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /** Places per page. */
        public int getPageSize() {
            return pageSize;
        }

        /** The page asked. */
        public int getPageNum() {
            return pageNum;
        }

        /** The keyword. */
        public String getQueryString() {
            return query;
        }

        /** The types. */
        public String getCategory() {
            return ctgr;
        }

        /** The city code. */
        public String getCity() {
            return city;
        }
    }

    /** A circle to search in: centre, radius (metres), whether nearer places come first. */
    public static class SearchBound {

        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        /** A circle. */
        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = distanceSort;
        }

        /** The centre. */
        public LatLonPoint getCenter() {
            return center;
        }

        /** The radius, metres. */
        public int getRange() {
            return radius;
        }

        /** Whether nearer places come first. */
        public boolean isDistanceSort() {
            return distanceSort;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /** A search for the query. */
    public PoiSearchV2(Context context, Query query) {
        this.query = query;
    }

    /** Sets the listener. */
    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Limits the search to a circle. */
    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /** Starts the search; the result comes to the listener on the main thread. */
    public void searchPOIAsyn() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoiResultV2 result;
                int code;
                try {
                    result = search();
                    code = CODE_OK;
                } catch (Exception e) {
                    result = new PoiResultV2(query, bound, new ArrayList<PoiItemV2>(), 0);
                    code = ERROR_NETWORK;
                }
                final PoiResultV2 done = result;
                final int doneCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(done, doneCode);
                        }
                    }
                });
            }
        }, "PoiSearchV2").start();
    }

    private PoiResultV2 search() throws Exception {
        String server = System.getProperty("app.server.url");
        if (server == null) {
            throw new IllegalStateException("no place server");
        }
        Uri.Builder uri = Uri.parse(server + PATH).buildUpon()
                .appendQueryParameter("keywords", nonNull(query.getQueryString()))
                .appendQueryParameter("types", nonNull(query.getCategory()))
                .appendQueryParameter("city", nonNull(query.getCity()))
                .appendQueryParameter("page_num", String.valueOf(query.getPageNum()))
                .appendQueryParameter("page_size", String.valueOf(query.getPageSize()));
        if (bound != null) {
            uri.appendQueryParameter("location", bound.getCenter().getLatitude() + "," + bound.getCenter().getLongitude())
                    .appendQueryParameter("radius", String.valueOf(bound.getRange()))
                    .appendQueryParameter("sortrule", bound.isDistanceSort() ? "distance" : "weight");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONObject reply = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            JSONArray array = reply.getJSONArray("pois");
            ArrayList<PoiItemV2> pois = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                String[] lngLat = p.getString("location").split(",");
                PoiItemV2 item = new PoiItemV2(p.optString("id"), new LatLonPoint(Double.parseDouble(lngLat[1]),
                        Double.parseDouble(lngLat[0])), p.optString("name"), p.optString("address"));
                item.setProvinceName(p.optString("pname"));
                item.setCityName(p.optString("cityname"));
                item.setAdName(p.optString("adname"));
                item.setCityCode(p.optString("citycode"));
                item.setAdCode(p.optString("adcode"));
                pois.add(item);
            }
            return new PoiResultV2(query, bound, pois, reply.optInt("count", pois.size()));
        } finally {
            connection.disconnect();
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
