/*
 * Keeps string attributes in an insertion-ordered LinkedHashMap beside their limits and prints
 * them as a JSON object.
 */
package unnamed;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named attributes and the limits they are meant to keep; prints as a JSON object.
 */
public class AttributeMap {
    public final AttributeLimits limits;
    public final Map<String, String> attributes = new LinkedHashMap<>();

    public AttributeMap(AttributeLimits limits) {
        this.limits = limits;
    }

    /**
     * Builds a fresh JSONObject from the map on every call, so later changes to attributes show in
     * the next call.
     */
    @Override
    public String toString() {
        return new JSONObject(attributes).toString();
    }
}
