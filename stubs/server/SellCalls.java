// Part of the stand-in API server (see ApiServer.java): the calls of listing, editing and delisting items, delivery options, postage and addresses.
// A category's properties (item/categories/listable/properties/{id}/), car models and plates (suggest/automobile/...; the ping's
// car_sell_screen asks for the plate lookup where plates are known, and a listing's make_id names its make),
// delisting (activity/delist_item/) and marking sold (activity/mark_as_sold/), couriers and their prices by parcel weight (shipping/p2g/services/, shipping/p2g/quote/),
// postage label orders (shipping/p2g/order/{id}/), a deal's delivery options (items/{id}/chats/{c}/delivery_options/: the couriers
// that take the listing's parcel, with their prices, and for the seller the tracked parcel that opens the parcel flow) and how to send by each courier (items/delivery_options/), the in-app product that listing in a category needs (item/categories/{id}/required_iap/),
// the sell form's delivery settings (the ping's show_delivery_options_ui, each listable category's selling options and maximum
// delivery price: the dearest courier's price for the heaviest parcel), the signed-in user's addresses (users/profile/address/) and address
// suggestions (suggest/address/...). Cars, plates, couriers, weight ranges and addresses come from the data file's "# Sell"
// lines; each answer is computed from them and from what was posted since. The tracked-parcel flow (screen/rm_parcels/,
// screen/rm_services/, POST shipping/rm/shipment/{item}/, shipping/rm/summary/) reads the "# Parcel" lines; its payment is refused.
// The seller's own listing carries what its edit and removal need (own()), and the ping asks for listing subscriptions where
// tier lines name a category.
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class SellCalls implements ApiServer.Calls {
    /** The addresses that users stored, by user id, each as its fields. */
    final Map<String, List<Map<String, String>>> addresses = new LinkedHashMap<>();
    /** The postage labels ordered: item id to the label's url. */
    final Map<String, String> orders = new LinkedHashMap<>();

    static final Pattern PROPERTIES = Pattern.compile("item/categories/listable/properties/([^/]*)/"),
            REQUIRED_IAP = Pattern.compile("item/categories/([^/]+)/required_iap/"), PLATE = Pattern.compile("suggest/automobile/plate-details/([^/]*)/"), ORDER = Pattern.compile("shipping/p2g/order/([^/]+)/"), LABEL = Pattern.compile("shipping/p2g/label/([^/]+)/"),
            ADDRESS = Pattern.compile("users/profile/address/(?:([^/]+)/)?"), CHAT_OPTIONS = Pattern.compile("items/([^/]+)/chats/([^/]+)/delivery_options/");

    @Override
    public String answer(ApiServer server, String method, String path, Map<String, String> query) {
        Matcher m;
        if ((m = PROPERTIES.matcher(path)).matches()) return properties(server, m.group(1), query);
        if ((m = REQUIRED_IAP.matcher(path)).matches()) return requiredIap(server, m.group(1));
        if (path.equals("suggest/automobile/")) return carModels(server, query);
        if ((m = PLATE.matcher(path)).matches()) return plate(server, m.group(1));
        if (path.equals("activity/delist_item/") && method.equals("POST")) return delist(server, query);
        if (path.equals("activity/mark_as_sold/") && method.equals("POST")) return markAsSold(server, query);
        if (path.equals("shipping/p2g/services/")) return services(server, query);
        if (path.equals("shipping/p2g/quote/")) return quotes(server, query);
        if ((m = ORDER.matcher(path)).matches() && method.equals("POST")) return order(server, m.group(1));
        if ((m = LABEL.matcher(path)).matches() && orders.containsKey(m.group(1))) return label(server, m.group(1));
        if ((m = ADDRESS.matcher(path)).matches()) return address(server, method, m.group(1), query);
        if (path.equals("suggest/address/")) return addressSuggestions(server, query.getOrDefault("query", ""));
        if ((m = CHAT_OPTIONS.matcher(path)).matches()) return deliveryOptions(server, m.group(1), m.group(2));
        if (path.equals("items/delivery_options/")) return shippingInstructions(server);
        if (path.equals("suggest/address/detail/")) return addressDetail(server, query.getOrDefault("id", ""));
        if (path.equals("screen/rm_parcels/")) return parcels(server, query.getOrDefault("item_id", ""));
        if (path.equals("screen/rm_services/")) return parcelServices(server, query);
        if ((m = SHIPMENT.matcher(path)).matches() && method.equals("POST")) return shipment(server, m.group(1), query);
        // the summary's payment (shipping/rm/transaction/{item}/): no payment service here
        if (path.startsWith("shipping/rm/transaction/")) throw new ApiServer.Refusal(503, "Paying for postage is not available");
        if (path.equals("shipping/rm/summary/")) return "{\"rm_privacy_policy_checkbox\":" + str(consent(server, "privacy_policy")) + ",\"rm_terms_checkbox\":" + str(consent(server, "terms")) + "}";
        return null;
    }

    static final Pattern SHIPMENT = Pattern.compile("shipping/rm/shipment/([^/]+)/");
    /** The parcel flow's shipments: item id to the shipping service chosen for it. */
    final Map<String, String> shipments = new LinkedHashMap<>();

    static String consent(ApiServer server, String key) {
        return rows(server, "parcel_consent").stream().filter(r -> r[1].equals(key)).map(r -> r[2]).findFirst().orElse(null);
    }

    static ApiServer.Item parcelItem(ApiServer server, String itemId) {
        ApiServer.Item item = server.itemById(itemId);
        if (item == null) throw new ApiServer.Refusal(404, "This item doesn't exist");
        return item;
    }

    /**
     * screen/rm_parcels/: the parcel flow's first step as parcel components (RemoteParcelComponents): the item's deal card (its price and
     * delivery), then the weight ranges and the package formats of the data file's "# Parcel" lines (grams and millimetres).
     */
    String parcels(ApiServer server, String itemId) {
        ApiServer.Item item = parcelItem(server, itemId);
        // the deal's price: its accepted offer (the listing's price without one)
        double price = chats(server, itemId).flatMap(c -> c.entries().stream()).filter(e -> e.type().equals("acceptance"))
                .reduce((a, b) -> b).map(DealCalls.Entry::offer).orElse(item.price());
        // and the delivery that the buyer paid: the checkout's (the data file's delivery line)
        String shipping = DealCalls.amt(DealCalls.postage(server));
        String card = "{\"component_type\":\"action_card\",\"component_data\":{\"card_type\":\"deal_card\",\"card\":{\"title\":" + str(item.title())
                + ",\"media\":" + ApiServer.media(item) + ",\"price\":{\"amount\":" + DealCalls.amt(price) + ",\"currency\":" + str(item.currency())
                + "},\"shipping\":{\"amount\":" + shipping + ",\"currency\":" + str(item.currency()) + ",\"label\":\"Delivery\"}}}}";
        String weights = rows(server, "parcel_weight").stream().map(r -> "{\"id\":" + str(r[1]) + ",\"min\":" + r[2] + ",\"max\":" + r[3] + "}").collect(Collectors.joining(","));
        String formats = rows(server, "parcel_format").stream().map(r -> "{\"id\":" + str(r[1]) + ",\"title\":" + str(r[2]) + ",\"subtitle\":" + str(r[3])
                + ",\"max_dimensions\":{\"label\":\"Up to\",\"width\":" + r[4] + ",\"height\":" + r[5] + ",\"depth\":" + r[6] + "},\"max_weight\":{\"label\":\"Weight\",\"prefix\":\"up to\",\"value\":" + r[7] + "}}")
                .collect(Collectors.joining(","));
        return "{\"content\":[" + card + "," + select("Weight", "weight_range", weights) + "," + select("Package size", "package_format", formats) + "]}";
    }

    static String select(String title, String type, String list) {
        return select(title, type, list, "");
    }

    static String select(String title, String type, String list, String more) {
        return "{\"component_type\":\"select\",\"component_data\":{\"title\":" + str(title) + ",\"list_element_type\":" + str(type) + ",\"list\":[" + list + "]" + more + "}}";
    }

    /** The services that take a parcel of this weight range and package format: up to their maximum weight (grams). */
    static List<String[]> parcelServices(ApiServer server, String weightId, String formatId) {
        String[] w = rows(server, "parcel_weight").stream().filter(r -> r[1].equals(weightId)).findFirst().orElse(null);
        String[] f = rows(server, "parcel_format").stream().filter(r -> r[1].equals(formatId)).findFirst().orElse(null);
        if (w == null || f == null) throw new ApiServer.Refusal(400, "Choose the parcel's weight and size");
        int grams = Math.min(Integer.parseInt(w[3]), Integer.parseInt(f[7]));
        return rows(server, "parcel_service").stream().filter(r -> Integer.parseInt(r[6]) >= grams).toList();
    }

    /** screen/rm_services/: the shipping services for the chosen weight range and format, each at its base price plus its price per kg of the range's maximum. */
    String parcelServices(ApiServer server, Map<String, String> query) {
        ApiServer.Item item = parcelItem(server, query.getOrDefault("item_id", ""));
        String w = query.getOrDefault("weight_range_id", "");
        double kg = Integer.parseInt(rows(server, "parcel_weight").stream().filter(r -> r[1].equals(w)).map(r -> r[3]).findFirst().orElse("0")) / 1000.0;
        String list = parcelServices(server, w, query.getOrDefault("package_format_id", "")).stream().map(r -> "{\"id\":" + str(r[1]) + ",\"title\":" + str(r[2])
                + ",\"subtitle\":" + str(r[3]) + ",\"price\":{\"amount\":" + String.format(Locale.ROOT, "%.2f", Double.parseDouble(r[4]) + Double.parseDouble(r[5]) * kg)
                + ",\"currency\":" + str(item.currency()) + "},\"badge_label\":" + (r.length > 7 ? str(r[7]) : "null") + "}").collect(Collectors.joining(","));
        // the services show as cards (the app draws a service list's rows only in the card variant)
        return "{\"content\":[" + select("Service", "shipping_service", list, ",\"style\":{\"variant\":\"card\"}") + "]}";
    }

    /** POST shipping/rm/shipment/{item}/: the sender and the chosen service, weight range and format (RemoteZalsaLorShipping), kept for the item. */
    String shipment(ApiServer server, String itemId, Map<String, String> query) {
        parcelItem(server, itemId);
        // each field as the sender form names it (the app marks the field that a refusal's parameter names)
        for (String field : List.of("name", "email", "address.value", "address.postcode", "address.city")) {
            String value = query.getOrDefault(field.substring(field.indexOf('.') + 1), "");
            if (value.isBlank()) throw new ApiServer.Refusal(400, "Fill in the sender's " + field.replace("address.", ""), "sender." + field, 200);
        }
        String service = query.getOrDefault("shipping_service_id", "");
        if (parcelServices(server, query.getOrDefault("weight_range_id", ""), query.getOrDefault("package_format_id", "")).stream().noneMatch(r -> r[1].equals(service))) {
            throw new ApiServer.Refusal(400, "This service doesn't take the parcel");
        }
        shipments.put(itemId, service);
        return "true";
    }

    static List<String[]> rows(ApiServer server, String kind) {
        return server.rows.getOrDefault(kind, List.of());
    }

    static String str(String s) {
        return s == null ? "null" : "\"" + ApiServer.esc(s) + "\"";
    }

    /** The properties that a category's listings carry (its data line's name=label fields), each a text input, with the value given. */
    String properties(ApiServer server, String key, Map<String, String> query) {
        ApiServer.Category c = server.categories.stream().filter(k -> k.key().equals(key)).findFirst().orElse(null);
        if (c == null) throw new ApiServer.Refusal(404, "Unknown category", null, 404);
        return "{\"properties\":[" + c.properties().entrySet().stream().map(e -> "{\"name\":" + str(e.getKey()) + ",\"label\":" + str(e.getValue())
                + (query.containsKey(e.getKey()) ? ",\"selected\":{\"id\":" + str(query.get(e.getKey())) + ",\"label\":" + str(query.get(e.getKey())) + "}" : "")
                + ",\"mandatory\":false,\"input\":{\"label\":" + str(e.getValue()) + ",\"input_type\":\"text\"}}").collect(Collectors.joining(",")) + "]}";
    }

    /**
     * item/categories/{id}/required_iap/: the in-app product that listing in the category needs (the data file's required_iap line
     * of the category: product, then title and description of each feature that it gives), as RemoteRequiredIAP; none for the others.
     */
    String requiredIap(ApiServer server, String key) {
        if (server.categories.stream().noneMatch(k -> k.key().equals(key))) throw new ApiServer.Refusal(404, "Unknown category", null, 404);
        String[] r = rows(server, "required_iap").stream().filter(k -> k[1].equals(key)).findFirst().orElse(null);
        if (r == null) return "{\"required_iap\":null,\"features\":[]}";
        List<String> features = new ArrayList<>();
        for (int k = 3; k + 1 < r.length; k += 2) {
            features.add("{\"title\":" + str(r[k]) + ",\"description\":" + str(r[k + 1]) + ",\"info\":null}");
        }
        return "{\"required_iap\":" + str(r[2]) + ",\"features\":[" + String.join(",", features) + "]}";
    }

    /** A car model as RemoteCarModelSuggestion: car line = make id, make, model id, model; with the plate's own values in ref. */
    static String car(String[] car, Map<String, String> more) {
        Map<String, String> ref = new LinkedHashMap<>(Map.of("make_id", car[1], "model_id", car[3]));
        ref.putAll(more);
        return "{\"display\":" + str(car[2] + " " + car[4]) + ",\"make\":" + str(car[2]) + ",\"model\":" + str(car[4]) + ",\"ref\":{"
                + ref.entrySet().stream().map(e -> str(e.getKey()) + ":" + str(e.getValue())).collect(Collectors.joining(",")) + "}}";
    }

    /** suggest/automobile/?q=&make_id=: the car models whose make and model hold every word of q, of the given make. */
    String carModels(ApiServer server, Map<String, String> query) {
        String[] words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        String make = query.get("make_id");
        return "[" + rows(server, "car").stream().filter(c -> make == null || make.isEmpty() || c[1].equals(make))
                .filter(c -> java.util.Arrays.stream(words).allMatch(w -> (c[2] + " " + c[4]).toLowerCase(Locale.ROOT).contains(w)))
                .map(c -> car(c, Map.of())).collect(Collectors.joining(",")) + "]";
    }

    /** suggest/automobile/plate-details/{vrm}/: the car registered under the plate (spaces and case aside), with its plate line's values and the plate. */
    String plate(ApiServer server, String vrm) {
        String plate = vrm.replace(" ", "").toUpperCase(Locale.ROOT);
        if (plate.isEmpty()) throw new ApiServer.Refusal(400, "Please enter a registration number", "vrm", 400);
        String[] p = rows(server, "plate").stream().filter(r -> r[1].equals(plate)).findFirst()
                .orElseThrow(() -> new ApiServer.Refusal(404, "We couldn't find a car with this registration", "vrm", 404));
        String[] c = rows(server, "car").stream().filter(r -> r[3].equals(p[2])).findFirst().orElseThrow();
        Map<String, String> more = new LinkedHashMap<>(ApiServer.pairs(p, 3));
        more.put("vrm", plate);
        return car(c, more);
    }

    /** The ping's car_sell_screen: the plate lookup where the data file knows plates. */
    static String carSellScreen(ApiServer server) {
        return rows(server, "plate").isEmpty() ? "" : ",\"car_sell_screen\":\"license_lookup\"";
    }

    /** The ping's show_delivery_options_ui: the sell form offers delivery where the data file has couriers. */
    static String deliveryUi(ApiServer server) {
        return rows(server, "courier").isEmpty() ? "" : ",\"show_delivery_options_ui\":true";
    }

    /**
     * A listable category's delivery (its details' selling options and delivery price): where couriers exist, a listing may be
     * delivered or collected, at a delivery price of at most the dearest courier's price for the heaviest parcel.
     */
    static String delivery(ApiServer server) {
        double max = maxDelivery(server);
        return max < 0 ? "" : ",\"selling_options\":{\"transactable\":{\"enabled\":true,\"default\":false},\"collectable\":{\"enabled\":true,\"default\":true}}"
                + String.format(Locale.ROOT, ",\"delivery_price\":{\"default\":0,\"min_value\":0,\"max_value\":%.2f}", max);
    }

    /** A listing's maximum delivery price: the dearest courier's price for the heaviest parcel (-1 with no couriers). */
    static double maxDelivery(ApiServer server) {
        List<String[]> ranges = rows(server, "weight");
        String[] heaviest = ranges.isEmpty() ? null : ranges.get(ranges.size() - 1);
        return rows(server, "courier").stream().mapToDouble(c -> Double.parseDouble(price(c, heaviest))).max().orElse(-1);
    }

    /** A car listing's make (by the make_id that the sell form posts), for the item's automobile data. */
    static void make(ApiServer server, Map<String, String> fields) {
        rows(server, "car").stream().filter(c -> c[1].equals(fields.get("make_id"))).findFirst().ifPresent(c -> fields.put("make", c[2]));
    }

    /** activity/delist_item/: the seller takes their listing off sale; it leaves the listings and the feed. */
    String delist(ApiServer server, Map<String, String> f) {
        if (server.signedIn == null) throw new ApiServer.Refusal(401, "Please log in", null, 401);
        ApiServer.Item item = server.itemById(f.getOrDefault("item_id", ""));
        if (item == null) throw new ApiServer.Refusal(404, "This listing doesn't exist", null, 404);
        if (!item.seller().equals(server.signedIn.id())) throw new ApiServer.Refusal(403, "This is not your listing", null, 403);
        if (f.getOrDefault("reason", "").isBlank()) throw new ApiServer.Refusal(400, "Please choose a reason", "reason", 400);
        server.items.remove(item);
        return "null";
    }

    /** activity/mark_as_sold/: the seller's listing sold elsewhere; it leaves the listings and the feed for the seller's sold ones, and comes back sold. */
    String markAsSold(ApiServer server, Map<String, String> f) {
        ApiServer.Item item = server.itemById(f.getOrDefault("item_id", ""));
        if (server.signedIn == null) throw new ApiServer.Refusal(401, "Please log in", null, 401);
        if (item == null) throw new ApiServer.Refusal(404, "This listing doesn't exist", null, 404);
        if (!item.seller().equals(server.signedIn.id())) throw new ApiServer.Refusal(403, "This is not your listing", null, 403);
        server.items.remove(item);
        item.fields().put("date_sold", String.valueOf(System.currentTimeMillis() / 1000));
        server.sold.add(item);
        return server.item(item);
    }

    /** The weight range of a parcel: the one named, else the first. */
    static String[] range(ApiServer server, String id) {
        List<String[]> ranges = rows(server, "weight");
        return ranges.stream().filter(r -> r[1].equals(id)).findFirst().orElse(ranges.isEmpty() ? null : ranges.get(0));
    }

    /** A courier's price for a weight range: its base price plus its price per kg for the range's upper weight. */
    static String price(String[] courier, String[] range) {
        double kg = range == null ? 0 : Double.parseDouble(range[3]);
        return String.format(Locale.ROOT, "%.2f", Double.parseDouble(courier[3]) + Double.parseDouble(courier[4]) * kg);
    }

    /** The couriers that take a parcel of the range by the shipping type (dropoff, collection), with their prices. */
    static List<String[]> couriers(ApiServer server, String type, String[] range) {
        return rows(server, "courier").stream().filter(c -> type == null || type.isEmpty() || List.of(c[5].split(",")).contains(type))
                .filter(c -> range == null || List.of(range[4].split(",")).contains(c[1])).collect(Collectors.toList());
    }

    /**
     * The currency of a new listing: the app's default, that of the ping's country (ApiServer.countryCode, the first address line's),
     * EUR as the data file's listings without one.
     */
    static String currency(ApiServer server) {
        List<String[]> addresses = rows(server, "address");
        return addresses.isEmpty() ? "EUR" : java.util.Currency.getInstance(new Locale("", addresses.get(0)[5])).getCurrencyCode();
    }

    /** shipping/p2g/services/?shipping_type=&parcel[weight_id]=: the couriers and prices for the parcel (in a new listing's currency), and the weight ranges. */
    String services(ApiServer server, Map<String, String> q) {
        String[] range = range(server, q.get("parcel[weight_id]"));
        String type = q.getOrDefault("shipping_type", "dropoff");
        return "{\"type\":" + str(type) + ",\"enabled\":true,\"p2g\":{\"enabled\":true},\"quotes\":[" + couriers(server, type, range).stream()
                .map(c -> "{\"service\":" + str(c[1]) + ",\"service_name\":" + str(c[2]) + ",\"price\":{\"price\":\"" + price(c, range)
                        + "\",\"currency\":" + str(currency(server)) + "}}").collect(Collectors.joining(",")) + "],\"parcel\":" + (range == null ? "null"
                : "{\"weight_id\":" + str(range[1]) + ",\"w\":" + str(q.get("parcel[w]")) + ",\"l\":" + str(q.get("parcel[l]")) + ",\"h\":" + str(q.get("parcel[h]")) + "}")
                + ",\"weight\":{\"unit\":\"kg\",\"ranges\":[" + rows(server, "weight").stream().map(r -> "{\"id\":" + str(r[1]) + ",\"min\":" + str(r[2])
                + ",\"max\":" + str(r[3]) + ",\"service_types\":[" + List.of("dropoff", "collection").stream().filter(t -> !couriers(server, t, r).isEmpty())
                .map(SellCalls::str).collect(Collectors.joining(",")) + "]}").collect(Collectors.joining(",")) + "]}}";
    }

    /** shipping/p2g/quote/?item_id=&delivery_address[postcode]=: each courier's price for the listing's parcel (its weight range) to the postcode. */
    String quotes(ApiServer server, Map<String, String> q) {
        ApiServer.Item item = server.itemById(q.getOrDefault("item_id", ""));
        if (item == null) throw new ApiServer.Refusal(404, "This listing doesn't exist", null, 404);
        String postcode = q.getOrDefault("delivery_address[postcode]", "").trim();
        if (q.get("delivery_loc") == null && !postcode.matches("[A-Za-z0-9 -]{3,10}")) {
            throw new ApiServer.Refusal(400, "Please enter a valid postcode", "postcode", 400);
        }
        String[] range = range(server, item.fields().get("parcel[weight_id]"));
        return "[" + couriers(server, null, range).stream().map(c -> "{\"service\":" + str(c[1]) + ",\"service_name\":" + str(c[2])
                + ",\"icon_id\":" + str(c[1]) + ",\"price\":{\"currency\":\"" + item.currency() + "\",\"value\":\"" + price(c, range) + "\"}}")
                .collect(Collectors.joining(",")) + "]";
    }

    /** shipping/p2g/order/{id}/: the seller orders the postage label of their listing; answers the label's url. */
    String order(ApiServer server, String id) {
        if (server.signedIn == null) throw new ApiServer.Refusal(401, "Please log in", null, 401);
        ApiServer.Item item = server.itemById(id);
        if (item == null) throw new ApiServer.Refusal(404, "This listing doesn't exist", null, 404);
        if (!item.seller().equals(server.signedIn.id())) throw new ApiServer.Refusal(403, "This is not your listing", null, 403);
        return str(orders.computeIfAbsent(id, k -> "http://127.0.0.1:" + server.port + "/shipping/p2g/label/" + k + "/"));
    }

    /**
     * shipping/p2g/label/{id}/: the postage label that an order's url names: the listing, the seller as sender and the buyer of its
     * deal (their latest stored address) as recipient, with the label's tracking number.
     */
    String label(ApiServer server, String id) {
        ApiServer.Item item = server.itemById(id);
        if (item == null) throw new ApiServer.Refusal(404, "This listing doesn't exist", null, 404);
        ApiServer.User seller = server.userById(item.seller());
        DealCalls.Chat deal = chats(server, id).filter(c -> c.entries().stream().anyMatch(e -> e.type().equals("acceptance"))).findFirst().orElse(null);
        Map<String, String> to = deal == null ? null : addresses.getOrDefault(deal.buyer(), List.of()).stream().reduce((x, y) -> y).orElse(null);
        return "{\"tracking_number\":" + str("P2G" + id.toUpperCase(Locale.ROOT)) + ",\"item\":" + str(item.title()) + ",\"from\":"
                + str(seller == null ? "" : seller.firstName() + " " + seller.lastName()) + ",\"to\":" + (to == null ? "null" : addressJson(to)) + "}";
    }

    /** The conversations on a listing (DealCalls keeps them). */
    static java.util.stream.Stream<DealCalls.Chat> chats(ApiServer server, String itemId) {
        return ApiServer.GROUPS.stream().filter(DealCalls.class::isInstance).flatMap(g -> ((DealCalls) g).chats.stream()).filter(c -> c.item().equals(itemId));
    }

    /** The fields of the edit form (the app's TransferItem names) that the seller may change. */
    static final List<String> EDITABLE = List.of("title", "description", "price", "currency", "category", "condition", "shipping", "buy_now",
            "shipping_price", "selling_options", "vrm", "year", "mileage", "mileage_unit", "make_model", "color", "seats", "doors", "cap", "fuel",
            "transmission", "body_type", "rooms", "area", "area_unit");

    /**
     * The seller's own listing (items/{id}/ and the selling list): its more options (ApiServer.OWN_OPTIONS, whose removal asks to
     * cancel the deal, remove_item_with_offer with its chat, where a buyer's offer is open or accepted), the fields that an edit may
     * change (allowed_activities' ui: none while such an offer stands), the askers of its questions whom the seller may block (bu: not those
     * blocked already), the questions and answers that she may hide (remq, rema) and its delivery as the sell form posted it (selling options
     * and delivery price; a listing of the data file is collected, and delivered at the delivery line's price where one is given).
     */
    static String own(ApiServer server, ApiServer.Item i, String options) {
        DealCalls.Chat deal = chats(server, i.id()).filter(c -> DealCalls.open(c) != null
                || c.entries().stream().anyMatch(e -> e.type().equals("acceptance"))).findFirst().orElse(null);
        Map<String, String> f = i.fields();
        String posted = f.getOrDefault("selling_options", "");
        Matcher collection = Pattern.compile("\"collection\":(true|false)").matcher(posted), transaction = Pattern.compile("\"transaction\":(true|false)").matcher(posted);
        boolean delivered = transaction.find() ? transaction.group(1).equals("true") : DealCalls.shippable(server);
        String price = f.getOrDefault("shipping_price", delivered && DealCalls.shippable(server) ? server.rows.get("delivery").get(0)[1] : "0");
        return (deal == null ? options : options.replace("\"remove_item_delist\"", "\"remove_item_with_offer\",\"params\":{\"dialog_id\":" + str(deal.id())
                + ",\"type\":\"offer\"}")) + ",\"allowed_activities\":{\"ui\":[" + (deal != null ? "" : EDITABLE.stream().map(SellCalls::str).collect(Collectors.joining(",")))
                + "],\"bu\":[" + DealCalls.questions(server, i.id()).stream().map(DealCalls.Entry::user).filter(u -> !SettingsCalls.blocks.getOrDefault(i.seller(), List.of()).contains(u))
                .map(SellCalls::str).distinct().collect(Collectors.joining(","))
                + "]," + DealCalls.answerable(server, i) + "," + DealCalls.removable(server, i) + "},\"selling_options\":{\"collection\":" + (!collection.find() || collection.group(1).equals("true")) + ",\"transaction\":" + delivered
                + ",\"shipping_price\":" + price + "},\"parcel\":{\"shipping_price\":" + price + "}";
    }

    /** Another user's view of the listing's delivery price: its parcel, as its seller's own listing has it (the make-offer sheet's Delivery side). */
    static String parcel(ApiServer server, ApiServer.Item i) {
        String own = own(server, i, "");
        return own.substring(own.lastIndexOf(",\"parcel\":"));
    }

    /** The ping's listing_subscription: listing asks for a subscription tier where the data file's tier lines name a category. */
    static String listingSubscription(ApiServer server) {
        return rows(server, "tier").stream().anyMatch(t -> server.categories.stream().anyMatch(c -> c.key().equals(t[3])))
                ? ",\"listing_subscription\":true" : "";
    }

    static final List<String> ADDRESS_FIELDS = List.of("email", "name", "street", "street2", "street_extended", "city", "postcode",
            "country", "country_code", "phone", "phone_country_code");

    /**
     * users/profile/address/ and .../{id}/: GET lists the signed-in user's addresses; POST checks the address sent (its fields
     * flat or under collection_address[...] / delivery_address[...]) and, unless preview=1, stores it (or the change to {id}).
     */
    String address(ApiServer server, String method, String id, Map<String, String> f) {
        if (server.signedIn == null) throw new ApiServer.Refusal(401, "Please log in", null, 401);
        List<Map<String, String>> own = addresses.computeIfAbsent(server.signedIn.id(), k -> new ArrayList<>());
        if (method.equals("GET")) return "[" + own.stream().map(SellCalls::addressJson).collect(Collectors.joining(",")) + "]";
        Map<String, String> a = new LinkedHashMap<>();
        f.forEach((k, v) -> {
            String name = k.replaceAll("^(collection|delivery)_address\\[(.*)]$", "$2");
            if (ADDRESS_FIELDS.contains(name)) a.put(name, v);
        });
        for (String need : List.of("name", "street", "postcode", "city")) {
            if (a.getOrDefault(need, "").isBlank()) throw new ApiServer.Refusal(400, "Please enter the " + need, need, 400);
        }
        Map<String, String> old = id == null ? null : own.stream().filter(o -> o.get("id").equals(id)).findFirst().orElse(null);
        if (id != null && old == null) throw new ApiServer.Refusal(404, "This address doesn't exist", null, 404);
        a.put("id", id != null ? id : "a" + (addresses.values().stream().mapToInt(List::size).sum() + 1));
        if (!"1".equals(f.get("preview"))) {
            if (old != null) old.putAll(a);
            else own.add(a);
        }
        return addressJson(old != null ? old : a);
    }

    static String addressJson(Map<String, String> a) {
        return "{\"id\":" + str(a.get("id")) + ",\"email\":" + str(a.get("email")) + ",\"name\":" + str(a.get("name")) + ",\"street\":"
                + str(a.get("street")) + ",\"street2\":" + str(a.get("street2")) + ",\"street_extended\":" + str(a.getOrDefault("street_extended", a.get("street2")))
                + ",\"city\":" + str(a.get("city")) + ",\"postcode\":" + str(a.get("postcode")) + ",\"country\":" + str(a.get("country"))
                + ",\"country_code\":" + str(a.get("country_code")) + ",\"phone_number\":" + str(a.get("phone")) + "}";
    }

    /** suggest/address/?query=: the data file's addresses whose street, city or postcode hold the query. */
    String addressSuggestions(ApiServer server, String query) {
        String q = query.toLowerCase(Locale.ROOT).trim();
        return "[" + rows(server, "address").stream().filter(r -> !q.isEmpty() && String.join(" ", r[2], r[3], r[4]).toLowerCase(Locale.ROOT).contains(q))
                .map(r -> "{\"id\":" + str(r[1]) + ",\"type\":\"Address\",\"text\":" + str(r[2]) + ",\"description\":" + str(r[4] + " " + r[3])
                        + ",\"address_count\":1}").collect(Collectors.joining(",")) + "]";
    }

    /** suggest/address/detail/?id=: one suggested address in full. */
    String addressDetail(ApiServer server, String id) {
        String[] r = rows(server, "address").stream().filter(a -> a[1].equals(id)).findFirst()
                .orElseThrow(() -> new ApiServer.Refusal(404, "Unknown address", null, 404));
        return "{\"id\":" + str(r[1]) + ",\"street\":" + str(r[2]) + ",\"city\":" + str(r[3]) + ",\"postcode\":" + str(r[4])
                + ",\"country_code\":" + str(r[5]) + ",\"country\":" + str(r[6]) + "}";
    }

    /**
     * items/{id}/chats/{c}/delivery_options/: for a deal of the chat (its accepted offer), the couriers that take the listing's parcel
     * (its weight range), each priced, the cheapest badged; choosing one leads to the shipping instructions. The deal's two sides only.
     */
    String deliveryOptions(ApiServer server, String itemId, String chatId) {
        if (server.signedIn == null) throw new ApiServer.Refusal(401, "Please log in", null, 200);
        ApiServer.Item item = server.itemById(itemId);
        DealCalls.Chat chat = ApiServer.GROUPS.stream().filter(DealCalls.class::isInstance).flatMap(g -> ((DealCalls) g).chats.stream())
                .filter(c -> c.id().equals(chatId) && c.item().equals(itemId)).findFirst().orElse(null);
        if (item == null || chat == null) throw new ApiServer.Refusal(404, "This conversation doesn't exist", null, 200);
        if (!List.of(item.seller(), chat.buyer()).contains(server.signedIn.id())) throw new ApiServer.Refusal(403, "This is not your deal", null, 200);
        if (chat.entries().stream().noneMatch(e -> e.type().equals("acceptance"))) throw new ApiServer.Refusal(400, "There is no deal in this conversation yet", null, 200);
        String[] range = range(server, item.fields().get("parcel[weight_id]"));
        List<String[]> couriers = couriers(server, null, range);
        String cheapest = couriers.stream().min((a, b) -> Double.compare(Double.parseDouble(price(a, range)), Double.parseDouble(price(b, range))))
                .map(c -> c[1]).orElse("");
        // the buyer's latest address (the checkout's), which the shipping instructions show the seller (ActionRouter reads delivery_address)
        Map<String, String> to = addresses.getOrDefault(chat.buyer(), List.of()).stream().reduce((x, y) -> y).orElse(null);
        String sendTo = to == null ? "" : ",\"delivery_address\":" + str(to.get("name") + "\n" + to.get("street") + "\n" + to.get("postcode") + " " + to.get("city"));
        return "{\"title\":\"Delivery options\",\"description\":" + str("How " + item.title() + " goes to the buyer") + ",\"cta_text\":\"Continue\",\"options\":["
                + couriers.stream().map(c -> "{\"type\":\"option\",\"title\":" + str(c[2]) + ",\"description\":" + str(item.currency() + " " + price(c, range)
                + (range == null ? "" : " (up to " + range[3] + " kg)")) + ",\"icon\":{\"icon_id\":" + str(c[1]) + "},\"badge_label\":" + (c[1].equals(cheapest) ? "\"Cheapest\"" : "null")
                + ",\"selected\":" + c[1].equals(cheapest) + ",\"cta_action\":{\"actions\":[\"goto_shipping_instructions\"],\"params\":{\"goto_shipping_instructions\":{\"service\":"
                + str(c[1]) + sendTo + "}}}}").collect(Collectors.joining(",")) + parcelOption(server, item, chat) + "]}";
    }

    /**
     * The seller's tracked parcel (the parcel flow, opened by goto_royal_mail_integrated with the item and the buyer's name) where the data
     * file has parcel services, from the cheapest service's base price.
     */
    static String parcelOption(ApiServer server, ApiServer.Item item, DealCalls.Chat chat) {
        List<String[]> services = rows(server, "parcel_service");
        if (services.isEmpty() || !item.seller().equals(server.signedIn.id())) return "";
        ApiServer.User buyer = server.userById(chat.buyer());
        double from = services.stream().mapToDouble(r -> Double.parseDouble(r[4])).min().orElse(0);
        return ",{\"type\":\"option\",\"title\":\"Tracked parcel\",\"description\":" + str(String.format(Locale.ROOT, "From %s %.2f, label printed at home", item.currency(), from))
                + ",\"selected\":false,\"cta_action\":{\"actions\":[\"goto_royal_mail_integrated\"],\"params\":{\"goto_royal_mail_integrated\":{\"item_id\":" + str(item.id())
                + ",\"buyer_name\":" + str(buyer == null ? "" : buyer.firstName()) + "}}}}";
    }

    /** items/delivery_options/: how to send by each courier: where it takes parcels and its price for each weight range. */
    String shippingInstructions(ApiServer server) {
        return "{\"title\":\"How to send your item\",\"description\":\"Pack the item and hand it to the courier\",\"cta_text\":\"Got it\",\"options\":["
                + rows(server, "courier").stream().map(c -> "{\"title\":" + str(c[2]) + ",\"description\":" + str(c[5].replace(",", ", ")) + ",\"icon_id\":" + str(c[1])
                + ",\"details\":[{\"label\":\"Prices\",\"company\":{\"logo\":null,\"title\":" + str(c[2]) + ",\"body\":" + str(c[5].replace(",", ", ")) + ",\"footer\":null},\"price_list\":["
                + rows(server, "weight").stream().filter(r -> List.of(r[4].split(",")).contains(c[1])).map(r -> "{\"title\":" + str(r[2] + "-" + r[3] + " kg")
                + ",\"subtitle\":null,\"price\":" + str(price(c, r)) + "}").collect(Collectors.joining(",")) + "]}],\"badge_label\":null,\"selected\":null,\"cta_action\":null}")
                .collect(Collectors.joining(",")) + "]}";
    }
}
