// Stand-in for the app's API server (https://www.marketplace.example), which can't be had here.
// It answers the calls that the app's start makes — ping/, the discover feed (screen/discover/),
// the listings (items/), the search results (screen/search/) and the category lists — computing each answer from listings and categories
// that it holds in memory, read at start from a small data file (data.tsv beside this file). It also signs users up by
// e-mail (signup/email/), keeping them in memory, and logs them in (login/), each log-in or sign-up opening a session
// (its id in the X-SHP-SESSION-ID header, which the app sends back in its session_id cookie): ping/ then answers the
// session's user (with the item conditions, the categories as its "category" tag and its "category" filter group, and the market's country_code). It reads and stores users (users/{id}/, users/) and listings (items/{id}/; POST items/ checks a
// listing with preview=1, else creates it, in a category with a required_iap line only for a credit of its product (StoreCalls);
// POST items/{id}/ edits it and adds or removes photos; the seller's own listing carries their options, edit and delist, unless it is marked sold). logout/ ends a session.
// The calls of each job group stand in their own file beside this one (a Calls each, listed in GROUPS), compiled together.
// Run: javac -d target/server stubs/server/*.java && java -cp target/server ApiServer [port] [data file]; the app
// reaches it through the setting peldarex.api.url=http://127.0.0.1:PORT/ (see README).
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

    /** A listing; fields holds its other values (description, locality, category, condition, category properties). */
    record Item(String id, String title, double price, String currency, String media, int w, int h,
                double lat, double lon, boolean featured, String seller, Map<String, String> fields, List<String> photos) {
        Item(String id, String title, double price, String currency, String media, int w, int h,
             double lat, double lon, boolean featured) {
            this(id, title, price, currency, media, w, h, lat, lon, featured, "", new LinkedHashMap<>(), new ArrayList<>());
        }
    }

    /** A category; properties names the properties that its listings carry, each with its label. */
    record Category(String key, String label, Map<String, String> properties) {
        Category(String key, String label) {
            this(key, label, new LinkedHashMap<>());
        }
    }

    /** A user; fields holds what was stored since (bio, public_username, settings_..., counts, shop_name...). */
    record User(String id, String email, String password, String firstName, String lastName, Map<String, String> fields) {
        User(String id, String email, String password, String firstName, String lastName) {
            this(id, email, password, firstName, lastName, new LinkedHashMap<>());
        }
    }

    /** A request that the server refuses: answered with success false, this code and message. */
    static class Refusal extends RuntimeException {
        final int code, status;
        final String parameter;
        /** The refusal's data (JSON), or null. */
        String data;

        Refusal(int code, String message) {
            this(code, message, null, 200);
        }

        /** A refusal of one field (parameter), answered with this HTTP status (the app's suspend calls read 4xx only). */
        Refusal(int code, String message, String parameter, int status) {
            super(message);
            this.code = code;
            this.parameter = parameter;
            this.status = status;
        }
    }

    /** The calls of one group of jobs: answers method and path with a result, or null when the path isn't its own. */
    interface Calls {
        String answer(ApiServer server, String method, String path, Map<String, String> query);
    }

    /** The groups of calls, asked in turn for each path that the calls above don't answer. */
    static final List<Calls> GROUPS = List.of(new SearchCalls(), new SellCalls(), new DealCalls(), new AccountCalls(),
            new SettingsCalls(), new PaymentCalls(), new StoreCalls(), new LinkCalls());

    final List<Item> items = new ArrayList<>();
    /** The listings marked sold (SellCalls.markAsSold): off the listings, kept for their seller's Sold page and their item screen. */
    final List<Item> sold = new ArrayList<>();
    /** The data file's other lines, by their first field, for the groups of calls that read them. */
    final Map<String, List<String[]>> rows = new LinkedHashMap<>();
    final List<Category> categories = new ArrayList<>();
    final Map<String, User> users = new LinkedHashMap<>(); // by e-mail, from the data file and as signed up while the server runs
    /** The open sessions: session id to the user's e-mail. */
    final Map<String, String> sessions = new LinkedHashMap<>();
    /** The user whose session the request being answered carries (its session_id cookie), or null. */
    User signedIn;
    final long started = System.currentTimeMillis() / 1000;
    final int port;

    ApiServer(int port, Path data) throws IOException {
        this.port = port;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t");
            if (f[0].equals("item")) {
                items.add(new Item(f[1], f[2], Double.parseDouble(f[3]), f[4], f[5], Integer.parseInt(f[6]),
                        Integer.parseInt(f[7]), Double.parseDouble(f[8]), Double.parseDouble(f[9]), f[10].equals("yes"),
                        f.length > 11 ? f[11] : "", pairs(f, 12), new ArrayList<>()));
                String more = items.get(items.size() - 1).fields().remove("photos");
                if (more != null) items.get(items.size() - 1).photos().addAll(List.of(more.split(",")));
            } else if (f[0].equals("category")) {
                categories.add(new Category(f[1], f[2], pairs(f, 3)));
            } else if (f[0].equals("user")) {
                users.put(f[2], new User(f[1], f[2], f[3], f[4], f[5], pairs(f, 6)));
            } else {
                rows.computeIfAbsent(f[0], k -> new ArrayList<>()).add(f);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data.tsv");
        new ApiServer(port, data).start();
    }

    /** The fields f[from...] of a data line, each "key=value". */
    static Map<String, String> pairs(String[] f, int from) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int k = from; k < f.length; k++) {
            int eq = f[k].indexOf('=');
            if (eq > 0) map.put(f[k].substring(0, eq), f[k].substring(eq + 1));
        }
        return map;
    }

    void start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        System.out.println("stand-in API server on http://127.0.0.1:" + port + "/ with " + items.size()
                + " listings and " + categories.size() + " categories");
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", ""), method = exchange.getRequestMethod();
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        if (!method.equals("GET")) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type"), raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            query.putAll(type != null && type.startsWith("multipart/form-data") ? parts(raw, type)
                    : type != null && type.startsWith("application/json") ? jsonFields(raw) : params(raw));
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        Matcher sid = Pattern.compile("(?:^|;)\\s*session_id=([^;]+)").matcher(cookie == null ? "" : cookie);
        String session = sid.find() ? sid.group(1) : null;
        signedIn = session == null || !sessions.containsKey(session) ? null : users.get(sessions.get(session));
        String tracking = LinkCalls.trackingId(cookie, path); // LinkCalls: the app's own tracking id
        String result;
        int status = 200;
        Refusal refusal = null;
        Matcher user = Pattern.compile("users/([^/]+)/").matcher(path), item = Pattern.compile("items/([^/]+)/").matcher(path);
        switch (path) {
            case "ping/" -> result = signedIn == null ? "null" : user(signedIn);
            case "logout/" -> {
                // Ends the session that the call names (or the one it carries).
                sessions.remove(query.getOrDefault("session_id", String.valueOf(session)));
                if (!sessions.containsKey(session)) signedIn = null;
                result = "null";
            }
            case "screen/discover/" -> result = discover(query.get("loc"));
            case "items/" -> {
                try {
                    if (method.equals("POST")) SettingsCalls.refuseBlocked(this); // SettingsCalls: a blocked account lists nothing
                    result = method.equals("POST") ? postItem(null, query) : listings(query);
                } catch (Refusal r) {
                    refusal = r;
                    result = null;
                }
            }
            case "screen/search/" -> result = search(query);
            case "item/categories/listable/", "item/categories/filterable/" -> result = categoryList(path);
            case "signup/email/", "login/" -> {
                try {
                    result = path.equals("login/") ? login(query) : signUp(query);
                } catch (Refusal r) {
                    refusal = r;
                    result = null;
                }
                if (signedIn != null && result != null && result.startsWith("{\"user\":")) {
                    // A log-in or a finished sign-up opens a session, which the app keeps and sends back.
                    session = "s" + Long.toHexString(Double.doubleToLongBits(Math.random()));
                    sessions.put(session, signedIn.email());
                    exchange.getResponseHeaders().set("X-SHP-SESSION-ID", session);
                }
            }
            default -> {
                result = null;
                try {
                    if (path.equals("users/") && method.equals("POST")) result = updateUser(signedIn, query);
                    else if (user.matches()) result = userCall(method, user.group(1), query);
                    else if (item.matches()) result = itemCall(method, item.group(1), query);
                    if (result == null) SettingsCalls.refuseRestricted(this, path); // SettingsCalls: a restricted account's checkout
                    for (int g = 0; result == null && g < GROUPS.size(); g++) result = GROUPS.get(g).answer(this, method, path, query);
                } catch (Refusal r) {
                    refusal = r;
                }
                // a listing that is gone (removed, or never there) has no item screen
                if (result == null && refusal == null && item.matches() && method.equals("GET")) refusal = new Refusal(404, "This listing is no longer available", null, 404);
                if (result == null && refusal == null) status = 404;
            }
        }
        if (refusal != null) status = refusal.status;
        String body = refusal != null
                ? "{\"success\":false,\"errors\":[{\"code\":" + refusal.code + (refusal.parameter == null ? "" : ",\"type\":\"validation\",\"parameter\":\""
                  + esc(refusal.parameter) + "\"") + ",\"message\":\"" + esc(refusal.getMessage()) + "\"" + (refusal.data == null ? "" : ",\"data\":" + refusal.data) + "}]}"
                : result == null
                ? "{\"success\":false,\"errors\":[{\"code\":404,\"message\":\"unknown path " + esc(path) + "\"}]}"
                : "{\"success\":true,\"result\":" + result + ",\"session\":{" + (signedIn == null ? "" : "\"id\":\"" + esc(session)
                  + "\",\"user_id\":\"" + signedIn.id() + "\"," + sessionCounts(signedIn)) + "\"tracking_id\":\"" + tracking + "\"}," + (path.equals("ping/") ? LinkCalls.popups(this, tracking) + sellTags() + categoryGroup() : "") // LinkCalls: the pop-ups that the ping names
                  + PaymentCalls.userSettings(this, path) // PaymentCalls: the countries and bank-account forms of the wallet's calls
                  + AccountCalls.listInfo(this, path, query) // AccountCalls: the paging info of the follow lists and of a profile's listings
                  // every answer carries the whole settings, as the app replaces its general settings with each answer's
                  + "\"settings\":{\"base_media_url\":\"http://127.0.0.1:" + port + "/media/\"" + conditions() + countryCode() + DealCalls.buyNow(this) + SellCalls.carSellScreen(this) + SellCalls.deliveryUi(this) + SellCalls.listingSubscription(this) + SearchCalls.GEOCODER + SearchCalls.CAR_FILTERS + "}}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A signed-in user's counts and rating in each answer's session, as the app's RemoteSession reads them (which it keeps on its account):
     * the same figures as the user answer's count_items_sold, count_ratings and avg_rating (it counts no purchases).
     */
    String sessionCounts(User u) {
        List<String[]> rated = AccountCalls.ratings(this, u.id());
        return "\"counts\":{\"items\":{\"sold\":" + soldCount(u) + "}},\"rating\":{\"count\":" + rated.size() + ",\"avg\":" + AccountCalls.average(rated) + "},";
    }

    /** The item conditions that a listing may name (the data file's condition lines), for the ping's settings. */
    String conditions() {
        return ",\"item_condition\":{\"available_conditions\":[" + rows.getOrDefault("condition", List.of()).stream()
                .map(c -> "{\"key\":\"" + esc(c[1]) + "\",\"label\":\"" + esc(c[2]) + "\",\"desc\":\"" + esc(c.length > 3 ? c[3] : "") + "\"}")
                .collect(Collectors.joining(",")) + "],\"excluded_categories\":[]}";
    }

    /** The categories that a listing may take, as the ping's "category" tag (the sell form's category table). */
    String sellTags() {
        return "\"tags\":[{\"type\":\"category\",\"list\":[" + categories.stream().map(c -> "{\"key\":\"" + esc(c.key()) + "\",\"val\":\""
                + esc(c.label()) + "\"}").collect(Collectors.joining(",")) + "]}],";
    }

    /**
     * The categories as the ping's "category" filter group, which the app keeps as its category filters (the search screen's car filters
     * result looks up `am` and `am_4w` there): each category, and before a subcategory (a key such as am_4w) its parent (am), which a
     * search's category also matches.
     */
    String categoryGroup() {
        return "\"filters\":[{\"input_type\":\"legacy-filter-group\",\"type\":\"category\",\"val\":\"Categories\",\"list\":[" + categories.stream()
                .flatMap(c -> c.key().contains("_") ? Stream.of(new Category(c.key().replaceAll("_.*", ""), c.label()), c) : Stream.of(c))
                .map(c -> "{\"key\":\"" + esc(c.key()) + "\",\"val\":\"" + esc(c.label()) + "\"}").distinct().collect(Collectors.joining(",")) + "]}],";
    }

    /** The market's country: that of the data file's first address line (SellCalls), for the ping's settings. */
    String countryCode() {
        List<String[]> addresses = rows.getOrDefault("address", List.of());
        return addresses.isEmpty() ? "" : ",\"country_code\":\"" + esc(addresses.get(0)[5]) + "\"";
    }

    /** The discover feed: a header, then the featured listings nearest to loc ("lat,lon") in a carousel. */
    String discover(String loc) {
        List<Item> featured = items.stream().filter(Item::featured).collect(Collectors.toList());
        double[] at = parseLocation(loc);
        if (at != null) featured.sort(Comparator.comparingDouble(i -> distanceKm(at[0], at[1], i.lat(), i.lon())));
        String cards = featured.stream().map(ApiServer::card).collect(Collectors.joining(","));
        return "{\"content\":["
                + "{\"component_type\":\"header\",\"template\":\"default\",\"component_data\":{\"title\":\""
                + (at != null ? "Near you" : "Popular") + "\",\"subtitle\":\"" + items.size() + " listings\"}}," + LinkCalls.feedAds(this) // LinkCalls: the feed's ad slots
                + "{\"component_type\":\"carousel\",\"template\":\"default\",\"component_data\":{\"title\":\"Featured\","
                + "\"list_element_type\":\"item_card\",\"list\":[" + cards + "]}}]}";
    }

    /**
     * Search results: an item card per listing whose title holds q, narrowed and ordered by the filters
     * (SearchCalls), 30 a page from offset, then a
     * pagination component with the next page's url while more are left; beside them the saved search for q
     * (SettingsCalls), which the results' save button opens, and the filter chips with their values.
     */
    String search(Map<String, String> query) {
        String q = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        List<Item> matching = items.stream().filter(i -> i.title().toLowerCase(Locale.ROOT).contains(q)).collect(Collectors.toList());
        List<Item> found = SearchCalls.narrow(this, matching, query.get("filters"));
        int offset = Math.max(0, Integer.parseInt(query.getOrDefault("offset", "0")));
        List<String> content = found.stream().skip(offset).limit(30).map(i -> "{\"component_type\":\"action_card\","
                + "\"component_data\":{\"card_type\":\"item_card\",\"card\":" + card(i) + "}}").collect(Collectors.toList());
        if (found.isEmpty()) content.add(SearchCalls.noResults(q));
        if (offset == 0 && SearchCalls.cars(matching)) content.add(0, SearchCalls.carFiltersBanner(q));
        if (offset + 30 < found.size()) {
            content.add("{\"component_type\":\"pagination\",\"component_data\":{\"url\":\"screen/search/?q="
                    + URLEncoder.encode(q, StandardCharsets.UTF_8) + "&offset=" + (offset + 30)
                    + (query.containsKey("filters") ? "&filters=" + URLEncoder.encode(query.get("filters"), StandardCharsets.UTF_8) : "")
                    + "\",\"mode\":\"auto\"}}");
        }
        return "{\"content\":[" + String.join(",", content) + "],\"filters\":" + SearchCalls.filters(this, query.get("filters"), matching)
                + ",\"saved_search\":" + SettingsCalls.container(this, q, query.get("filters")) + "}";
    }

    /** A listing's card; its action is an app link whose json runs goto_item (the app reads a card's actions from that parameter). */
    static String card(Item i) {
        return "{\"item_id\":\"" + esc(i.id()) + "\",\"title\":\"" + esc(i.title())
                + "\",\"action\":\"marketplace://action/?json=" + URLEncoder.encode("{\"actions\":[\"goto_item\"],\"params\":{\"goto_item\":{\"id\":\""
                + i.id() + "\"}}}", StandardCharsets.UTF_8) + "\",\"media\":" + media(i)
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

    /** The in-app product that listing in the category needs (its required_iap line in the data file), or null. */
    String requiredIap(String category) {
        return rows.getOrDefault("required_iap", List.of()).stream().filter(r -> r[1].equals(category)).map(r -> r[2]).findFirst().orElse(null);
    }

    String categoryList(String path) {
        String type = path.contains("listable") ? "listable_categories" : "filterable_categories";
        return "{\"label\":\"Categories\",\"list\":[" + categories.stream().map(c -> "{\"key\":\"" + esc(c.key())
                + "\",\"label\":\"" + esc(c.label()) + "\",\"details\":{\"type\":\"" + type + "\""
                + (requiredIap(c.key()) != null ? ",\"does_require_iap\":true" : "") + (type.startsWith("listable") ? SellCalls.delivery(this) : "") + "}}")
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
        int n = users.size() + 1;
        while (userById("u" + n) != null) n++;
        User user = new User("u" + n, email, f.get("password"), f.get("first_name").trim(), f.get("last_name").trim());
        user.fields().put("date_signup", String.valueOf(System.currentTimeMillis() / 1000));
        user.fields().put("email_verified", "false"); // pending until the mailed link's verify/ (AccountCalls)
        users.put(email, user);
        signedIn = user;
        return "{\"user\":" + user(user) + "}";
    }

    /** Logs a signed-up user in by e-mail and password. */
    String login(Map<String, String> f) {
        User user = users.get(f.getOrDefault("email", "").trim().toLowerCase(Locale.ROOT));
        if (user == null || !user.password().equals(f.get("password"))) throw new Refusal(401, "Wrong e-mail or password");
        signedIn = user;
        return "{\"user\":" + user(user) + "}";
    }

    User userById(String id) {
        return users.values().stream().filter(u -> u.id().equals(id)).findFirst().orElse(null);
    }

    /** users/{id}/: GET answers the user; PATCH and POST store the fields sent, for the signed-in user only. */
    String userCall(String method, String id, Map<String, String> f) {
        User u = userById(id);
        if (u == null) return null;
        if (method.equals("GET")) return user(u);
        if (!method.equals("PATCH") && !method.equals("POST")) return null;
        if (u != signedIn) throw new Refusal(403, "You can only change your own profile", null, 403);
        return updateUser(u, f);
    }

    /** POST users/ (and users/{id}/): stores the fields sent (update_type names only the kind of change) and answers the user. */
    String updateUser(User u, Map<String, String> f) {
        if (u == null) throw new Refusal(401, "Please log in", null, 401);
        if (f.containsKey("public_username") && !f.get("public_username").matches("[A-Za-z0-9._]{3,30}")) {
            throw new Refusal(400, "A username has 3 to 30 letters, digits, dots or underscores", "public_username", 400);
        }
        if (f.containsKey("public_username") && users.values().stream().anyMatch(o -> o != u
                && f.get("public_username").equalsIgnoreCase(o.fields().get("public_username")))) {
            throw new Refusal(400, "This username is taken", "public_username", 400);
        }
        f.forEach((k, v) -> {
            if (!k.equals("update_type") && !k.equals("id") && !k.equals("email") && !k.equals("password")) u.fields().put(k, v);
        });
        if (f.containsKey("avatar")) u.fields().put("avatar", u.id() + "-avatar-" + System.currentTimeMillis() + ".jpg"); // an uploaded picture
        if (f.containsKey("dob")) u.fields().put("dob", String.valueOf(java.time.OffsetDateTime.parse(f.get("dob"), // a birthday as the date sent (ISO 8601), kept in seconds
                java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS[XXX][XX]")).toEpochSecond()));
        return user(u);
    }

    /** A user as the app's RemoteUser reads it, with its profile's web address, the counts of its listings on sale and marked sold and whether the viewer follows them. */
    String user(User u) {
        return user(u, "");
    }

    /** A user with fields of their own that a listing's seller carries (extra: its car history check). */
    String user(User u, String extra) {
        long selling = items.stream().filter(i -> i.seller().equals(u.id())).count();
        String j = json(u);
        return j.substring(0, j.length() - 1) + ",\"url\":\"" + PROFILE_WEB + u.id() + "/\",\"count_items_selling\":" + selling + ",\"count_items_sold\":" + soldCount(u)
                + StoreCalls.shop(this, u, selling) + extra + AccountCalls.viewerFields(this, u) + PaymentCalls.userFields(this, u) + SettingsCalls.blockedFlag(this, u) + "}";
    }

    /** The count of a user's listings marked sold. */
    long soldCount(User u) {
        return sold.stream().filter(i -> i.seller().equals(u.id())).count();
    }

    /** The settings that are flags ("1"/"0" as the app posts them, true/false as it reads them). */
    static final Pattern FLAG = Pattern.compile("settings_(?!nlevel|personalised_ads|terms_url).*");

    /**
     * A user's stored fields as RemoteUser reads them: settings_x as settings.x, newsletter and email_notifications as
     * the date of the subscription (0 when off), counts and dates as numbers; the e-mail address to the signed-in user alone.
     */
    String json(User u) {
        Map<String, String> f = u.fields();
        String first = f.getOrDefault("first_name", u.firstName()), last = f.getOrDefault("last_name", u.lastName());
        StringBuilder j = new StringBuilder("{\"id\":\"" + u.id() + (u == signedIn ? "\",\"email\":\"" + esc(u.email()) : "") + "\",\"first_name\":\""
                + esc(first) + "\",\"last_name\":\"" + esc(last) + "\",\"name\":\"" + esc(first + " " + last)
                + "\",\"profile_types\":{\"email\":1}");
        StringBuilder settings = new StringBuilder();
        for (Map.Entry<String, String> e : f.entrySet()) {
            String k = e.getKey(), v = e.getValue();
            if (k.equals("first_name") || k.equals("last_name") || k.startsWith("shop_")) continue;
            if (k.startsWith("settings_")) {
                settings.append(settings.length() == 0 ? "" : ",").append("\"").append(esc(k.substring(9))).append("\":")
                        .append(FLAG.matcher(k).matches() ? String.valueOf(v.equals("1") || v.equals("true")) : "\"" + esc(v) + "\"");
            } else if (k.equals("avatar")) {
                j.append(avatar(v));
            } else if (k.equals("newsletter") || k.equals("email_notifications")) {
                j.append(",\"date_").append(k.equals("newsletter") ? "nl" : "en").append("_subscription\":")
                        .append(v.equals("1") || v.equals("true") ? System.currentTimeMillis() / 1000 : 0);
            } else {
                j.append(",\"").append(esc(k)).append("\":").append(k.startsWith("count_") || k.startsWith("date_") || k.equals("dob") || k.equals("avg_rating")
                        ? v : "\"" + esc(v) + "\"");
            }
        }
        if (settings.length() > 0) j.append(",\"settings\":{").append(settings).append("}");
        return j.append("}").toString();
    }

    /** A user's picture as RemoteUser reads it (its file's name as its id). */
    static String avatar(String id) {
        return ",\"avatar\":{\"id\":\"" + esc(id) + "\",\"w\":400,\"h\":400}";
    }

    Item itemById(String id) {
        return items.stream().filter(i -> i.id().equals(id)).findFirst().orElse(null);
    }

    /** items/{id}/: GET answers the listing; POST edits it (and adds or removes photos) and answers it. */
    String itemCall(String method, String id, Map<String, String> f) {
        Item i = itemById(id);
        if (i == null) return method.equals("GET") ? sold.stream().filter(s -> s.id().equals(id)).findFirst().map(this::item).orElse(null) : null;
        if (!method.equals("GET") && !method.equals("POST")) return null;
        return method.equals("GET") ? item(i) : postItem(i, f);
    }

    /** The values of a listing that the sell form posts and that are kept in its own fields, not among the others. */
    static final Pattern OWN = Pattern.compile("preview|title|price|currency|loc|count_photos|category\\[0]|media\\[.*|media");

    /**
     * POST items/ and items/{id}/: checks the listing's fields (title, price, category), answers the refusal of the first
     * missing one, or with preview=1 the listing as it would be; else creates it (or stores the edit) and answers it.
     */
    String postItem(Item old, Map<String, String> f) {
        if (signedIn == null) throw new Refusal(401, "Please log in", null, 401);
        if (old != null && !old.seller().equals(signedIn.id())) throw new Refusal(403, "This is not your listing", null, 403);
        String title = f.getOrDefault("title", old == null ? "" : old.title()).trim();
        String price = f.getOrDefault("price", old == null ? "" : amount(old)).trim().replace(',', '.');
        String category = f.getOrDefault("category[0]", old == null ? "" : old.fields().getOrDefault("category", "")).trim();
        if (title.length() < 3) throw new Refusal(400, "Please give your listing a title", "title", 400);
        if (!price.matches("\\d+(\\.\\d{1,2})?")) throw new Refusal(400, "Please enter a price", "price", 400);
        if (categories.stream().noneMatch(c -> c.key().equals(category))) throw new Refusal(400, "Please choose a category", "category", 400);
        // a delivery price within the category's maximum (SellCalls), as the delivery options screen asks
        String shipping = f.getOrDefault("shipping_price", "0").trim().replace(',', '.');
        double maxDelivery = SellCalls.maxDelivery(this);
        if (maxDelivery >= 0 && shipping.matches("\\d+(\\.\\d+)?") && Double.parseDouble(shipping) > maxDelivery) {
            throw new Refusal(400, String.format(Locale.ROOT, "The delivery price can be at most %.2f", maxDelivery), "shipping_price", 400);
        }
        // A category with a required_iap line lists only for a credit of its product, one spent on each new listing (the preview,
        // the app's check before it offers the product, passes). Play Billing can't be had, so no purchase grants one
        // (StoreCalls.CREDITS) and such a listing is refused.
        String product = old == null && !f.getOrDefault("preview", "0").equals("1") ? requiredIap(category) : null;
        Map<String, Integer> credits = StoreCalls.CREDITS.getOrDefault(signedIn.id(), new LinkedHashMap<>());
        if (product != null && credits.getOrDefault(product, 0) <= 0) {
            throw new Refusal(400, "Listing in this category needs a listing credit", "category", 400);
        }
        double[] at = parseLocation(f.get("loc"));
        int n = items.size() + 1;
        while (old == null && (itemById("i" + n) != null || sold.stream().map(Item::id).toList().contains("i" + n))) n++;
        String id = old != null ? old.id() : "i" + n;
        List<String> photos = new ArrayList<>();
        if (old != null) {
            photos.add(old.media());
            photos.addAll(old.photos());
        }
        // media[k][id] with action "add" is the uploaded part of that name; "rem" removes a photo; pos orders the rest.
        for (int k = 0; f.containsKey("media[" + k + "][id]"); k++) {
            String media = f.get("media[" + k + "][id]"), action = f.getOrDefault("media[" + k + "][action]", "");
            int pos = Integer.parseInt(f.getOrDefault("media[" + k + "][pos]", String.valueOf(photos.size())));
            if (action.equals("rem")) {
                photos.remove(media);
            } else if (action.equals("add") && f.containsKey(media)) {
                photos.add(Math.min(pos, photos.size()), id + "-" + (photos.size() + 1) + ".jpg");
            } else if (photos.remove(media)) {
                photos.add(Math.min(pos, photos.size()), media);
            }
        }
        Map<String, String> fields = new LinkedHashMap<>(old == null ? Map.of() : old.fields());
        f.forEach((k, v) -> {
            if (!OWN.matcher(k).matches()) fields.put(k, v);
        });
        // -1 is the edit form's mark of a value that the listing has none of (a car's mileage or year, a room count, an area).
        fields.values().removeIf("-1"::equals);
        fields.put("category", category);
        if (f.containsKey("make_id")) SellCalls.make(this, fields);
        fields.putIfAbsent("date_start", String.valueOf(System.currentTimeMillis() / 1000));
        Item made = new Item(id, title, Double.parseDouble(price), f.getOrDefault("currency", old == null ? "EUR" : old.currency()),
                photos.isEmpty() ? "" : photos.get(0), 400, 400, at != null ? at[0] : old != null ? old.lat() : 0,
                at != null ? at[1] : old != null ? old.lon() : 0, true, signedIn.id(), fields,
                new ArrayList<>(photos.subList(Math.min(1, photos.size()), photos.size())));
        if (f.getOrDefault("preview", "0").equals("1")) return item(made);
        if (product != null) credits.merge(product, -1, Integer::sum);
        if (old != null) items.set(items.indexOf(old), made);
        else items.add(made);
        return item(made);
    }

    /**
     * A listing as the item screen reads it (the app's RemoteItem): its photos, location, seller, category properties and whether the viewer
     * watches it; one marked sold with the time it was marked (date_sold, in seconds), no deal (deal_state "") and none of its seller's options.
     */
    String item(Item i) {
        Map<String, String> f = i.fields();
        Category category = categories.stream().filter(c -> c.key().equals(f.get("category"))).findFirst().orElse(null);
        User seller = userById(i.seller());
        String media = Stream.concat(Stream.of(media(i)), i.photos().stream().map(p -> "{\"id\":\"" + esc(p) + "\",\"w\":400,\"h\":400}"))
                .collect(Collectors.joining(","));
        String properties = category == null ? "" : category.properties().entrySet().stream().filter(p -> f.containsKey(p.getKey()))
                .map(p -> "{\"name\":\"" + esc(p.getKey()) + "\",\"label\":\"" + esc(p.getValue()) + "\",\"value\":\""
                        + esc(f.get(p.getKey())) + "\",\"value_label\":\"" + esc(f.get(p.getKey())) + "\"}").collect(Collectors.joining(","));
        String car = f.containsKey("make") ? ",\"automobile\":{" + Stream.of("make_id", "make", "model_id", "model", "year", "mileage", "mileage_unit", "fuel",
                "transmission", "body_type", "color", "doors", "seats", "vrm").filter(f::containsKey).map(k -> "\"" + k + "\":\"" + esc(f.get(k)) + "\"")
                .collect(Collectors.joining(",")) + "}" : "";
        return "{\"id\":\"" + esc(i.id()) + "\",\"title\":\"" + esc(i.title()) + "\",\"url\":\"" + WEB + esc(i.id()) + "/\",\"description\":\"" + esc(f.getOrDefault("description", ""))
                + "\",\"condition\":\"" + esc(f.getOrDefault("condition", "")) + "\",\"categories\":[" + (category == null ? "" : "\"" + esc(category.key()) + "\"")
                + "],\"currency\":\"" + i.currency() + "\",\"price\":" + amount(i) + ",\"locality\":\"" + esc(f.getOrDefault("locality", ""))
                + "\",\"loc\":{\"lat\":" + i.lat() + ",\"lng\":" + i.lon() + "},\"media\":[" + media + "],\"date_start\":"
                + f.getOrDefault("date_start", String.valueOf(started)) + ",\"is_sold\":" + sold.contains(i) + (sold.contains(i) ? ",\"date_sold\":" + f.get("date_sold") + ",\"deal_state\":\"\"" : "") + ",\"is_shippable\":" + DealCalls.shippable(this) + ",\"is_watched\":" + SearchCalls.isWatched(this, i.id()) + ",\"count_likes\":0,\"show_message_seller_button\":" + "yes".equals(f.get("message_seller")) + ",\"properties\":[" + properties + "]"
                + car + (signedIn != null && signedIn.id().equals(i.seller()) ? SellCalls.own(this, i, sold.contains(i) ? "" : OWN_OPTIONS) : SettingsCalls.REPORT_OPTION + DealCalls.askq(this, i) + SellCalls.parcel(this, i)) + DealCalls.questionList(this, i.id()) + DealCalls.latest(this, i)
                + (seller == null ? "" : ",\"user\":" + user(seller, f.containsKey("make") ? SearchCalls.fivePoint(this, seller) : "")) + "}";
    }

    /** A listing's web address, which sharing hands on (LinkCalls resolves it back to the listing). */
    static final String WEB = "https://www.marketplace.example/i/";

    /** A profile's web address, which its Share hands on (LinkCalls resolves it back to the profile). */
    static final String PROFILE_WEB = "https://www.marketplace.example/u/";

    /** The seller's own options on their listing (its menu on the item screen and in the selling list): edit it, or take it off sale. */
    static final String OWN_OPTIONS = ",\"more_options\":[{\"option\":\"edit_item\",\"text\":\"Edit listing\"},"
            + "{\"option\":\"remove_item_delist\",\"text\":\"Remove listing\"},{\"option\":\"promote_item\",\"text\":\"Promote listing\"}]";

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

    /** The fields of a multipart/form-data body, split at the boundary that its content type names; a file part gives its file name. */
    static Map<String, String> parts(String raw, String type) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String part : raw.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int gap = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
            if (gap > 0 && name.find() && name.start() < gap) {
                map.put(name.group(1), file.find() && file.start() < gap ? file.group(1) : part.substring(gap + 4, part.length() - 2));
            }
        }
        return map;
    }

    /**
     * The fields of a JSON object (a PATCH body such as {"bio":"..."}): strings unescaped, an object or array as its JSON
     * text; a nested object's fields also under their own names, where the outer object has no field of that name.
     */
    static Map<String, String> jsonFields(String raw) {
        Map<String, String> map = new LinkedHashMap<>(), nested = new LinkedHashMap<>();
        Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[\\[{]|[^,{}\\[\\s]+)").matcher(raw);
        int depth = 0, from = 0;
        while (m.find()) {
            // the field's depth: the brackets opened and closed (outside strings) since the field before
            for (char c : raw.substring(from, m.start()).replaceAll("\"(?:[^\"\\\\]|\\\\.)*\"", "").toCharArray()) {
                depth += c == '{' || c == '[' ? 1 : c == '}' || c == ']' ? -1 : 0;
            }
            from = m.start();
            String value = m.group(3) != null ? m.group(3).replace("\\n", "\n").replaceAll("\\\\(.)", "$1")
                    : m.group(2).equals("{") || m.group(2).equals("[") ? compound(raw, m.start(2)) : m.group(2);
            (depth <= 1 ? map : nested).put(m.group(1), value);
        }
        nested.forEach(map::putIfAbsent);
        return map;
    }

    /** The JSON text of the object or array that starts at raw[at]. */
    static String compound(String raw, int at) {
        int depth = 0, k = at;
        for (boolean quoted = false; k < raw.length(); k++) {
            char c = raw.charAt(k);
            if (quoted) {
                if (c == '\\') k++;
                else if (c == '"') quoted = false;
            } else if (c == '"') {
                quoted = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if ((c == '}' || c == ']') && --depth == 0) {
                break;
            }
        }
        return raw.substring(at, Math.min(k + 1, raw.length()));
    }

    static String esc(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n");
    }
}
