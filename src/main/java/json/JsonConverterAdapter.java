package json;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.privevia.network.api.smart.ApiResult;

import java.util.Map;

import config.AppConfig;
import net.ApiCallback;

/**
 * Receives the app-config reply ({code, msg, data}) and puts each entry of its data into
 * {@link AppConfig#config}.
 */
public class JsonConverterAdapter implements ApiCallback<JSONObject> {

    public JsonConverterAdapter(JsonBaseEntity entity) {
    }

    /** Not called: the reply is parsed as a JSONObject and comes whole to onSuccess. */
    @Override
    public void onResult(ApiResult<JSONObject> result) {
    }

    /** The whole reply: with code 0, its data's entries become the configuration values. */
    @Override
    public void onSuccess(JSONObject reply) {
        JSONObject data = reply.getJSONObject("data");
        if (reply.getIntValue("code") != 0 || data == null) {
            onFail(reply.getIntValue("code"), reply.getString("msg"));
            return;
        }
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            AppConfig.config.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
    }

    /** The configuration stays as it was (defaults where nothing came). */
    @Override
    public void onFail(int code, String msg) {
        Log.w("JsonConverterAdapter", "app config failed " + code + ": " + msg);
    }
}
