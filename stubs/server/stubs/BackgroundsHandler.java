/*
 * Rereads the CSV on every request and never sends row 0, so identifier 0 with pack_limit 2 gives
 * rows 1 and 2.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the DIY backgrounds server: POST identifier (offset) and pack_limit (count) give
 * that page of the catalogue stubs/data/DIY/backgrounds.csv (id,name,cat_name,image) as
 * {"DIY_background":[{id,name,cat_name,preview_img,background_img}]}, the images being paths
 * under the server's base URL to stubs/data/files/DIY/; past the end the array is empty.
 */
final class BackgroundsHandler {

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = StubServer.params(exchange);
        int offset = Integer.parseInt(params.get("identifier"));
        int count = Integer.parseInt(params.get("pack_limit"));
        List<String> rows = Files.readAllLines(StubServer.DATA.resolve("DIY").resolve("backgrounds.csv"));
        StringBuilder json = new StringBuilder("{\"DIY_background\":[");
        for (int i = offset + 1; i < rows.size() && i <= offset + count; i++) {
            String[] row = rows.get(i).split(",");
            String image = "files/DIY/" + row[3];
            json.append(i > offset + 1 ? "," : "").append(String.format(
                    "{\"id\":%s,\"name\":\"%s\",\"cat_name\":\"%s\",\"preview_img\":\"%s\",\"background_img\":\"%s\"}",
                    row[0], row[1], row[2], image, image));
        }
        StubServer.sendJson(exchange, json.append("]}").toString());
    }
}
