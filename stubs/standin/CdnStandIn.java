/*
 * Stand-in for the app's CDN (the file hosts of gift animations, game packages and other resources),
 * which can't be had here: a plain HTTP file server on loopback (127.0.0.1, a free port) answering a
 * GET of a path with the file the API stand-in's state holds under "cdnFiles" (path -> content; a
 * content starting with "base64:" is binary), 404 for a path it holds none for. The API handlers hand
 * out its url(path) where the real server names a CDN address; what they add to cdnFiles is served.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class CdnStandIn {

    private static CdnStandIn running;

    private final HttpServer server;
    private volatile ApiStandIn api;

    private CdnStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::exchange);
        server.start();
    }

    /** The running stand-in (one per process), serving the files of this run's API state. */
    public static synchronized CdnStandIn start(ApiStandIn api) throws IOException {
        if (running == null) running = new CdnStandIn();
        running.api = api;
        return running;
    }

    /** The address of a file on the stand-in. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The bytes of a file the state holds, or null. */
    public byte[] file(String path) {
        JsonObject files = api.data.has("cdnFiles") ? api.data.getAsJsonObject("cdnFiles") : new JsonObject();
        JsonElement content = files.get(path);
        if (content == null) return null;
        String text = content.getAsString();
        return text.startsWith("base64:") ? Base64.getDecoder().decode(text.substring(7)) : text.getBytes(StandardCharsets.UTF_8);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        byte[] content = file(exchange.getRequestURI().getPath());
        if (content == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }
}
