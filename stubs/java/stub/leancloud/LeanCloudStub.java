// Stand-in written for this project for the LeanCloud REST backend (HttpRequest.HOST), which can't
// be had here. It answers the calls the app makes (class queries and stores, sign-up, login,
// password change) on the JSON seed data in stubs/resources/leancloud/, held in memory.
package stub.leancloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * In-process LeanCloud stand-in on a free loopback port. Image links in the seed data carry the
 * token "{host}", answered as this server's base URL; it serves solid placeholder PNGs under
 * /cover/.
 */
public final class LeanCloudStub {
    private static final String[] SEEDED = {"StoryCategory", "Story", "StoryRec", "AppUpdateInfo", "_User"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Kept only in memory, unlike LeanCloud's stored data, so reset() or the end of the process
     * drops everything written through this server.
     */
    private static final Map<String, List<JsonObject>> DATA = new HashMap<>();
    private static HttpServer server;
    private static String base;

    /** Starts the server (once; later calls return the same URL) and answers "http://127.0.0.1:PORT". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            reset();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", LeanCloudStub::handle);
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Drops everything stored and loads the seed data again. */
    public static synchronized void reset() {
        DATA.clear();
        for (String name : SEEDED) {
            List<JsonObject> list = new ArrayList<>();
            JsonArray seed = JsonParser.parseReader(new InputStreamReader(
                    LeanCloudStub.class.getResourceAsStream("/leancloud/" + name + ".json"),
                    StandardCharsets.UTF_8)).getAsJsonArray();
            seed.forEach(e -> list.add(e.getAsJsonObject()));
            DATA.put(name, list);
        }
    }

    /** Copies of the objects stored in a class, in store order, with "{host}" filled in. */
    public static synchronized List<JsonObject> objects(String className) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(className)) {
            out.add(JsonParser.parseString(withHost(o)).getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> table(String className) {
        return DATA.computeIfAbsent(className, k -> new ArrayList<>());
    }

    private static String withHost(JsonElement e) {
        return GSON.toJson(e).replace("{host}", base);
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            synchronized (LeanCloudStub.class) {
                answer = route(ex);
            }
            if (answer == null) {
                status = 404;
                answer = error(404, "Not found.");
            } else if (answer.isJsonPrimitive()) { // a cover
                send(ex, 200, "image/png", png(answer.getAsString().hashCode()));
                return;
            } else if (ex.getRequestMethod().equals("POST")) {
                status = 201;
            }
        } catch (StubError e) {
            status = e.status;
            answer = error(e.code, e.getMessage());
        }
        send(ex, status, "application/json; charset=utf-8", withHost(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * LeanCloud rejects requests that lack valid X-LC-Id and X-LC-Key (or X-LC-Sign) headers; no
     * application credentials are read here, so any request is served.
     */
    private static JsonElement route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (path.startsWith("/cover/")) {
            return new JsonPrimitive(path);
        } else if (path.startsWith("/1.1/classes/") && method.equals("GET")) {
            // LeanCloud answers GET /1.1/classes/Story/<objectId> with that one object; here the
            // rest of the path becomes the class name "Story/<objectId>", which holds nothing, so
            // the answer is empty results.
            return find(path.substring("/1.1/classes/".length()), query);
        } else if (path.startsWith("/1.1/classes/") && method.equals("POST")) {
            JsonObject o = store(path.substring("/1.1/classes/".length()), body(ex));
            JsonObject answer = new JsonObject();
            answer.add("objectId", o.get("objectId"));
            answer.add("createdAt", o.get("createdAt"));
            return answer;
        } else if (path.equals("/1.1/users") && method.equals("POST")) {
            JsonObject user = body(ex);
            if (findUser("username", user.get("username")) != null) {
                throw new StubError(400, 202, "Username has already been taken.");
            }
            user.addProperty("sessionToken", newId());
            store("_User", user);
            JsonObject answer = new JsonObject();
            for (String key : new String[]{"objectId", "createdAt", "sessionToken"}) {
                answer.add(key, user.get(key));
            }
            return answer;
        } else if (path.equals("/1.1/login") && method.equals("GET")) {
            JsonObject user = findUser("username", new JsonPrimitive(String.valueOf(query.get("username"))));
            if (user == null) {
                throw new StubError(400, 211, "Could not find user.");
            }
            if (!user.get("password").getAsString().equals(query.get("password"))) {
                throw new StubError(400, 210, "The username and password mismatch.");
            }
            return withoutPassword(user);
        } else if (path.matches("/1\\.1/users/[^/]+/updatePassword") && method.equals("PUT")) {
            JsonObject user = findUser("objectId", new JsonPrimitive(path.split("/")[3]));
            String session = ex.getRequestHeaders().getFirst("X-LC-Session");
            if (user == null || !user.get("sessionToken").getAsString().equals(session)) {
                throw new StubError(403, 206, "The user cannot be altered by a client without the session.");
            }
            JsonObject params = body(ex);
            if (!user.get("password").equals(params.get("old_password"))) {
                throw new StubError(400, 210, "The username and password mismatch.");
            }
            user.add("password", params.get("new_password"));
            user.addProperty("sessionToken", newId());
            user.addProperty("updatedAt", Instant.now().toString());
            return withoutPassword(user);
        }
        // Updating (PUT) or deleting (DELETE) an object in a class, which LeanCloud supports, is
        // not matched by any branch and falls through to 404.
        return null;
    }

    /** A class query: where, order, skip, limit (LeanCloud's default 100) and include. */
    private static JsonObject find(String className, Map<String, String> query) {
        JsonObject where;
        try {
            where = JsonParser.parseString(query.getOrDefault("where", "{}")).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new StubError(400, 107, "Malformed json object. A json dictionary is expected.");
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : table(className)) {
            if (matches(o, where)) {
                hits.add(o);
            }
        }
        if (query.containsKey("order")) {
            Comparator<JsonObject> order = null;
            for (String key : query.get("order").split(",")) {
                String field = key.startsWith("-") ? key.substring(1) : key;
                Comparator<JsonObject> c = (a, b) -> compare(a.get(field), b.get(field));
                c = key.startsWith("-") ? c.reversed() : c;
                order = order == null ? c : order.thenComparing(c);
            }
            hits.sort(order);
        }
        int skip = Integer.parseInt(query.getOrDefault("skip", "0"));
        // LeanCloud caps limit at 1000 and also honours count and keys; here limit is used as
        // given, and count and keys are ignored.
        int limit = Integer.parseInt(query.getOrDefault("limit", "100"));
        JsonArray results = new JsonArray();
        for (int i = skip; i < hits.size() && i < skip + limit; i++) {
            JsonObject o = className.equals("_User") ? withoutPassword(hits.get(i)) : hits.get(i).deepCopy();
            if (query.containsKey("include")) {
                // LeanCloud also resolves dotted include paths such as "a.b"; here each name is
                // looked up as one top-level field, so a dotted name finds nothing and its pointer
                // stays unresolved.
                for (String field : query.get("include").split(",")) {
                    JsonElement p = o.get(field);
                    if (p != null && p.isJsonObject() && "Pointer".equals(str(p.getAsJsonObject().get("__type")))) {
                        String target = p.getAsJsonObject().get("className").getAsString();
                        JsonElement id = p.getAsJsonObject().get("objectId");
                        for (JsonObject t : table(target)) {
                            if (id.equals(t.get("objectId"))) {
                                JsonObject embedded = t.deepCopy();
                                embedded.addProperty("__type", "Object");
                                embedded.addProperty("className", target);
                                o.add(field, embedded);
                            }
                        }
                    }
                }
            }
            results.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        return answer;
    }

    /** Field equality (a Pointer compares as a whole), $ne, $regex (found anywhere), $and, $or. */
    private static boolean matches(JsonObject o, JsonObject where) {
        for (Map.Entry<String, JsonElement> clause : where.entrySet()) {
            String key = clause.getKey();
            JsonElement want = clause.getValue();
            JsonElement have = o.get(key);
            if (key.equals("$and") || key.equals("$or")) {
                boolean any = false;
                boolean all = true;
                for (JsonElement sub : want.getAsJsonArray()) {
                    boolean m = matches(o, sub.getAsJsonObject());
                    any |= m;
                    all &= m;
                }
                if (key.equals("$and") ? !all : !any) {
                    return false;
                }
            } else if (want.isJsonObject() && want.getAsJsonObject().keySet().stream().anyMatch(k -> k.startsWith("$"))) {
                for (Map.Entry<String, JsonElement> op : want.getAsJsonObject().entrySet()) {
                    if (op.getKey().equals("$ne")) {
                        if (op.getValue().equals(have)) {
                            return false;
                        }
                    } else if (op.getKey().equals("$regex")) {
                        if (str(have) == null || !Pattern.compile(op.getValue().getAsString()).matcher(str(have)).find()) {
                            return false;
                        }
                    } else {
                        // LeanCloud also accepts operators such as $lt, $gt, $in and $exists; any
                        // operator other than $ne and $regex fails the whole query with status 400
                        // here.
                        throw new StubError(400, 1, "Unsupported query operator " + op.getKey());
                    }
                }
            } else if (!want.equals(have)) {
                return false;
            }
        }
        return true;
    }

    /** Missing values first, numbers by value, everything else by its text (ISO dates included). */
    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber()) {
            return Double.compare(a.getAsDouble(), b.getAsDouble());
        }
        return String.valueOf(str(a)).compareTo(String.valueOf(str(b)));
    }

    private static String str(JsonElement e) {
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static JsonObject store(String className, JsonObject o) {
        String now = Instant.now().toString();
        o.addProperty("objectId", newId());
        o.addProperty("createdAt", now);
        o.addProperty("updatedAt", now);
        table(className).add(o);
        return o;
    }

    private static JsonObject findUser(String field, JsonElement value) {
        for (JsonObject u : table("_User")) {
            if (value.equals(u.get(field))) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        return JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject error(int code, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("error", message);
        return e;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A 60x80 PNG of one colour picked by the seed. */
    private static byte[] png(int seed) throws IOException {
        int w = 60;
        int h = 80;
        int[] palette = {0x8FB8DE, 0xE8A87C, 0x85CDCA, 0xC38D9E, 0xE27D60, 0x41B3A3, 0xB6A19E, 0x9AA5D1};
        int rgb = palette[Math.floorMod(seed, palette.length)];
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(0); // no filter
                for (int x = 0; x < w; x++) {
                    z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(ihdr);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(png);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    private static final class StubError extends RuntimeException {
        final int status;
        final int code;

        StubError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}
