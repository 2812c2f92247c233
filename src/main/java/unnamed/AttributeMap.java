package unnamed;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named attributes kept within the given limits; prints as a JSON object.
 */
public class AttributeMap {
    public final AttributeLimits limits;
    public final Map<String, String> attributes = new LinkedHashMap<>();

    public AttributeMap(AttributeLimits limits) {
        this.limits = limits;
    }

    /** Adds or replaces an attribute if the limits allow it. */
    public void put(String key, String value) {
        int size = attributes.containsKey(key) ? attributes.size() - 1 : attributes.size();
        if (limits.allows(size, key, value)) {
            attributes.put(key, value);
        }
    }

    @Override
    public String toString() {
        return new JSONObject(attributes).toString();
    }
}
