/*
 * Pairs an optional direct set and an optional indirect set of outcome ids and turns them into
 * JSON. Each set that is present becomes an object holding notification_ids and
 * in_app_message_ids, stored under the key direct or indirect.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class OutcomeSource {

    public OutcomeIds directBody;
    public OutcomeIds indirectBody;

    public OutcomeSource(OutcomeIds directBody, OutcomeIds indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        // A null body leaves its key out entirely, so with both bodies null the result is {}.
        if (directBody != null) {
            JSONObject directBodyJSON = new JSONObject();
            // org.json's put removes the name when the value is null, so a null id field is simply
            // absent from the object.
            directBodyJSON.put("notification_ids", directBody.notificationIds);
            directBodyJSON.put("in_app_message_ids", directBody.inAppMessageIds);
            json.put("direct", directBodyJSON);
        }

        if (indirectBody != null) {
            JSONObject indirectBodyJSON = new JSONObject();
            indirectBodyJSON.put("notification_ids", indirectBody.notificationIds);
            indirectBodyJSON.put("in_app_message_ids", indirectBody.inAppMessageIds);
            json.put("indirect", indirectBodyJSON);
        }

        return json;
    }

    @Override
    public String toString() {
        return "OSOutcomeSource{" +
                "directBody=" + directBody +
                ", indirectBody=" + indirectBody +
                '}';
    }
}
