/*
 * Rereads apps.json on every request and filters each section by the caller's pkg_name, so a
 * request without pkg_name keeps every app. A file that fails to parse, or an app missing a field,
 * answers 500 with the JSON error text.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the apps server of the exit page: GET /getAppData/getApps.php?pkg_name=P answers the
 * sections of stubs/data/apps/apps.json without P's own entries (a section left empty is dropped),
 * with icon and banner paths made into URLs on this server.
 */
final class AppsHandler {

    private AppsHandler() {
    }

    static void handle(HttpExchange exchange) throws IOException {
        String caller = StubServer.params(exchange).get("pkg_name");
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        try {
            JSONArray sections = new JSONObject(new String(Files.readAllBytes(StubServer.DATA.resolve("apps/apps.json")),
                    StandardCharsets.UTF_8)).getJSONArray("sections");
            JSONArray out = new JSONArray();
            for (int i = 0; i < sections.length(); i++) {
                JSONArray apps = sections.getJSONObject(i).getJSONArray("apps");
                JSONArray kept = new JSONArray();
                for (int j = 0; j < apps.length(); j++) {
                    JSONObject app = apps.getJSONObject(j);
                    if (!app.getString("pkg_name").equals(caller)) {
                        app.put("icon_url", host + app.getString("icon_url"));
                        app.put("banner_url", host + app.getString("banner_url"));
                        kept.put(app);
                    }
                }
                if (kept.length() > 0) {
                    out.put(new JSONObject().put("title", sections.getJSONObject(i).getString("title")).put("apps", kept));
                }
            }
            StubServer.sendJson(exchange, new JSONObject().put("sections", out).toString());
        } catch (JSONException e) {
            StubServer.send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
