/*
 * Stand-in for the train's server, which cannot be had: it answers the app's actions
 * (GET/PUT /index.php?g=v1&m=Services&a=<action>[&k=v...]) from the catalogue beside it, with the
 * envelope {"result":{"code":int,"message":...},"data":...}, and serves the pages and placeholder
 * files the catalogue names. The verification codes it issues are printed on its console, which
 * stands in for the text message. POST /upload stores what an upload sends under target/uploads
 * (or the folder in -Drailfi.uploads). Run: RailfiServer [port] [catalogue], default 80 and
 * stubs/server/catalogue.json.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class RailfiServer {

    private static final int CODE_OK = 0;
    private static final int CODE_WRONG = 2;
    private static final int CODE_NOT_FOUND = 9;

    private final JsonObject catalogue;
    private final HttpServer server;
    /** Issued codes by phone and device; the devices that logged in, with their phone. */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> loggedIn = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final File uploads;

    public RailfiServer(int port, File catalogueFile) throws IOException {
        catalogue = JsonParser.parseString(new String(Files.readAllBytes(catalogueFile.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        uploads = new File(System.getProperty("railfi.uploads", "target/uploads"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        File file = new File(args.length > 1 ? args[1] : "stubs/server/catalogue.json");
        new RailfiServer(port, file).start();
        System.out.println("Railfi stand-in server on http://127.0.0.1:" + port + "/");
    }

    public RailfiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, List<String>> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.equals("/upload")) {
                sendJson(exchange, upload(exchange, last(query, "name")));
            } else if (path.startsWith("/files/")) {
                sendFile(exchange, path.substring("/files/".length()));
            } else if (path.equals("/terms-and-conditions.html")) {
                sendPage(exchange, "用户服务协议", "使用本服务即表示同意本协议。");
            } else if (path.equals("/index.php")) {
                String action = last(query, "a");
                if ("rent".equals(action)) {
                    sendPage(exchange, "租车服务", "到站租车，随借随还。");
                } else if ("feedback".equals(action)) {
                    sendPage(exchange, "我要吐槽", "欢迎留下您的意见。");
                } else {
                    String body = readBody(exchange.getRequestBody());
                    sendJson(exchange, answer(action, query, body));
                }
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Stores what an upload sends under uploads/: the name from the query, or the groupId and
     * fileId headers. A later upload to the same name continues the file, as a resumed upload does.
     */
    private JsonObject upload(HttpExchange exchange, String name) throws IOException {
        if (name == null) {
            name = exchange.getRequestHeaders().getFirst("groupId") + "-" + exchange.getRequestHeaders().getFirst("fileId");
        }
        File file = new File(uploads, new File(name).getName());
        uploads.mkdirs();
        try (InputStream in = exchange.getRequestBody();
             OutputStream out = new java.io.FileOutputStream(file, true)) {
            copy(in, out);
        }
        JsonObject data = new JsonObject();
        data.addProperty("size", file.length());
        return ok(data);
    }

    /** The envelope for one action. */
    JsonObject answer(String action, Map<String, List<String>> query, String body) {
        if (action == null) {
            return envelope(CODE_NOT_FOUND, "no action", null);
        }
        switch (action) {
            case "banner_home":
                return ok(listModel(banners("home"), 1, Integer.MAX_VALUE));
            case "banner":
                return ok(listModel(banners(last(query, "category")), 1, Integer.MAX_VALUE));
            case "rec_home_movie":
                return ok(listModel(media(recommended(array("movie"))), 1, Integer.MAX_VALUE));
            case "rec_home_video":
                return ok(listModel(media(recommended(array("video"))), 1, Integer.MAX_VALUE));
            case "rec_home_music":
                return ok(listModel(media(recommended(array("music"))), 1, Integer.MAX_VALUE));
            case "rec_home_game":
                return ok(listModel(recommended(array("games")), 1, Integer.MAX_VALUE));
            case "games":
                return ok(listModel(array("games"), 1, Integer.MAX_VALUE));
            case "categories":
                JsonArray categories = catalogue.getAsJsonObject("categories").getAsJsonArray(last(query, "type"));
                return ok(listModel(categories == null ? new JsonArray() : categories, 1, Integer.MAX_VALUE));
            case "list_movie":
                return ok(pagedList("movie", last(query, "category"), query));
            case "list_video":
                return ok(pagedList("video", last(query, "category"), query));
            case "list_news":
                return ok(pagedList("news", last(query, "category"), query));
            case "subcategories":
                return ok(pagedList(last(query, "type"), last(query, "subtype"), query));
            case "list_music":
                JsonObject album = byId(array("music"), last(query, "category"));
                return album == null ? envelope(CODE_NOT_FOUND, "no album", null)
                        : ok(listModel(album.getAsJsonArray("tracks"), 1, Integer.MAX_VALUE));
            case "detail_movie":
                return detail("movie", last(query, "id"));
            case "detail_video":
                return detail("video", last(query, "id"));
            case "detail_news":
                JsonObject news = byId(array("news"), last(query, "id"));
                if (news == null) {
                    return envelope(CODE_NOT_FOUND, "no news", null);
                }
                JsonObject content = new JsonObject();
                content.add("content", news.get("content"));
                return ok(content);
            case "rec_movie":
                return ok(related("movie", query, intOf(last(query, "numb"), 3)));
            case "rec_video":
                return ok(related("video", query, intOf(last(query, "num"), 3)));
            case "startup_ad":
                return ok(advertise(catalogue.getAsJsonObject("startupAd")));
            case "video_ad":
                return ok(advertise(catalogue.getAsJsonObject("videoAd")));
            case "verification_code":
                return verificationCode(last(query, "phoneNum"), last(query, "mac"));
            case "login":
                return login(JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject());
            case "is_logged_in":
                String phone = loggedIn.get(nonNull(last(query, "id")));
                if (phone == null) {
                    return envelope(1, "not logged in", null);
                }
                JsonObject login = new JsonObject();
                login.addProperty("phoneNum", phone);
                return ok(login);
            case "version_check":
                return versionCheck(intOf(last(query, "versionCode"), 0));
            default:
                return envelope(CODE_NOT_FOUND, "unknown action " + action, null);
        }
    }

    private JsonObject verificationCode(String phone, String mac) {
        if (phone == null || phone.isEmpty()) {
            return envelope(1, "no phone number", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + nonNull(mac), code);
        System.out.println("verification code for " + phone + ": " + code);
        return ok(new JsonArray());
    }

    private JsonObject login(JsonObject request) {
        String phone = string(request, "phoneNum");
        String mac = nonNull(string(request, "mac"));
        String code = codes.get(phone + "|" + mac);
        if (code == null || !code.equals(string(request, "verficationCode"))) {
            return envelope(CODE_WRONG, "wrong code", null);
        }
        codes.remove(phone + "|" + mac);
        loggedIn.put(mac, phone);
        return ok(new JsonArray());
    }

    private JsonObject versionCheck(int versionCode) {
        JsonObject version = catalogue.getAsJsonObject("version");
        if (version == null) {
            // No release is published.
            return ok(null);
        }
        JsonObject data = new JsonObject();
        boolean newer = version.get("versionCode").getAsInt() > versionCode;
        data.addProperty("hasUpdate", newer);
        if (newer) {
            data.add("version", version.get("version"));
            data.add("changeLog", version.get("changeLog"));
            data.add("isForceUpdate", version.get("isForceUpdate"));
            data.add("apkUrl", version.get("apkUrl"));
        }
        return ok(data);
    }

    private JsonObject detail(String kind, String id) {
        JsonObject item = byId(array(kind), id);
        if (item == null) {
            return envelope(CODE_NOT_FOUND, "no " + kind + " " + id, null);
        }
        JsonObject detail = item.deepCopy();
        detail.add("category", first(item.getAsJsonArray("categories")));
        detail.remove("categories");
        detail.remove("rec");
        return ok(detail);
    }

    /** Up to count items of the category, without the item they are shown beside. */
    private JsonObject related(String kind, Map<String, List<String>> query, int count) {
        String category = last(query, "category");
        String exclude = last(query, "for");
        JsonArray list = new JsonArray();
        for (JsonElement element : array(kind)) {
            JsonObject item = element.getAsJsonObject();
            if (list.size() < count && inCategory(item, category) && !item.get("id").getAsString().equals(exclude)) {
                JsonObject related = new JsonObject();
                related.add("id", item.get("id"));
                related.add("title", item.get("title"));
                related.add("imageUrl", item.get("imageUrl"));
                list.add(related);
            }
        }
        return listModel(list, 1, Integer.MAX_VALUE);
    }

    private JsonObject pagedList(String kind, String category, Map<String, List<String>> query) {
        JsonArray all = array(kind);
        JsonArray matching = new JsonArray();
        for (JsonElement element : all) {
            if (inCategory(element.getAsJsonObject(), category)) {
                matching.add(element);
            }
        }
        return listModel(media(matching), intOf(last(query, "page"), 1), intOf(last(query, "pageSize"), 15));
    }

    /** One page (from 1) of the list; hasNextPage while more remain. */
    private static JsonObject listModel(JsonArray all, int page, int pageSize) {
        JsonArray list = new JsonArray();
        long start = (long) Math.max(page - 1, 0) * pageSize;
        for (long i = start; i < all.size() && i < start + pageSize; i++) {
            list.add(all.get((int) i));
        }
        JsonObject model = new JsonObject();
        model.addProperty("hasNextPage", start + pageSize < all.size());
        model.add("list", list);
        return model;
    }

    private JsonArray banners(String category) {
        JsonArray list = new JsonArray();
        for (JsonElement element : array("banners")) {
            JsonObject banner = element.getAsJsonObject();
            if (banner.get("category").getAsString().equals(category)) {
                JsonObject model = advertise(banner);
                model.remove("category");
                list.add(model);
            }
        }
        return list;
    }

    /** An ad or banner carries its image as both imageUrl and imgUrl. */
    private static JsonObject advertise(JsonObject source) {
        JsonObject model = source.deepCopy();
        JsonElement image = source.has("imageUrl") ? source.get("imageUrl") : source.get("imgUrl");
        model.add("imageUrl", image);
        model.add("imgUrl", image);
        return model;
    }

    /** Items as the lists show them, without their catalogue-only fields. */
    private static JsonArray media(JsonArray items) {
        JsonArray list = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            item.remove("categories");
            item.remove("rec");
            item.remove("tracks");
            item.remove("content");
            list.add(item);
        }
        return list;
    }

    private static JsonArray recommended(JsonArray items) {
        JsonArray list = new JsonArray();
        for (JsonElement element : items) {
            JsonElement rec = element.getAsJsonObject().get("rec");
            if (rec != null && rec.getAsBoolean()) {
                list.add(element);
            }
        }
        return list;
    }

    private static boolean inCategory(JsonObject item, String category) {
        JsonArray categories = item.getAsJsonArray("categories");
        if (categories == null || category == null) {
            return false;
        }
        for (JsonElement element : categories) {
            if (element.getAsString().equals(category)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement element : items) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray array(String name) {
        JsonArray array = catalogue.getAsJsonArray(name);
        return array == null ? new JsonArray() : array;
    }

    private static JsonElement first(JsonArray array) {
        return array == null || array.size() == 0 ? null : array.get(0);
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(CODE_OK, "ok", data);
    }

    private static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        JsonObject envelope = new JsonObject();
        envelope.add("result", result);
        envelope.add("data", data);
        return envelope;
    }

    /** The query's pairs, unencoded as the app sends them; a name may repeat. */
    static Map<String, List<String>> parseQuery(String query) {
        Map<String, List<String>> values = new LinkedHashMap<>();
        if (query == null) {
            return values;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            values.computeIfAbsent(name, k -> new ArrayList<>()).add(eq < 0 ? "" : pair.substring(eq + 1));
        }
        return values;
    }

    /** The last non-empty value of a name. */
    static String last(Map<String, List<String>> query, String name) {
        List<String> list = query.get(name);
        if (list == null) {
            return null;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!list.get(i).isEmpty()) {
                return list.get(i);
            }
        }
        return null;
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static int intOf(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static void sendJson(HttpExchange exchange, JsonObject envelope) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8",
                new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendPage(HttpExchange exchange, String title, String text) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Placeholder files: a PNG of one colour for images, bytes named after the file for the rest. */
    private static void sendFile(HttpExchange exchange, String name) throws IOException {
        if (name.endsWith(".png")) {
            send(exchange, 200, "image/png", png(name.hashCode()));
        } else if (name.endsWith(".apk")) {
            send(exchange, 200, "application/vnd.android.package-archive", placeholder(name, 4096));
        } else if (name.endsWith(".mp3")) {
            send(exchange, 200, "audio/mpeg", placeholder(name, 4096));
        } else if (name.endsWith(".mp4")) {
            send(exchange, 200, "video/mp4", placeholder(name, 4096));
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] placeholder(String name, int size) {
        byte[] seed = name.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = seed[i % seed.length];
        }
        return data;
    }

    /** A 64x64 PNG of one colour, chosen from the seed. */
    static byte[] png(int seed) throws IOException {
        int size = 64;
        byte[] rows = new byte[size * (1 + size * 3)];
        byte r = (byte) (seed >> 16), g = (byte) (seed >> 8), b = (byte) seed;
        for (int y = 0, p = 0; y < size; y++) {
            rows[p++] = 0;
            for (int x = 0; x < size; x++) {
                rows[p++] = r;
                rows[p++] = g;
                rows[p++] = b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = {0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", header);
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(intBytes(data.length));
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(intBytes((int) crc.getValue()));
    }

    private static byte[] intBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
