package site;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the addon web site, on 127.0.0.1: on any path that ends in "posts" it answers the
 * posts of posts.json named by include (in that order with orderby=include), at most per_page of
 * them; it serves images/ and each download file (bytes made from its name, "size" long), and
 * writes its own address into the URLs it hands out. It prints and keeps each request's path.
 */
public final class SiteStandIn {
    public final List<String> paths = new CopyOnWriteArrayList<>();
    public final HttpServer server;
    public final String address;
    private final Path folder;
    private final JsonArray posts;

    public SiteStandIn(Path folder, int port) throws IOException {
        this.folder = folder;
        posts = JsonParser.parseString(Files.readString(folder.resolve("posts.json"))).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        System.out.println("site: GET " + path);
        paths.add(path);
        byte[] body = null;
        if (path.endsWith("posts")) {
            body = answer(exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/images/") && Files.isRegularFile(folder.resolve("images").resolve(name))) {
            body = Files.readAllBytes(folder.resolve("images").resolve(name));
        } else if (path.startsWith("/files/")) {
            body = file(path);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private String answer(String query) {
        List<String> include = null;
        int perPage = 10;
        boolean byInclude = false;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            String value = parts.length > 1 ? parts[1] : "";
            if (parts[0].equals("include")) {
                include = List.of(value.split(","));
            } else if (parts[0].equals("per_page")) {
                perPage = Integer.parseInt(value);
            } else if (parts[0].equals("orderby")) {
                byInclude = value.equals("include");
            }
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement post : posts) {
            if (include == null || include.contains(post.getAsJsonObject().get("id").getAsString())) {
                chosen.add(withAddress(post.getAsJsonObject().deepCopy()));
            }
        }
        if (byInclude && include != null) {
            List<String> order = include;
            chosen.sort((a, b) -> order.indexOf(a.get("id").getAsString()) - order.indexOf(b.get("id").getAsString()));
        }
        JsonArray answer = new JsonArray();
        chosen.stream().limit(perPage).forEach(answer::add);
        return answer.toString();
    }

    private JsonObject withAddress(JsonObject post) {
        post.addProperty("jetpack_featured_media_url", address + post.get("jetpack_featured_media_url").getAsString());
        for (JsonElement file : post.getAsJsonObject("meta_box").getAsJsonArray("download_files")) {
            file.getAsJsonObject().addProperty("url", address + file.getAsJsonObject().get("url").getAsString());
        }
        return post;
    }

    // The bytes of the download file at this path: its name repeated, counting up, "size" long.
    private byte[] file(String path) {
        for (JsonElement post : posts) {
            for (JsonElement file : post.getAsJsonObject().getAsJsonObject("meta_box").getAsJsonArray("download_files")) {
                if (file.getAsJsonObject().get("url").getAsString().equals(path)) {
                    return bytes(path, file.getAsJsonObject().get("size").getAsInt());
                }
            }
        }
        return null;
    }

    private static byte[] bytes(String path, int size) {
        byte[] body = new byte[size];
        for (int i = 0; i < size; i++) {
            body[i] = (byte) (path.charAt(i % path.length()) + i / path.length());
        }
        return body;
    }
}
