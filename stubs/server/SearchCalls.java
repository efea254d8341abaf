// Part of the stand-in API server (see ApiServer.java): the calls of search, filters and sort, location, the item screen, watching.
// Car specifications (items/{id}/extended/automobile/): the listing's car properties.
// Watching: the signed-in user's watched listings (watchlist/watch/ GET, POST item_id, DELETE ?item_id=), which the profile's
// watching page lists (watchlist/buy/?group=watching); the selling page lists the user's own listings (watchlist/sell/).
// The search box's trending terms (trending_terms/) are the titles of the featured listings. Places: the data file's
// `place` lines, searched by name (saved_location/search/?q=) and nearest to a point (saved_location/reverse/); the user's
// saved locations (saved_location/, saved_location/{id}/, .../set_default/) are kept in memory.
// The search results' filters (price, category, sort) are applied and offered by narrow() and filters(), which
// ApiServer.search calls; a search that finds nothing says so in a header (noResults). The search box's suggestions
// (suggest/items/?q=) are the titles of the listings whose title or make holds the typed words, a car's with goto_car_filters. The buying list's DELETE (watchlist/buy/) stops watching
// the listing; the selling list's (watchlist/sell/) takes the seller's listing off sale, as delisting does. A car's
// history check (items/{id}/extended/fivepoint/) reads the listing's imported, exported and insurance_claim fields; a car's
// listing offers it where its seller has no shop (its seller's pro_seller.fivepoint_available, fivePoint()). Results that hold cars (listings with a
// make) offer the make filter, whose sheet searches the listings' makes (search/options/make/?query=), and a banner whose tap opens
// the car filters (goto_car_filters); the ping's settings turn on the car filters' extended rows (CAR_FILTERS).
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

class SearchCalls implements ApiServer.Calls {
    /** Each user's watched listings (by user id), in the order watched. */
    static final Map<String, Set<String>> watched = new LinkedHashMap<>();
    /** Each user's saved locations (by user id, "" for a guest): id, label, primary line, secondary line, lat, lng, default ("1"). */
    final Map<String, List<String[]>> saved = new LinkedHashMap<>();
    int savedIds = 0;

    /** For the ping's settings: the app's place pickers ask the device's geocoder (on the JVM a stand-in that reads the place lines above), as Places can't be had. */
    static final String GEOCODER = ",\"geo_autocomplete_service\":\"geocoder\"";

    /** For the ping's settings: the car filters show their body, doors, seats, fuel, transmission and colour rows. */
    static final String CAR_FILTERS = ",\"allow_extended_car_filtering\":true";

    static final Pattern SAVED = Pattern.compile("saved_location/([^/]+)/(set_default/)?");
    static final Pattern CAR = Pattern.compile("items/([^/]+)/extended/automobile/");
    static final Pattern HISTORY = Pattern.compile("items/([^/]+)/extended/fivepoint/");

    @Override
    public String answer(ApiServer server, String method, String path, Map<String, String> query) {
        Matcher one = SAVED.matcher(path), car = CAR.matcher(path), history = HISTORY.matcher(path);
        if (car.matches()) return carSpecs(server, server.itemById(car.group(1)));
        if (history.matches()) return carHistory(server.itemById(history.group(1)));
        switch (path) {
            case "watchlist/watch/":
                return watch(server, method, query);
            case "watchlist/buy/":
                if (method.equals("DELETE")) return unwatch(server, query.getOrDefault("item_id", ""));
                return method.equals("GET") ? items(server, query, "watching".equals(query.get("group"))
                        ? watchedBy(server).stream().map(server::itemById).filter(i -> i != null).collect(Collectors.toList()) : List.of()) : "null";
            case "watchlist/sell/":
                if (method.equals("DELETE")) return new SellCalls().delist(server, query);
                if (!method.equals("GET")) return "null";
                // the Sold page (group sold) lists the seller's listings marked sold, the others those on sale
                String me = user(server).id();
                return items(server, query, ("sold".equals(query.get("group")) ? server.sold : server.items).stream().filter(i -> i.seller().equals(me)).collect(Collectors.toList()));
            case "trending_terms/":
                return "[" + server.items.stream().filter(ApiServer.Item::featured).map(i -> "{\"label\":\""
                        + ApiServer.esc(i.title().toLowerCase(Locale.ROOT)) + "\"}").collect(Collectors.joining(",")) + "]";
            case "search/options/make/":
                return makes(server, query.getOrDefault("query", ""));
            case "suggest/items/":
                return suggestions(server, query.getOrDefault("q", ""));
            case "saved_location/search/":
                return places(server, query.getOrDefault("q", ""));
            case "saved_location/reverse/":
                return reverse(server, Double.parseDouble(query.getOrDefault("lat", "0")), Double.parseDouble(query.getOrDefault("lng", "0")));
            case "saved_location/":
                if (method.equals("POST")) return location(store(server, null, query));
                return "[" + savedBy(server).stream().map(SearchCalls::location).collect(Collectors.joining(",")) + "]";
            default:
                if (!one.matches()) return null;
        }
        List<String[]> list = savedBy(server);
        String[] loc = list.stream().filter(l -> l[0].equals(one.group(1))).findFirst()
                .orElseThrow(() -> new ApiServer.Refusal(404, "This location no longer exists", null, 404));
        if (one.group(2) != null) {
            list.forEach(l -> l[6] = l == loc ? "1" : "0");
            return "null";
        }
        switch (method) {
            case "DELETE":
                list.remove(loc);
                return "null";
            case "PUT":
                return location(store(server, loc, query));
            default:
                return location(loc);
        }
    }

