/*
 * Stand-in for the app's content server (news.example/MobiSoft), reached as the JVM's HTTP proxy on
 * 127.0.0.1:${http.proxyPort}. /MobiSoft/{name}?... answers the items of stubs/data/{name}.json whose fields
 * equal every query value but page and size: all of them, or with page that page (size, by default 4, each);
 * Weather answers its first match, or 404. /MobiSoft/pic/{file} serves stubs/pic/{file}.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves every request from one handler on a single HttpServer that start creates at most once,
 * and rereads the JSON file on each request. For a page, items (page-1)*size up to page*size are
 * kept, capped at the match count: page 2 at size 4 gives items 4 to 7, and page 4 of 9 matches
 * gives an empty array.
 */
public class ContentServer {
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
            server.createContext("/", ContentServer::handle);
            server.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/MobiSoft/", "");
        boolean pic = name.startsWith("pic/");
        Path file = Path.of("stubs", pic ? name : "data/" + name + ".json");
        byte[] body = !Files.isRegularFile(file) ? null
                : pic ? Files.readAllBytes(file) : answer(name, file, exchange.getRequestURI().getRawQuery());
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private static byte[] answer(String name, Path file, String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        String page = params.remove("page");
        int size = Integer.parseInt(params.getOrDefault("size", "4"));
        params.remove("size");
        JsonArray found = new JsonArray();
        for (JsonElement item : JsonParser.parseString(Files.readString(file)).getAsJsonArray()) {
            if (params.entrySet().stream().allMatch(p -> item.getAsJsonObject().has(p.getKey())
                    && item.getAsJsonObject().get(p.getKey()).getAsString().equals(p.getValue()))) {
                found.add(item);
            }
        }
        JsonElement result = found;
        if (name.equals("Weather")) {
            result = found.isEmpty() ? null : found.get(0);
        } else if (page != null) {
            JsonArray part = new JsonArray();
            for (int i = (Integer.parseInt(page) - 1) * size; i < Math.min(Integer.parseInt(page) * size, found.size()); i++) {
                part.add(found.get(i));
            }
            result = part;
        }
        return result == null ? null : result.toString().getBytes("UTF-8");
    }
}
