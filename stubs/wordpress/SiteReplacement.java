// Stand-in for the WordPress site that RemoteServices reads: serves its REST routes on this
// machine from stubs/site-data.json, filtering by the query parameters the app sends.
package wordpress;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves only ad_cat filtered by parent, ad_listing filtered by ad_cat and posts filtered by
 * search; those routes without their filter get a 404 here, where WordPress lists terms or posts
 * unfiltered.
 */
public final class SiteReplacement {
    private static HttpServer server;

    private SiteReplacement() {
    }

    /** Serves the site at the port of the app's base address; once per process. */
    public static synchronized void start(String baseUrl) throws IOException {
        if (server != null) {
            return;
        }
        JsonObject data;
        try (Reader reader = new FileReader("stubs/site-data.json", StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("localhost", URI.create(baseUrl).getPort()), 0);
        server.createContext("/wp-json/wp/v2/", exchange -> answer(exchange, data));
        server.start();
    }

    private static void answer(HttpExchange exchange, JsonObject data) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String route = exchange.getRequestURI().getPath().replaceAll("^/wp-json/wp/v2/|/$", "");
        JsonArray result = new JsonArray();
        if (route.equals("ad_cat") && query.containsKey("parent")) {
            for (JsonElement term : data.getAsJsonArray("terms")) {
                if (term.getAsJsonObject().get("parent").getAsString().equals(query.get("parent"))) {
                    result.add(term);
                }
            }
        } else if (route.equals("ad_listing") && query.containsKey("ad_cat")) {
            int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
            for (JsonElement post : data.getAsJsonArray("posts")) {
                for (JsonElement category : post.getAsJsonObject().getAsJsonArray("ad_cat")) {
                    if (category.getAsString().equals(query.get("ad_cat")) && result.size() < perPage) {
                        result.add(post);
                    }
                }
            }
        } else if (route.equals("posts") && query.containsKey("search")) {
            // Matches rendered titles only and applies no per_page limit, while WordPress search
            // also checks excerpt and content and returns ten posts by default.
            String search = query.get("search").toLowerCase();
            for (JsonElement post : data.getAsJsonArray("posts")) {
                String title = post.getAsJsonObject().getAsJsonObject("title").get("rendered").getAsString();
                if (title.toLowerCase().contains(search)) {
                    result.add(post);
                }
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