    /** The user whose session the request carries; watching and saved locations need one. */
    static ApiServer.User user(ApiServer server) {
        if (server.signedIn == null) throw new ApiServer.Refusal(401, "Please log in", null, 401);
        return server.signedIn;
    }

    /** Whether the signed-in user watches the listing (for is_watched of items/{id}/, watchlist_toggle of the search cards). */
    static boolean isWatched(ApiServer server, String itemId) {
        return server.signedIn != null && watched.getOrDefault(server.signedIn.id(), Set.of()).contains(itemId);
    }

    static Set<String> watchedBy(ApiServer server) {
        return watched.computeIfAbsent(user(server).id(), k -> new LinkedHashSet<>());
    }

    /** The saved locations of the signed-in user, or of a guest (who picks a place before logging in). */
    List<String[]> savedBy(ApiServer server) {
        return saved.computeIfAbsent(server.signedIn == null ? "" : server.signedIn.id(), k -> new ArrayList<>());
    }

    /** watchlist/watch/: GET the watched listings; POST adds the listing item_id, DELETE removes it. */
    String watch(ApiServer server, String method, Map<String, String> query) {
        Set<String> ids = watchedBy(server);
        if (method.equals("GET")) {
            return items(server, query, ids.stream().map(server::itemById).filter(i -> i != null).collect(Collectors.toList()));
        }
        String id = query.getOrDefault("item_id", "");
        if (server.itemById(id) == null) throw new ApiServer.Refusal(404, "This item no longer exists", null, 404);
        if (method.equals("POST")) ids.add(id);
        else if (method.equals("DELETE")) ids.remove(id);
        else return null;
        return "null";
    }

    /** DELETE watchlist/buy/: the listing leaves the user's buying list (the listings they watch). */
    static String unwatch(ApiServer server, String id) {
        if (!watchedBy(server).remove(id)) throw new ApiServer.Refusal(404, "This item is not on your list", null, 404);
        return "null";
    }

    /**
     * The titles (up to 5) of the listings whose title or make holds each typed word, as the app's RemoteSuggestion list reads them;
     * a plain one's label is searched for, and a car's (a listing with a make) carries the car filters' action for the typed words.
     */
    static String suggestions(ApiServer server, String q) {
        List<String> words = Arrays.asList(q.toLowerCase(Locale.ROOT).trim().split("\\s+"));
        return "[" + server.items.stream().filter(i -> words.stream().allMatch(w -> (i.title() + " " + i.fields().getOrDefault("make", ""))
                .toLowerCase(Locale.ROOT).contains(w))).map(i -> "{\"label\":\"" + ApiServer.esc(i.title().toLowerCase(Locale.ROOT)) + "\""
                + (i.fields().containsKey("make") ? ",\"action\":\"" + carFilters(q) + "\"" : "") + "}").distinct().limit(5)
                .collect(Collectors.joining(",")) + "]";
    }

    /** The makes of the listings (the make filter's sheet's list) that hold the typed text. */
    static String makes(ApiServer server, String typed) {
        return "[" + server.items.stream().map(i -> i.fields().get("make")).filter(m -> m != null
                && m.toLowerCase(Locale.ROOT).contains(typed.toLowerCase(Locale.ROOT))).distinct()
                .map(m -> "{\"label\":\"" + ApiServer.esc(m) + "\",\"value\":\"" + ApiServer.esc(m) + "\"}").collect(Collectors.joining(",")) + "]";
    }

