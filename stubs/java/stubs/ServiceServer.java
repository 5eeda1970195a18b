/*
 * Stand-in for the three web services of the entry screen, which can't be reached here: the free
 * dictionary API (v2/entries/en_US/{word}), the Unsplash photo search (search/photos) and the
 * Wikipedia query API (w/api.php). One HTTP server on a free loopback port answers all three from
 * its own small data in services.json, and serves the photos' placeholder images (photos/).
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ServiceServer {
    private final JsonObject data;
    private final String base;

    private ServiceServer(JsonObject data, String base) {
        this.data = data;
        this.base = base;
    }

    /** Starts the server and returns its base URL, which the three services' settings take. */
    public static String start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        String base = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
        JsonObject data;
        try (InputStream in = ServiceServer.class.getResourceAsStream("services.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        ServiceServer services = new ServiceServer(data, base);
        server.createContext("/", services::handle);
        server.start();
        return base;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/v2/entries/en_US/")) {
                JsonElement entries = data.getAsJsonObject("entries").get(path.substring(18).toLowerCase());
                // A word it lacks gets a 404 with only a title, whereas the public dictionary
                // API's not-found reply also carries message and resolution fields.
                if (entries == null) {
                    JsonObject notFound = new JsonObject();
                    notFound.addProperty("title", "No Definitions Found");
                    send(exchange, 404, "application/json", notFound.toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json", entries.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/search/photos")) {
                send(exchange, 200, "application/json", photos(query).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/photos/") && ServiceServer.class.getResource(path.substring(1)) != null) {
                try (InputStream in = ServiceServer.class.getResourceAsStream(path.substring(1))) {
                    send(exchange, 200, "image/png", in.readAllBytes());
                }
            } else if (path.equals("/w/api.php")) {
                send(exchange, 200, "application/json", wiki(query.get("titles")).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** The photos of the word, one page of per_page (10 by default), with the search's totals. */
    private JsonObject photos(Map<String, String> query) {
        String word = query.getOrDefault("query", "").toLowerCase();
        JsonArray users = data.getAsJsonObject("photos").has(word)
                ? data.getAsJsonObject("photos").getAsJsonArray(word) : new JsonArray();
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(page * perPage, users.size()); i++) {
            String name = users.get(i).getAsString();
            JsonObject urls = new JsonObject();
            // Each photo has only the regular URL and the user only an html link; Unsplash also
            // gives raw, full, small and thumb URLs and more user fields.
            urls.addProperty("regular", base + "photos/" + word + "-" + (i + 1) + ".png");
            JsonObject links = new JsonObject();
            links.addProperty("html", base + "@" + name.toLowerCase().replace(' ', '_'));
            JsonObject user = new JsonObject();
            user.addProperty("name", name);
            user.add("links", links);
            JsonObject photo = new JsonObject();
            photo.addProperty("id", word + "-" + (i + 1));
            photo.add("urls", urls);
            photo.add("user", user);
            results.add(photo);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total", users.size());
        reply.addProperty("total_pages", (users.size() + perPage - 1) / perPage);
        reply.add("results", results);
        return reply;
    }

    /** The title's intro extract, or MediaWiki's missing-page form for a title it does not hold. */
    private JsonObject wiki(String title) {
        JsonObject page = new JsonObject();
        String id = "-1";
        page.addProperty("ns", 0);
        page.addProperty("title", title);
        page.addProperty("missing", "");
        int pageId = 0;
        // Every parameter other than titles is ignored, and titles match regardless of case,
        // whereas MediaWiki treats titles as case-sensitive after the first letter; page ids are
        // positions in the data, not real ids.
        for (Map.Entry<String, JsonElement> article : data.getAsJsonObject("wiki").entrySet()) {
            pageId++;
            if (article.getKey().equalsIgnoreCase(title)) {
                id = String.valueOf(pageId);
                page.remove("missing");
                page.addProperty("pageid", pageId);
                page.addProperty("title", article.getKey());
                page.add("extract", article.getValue());
            }
        }
        JsonArray pageIds = new JsonArray();
        pageIds.add(id);
        JsonObject pages = new JsonObject();
        pages.add(id, page);
        JsonObject result = new JsonObject();
        result.add("pageids", pageIds);
        result.add("pages", pages);
        JsonObject reply = new JsonObject();
        reply.addProperty("batchcomplete", "");
        reply.add("query", result);
        return reply;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
