package json;

import net.Converter;

/**
 * Declares no members of its own beyond the constructor.
 */
public class JsonConverterAdapter implements Converter {

    public JsonConverterAdapter(JsonBaseEntity entity) {
    }

}
