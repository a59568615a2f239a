package json;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

/**
 * TypeReference subclass that lets fastjson keep JSONObject as the target type.
 */
public class JsonObjectTypeReference extends TypeReference<JSONObject> {

    public JsonObjectTypeReference(JsonBaseEntity entity) {
    }
}
