/*
 * Stand-in for the shop's server, for local runs and tests (the real one can't be had).
 * A JDK HttpServer on 127.0.0.1 that answers the app's API (BASE_URL + api/...), builds the image zip,
 * serves the font and the web pages, all from the data files in stubs/server/data, and keeps devices,
 * read flags, deleted messages and check-ins in memory while it runs.
 * Standalone: java stubs/server/shopserver/ShopServer.java [port=18731] [dataDir=stubs/server/data]
 * In-process: ShopServer s = ShopServer.start(18731, Paths.get("stubs/server/data")); ... s.stop();
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings("unchecked")
public class ShopServer {
    public static final int DEFAULT_PORT = 18731;
    private static final String[] MSG_FIELDS = ("coupon_flg coupon_url facebook_body facebook_img facebook_url img_url intro_facebook line_body"
            + " mail_body mail_subject message_body message_id message_subject read_flg send_time twiter_body youtube_flg youtube_url").split(" ");

    private final HttpServer http;
    private final Path dir;
    private final String base;
    private final Map<String, Object> data;
    // state while running: devices by id, read flags by "device/message", deleted "device/message", check-in records
    private final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    private final Map<String, String> readFlags = new HashMap<>();
    private final Set<String> deleted = new HashSet<>();
    public final List<String> checkins = new ArrayList<>();
    private Path stateFile;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT, Paths.get(args.length > 1 ? args[1] : "stubs/server/data"));
    }

    public static ShopServer start(int port, Path dataDir) throws IOException {
        return new ShopServer(port, dataDir);
    }

    public ShopServer(int port, Path dataDir) throws IOException {
        dir = dataDir;
        data = (Map<String, Object>) new Json(new String(Files.readAllBytes(dir.resolve("shops.json")), UTF_8)).value();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + port() + "/";
        http.createContext("/", this::handle);
        http.start();
        System.out.println("shop server stand-in on " + base + " (data " + dir.toAbsolutePath() + ")");
    }

    /** Keeps the state above in a file across restarts (the console's --resume), read now and written after each request. */
    @SuppressWarnings("unchecked")
    public ShopServer keepState(Path file) throws IOException {
        stateFile = file;
        if (Files.exists(file)) {
            Map<String, Object> st = (Map<String, Object>) new Json(new String(Files.readAllBytes(file), UTF_8)).value();
            devices.putAll((Map<String, Map<String, Object>>) st.get("devices"));
            readFlags.putAll((Map<String, String>) st.get("readFlags"));
            deleted.addAll((List<String>) st.get("deleted"));
            checkins.addAll((List<String>) st.get("checkins"));
        }
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A refused request: answered with the error envelope. */
    @SuppressWarnings("serial")
    private static class Refused extends Exception {
        final String code;

        Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A non-JSON answer. */
    private static class Raw {
        final int code;
        final String type;
        final byte[] body;

        Raw(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        if ("POST".equals(ex.getRequestMethod())) {
            form(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        }
        Object out;
        try {
            out = route(path, p);
        } catch (Refused r) {
            Object d = path.equals("api/setPoint") ? point(0, "", r.getMessage(), new ArrayList<>())
                    : path.equals("api/updateDeviceToken") ? new ArrayList<>() : null;
            out = envelope(false, r.code, r.getMessage(), d);
        } catch (Exception e) {
            e.printStackTrace();
            out = new Raw(500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
        Raw raw = out instanceof Raw ? (Raw) out : new Raw(200, "application/json; charset=utf-8", json(out).getBytes(UTF_8));
        StringJoiner params = new StringJoiner(" ");
        p.forEach((k, v) -> params.add(k + "=" + (v.length() > 40 ? v.substring(0, 40) + "..." : v)));
        System.out.println(ex.getRequestMethod() + " /" + path + " " + params + " -> "
                + (out instanceof Map ? ("status " + ((Map<?, ?>) out).get("status") + " " + ((Map<?, ?>) out).get("error_code")).trim() : raw.code));
        if (stateFile != null) {
            Files.createDirectories(stateFile.getParent());
            Files.write(stateFile, json(map("devices", devices, "readFlags", readFlags, "deleted", new ArrayList<>(deleted), "checkins", checkins)).getBytes(UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.code, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private Object route(String path, Map<String, String> p) throws Refused, IOException {
        switch (path) {
            case "api/initialize": return initialize(p);
            case "api/tracking": return tracking(p);
            case "api/getTemplate": return template(p);
            case "api/getShopStatus": {
                Map<String, Object> s = shop(p);
                return ok(map("service_stop_state", s.get("service_stop_state"), "service_stop_url", fill(((Map<?, ?>) data.get("template")).get("service_stop_url"), vars(s, ""))));
            }
            case "api/getLatestAppVersion": return ok(map("latest_app_version", shop(p).get("latest_app_version")));
            case "api/getPopUpInfo": {
                Map<String, Object> d = device(p), s = shop(p);
                return ok(fill(s.get("popup"), vars(s, str(d.get("member_id")))));
            }
            case "api/findMessage": return findMessage(p);
            case "api/updateMsgStatus": {
                String key = myMessage(device(p), shop(p), p.get("message_id"));
                readFlags.put(key, p.getOrDefault("opened", "1"));
                return ok(map("update_message_id", p.get("message_id")));
            }
            case "api/deleteMsg": {
                deleted.add(myMessage(device(p), null, p.get("message_id")));
                return ok(map("message_id", p.get("message_id")));
            }
            case "api/getUnreadCnt": {
                Map<String, Object> d = device(p), s = shop(p);
                int n = 0;
                for (Map<String, Object> m : messages(d, s, 0)) {
                    n += "0".equals(m.get("read_flg")) ? 1 : 0;
                }
                return ok(map("unread_count", String.valueOf(n)));
            }
            case "api/setPoint": return setPoint(p);
            case "api/getReplaceMember": return replaceMember(p);
            case "api/updateDeviceToken":
                device(p).put("device_token", p.get("device_token"));
                return ok(new ArrayList<>());
            default:
        }
        if (path.startsWith("files/images_") && path.endsWith(".zip")) {
            return zip(path.substring("files/images_".length(), path.length() - 4));
        }
        if (path.startsWith("files/fonts/")) {
            return file(dir.resolve("fonts"), path.substring("files/fonts/".length()), null);
        }
        if (path.startsWith("pages/")) {
            Map<String, Object> s = shops().get(0);
            for (Map<String, Object> x : shops()) {
                s = str(x.get("shop_id")).equals(p.get("shop_id")) ? x : s;
            }
            return file(dir.resolve("pages"), path.substring("pages/".length()), vars(s, p.getOrDefault("member_id", "")));
        }
        return new Raw(404, "text/plain", ("not found: /" + path).getBytes(UTF_8));
    }

    private Object initialize(Map<String, String> p) throws Refused {
        if (p.getOrDefault("application_id", "").isEmpty()) {
            throw new Refused("E100", "application_id is required.");
        }
        String id = "dev-" + (devices.size() + 1);
        int member = 1000 + devices.size() + 1;
        devices.put(id, map("id", id, "member_id", member, "device_token", ""));
        List<Object> ids = new ArrayList<>(), domains = new ArrayList<>();
        for (Map<String, Object> s : shops()) {
            ids.add(s.get("shop_id"));
            domains.add(s.get("domain"));
        }
        return ok(map("boot_progress", "0", "device_id", id, "domain", domains, "execute_tracking_flg", 1,
                "member_id", member, "shop_id", ids, "ssid", shops().get(0).get("ssid")));
    }

    private Object tracking(Map<String, String> p) {
        String html;
        try {
            html = "<h1>" + shop(p).get("shop_name") + "</h1><p>Member " + p.get("member_id") + " is registered. Go back to the app.</p>";
        } catch (Refused r) {
            return new Raw(404, "text/html; charset=utf-8", ("<p>" + r.getMessage() + "</p>").getBytes(UTF_8));
        }
        return new Raw(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><body>" + html + "</body></html>").getBytes(UTF_8));
    }

    private Object template(Map<String, String> p) throws Refused {
        Map<String, Object> d = device(p), s = shop(p);
        Map<String, Object> t = new LinkedHashMap<>((Map<String, Object>) data.get("template"));
        t.putAll((Map<String, Object>) s.get("template"));
        String txt = str(s.get("txt_version")), img = str(s.get("img_version"));
        t.put("txt_version", txt);
        t.put("img_version", img);
        t.put("is_txt_update", version(p.get("txt_version")) < version(txt));
        t.put("is_img_update", version(p.get("img_version")) < version(img));
        t.put("service_stop_state", s.get("service_stop_state"));
        return ok(fill(t, vars(s, str(d.get("member_id")))));
    }

    private Object findMessage(Map<String, String> p) throws Refused {
        Map<String, Object> s = shop(p);
        long last;
        try {
            last = Long.parseLong(p.getOrDefault("last_message_id", "0"));
        } catch (NumberFormatException e) {
            last = 0;
        }
        return ok(map("message_list", messages(device(p), s, last), "shop_email", s.get("shop_email"), "shop_id", str(s.get("shop_id")),
                "shop_name", s.get("shop_name"), "shop_phoneno", s.get("shop_phoneno"), "shps_domain_name", s.get("domain")));
    }

    /** The shop's messages after id last that the device has not deleted, with its read flags. */
    private List<Map<String, Object>> messages(Map<String, Object> d, Map<String, Object> s, long last) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, String> v = vars(s, str(d.get("member_id")));
        for (Map<String, Object> m : (List<Map<String, Object>>) data.get("messages")) {
            String id = str(m.get("message_id")), key = d.get("id") + "/" + id;
            if (m.get("shop_id").equals(s.get("shop_id")) && Long.parseLong(id) > last && !deleted.contains(key)) {
                Map<String, Object> out = new LinkedHashMap<>();
                for (String f : MSG_FIELDS) {
                    out.put(f, fill(m.getOrDefault(f, f.endsWith("_flg") ? "0" : ""), v));
                }
                out.put("read_flg", readFlags.getOrDefault(key, str(out.get("read_flg"))));
                list.add(out);
            }
        }
        return list;
    }

    /** The "device/message" key of a message the device still has (in that shop if given). */
    private String myMessage(Map<String, Object> d, Map<String, Object> s, String id) throws Refused {
        for (Map<String, Object> m : (List<Map<String, Object>>) data.get("messages")) {
            String key = d.get("id") + "/" + id;
            if (str(m.get("message_id")).equals(id) && (s == null || m.get("shop_id").equals(s.get("shop_id"))) && !deleted.contains(key)) {
                return key;
            }
        }
        throw new Refused("E103", "Unknown message " + id + ".");
    }

    private Object setPoint(Map<String, String> p) throws Refused {
        Map<String, Object> d = device(p), s = shop(p);
        String stat = p.getOrDefault("stat", ""), key;
        switch (stat) {
            case "beacon": key = p.get("beacon_major") + "-" + p.get("beacon_minor"); break;
            case "qr": key = p.get("url"); break;
            case "ssid": key = p.get("ssid"); break;
            default: key = first(p.get("ext"), p.get("url"), p.get("felicasound_no"));
        }
        for (Map<String, Object> pt : (List<Map<String, Object>>) data.get("points")) {
            if (pt.get("shop_id").equals(s.get("shop_id")) && pt.get("stat").equals(stat) && str(pt.get("key")).equalsIgnoreCase(key)) {
                String record = d.get("id") + " shop " + s.get("shop_id") + " " + stat + " " + key;
                checkins.add(record);
                long visits = checkins.stream().filter(record::equals).count();
                return ok(point(((Number) pt.get("action_type")).intValue(), str(pt.get("title")),
                        pt.get("message") + " (check-in " + visits + ")", fill(pt.get("action"), vars(s, str(d.get("member_id"))))));
            }
        }
        throw new Refused("E104", "This " + stat + " check-in point is not registered: " + key);
    }

    private Object replaceMember(Map<String, String> p) throws Refused {
        Map<String, Object> d = device(p), s = shop(p);
        Object member = ((Map<?, ?>) data.get("replace")).get(p.get("replace_di"));
        if (member == null) {
            throw new Refused("E105", "Unknown replace code.");
        }
        d.put("member_id", member);
        return ok(map("init_regist_url", fill(((Map<?, ?>) data.get("template")).get("init_regist_url"), vars(s, str(member))), "member_id", str(member)));
    }

    private Raw zip(String shopId) throws IOException {
        Map<String, String> p = new HashMap<>();
        p.put("shop_id", shopId);
        try {
            shop(p);
        } catch (Refused r) {
            return new Raw(404, "text/plain", r.getMessage().getBytes(UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes);
             DirectoryStream<Path> images = Files.newDirectoryStream(dir.resolve("images"), "*.png")) {
            for (Path f : images) {
                zip.putNextEntry(new ZipEntry(f.getFileName().toString()));
                zip.write(Files.readAllBytes(f));
                zip.closeEntry();
            }
        }
        return new Raw(200, "application/zip", bytes.toByteArray());
    }

    /** A file of the folder; .html pages get their {placeholders} filled. */
    private Raw file(Path folder, String name, Map<String, String> vars) throws IOException {
        Path f = folder.resolve(name);
        if (!name.matches("[\\w.-]+") || !Files.isRegularFile(f)) {
            return new Raw(404, "text/plain", ("no file " + name).getBytes(UTF_8));
        }
        if (name.endsWith(".html")) {
            return new Raw(200, "text/html; charset=utf-8", ((String) fill(new String(Files.readAllBytes(f), UTF_8), vars)).getBytes(UTF_8));
        }
        return new Raw(200, name.endsWith(".png") ? "image/png" : name.endsWith(".ttf") ? "font/ttf" : "application/octet-stream", Files.readAllBytes(f));
    }

    // ---- data helpers

    private List<Map<String, Object>> shops() {
        return (List<Map<String, Object>>) data.get("shops");
    }

    private Map<String, Object> shop(Map<String, String> p) throws Refused {
        for (Map<String, Object> s : shops()) {
            if (str(s.get("shop_id")).equals(p.get("shop_id"))) {
                return s;
            }
        }
        throw new Refused("E102", "Unknown shop " + p.get("shop_id") + ".");
    }

    private Map<String, Object> device(Map<String, String> p) throws Refused {
        Map<String, Object> d = devices.get(p.get("device_id"));
        if (d == null) {
            throw new Refused("E101", "Unknown device " + p.get("device_id") + ".");
        }
        return d;
    }

    private Map<String, String> vars(Map<String, Object> s, String member) {
        StringBuilder links = new StringBuilder();
        for (Map<String, Object> o : shops()) {
            if (o != s) {
                links.append("<li><a href=\"").append(base).append("root/shopChange?shop_id=").append(o.get("shop_id"))
                        .append("&txt_version=").append(o.get("txt_version")).append("&img_version=").append(o.get("img_version"))
                        .append("\">").append(o.get("shop_name")).append("</a></li>");
            }
        }
        Map<String, String> v = new TreeMap<>();
        for (String k : new String[]{"shop_id", "shop_name", "domain", "location"}) {
            v.put(k, str(s.get(k)));
        }
        v.put("phone", str(s.get("shop_phoneno")));
        v.put("member_id", member);
        v.put("shops", links.toString());
        v.put("B", base);
        v.put("EB", URLEncoder.encode(base, UTF_8));
        return v;
    }

    /** A copy with {name} placeholders in every string replaced. */
    private static Object fill(Object o, Map<String, String> vars) {
        if (o instanceof String) {
            String s = (String) o;
            for (Map.Entry<String, String> e : vars.entrySet()) {
                s = s.replace("{" + e.getKey() + "}", e.getValue());
            }
            return s;
        }
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> m.put(k, fill(v, vars)));
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            ((List<Object>) o).forEach(v -> l.add(fill(v, vars)));
            return l;
        }
        return o;
    }

    private static Map<String, Object> point(int type, String title, String message, Object action) {
        return map("action", action, "action_type", type, "message", message, "title", title);
    }

    private static Map<String, Object> ok(Object d) {
        return envelope(true, "", "", d);
    }

    private static Map<String, Object> envelope(boolean ok, String code, String msg, Object d) {
        return map("status", ok, "error_code", code, "display_message", msg,
                "responsed_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "data", d);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String first(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    private static double version(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    // ---- minimal JSON

    static String json(Object o) {
        if (o instanceof Map) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            ((Map<?, ?>) o).forEach((k, v) -> j.add(json(k) + ":" + json(v)));
            return j.toString();
        }
        if (o instanceof List) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            ((List<?>) o).forEach(v -> j.add(json(v)));
            return j.toString();
        }
        if (o instanceof String) {
            StringBuilder b = new StringBuilder("\"");
            for (char c : ((String) o).toCharArray()) {
                b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return b.append('"').toString();
        }
        return String.valueOf(o);
    }

    static class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == (c == '{' ? '}' : ']')) {
                    i++;
                } else {
                    do {
                        if (c == '[') {
                            l.add(value());
                        } else {
                            String k = (String) value();
                            ws();
                            i++; // ':'
                            m.put(k, value());
                        }
                        ws();
                    } while (s.charAt(i++) == ',');
                }
                return c == '{' ? m : l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                i++;
                for (char d; (d = s.charAt(i++)) != '"'; ) {
                    if (d == '\\') {
                        d = s.charAt(i++);
                        if (d == 'u') {
                            d = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                            i += 4;
                        } else if (d == 'n' || d == 't') {
                            d = d == 'n' ? '\n' : '\t';
                        }
                    }
                    b.append(d);
                }
                return b.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \n\r\t".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String w = s.substring(start, i);
            return w.equals("true") ? Boolean.TRUE : w.equals("false") ? Boolean.FALSE : w.equals("null") ? null
                    : w.contains(".") ? (Object) Double.valueOf(w) : (Object) Long.valueOf(w);
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }
    }
}
