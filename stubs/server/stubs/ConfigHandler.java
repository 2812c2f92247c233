/*
 * Rereads the properties on every request; a request without the pkg_name header looks up the key
 * "null".
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Stand-in for the ad config server: answers {"admob_data":[{"banner_id": ...}]} for the package
 * in the request's pkg_name header, from stubs/data/config/banner_ids.properties; an unknown
 * package gets an empty admob_data list.
 */
final class ConfigHandler {

    private ConfigHandler() {
    }

    static void handle(HttpExchange exchange) throws IOException {
        Properties ids = new Properties();
        try (Reader in = Files.newBufferedReader(StubServer.DATA.resolve("config").resolve("banner_ids.properties"))) {
            ids.load(in);
        }
        String id = ids.getProperty(String.valueOf(exchange.getRequestHeaders().getFirst("pkg_name")));
        StubServer.sendJson(exchange, id == null ? "{\"admob_data\":[]}"
                : "{\"admob_data\":[{\"banner_id\":\"" + id + "\"}]}");
    }
}