    /** Whether the listings hold a car (a listing with a make): its results offer the make filter and the car filters' banner. */
    static boolean cars(List<ApiServer.Item> matching) {
        return matching.stream().anyMatch(i -> i.fields().containsKey("make"));
    }

    /** The banner above the first page of results that hold cars: its tap opens the car filters for the typed words. */
    static String carFiltersBanner(String q) {
        String action = carFilters(q);
        return "{\"component_type\":\"banner\",\"template\":\"default\",\"component_data\":{\"title\":\"Looking for a car?\","
                + "\"text\":\"Filter by make, age, mileage and colour.\",\"action\":\"" + action + "\",\"cta_stack\":[{\"label\":\"Filter cars\","
                + "\"action\":\"" + action + "\"}],\"style\":{}}}";
    }

    /** The app link whose json runs goto_car_filters (the car filters, prefilled with the typed words q). */
    static String carFilters(String q) {
        return "marketplace://action/?json=" + java.net.URLEncoder.encode("{\"actions\":[\"goto_car_filters\"],\"params\":"
                + "{\"goto_car_filters\":{\"q\":\"" + ApiServer.esc(q) + "\"}}}", java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The first page of a search that finds nothing: a header that says so (the results list shows header components). */
    static String noResults(String q) {
        return "{\"component_type\":\"header\",\"template\":\"default\",\"component_data\":{\"title\":\"No results for \u201c"
                + ApiServer.esc(q) + "\u201d\",\"subtitle\":\"Check the spelling, or try fewer words or filters.\"}}";
    }

    /** A car's history check (items/{id}/extended/fivepoint/): the listing's imported, exported and insurance_claim fields. */
    static String carHistory(ApiServer.Item i) {
        if (i == null || !i.fields().containsKey("make")) throw new ApiServer.Refusal(404, "This item has no car details", null, 404);
        return "{" + Stream.of("imported", "exported", "insurance_claim").map(k -> "\"" + k + "\":" + "yes".equals(i.fields().get(k)))
                .collect(Collectors.joining(",")) + "}";
    }

    /** For the seller of a car (a listing with a make) who has no shop (StoreCalls gives shops their pro_seller): the car history check is offered. */
    static String fivePoint(ApiServer server, ApiServer.User u) {
        return StoreCalls.shop(server, u, 0).length() > 0 ? "" : ",\"pro_seller\":{\"active\":false,\"fivepoint_available\":true}";
    }

    /** A car's specifications (items/{id}/extended/automobile/): its category's properties that the listing gives. */
    static String carSpecs(ApiServer server, ApiServer.Item i) {
        if (i == null || !i.fields().containsKey("make")) throw new ApiServer.Refusal(404, "This item has no car details", null, 404);
        Map<String, String> labels = server.categories.stream().filter(c -> c.key().equals(i.fields().get("category")))
                .findFirst().map(ApiServer.Category::properties).orElse(Map.of());
        return "{\"features\":[],\"specifications\":[{\"id\":\"details\",\"title\":\"Car details\",\"items\":["
                + labels.entrySet().stream().filter(l -> i.fields().containsKey(l.getKey())).map(l -> "{\"id\":\"" + l.getKey()
                + "\",\"key\":\"" + ApiServer.esc(l.getValue()) + "\",\"value\":\"" + ApiServer.esc((i.fields().get(l.getKey())
                + (l.getKey().equals("mileage") ? " " + i.fields().getOrDefault("mileage_unit", "") : "")).trim()) + "\",\"type\":\"text\"}")
                .collect(Collectors.joining(",")) + "]}]}";
    }

    /** A page (offset, limit) of listings as the app's RemoteItem list reads it, each with whether the user watches it. */
    static String items(ApiServer server, Map<String, String> query, List<ApiServer.Item> list) {
        int offset = Math.max(0, Integer.parseInt(query.getOrDefault("offset", "0")));
        int limit = Math.max(0, Integer.parseInt(query.getOrDefault("limit", "30")));
        return "[" + list.stream().skip(offset).limit(limit).map(i -> "{\"is_watched\":" + isWatched(server, i.id()) + ","
                + server.item(i).substring(1)).collect(Collectors.joining(",")) + "]";
    }

    /** The places whose name starts with q (any word of it), as the app's RemoteLocation list reads them. */
    static String places(ApiServer server, String q) {
        String name = q.trim().toLowerCase(Locale.ROOT);
        return "[" + server.rows.getOrDefault("place", List.of()).stream()
                .filter(p -> !name.isEmpty() && (" " + p[1].toLowerCase(Locale.ROOT)).contains(" " + name))
                .map(p -> location(new String[] {"", "", p[1], p[2], p[3], p[4], "0"})).collect(Collectors.joining(",")) + "]";
    }

    /** The place nearest to lat, lng, with the point's own coordinates. */
    static String reverse(ApiServer server, double lat, double lng) {
        String[] p = server.rows.getOrDefault("place", List.of()).stream()
                .min(Comparator.comparingDouble(r -> ApiServer.distanceKm(lat, lng, Double.parseDouble(r[3]), Double.parseDouble(r[4]))))
                .orElseThrow(() -> new ApiServer.Refusal(404, "No place found here", null, 404));
        return location(new String[] {"", "", p[1], p[2], String.valueOf(lat), String.valueOf(lng), "0"});
    }

    /** Stores a saved location from the fields of the JSON body (RemoteLocation), new when loc is null. */
    String[] store(ApiServer server, String[] loc, Map<String, String> f) {
        List<String[]> list = savedBy(server);
        String primary = f.getOrDefault("primary_line", loc == null ? "" : loc[2]);
        if (primary.isBlank()) throw new ApiServer.Refusal(400, "Please choose a place", "primary_line", 400);
        String[] made = {loc == null ? "l" + ++savedIds : loc[0], f.getOrDefault("label", loc == null ? "" : loc[1]), primary,
                f.getOrDefault("secondary_line", loc == null ? "" : loc[3]), coordinate(f, "lat", loc == null ? "0" : loc[4]),
                coordinate(f, "lng", loc == null ? "0" : loc[5]), loc == null ? (list.isEmpty() ? "1" : "0") : loc[6]};
        if (loc == null) list.add(made);
        else list.set(list.indexOf(loc), made);
        return made;
    }

    /** A coordinate of the body's "coordinate" object (which the flat reading of a JSON body leaves partly in its own key). */
    static String coordinate(Map<String, String> f, String key, String old) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(-?[0-9.]+)").matcher(f.getOrDefault("coordinate", ""));
        return f.containsKey(key) ? f.get(key) : m.find() ? m.group(1) : old;
    }

    static String location(String[] l) {
        return "{" + (l[0].isEmpty() ? "" : "\"id\":\"" + l[0] + "\",") + "\"label\":\"" + ApiServer.esc(l[1]) + "\",\"primary_line\":\""
                + ApiServer.esc(l[2]) + "\",\"secondary_line\":\"" + ApiServer.esc(l[3]) + "\",\"coordinate\":{\"lat\":" + l[4] + ",\"lng\":" + l[5]
                + "},\"default\":" + l[6].equals("1") + "}";
    }

    /** The filters' values that the app sends (its list of {"name":..., "value":...} as JSON), by name, each as raw JSON. */
    static Map<String, String> applied(String filters) {
        Map<String, String> values = new LinkedHashMap<>();
        if (filters == null) return values;
        Matcher name = Pattern.compile("\"name\"\\s*:\\s*\"([^\"]*)\"").matcher(filters);
        while (name.find()) {
            int at = filters.indexOf("\"value\"", name.end());
            if (at < 0) break;
            int from = filters.indexOf(':', at) + 1, to = from;
            while (Character.isWhitespace(filters.charAt(from))) from++;
            if (filters.charAt(from) == '{') {
                for (int depth = 0; to < filters.length(); to++) {
                    if (filters.charAt(to) == '{') depth++;
                    if (filters.charAt(to) == '}' && --depth == 0) break;
                }
                to++;
            } else if (filters.charAt(from) == '"') {
                to = filters.indexOf('"', from + 1) + 1;
            } else if (filters.charAt(from) == '[') {
                to = filters.indexOf(']', from) + 1;
            } else {
                for (to = from; to < filters.length() && ",}]".indexOf(filters.charAt(to)) < 0; to++) { }
            }
            values.put(name.group(1), filters.substring(from, to).trim());
        }
        return values;
    }

    static String text(String json) {
        return json == null ? "" : json.replaceAll("^\"|\"$", "");
    }

    /** A number of a filter's value ({"from":10,"to":50}, {"radius":5,"location":{"lat":..,"lng":..}}), or null. */
    static Double bound(String value, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?(-?[0-9.]+)").matcher(value == null ? "" : value);
        return m.find() ? Double.valueOf(m.group(1)) : null;
    }

    /** The point of the location filter's value, or null when it names none (0,0). */
    static double[] point(String location) {
        Double lat = bound(location, "lat"), lng = bound(location, "lng");
        return lat == null || lng == null || lat == 0 && lng == 0 ? null : new double[] {lat, lng};
    }

    /** The values of a multi-select filter's value (["new","used"]), none when it names none. */
    static List<String> chosen(String value) {
        List<String> values = new ArrayList<>();
        Matcher m = Pattern.compile("\"([^\"]*)\"").matcher(value == null ? "" : value);
        while (m.find()) values.add(m.group(1));
        return values;
    }

    /** The sort orders that the sort filter offers: value, label. */
    static final String[][] SORTS = {{"relevance", "Most relevant"}, {"newest", "Newest first"}, {"price_asc", "Lowest price first"},
            {"price_desc", "Highest price first"}};

    /**
     * The search's listings narrowed by the filters that the app sends (price from/to, category and its subcategories, conditions, makes,
     * within the location filter's radius in km where it gives one above 0), nearest first to the location filter's point, and ordered by the sort filter (newest first, or by price).
     * ApiServer.search calls it with the query's "filters".
     */
    static List<ApiServer.Item> narrow(ApiServer server, List<ApiServer.Item> found, String filters) {
        Map<String, String> values = applied(filters);
        Double from = bound(values.get("price"), "from"), to = bound(values.get("price"), "to");
        String category = text(values.get("category"));
        List<String> conditions = chosen(values.get("condition")), makes = chosen(values.get("make"));
        List<ApiServer.Item> narrowed = found.stream().filter(i -> (from == null || i.price() >= from) && (to == null || i.price() <= to)
                && (category.isEmpty() || i.fields().getOrDefault("category", "").startsWith(category))
                && (conditions.isEmpty() || conditions.contains(i.fields().getOrDefault("condition", "")))
                && (makes.isEmpty() || makes.contains(i.fields().getOrDefault("make", "")))).collect(Collectors.toList());
        double[] at = point(values.get("location"));
        Double radius = bound(values.get("location"), "radius");
        if (at != null && radius != null && radius > 0) narrowed.removeIf(i -> ApiServer.distanceKm(at[0], at[1], i.lat(), i.lon()) > radius);
        if (at != null) narrowed.sort(Comparator.comparingDouble(i -> ApiServer.distanceKm(at[0], at[1], i.lat(), i.lon())));
        switch (text(values.get("sort"))) {
            case "newest" -> narrowed.sort(Comparator.comparingLong((ApiServer.Item i) ->
                    Long.parseLong(i.fields().getOrDefault("date_start", "0"))).thenComparingInt(server.items::indexOf).reversed());
            case "price_asc" -> narrowed.sort(Comparator.comparingDouble(ApiServer.Item::price));
            case "price_desc" -> narrowed.sort(Comparator.comparingDouble(ApiServer.Item::price).reversed());
            default -> { }
        }
        return narrowed;
    }

    /**
     * The filters that the search results offer (the app's RemoteFilter list): location (a point, named after the
     * nearest place), category (the filterable categories' picker), price (from/to, between the lowest and the highest price
     * of the matching listings), the data file's conditions (several at once), the makes where cars match, and sort, each with the value
     * that the query applies
     * and a chip that shows it.
     */
    static String filters(ApiServer server, String filters, List<ApiServer.Item> matching) {
        double lowest = matching.stream().mapToDouble(ApiServer.Item::price).min().orElse(0),
                highest = matching.stream().mapToDouble(ApiServer.Item::price).max().orElse(0);
        Map<String, String> values = applied(filters);
        String category = text(values.get("category")), sort = text(values.get("sort"));
        String chosen = Arrays.stream(SORTS).anyMatch(s -> s[0].equals(sort)) ? sort : SORTS[0][0];
        Double from = bound(values.get("price"), "from"), to = bound(values.get("price"), "to");
        // a parent key (am, which the ping's category group adds before am_4w) is labelled as the narrowing matches it: by prefix
        String categoryLabel = category.isEmpty() ? "" : server.categories.stream().filter(c -> c.key().equals(category)).findFirst()
                .or(() -> server.categories.stream().filter(c -> c.key().startsWith(category)).findFirst()).map(ApiServer.Category::label).orElse("");
        String price = (from == null ? "" : "\"from\":" + from.intValue()) + (from != null && to != null ? "," : "")
                + (to == null ? "" : "\"to\":" + to.intValue());
        String priceLabel = from == null && to == null ? "Price" : (from == null ? "up to " : "€" + from.intValue()) + (to == null ? "+" : (from == null ? "" : " – ") + "€" + to.intValue());
        List<String[]> conditionRows = server.rows.getOrDefault("condition", List.of());
        List<String> conditions = chosen(values.get("condition"));
        String conditionLabel = conditionRows.stream().filter(c -> conditions.contains(c[1])).map(c -> c[2]).collect(Collectors.joining(", "));
        List<String> makes = chosen(values.get("make"));
        String make = !cars(matching) ? "" : "," + filter("make", "searchable-list-multi-select", makes.isEmpty() ? "Make" : String.join(", ", makes),
                !makes.isEmpty(), "\"label\":\"Make\",\"placeholder\":\"Search makes\",\"submit_button_label\":\"Show results\","
                + "\"url\":\"search/options/make/\"", makes.isEmpty() ? null
                : "[" + makes.stream().map(m -> "\"" + ApiServer.esc(m) + "\"").collect(Collectors.joining(",")) + "]");
        double[] at = point(values.get("location"));
        String near = at == null ? "Location" : server.rows.getOrDefault("place", List.of()).stream().min(Comparator.comparingDouble(
                r -> ApiServer.distanceKm(at[0], at[1], Double.parseDouble(r[3]), Double.parseDouble(r[4])))).map(r -> "Near " + r[1]).orElse("Location");
        Double radius = bound(values.get("location"), "radius");
        return "[" + filter("location", "legacy-location", near, at != null, "\"label\":\"Location\"", "{" + (radius == null ? ""
                : "\"radius\":" + radius.intValue() + ",") + "\"location\":{\"lat\":" + (at == null ? 0 : at[0]) + ",\"lng\":"
                + (at == null ? 0 : at[1]) + "}}")
                + "," + filter("category", "cascader", categoryLabel.isEmpty() ? "Category" : categoryLabel, !categoryLabel.isEmpty(),
                "\"cascader_type\":\"filterable_categories\"", categoryLabel.isEmpty() ? "null" : "\"" + ApiServer.esc(category) + "\"")
                + "," + filter("price", "legacy-price", priceLabel, !price.isEmpty(), "\"min_value\":" + (int) Math.floor(lowest)
                + ",\"max_value\":" + (int) Math.ceil(highest), "{" + price + "}")
                + (conditionRows.isEmpty() ? "" : "," + filter("condition", "list-multi-select", conditionLabel.isEmpty() ? "Condition"
                : conditionLabel, !conditionLabel.isEmpty(), "\"label\":\"Condition\",\"submit_button_label\":\"Show results\",\"list_items\":["
                + conditionRows.stream().map(c -> "{\"label\":\"" + ApiServer.esc(c[2]) + "\",\"value\":\"" + ApiServer.esc(c[1]) + "\"}")
                .collect(Collectors.joining(",")) + "]", conditions.isEmpty() ? null
                : "[" + conditions.stream().map(c -> "\"" + ApiServer.esc(c) + "\"").collect(Collectors.joining(",")) + "]")) + make
                + "," + filter("sort", "list-select", Arrays.stream(SORTS).filter(s -> s[0].equals(chosen)).findFirst().get()[1],
                !chosen.equals(SORTS[0][0]), "\"label\":\"Sort by\",\"list_items\":[" + Arrays.stream(SORTS).map(s -> "{\"label\":\"" + s[1]
                + "\",\"value\":\"" + s[0] + "\"}").collect(Collectors.joining(",")) + "]", "\"" + chosen + "\"") + "]";
    }

    /** A filter as the app's RemoteFilter reads it; a null value (nothing chosen) is left out, as the app reads a multi-select's value as an array. */
    static String filter(String name, String type, String label, boolean selected, String input, String value) {
        return "{\"name\":\"" + name + "\",\"input_type\":\"" + type + "\",\"filter_trigger\":{\"label\":\"" + ApiServer.esc(label)
                + "\",\"show_chevron\":true,\"style\":\"" + (selected ? "selected" : "default") + "\"},\"input\":{\"input_type\":\""
                + type + "\"," + input + "}" + (value == null ? "" : ",\"value\":" + value) + "}";
    }
}
