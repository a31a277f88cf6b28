/*
 * Stand-in for the game's server (game-server.example: id.php, arena.php, ninja.php; levelshare.example: the
 * uploaded preview images), which cannot be had. A small HTTP server on port 80 of the address that the hosts
 * setting gives game-server.example (stubs/hosts: 127.0.0.1), on the JDK alone, that does
 * the work of every request the client sends: it stores devices, users, uploaded levels with their preview,
 * votes and installs, and answers from what it stored (JSON, ASCII only; errors are HTTP 200 with "success":0).
 * Data stays in memory. Start: main(), or start/stop.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import static java.nio.charset.StandardCharsets.*;

public final class GameServer {
    static final class Lvl {
        int id, installs;
        String hash, xmlHash, userGuid, name, description, xml, familyId, createdTime;
        byte[] image;
        final Map<String, Boolean> votes = new HashMap<>(); // user id -> like

        int count(boolean like) {
            int n = 0;
            for (boolean v : votes.values()) if (v == like) n++;
            return n;
        }
    }

    static final class State {
        final Map<String, Map<String, String>> devices = new HashMap<>();
        final Map<String, String> users = new HashMap<>(); // guid -> name
        final Map<String, Lvl> levels = new HashMap<>();    // by the hash sent
        int nextId = 1;
    }

    private static HttpServer server;
    private static State state;

    public static void main(String[] args) throws IOException {
        start();
    }

    /** Starts on port 80 of the address game-server.example resolves to (the hosts setting). */
    public static void start() throws IOException {
        state = new State();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("game-server.example"), 80), 0);
        server.createContext("/", GameServer::handle);
        server.start();
    }

    public static void stop() {
        server.stop(0);
    }

    /** The fields stored for each registered device (no request reads them back; for tests). */
    public static Collection<Map<String, String>> devices() {
        return state.devices.values();
    }

    // One dispatcher thread (no executor set), so requests run one at a time.
    private static void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        byte[] body = x.getRequestBody().readAllBytes();
        if (path.startsWith("/sharedLevels/images/") && path.endsWith(".png")) {
            Lvl l = state.levels.get(path.substring(21, path.length() - 4));
            send(x, l == null || l.image == null ? 404 : 200, "image/png", l == null || l.image == null ? new byte[0] : l.image);
            return;
        }
        if (!path.equals("/id.php") && !path.equals("/arena.php") && !path.equals("/ninja.php")) {
            send(x, 404, "text/plain", new byte[0]);
            return;
        }
        if (!x.getRequestMethod().equals("POST")) {
            send(x, 405, "text/plain", new byte[0]);
            return;
        }
        Map<String, byte[]> p = params(x.getRequestHeaders().getFirst("Content-Type"), body);
        String cmd = str(p, "command"), out;
        if (path.equals("/id.php")) out = cmd.equals("register") ? registerDevice(p) : fail("Unknown command");
        else if (path.equals("/ninja.php")) out = cmd.equals("getLevel") ? getLevel(p) : fail("Unknown command");
        else if (cmd.equals("registerUser")) out = registerUser(p);
        else if (cmd.equals("registerLevel")) out = registerLevel(p);
        else if (cmd.equals("getNewest") || cmd.equals("getMostInstalled") || cmd.equals("getHighestRated")) out = page(cmd, p);
        else if (cmd.equals("rate")) out = rate(p);
        else if (cmd.equals("installed")) out = installed(p);
        else out = fail("Unknown command");
        send(x, 200, "application/json", out.getBytes(US_ASCII));
    }

    private static String registerDevice(Map<String, byte[]> p) {
        String key = str(p, "deviceID").isEmpty() ? str(p, "userID") : str(p, "deviceID");
        if (key.isEmpty()) return fail("No device id");
        Map<String, String> d = state.devices.computeIfAbsent(key, k -> new HashMap<>(Map.of("first_seen", now(), "registrations", "0")));
        for (String k : p.keySet()) if (!k.equals("command")) d.put(k, str(p, k));
        d.put("last_seen", now());
        d.put("registrations", String.valueOf(Integer.parseInt(d.get("registrations")) + 1));
        return json("success", 1, "registrations", Integer.parseInt(d.get("registrations")));
    }

    private static String registerUser(Map<String, byte[]> p) {
        String guid = str(p, "guid"), name = str(p, "name").trim();
        if (guid.isEmpty()) return json("success", 0, "error_id", 3, "message", "Missing user id.");
        if (name.isEmpty()) return json("success", 0, "error_id", 1, "message", "Please enter a user name.");
        if (name.length() > 32) return json("success", 0, "error_id", 2, "message", "User name too long (max 32).");
        for (Map.Entry<String, String> u : state.users.entrySet())
            if (u.getValue().equalsIgnoreCase(name) && !u.getKey().equals(guid))
                return json("success", 0, "error_id", 4, "message", "That user name is already taken, please choose another.");
        state.users.put(guid, name);
        return json("success", 1, "guid", guid, "name", name);
    }

    private static String registerLevel(Map<String, byte[]> p) {
        for (String f : new String[] {"user_guid", "hash", "xml"})
            if (str(p, f).isEmpty()) return fail("Missing field " + f);
        String hash = str(p, "hash"), xml = str(p, "xml");
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            return fail("Invalid level");
        }
        if (!root.getTagName().equals("level")) return fail("Invalid level");
        Lvl l = state.levels.get(hash);
        if (l == null) { // a hash sent again keeps the first owner, time and counts
            l = new Lvl();
            l.id = state.nextId++;
            l.hash = hash;
            l.xmlHash = sha1(xml);
            l.userGuid = str(p, "user_guid");
            l.name = str(p, "name");
            l.description = str(p, "description");
            l.xml = xml;
            l.familyId = root.getAttribute("familyId");
            l.createdTime = now();
            state.levels.put(hash, l);
        }
        if (l.image == null) l.image = p.get("image");
        return json("success", 1, "hash", hash, "id", l.id);
    }

    private static String page(String cmd, Map<String, byte[]> p) {
        int count = Math.max(1, Math.min(50, num(p, "count", 9))), page = Math.max(1, num(p, "page", 1));
        List<Lvl> all = new ArrayList<>(state.levels.values());
        Comparator<Lvl> newest = Comparator.comparingInt(l -> -l.id);
        all.sort(cmd.equals("getNewest") ? newest
                : cmd.equals("getMostInstalled") ? Comparator.<Lvl>comparingInt(l -> -l.installs).thenComparing(newest)
                : Comparator.<Lvl>comparingInt(l -> l.count(false) - l.count(true)).thenComparingInt(l -> -l.count(true)).thenComparing(newest));
        List<String> results = new ArrayList<>();
        int from = (int) Math.min(all.size(), (page - 1L) * count), to = (int) Math.min(all.size(), (long) page * count);
        for (Lvl l : all.subList(from, to))
            results.add(json("id", l.id, "guid", l.userGuid, "user_name", state.users.getOrDefault(l.userGuid, ""), "name", l.name,
                    "hash", l.hash, "description", l.description, "createdTime", l.createdTime, "likes", "" + l.count(true),
                    "dislikes", "" + l.count(false), "familyId", l.familyId, "install_count", "" + l.installs, "data", l.xml));
        return json("success", 1, "page", page, "total_pages", Math.max(1, (all.size() + count - 1) / count),
                "total_results", all.size(), "results", results);
    }

    private static String rate(Map<String, byte[]> p) {
        String like = str(p, "like"), user = str(p, "user_id");
        if (!like.equals("true") && !like.equals("false")) return fail("Bad like value");
        Lvl l = find(str(p, "level"));
        if (l == null) return fail("Level not found");
        l.votes.put(user.isEmpty() || user.equals("null") ? UUID.randomUUID().toString() : user, like.equals("true"));
        int likes = l.count(true), dislikes = l.count(false);
        return json("success", 1, "rating", dislikes + ";" + likes, "likes", likes, "dislikes", dislikes);
    }

    private static String installed(Map<String, byte[]> p) {
        Lvl l = find(str(p, "level"));
        if (l == null) return fail("Level not found");
        l.installs++;
        return json("success", 1, "install_count", "" + l.installs);
    }

    private static String getLevel(Map<String, byte[]> p) {
        Lvl l = find(str(p, "hash"));
        return l == null ? fail("Level not found")
                : json("success", 1, "hash", l.hash, "name", l.name, "description", l.description, "data", l.xml);
    }

    /** By the hash sent at upload, or by the hash of the stored XML (what installers of that copy compute). */
    private static Lvl find(String hash) {
        if (state.levels.containsKey(hash)) return state.levels.get(hash);
        for (Lvl l : state.levels.values()) if (l.xmlHash.equals(hash)) return l;
        return null;
    }

    /** Form fields (UTF-8, URL-encoded) or multipart parts, as bytes. */
    private static Map<String, byte[]> params(String type, byte[] body) {
        Map<String, byte[]> p = new HashMap<>();
        String b = new String(body, ISO_8859_1);
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (m.find()) {
            for (String part : b.split(Pattern.quote("--" + m.group(1)))) {
                int end = part.indexOf("\r\n\r\n");
                Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
                if (end >= 0 && n.find() && n.start() < end)
                    p.put(n.group(1), part.substring(end + 4, part.length() - 2).getBytes(ISO_8859_1));
            }
        } else {
            for (String kv : b.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8).getBytes(UTF_8));
            }
        }
        return p;
    }

    private static String str(Map<String, byte[]> p, String key) {
        return p.containsKey(key) ? new String(p.get(key), UTF_8) : "";
    }

    private static int num(Map<String, byte[]> p, String key, int def) {
        try {
            return Integer.parseInt(str(p, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String fail(String message) {
        return json("success", 0, "message", message);
    }

    /** A JSON object from key/value pairs; a List value holds objects already written. */
    private static String json(Object... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            b.append(i > 0 ? "," : "").append(quote((String) kv[i])).append(':');
            Object v = kv[i + 1];
            b.append(v instanceof String ? quote((String) v) : v instanceof List ? "[" + String.join(",", (List<String>) v) + "]" : v);
        }
        return b.append('}').toString();
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray())
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        return b.append('"').toString();
    }

    private static String sha1(String xml) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(xml.getBytes(UTF_8))).toString(16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).withNano(0).toString().replace('T', ' ');
    }

    private static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(b);
        }
    }
}
