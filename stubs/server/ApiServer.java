// Stand-in for the app's API server (https://www.marketplace.example), which can't be had here.
// It answers the calls that the app's start makes — ping/, the discover feed (screen/discover/),
// the listings (items/), the search results (screen/search/) and the category lists — computing each answer from listings and categories
// that it holds in memory, read at start from a small data file (data.tsv beside this file). It also signs users up by
// e-mail (signup/email/), keeping them in memory, and logs them in (login/) or reads them (users/{id}/) afterwards.
// Run: java stubs/server/ApiServer.java [port] [data file]; the app reaches it through the setting
// peldarex.api.url=http://127.0.0.1:PORT/ (see README).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ApiServer {

    record Item(String id, String title, double price, String currency, String media, int w, int h,
                double lat, double lon, boolean featured) {}

    record Category(String key, String label) {}

    record User(String id, String email, String password, String firstName, String lastName) {}

    /** A request that the server refuses: answered with success false, this code and message. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final List<Item> items = new ArrayList<>();
    final List<Category> categories = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>(); // by e-mail, as signed up while the server runs
    final int port;

    ApiServer(int port, Path data) throws IOException {
        this.port = port;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            if (f[0].equals("item")) {
                items.add(new Item(f[1], f[2], Double.parseDouble(f[3]), f[4], f[5], Integer.parseInt(f[6]),
                        Integer.parseInt(f[7]), Double.parseDouble(f[8]), Double.parseDouble(f[9]), f[10].equals("yes")));
            } else if (f[0].equals("category")) {
                categories.add(new Category(f[1], f[2]));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data.tsv");
        new ApiServer(port, data).start();
    }

    void start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.out.println("stand-in API server on http://127.0.0.1:" + port + "/ with " + items.size()
                + " listings and " + categories.size() + " categories");
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        if (exchange.getRequestMethod().equals("POST")) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type"), raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            query.putAll(type != null && type.startsWith("multipart/form-data") ? parts(raw, type) : params(raw));
        }
        String result;
        int status = 200;
        Refusal refusal = null;
        switch (path) {
            case "ping/" -> result = "null";
            case "screen/discover/" -> result = discover(query.get("loc"));
            case "items/" -> result = listings(query);
            case "screen/search/" -> result = search(query);
            case "item/categories/listable/", "item/categories/filterable/" -> result = categoryList(path);
            case "signup/email/", "login/" -> {
                try {
                    result = path.equals("login/") ? login(query) : signUp(query);
                } catch (Refusal r) {
                    refusal = r;
                    result = null;
                }
            }
            default -> {
                result = users.values().stream().filter(u -> path.equals("users/" + u.id() + "/")).findFirst().map(ApiServer::json).orElse(null);
                if (result == null) status = 404;
            }
        }
        String body = refusal != null
                ? "{\"success\":false,\"errors\":[{\"code\":" + refusal.code + ",\"message\":\"" + esc(refusal.getMessage()) + "\"}]}"
                : result == null
                ? "{\"success\":false,\"errors\":[{\"code\":404,\"message\":\"unknown path " + esc(path) + "\"}]}"
                : "{\"success\":true,\"result\":" + result + ",\"session\":{\"tracking_id\":\"stand-in\"},"
                  + "\"settings\":{\"base_media_url\":\"http://127.0.0.1:" + port + "/media/\"}}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The discover feed: a header, then the featured listings nearest to loc ("lat,lon") in a carousel. */
    String discover(String loc) {
        List<Item> featured = items.stream().filter(Item::featured).collect(Collectors.toList());
        double[] at = parseLocation(loc);
        if (at != null) featured.sort(Comparator.comparingDouble(i -> distanceKm(at[0], at[1], i.lat(), i.lon())));
        String cards = featured.stream().map(ApiServer::card).collect(Collectors.joining(","));
        return "{\"content\":["
                + "{\"component_type\":\"header\",\"template\":\"default\",\"component_data\":{\"title\":\""
                + (at != null ? "Near you" : "Popular") + "\",\"subtitle\":\"" + items.size() + " listings\"}},"
                + "{\"component_type\":\"carousel\",\"template\":\"default\",\"component_data\":{\"title\":\"Featured\","
                + "\"list_element_type\":\"item_card\",\"list\":[" + cards + "]}}]}";
    }

    /**
     * Search results: an item card per listing whose title holds q, 30 a page from offset, then a
     * pagination component with the next page's url while more are left.
     */
    String search(Map<String, String> query) {
        String q = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        List<Item> found = items.stream().filter(i -> i.title().toLowerCase(Locale.ROOT).contains(q))
                .collect(Collectors.toList());
        int offset = Math.max(0, Integer.parseInt(query.getOrDefault("offset", "0")));
        List<String> content = found.stream().skip(offset).limit(30).map(i -> "{\"component_type\":\"action_card\","
                + "\"component_data\":{\"card_type\":\"item_card\",\"card\":" + card(i) + "}}").collect(Collectors.toList());
        if (offset + 30 < found.size()) {
            content.add("{\"component_type\":\"pagination\",\"component_data\":{\"url\":\"screen/search/?q="
                    + URLEncoder.encode(q, StandardCharsets.UTF_8) + "&offset=" + (offset + 30) + "\",\"mode\":\"auto\"}}");
        }
        return "{\"content\":[" + String.join(",", content) + "]}";
    }

    static String card(Item i) {
        return "{\"item_id\":\"" + esc(i.id()) + "\",\"title\":\"" + esc(i.title())
                + "\",\"action\":\"marketplace://item/" + esc(i.id()) + "\",\"media\":" + media(i)
                + ",\"price\":{\"currency\":\"" + i.currency() + "\",\"amount\":\"" + amount(i) + "\",\"label\":\""
                + esc(label(i)) + "\"}}";
    }

    /** A page of listings (offset, limit), matching q in the title when given, nearest first when loc is given. */
    String listings(Map<String, String> query) {
        String q = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        List<Item> found = items.stream().filter(i -> i.title().toLowerCase(Locale.ROOT).contains(q))
                .collect(Collectors.toList());
        double[] at = parseLocation(query.get("loc"));
        if (at != null) found.sort(Comparator.comparingDouble(i -> distanceKm(at[0], at[1], i.lat(), i.lon())));
        int offset = Math.max(0, Integer.parseInt(query.getOrDefault("offset", "0")));
        int limit = Math.max(0, Integer.parseInt(query.getOrDefault("limit", "30")));
        String page = found.stream().skip(offset).limit(limit).map(i -> "{\"type\":\"item\",\"id\":\"" + esc(i.id())
                + "\",\"title\":\"" + esc(i.title()) + "\",\"price\":" + amount(i) + ",\"currency\":\"" + i.currency()
                + "\",\"media\":[" + media(i) + "]}").collect(Collectors.joining(","));
        return "[{\"items\":[" + page + "]}]";
    }

    String categoryList(String path) {
        String type = path.contains("listable") ? "listable_categories" : "filterable_categories";
        return "{\"label\":\"Categories\",\"list\":[" + categories.stream().map(c -> "{\"key\":\"" + esc(c.key())
                + "\",\"label\":\"" + esc(c.label()) + "\",\"details\":{\"type\":\"" + type + "\"}}")
                .collect(Collectors.joining(",")) + "]}";
    }

    /**
     * The e-mail sign-up, posted at each step of the app's form with all that is filled in so far: checks the
     * fields given, names those still missing, and once all are there with the terms accepted stores the user.
     */
    String signUp(Map<String, String> f) {
        String email = f.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refusal(401, "Enter a valid e-mail address");
        if (users.containsKey(email)) throw new Refusal(404, "This e-mail address is already in use");
        if (f.containsKey("password") && f.get("password").length() < 6) throw new Refusal(402, "The password needs at least 6 characters");
        if (Stream.of("first_name", "last_name").anyMatch(k -> f.containsKey(k) && f.get(k).trim().length() < 2)) {
            throw new Refusal(2024, "Names need at least 2 letters");
        }
        List<String> missing = Stream.of("password", "first_name", "last_name", "terms_consent")
                .filter(k -> !f.containsKey(k) || k.equals("terms_consent") && !f.get(k).equals("1")).collect(Collectors.toList());
        if (!missing.isEmpty()) {
            return "{\"fields_missing\":[" + missing.stream().map(k -> "\"" + k + "\"").collect(Collectors.joining(",")) + "]}";
        }
        User user = new User("u" + (users.size() + 1), email, f.get("password"), f.get("first_name").trim(), f.get("last_name").trim());
        users.put(email, user);
        return "{\"user\":" + json(user) + "}";
    }

    /** Logs a signed-up user in by e-mail and password. */
    String login(Map<String, String> f) {
        User user = users.get(f.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT));
        if (user == null || !user.password().equals(f.get("password"))) throw new Refusal(401, "Wrong e-mail or password");
        return "{\"user\":" + json(user) + "}";
    }

    static String json(User u) {
        return "{\"id\":\"" + u.id() + "\",\"email\":\"" + esc(u.email()) + "\",\"first_name\":\"" + esc(u.firstName())
                + "\",\"last_name\":\"" + esc(u.lastName()) + "\",\"name\":\"" + esc(u.firstName() + " " + u.lastName()) + "\"}";
    }

    static String media(Item i) {
        return "{\"id\":\"" + esc(i.media()) + "\",\"w\":" + i.w() + ",\"h\":" + i.h() + "}";
    }

    static String amount(Item i) {
        return String.format(Locale.ROOT, "%.2f", i.price());
    }

    static String label(Item i) {
        return (i.currency().equals("EUR") ? "€" : i.currency() + " ") + amount(i);
    }

    static double[] parseLocation(String loc) {
        if (loc == null || !loc.contains(",")) return null;
        String[] p = loc.split(",");
        double lat = Double.parseDouble(p[0].trim()), lon = Double.parseDouble(p[1].trim());
        return lat == 0.0 && lon == 0.0 ? null : new double[] {lat, lon};
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** The fields of a multipart/form-data body (the sign-up's), split at the boundary that its content type names. */
    static Map<String, String> parts(String raw, String type) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String part : raw.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int gap = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (gap > 0 && name.find() && name.start() < gap) map.put(name.group(1), part.substring(gap + 4, part.length() - 2));
        }
        return map;
    }

    static String esc(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
