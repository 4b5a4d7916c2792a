/*
 * Stand-in for the app's backend API servers, which can't be had here. It speaks what
 * net/HttpClientHelper speaks: protobuf over HTTP, the POST body being the request message of the
 * path and every reply a ResultResponse.Result whose data packs the message the app's parser reads
 * (the paths of a JSON client, onJson, take and give JSON objects instead).
 * It listens on loopback (127.0.0.1, a free port); a setting (APIConfigs.apiBaseUrl, applied by
 * setEnvironment) points the app at baseUrl(). State lives in memory, seeded from the JSON files of
 * stubs/standin/seed/ (one a part, their top-level keys merged; common.json holds what all parts
 * share); what clients send is stored, so a later read shows it. Seed objects are written as the
 * protobuf JSON of the messages they stand for, so message(...) and json(...) turn one into the other.
 * A path with no handler answers SC_SYSTEM_ERROR and is recorded in unanswered(). Checks (check(...))
 * run before each handler: CoreHandlers' checks the signed-in session the request's userToken names.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.util.JsonFormat;
import com.ixdevex.uplive.proto.ResultResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApiStandIn {

    /** Answers one path: the data message of the reply, or a Refusal for an error code. */
    public interface Handler {
        Message answer(ApiStandIn api, byte[] body) throws Exception;
    }

    /**
     * Answers one path whose client speaks JSON (the multi-PK API): the request's JSON object in, the
     * reply's data object out; the reply is {"code": n, "msg": "...", "data": {...}}.
     */
    public interface JsonHandler {
        JsonObject answer(ApiStandIn api, JsonObject body) throws Exception;
    }

    /** Runs before the handler of every path (the signed-in session's check): a Refusal answers instead. */
    public interface Check {
        void check(ApiStandIn api, String path) throws Refusal;
    }

    /** An error reply: the code and message the real server would give, and the data some codes carry. */
    public static final class Refusal extends Exception {
        final ResultResponse.Code code;
        final Message data;

        public Refusal(ResultResponse.Code code, String msg) {
            this(code, msg, null);
        }

        public Refusal(ResultResponse.Code code, String msg, Message data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    private static ApiStandIn running;

    private final HttpServer server;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, JsonHandler> jsonHandlers = new ConcurrentHashMap<>();
    private final List<Check> checks = new CopyOnWriteArrayList<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> unanswered = Collections.synchronizedSet(new LinkedHashSet<>());
    private final ThreadLocal<HttpExchange> current = new ThreadLocal<>();
    /** The server's state: the seed file's objects, changed by what clients send. */
    public final JsonObject data;

    private ApiStandIn(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::exchange);
        server.start();
    }

    /**
     * The running stand-in (one per process). Each start (each run of the app: each test) begins from
     * the seed files' state, so one run's changes don't reach the next.
     */
    public static synchronized ApiStandIn start() throws IOException {
        JsonObject seed = readSeed();
        if (running == null) {
            running = new ApiStandIn(seed);
            Handlers.register(running);
        } else {
            for (String key : new ArrayList<>(running.data.keySet())) running.data.remove(key);
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) running.data.add(entry.getKey(), entry.getValue());
            running.calls.clear();
            running.unanswered.clear();
        }
        return running;
    }

    private static JsonObject readSeed() throws IOException {
        JsonObject data = new JsonObject();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(System.getProperty("standin.seed",
                "stubs/standin/seed")), "*.json")) {
            for (Path file : files) {
                JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : part.entrySet()) {
                    if (data.has(entry.getKey())) {
                        throw new IllegalStateException("seed key " + entry.getKey() + " stands twice (" + file + ")");
                    }
                    data.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return data;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    public void onJson(String path, JsonHandler handler) {
        jsonHandlers.put(path, handler);
    }

    /** Adds a check that runs, with the request's headers and caller at hand, before each handler. */
    public void check(Check check) {
        checks.add(check);
    }

    /** A header of the request being answered (the app sends its userToken as one), or null. */
    public String header(String name) {
        HttpExchange exchange = current.get();
        return exchange == null ? null : exchange.getRequestHeaders().getFirst(name);
    }

    /** The user (of the seed's "users") whose userToken the request being answered carries, or null. */
    public JsonObject caller() {
        String token = header("userToken");
        if (token == null || token.isEmpty() || !data.has("users")) return null;
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonElement userToken = user.getAsJsonObject().get("userToken");
            if (userToken != null && token.equals(userToken.getAsString())) return user.getAsJsonObject();
        }
        return null;
    }

    /** Fills the builder from a seed object written as the message's protobuf JSON (unknown keys are skipped). */
    public static <B extends Message.Builder> B message(JsonElement json, B builder) throws InvalidProtocolBufferException {
        JsonFormat.parser().ignoringUnknownFields().merge(json.toString(), builder);
        return builder;
    }

    /** A message as the protobuf JSON that the seed files hold. */
    public static JsonObject json(MessageOrBuilder message) throws InvalidProtocolBufferException {
        return JsonParser.parseString(JsonFormat.printer().print(message)).getAsJsonObject();
    }

    /** Paths called so far, in order. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** Paths called that no handler answers. */
    public Set<String> unanswered() {
        synchronized (unanswered) {
            return new LinkedHashSet<>(unanswered);
        }
    }

    private void exchange(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath();
        calls.add(path);
        if (jsonHandlers.containsKey(path)) {
            exchangeJson(exchange, path, body);
            return;
        }
        ResultResponse.Result.Builder result = ResultResponse.Result.newBuilder();
        Handler handler = handlers.get(path);
        if (handler == null) {
            unanswered.add(path);
        }
        try {
            Message message = null;
            synchronized (this) {
                current.set(exchange);
                try {
                    // The checks (the session) come first, as the server's do, also on a path not answered yet.
                    for (Check check : checks) {
                        check.check(this, path);
                    }
                    if (handler != null) {
                        message = handler.answer(this, body);
                    }
                } finally {
                    current.remove();
                }
            }
            if (handler == null) {
                result.setCode(ResultResponse.Code.SC_SYSTEM_ERROR).setMsg("no handler for " + path);
            } else {
                result.setCode(ResultResponse.Code.SC_SUCCESS);
                if (message != null) {
                    result.setData(Any.pack(message));
                }
            }
        } catch (Refusal refusal) {
            result.setCode(refusal.code).setMsg(refusal.getMessage());
            if (refusal.data != null) {
                result.setData(Any.pack(refusal.data));
            }
        } catch (Exception e) {
            result.setCode(ResultResponse.Code.SC_SYSTEM_ERROR).setMsg(String.valueOf(e));
        }
        byte[] reply = result.build().toByteArray();
        exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private void exchangeJson(HttpExchange exchange, String path, byte[] body) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            JsonObject data;
            synchronized (this) {
                current.set(exchange);
                try {
                    for (Check check : checks) {
                        check.check(this, path);
                    }
                    data = jsonHandlers.get(path).answer(this, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                } finally {
                    current.remove();
                }
            }
            reply.addProperty("code", ResultResponse.Code.SC_SUCCESS.getNumber());
            if (data != null) reply.add("data", data);
        } catch (Refusal refusal) {
            reply.addProperty("code", refusal.code.getNumber());
            reply.addProperty("msg", refusal.getMessage());
        } catch (Exception e) {
            reply.addProperty("code", ResultResponse.Code.SC_SYSTEM_ERROR.getNumber());
            reply.addProperty("msg", String.valueOf(e));
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
