// Part of the stand-in API server (see ApiServer.java): the calls of in-app purchases and promotion, subscriptions, PayPal settings and pro-seller shops.
// The store (store/get/unified/) answers the product groups of the data file's store_group and store_product lines: the
// general store all of them, the store of a listing (item_id) those for listings; beside them the signed-in user's status
// (credits per product, promotions running). store/manage_subscriptions/ and store/subscription/ answer the premium tiers
// (tier and tier_feature lines). Google Play can't be had here, so no purchase token can be checked: store/buy/ refuses it
// and nothing is granted; store/consume/ spends a credit that the user holds (none unless granted) on the user's listing.
// store/items/ answers the signed-in seller's listings to promote, items/shop/ a shop's listings. Connecting a PayPal
// account needs PayPal, which can't be had (not available); disconnecting ends the connection that the data file's
// paypal line gives (PaymentCalls) and answers the user. A tier's line may name its subscription type (type=android, ios...)
// and a free trial (trial=the trial's call to action); none is bought. A user who has a shop
// (shop_name, shop_description) is a pro seller; the data file's shop lines add its contact, website and address.
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class StoreCalls implements ApiServer.Calls {
    /** The credits that users hold, by user id: product id to count. Only a checked purchase would add to them. */
    static final Map<String, Map<String, Integer>> CREDITS = new LinkedHashMap<>();
    /** The promotions running: item id to product id and the second that it ends. */
    static final Map<String, String[]> PROMOTED = new LinkedHashMap<>();

    @Override
    public String answer(ApiServer server, String method, String path, Map<String, String> query) {
        switch (path) {
            case "store/get/unified/": return unified(server, query.get("item_id"));
            case "store/manage_subscriptions/":
                return "{\"subscriptions\":[" + tiers(server, "-") + "],\"active_subscription_type\":null,\"links\":[" + link("Terms and conditions", "terms")
                        + "," + link("Privacy policy", "privacy") + "],"
                        + "\"smallprint\":\"Subscriptions are bought through Google Play.\",\"default_tab\":"
                        + rows(server, "tier").stream().findFirst().map(t -> "\"" + ApiServer.esc(t[1]) + "\"").orElse("null") + "}";
            case "store/subscription/": {
                String tiers = tiers(server, query.getOrDefault("cat", ""));
                return tiers.isEmpty() ? "{}" : tiers.split("(?<=}),(?=\\{\"subscription\")")[0];
            }
            case "store/buy/":
                if (!method.equals("POST")) return null;
                signedIn(server);
                // The purchase token can only be checked with Google Play, which isn't here: nothing is granted.
                throw new ApiServer.Refusal(1111115, "Purchases can't be verified: Google Play is not available");
            case "store/consume/": return method.equals("POST") ? consume(server, query.get("product_id"), query.get("item_id")) : null;
            case "store/items/": return storeItems(server, query);
            case "items/shop/": return shopItems(server, query);
            case "payments/paypal/merchant/connect/":
                if (!method.equals("POST")) return null;
                signedIn(server);
                throw new ApiServer.Refusal(403, "Connecting PayPal is not available");
            case "payments/paypal/merchant/disconnect/":
                if (!method.equals("POST")) return null;
                PaymentCalls.seed(server);
                PaymentCalls.PAYPAL.remove(signedIn(server).id());
                return server.user(server.signedIn);
            default: return null;
        }
    }

    /** A link of the premium screen: an app action that opens one of the content pages (content/{id}/, SettingsCalls'). */
    static String link(String text, String page) {
        String actions = "{\"actions\":[\"OPEN_TERMS_CONTENT\"],\"params\":{\"OPEN_TERMS_CONTENT\":{\"id\":\"" + page + "\"}}}";
        return "{\"text\":\"" + text + "\",\"action\":\"marketplace://action/?json=" + URLEncoder.encode(actions, StandardCharsets.UTF_8) + "\"}";
    }

    static ApiServer.User signedIn(ApiServer server) {
        if (server.signedIn == null) throw new ApiServer.Refusal(401, "Please log in");
        return server.signedIn;
    }

    /** The general store, the store of a listing (item_id given) and the signed-in user's status. */
    static String unified(ApiServer server, String itemId) {
        String main = groups(server, false), item = itemId == null || itemId.isEmpty() ? null : groups(server, true);
        Map<String, Integer> credits = server.signedIn == null ? Map.of() : CREDITS.getOrDefault(server.signedIn.id(), Map.of());
        long now = System.currentTimeMillis() / 1000;
        String[] promoted = itemId == null ? null : PROMOTED.get(itemId);
        return "{\"main\":{\"groups\":[" + main + "]},\"item\":" + (item == null ? "null" : "{\"groups\":[" + item + "]}")
                + ",\"status\":{\"credits\":{" + credits.entrySet().stream().map(e -> "\"" + ApiServer.esc(e.getKey()) + "\":" + e.getValue())
                .collect(Collectors.joining(",")) + "},\"expires_in\":{" + (promoted == null || Long.parseLong(promoted[1]) <= now ? ""
                : "\"" + ApiServer.esc(promoted[0]) + "\":" + (Long.parseLong(promoted[1]) - now)) + "}}}";
    }

    /** The product groups (store_group: id, type, for listings yes/no, title, subtitle) with their products. */
    static String groups(ApiServer server, boolean forItem) {
        return rows(server, "store_group").stream().filter(g -> !forItem || g[3].equals("yes")).map(g -> "{\"id\":\"" + ApiServer.esc(g[1])
                + "\",\"type\":\"" + ApiServer.esc(g[2]) + "\",\"visible\":true,\"dict\":{\"title\":\"" + ApiServer.esc(g[4])
                + "\",\"subtitle\":\"" + ApiServer.esc(g.length > 5 ? g[5] : "") + "\"},\"products\":[" + rows(server, "store_product").stream()
                .filter(p -> p[2].equals(g[1])).map(StoreCalls::product).collect(Collectors.joining(",")) + "]}")
                .collect(Collectors.joining(","));
    }

    /** A product (store_product: id, group, type, label, units, days, title, description). */
    static String product(String[] p) {
        return "{\"id\":\"" + ApiServer.esc(p[1]) + "\",\"type\":\"" + ApiServer.esc(p[3]) + "\",\"label\":\"" + ApiServer.esc(p[4])
                + "\",\"units\":" + p[5] + ",\"duration_units\":" + p[6] + ",\"unit\":\"day\",\"display_type\":\"default\",\"dict\":{\"title\":\""
                + ApiServer.esc(p[7]) + "\",\"description\":\"" + ApiServer.esc(p.length > 8 ? p[8] : "") + "\"}}";
    }

    /**
     * The premium tiers (tier: id, theme, category or -, title, subtitle, call to action, then type=... and trial=the trial's
     * call to action), none bought, with their features (tier_feature).
     */
    static String tiers(ApiServer server, String category) {
        return rows(server, "tier").stream().filter(t -> category == null || t[3].equals(category)).map(t -> {
            Map<String, String> more = ApiServer.pairs(t, 7);
            String trial = more.get("trial");
            return "{\"subscription\":{\"id\":\"" + ApiServer.esc(t[1]) + "\",\"type\":\"" + ApiServer.esc(more.getOrDefault("type", "none"))
                        + "\",\"trial_available\":" + (trial != null) + ",\"theme\":\"" + ApiServer.esc(t[2]) + "\"},\"reference_subscription_id\":\"" + ApiServer.esc(t[1])
                        + "\",\"header\":{\"title\":\"" + ApiServer.esc(t[4]) + "\",\"subtitle\":\"" + ApiServer.esc(t[5]) + "\"},\"features\":["
                        + rows(server, "tier_feature").stream().filter(f -> f[1].equals(t[1])).map(f -> "{\"title\":\"" + ApiServer.esc(f[2])
                        + "\",\"description\":\"" + ApiServer.esc(f[3]) + "\"}").collect(Collectors.joining(","))
                        + "],\"footer\":{\"cta\":{\"subscribe\":\"" + ApiServer.esc(t[6]) + "\"" + (trial == null ? "" : ",\"trial\":\"" + ApiServer.esc(trial) + "\"")
                        + "},\"footnote\":{\"subscribe\":\"Bought and renewed through Google Play.\"" + (trial == null ? "" : ",\"trial\":\"Free at first, then renewed through Google Play.\"") + "}}}";
        }).collect(Collectors.joining(","));
    }

    /** Spends one credit of the product on the user's own listing, which is then promoted for the product's days. */
    static String consume(ApiServer server, String productId, String itemId) {
        ApiServer.User user = signedIn(server);
        ApiServer.Item item = server.itemById(String.valueOf(itemId));
        if (item == null || !item.seller().equals(user.id())) throw new ApiServer.Refusal(403, "This is not your listing");
        String[] product = rows(server, "store_product").stream().filter(p -> p[1].equals(productId)).findFirst()
                .orElseThrow(() -> new ApiServer.Refusal(404, "This product doesn't exist"));
        Map<String, Integer> credits = CREDITS.computeIfAbsent(user.id(), k -> new LinkedHashMap<>());
        if (credits.getOrDefault(productId, 0) <= 0) throw new ApiServer.Refusal(1111114, "You have no credits for this product");
        credits.merge(productId, -1, Integer::sum);
        PROMOTED.put(item.id(), new String[] {productId, String.valueOf(System.currentTimeMillis() / 1000 + Long.parseLong(product[6]) * 86400)});
        return unified(server, itemId);
    }

    /** The signed-in seller's listings that a promotion can be bought for, a page at a time. */
    static String storeItems(ApiServer server, Map<String, String> query) {
        // A suspend call of the app, which reads a refusal from its HTTP status (the store's other calls read it from a 200).
        if (server.signedIn == null) throw new ApiServer.Refusal(401, "Please log in", null, 401);
        ApiServer.User user = server.signedIn;
        return "[" + page(server.items.stream().filter(i -> i.seller().equals(user.id())).collect(Collectors.toList()), query)
                .stream().map(server::item).collect(Collectors.joining(",")) + "]";
    }

    /** The listings of the shops (user_ids), matching q in the title, as the shop window's item components. */
    static String shopItems(ApiServer server, Map<String, String> query) {
        List<String> sellers = List.of(query.getOrDefault("user_ids", "").split(","));
        String q = query.getOrDefault("q", "").toLowerCase();
        List<ApiServer.Item> found = server.items.stream().filter(i -> sellers.contains(i.seller()) && i.title().toLowerCase().contains(q))
                .collect(Collectors.toList());
        return "[{\"items\":[" + page(found, query).stream().map(i -> "{\"type\":\"item\",\"id\":\"" + ApiServer.esc(i.id()) + "\",\"title\":\""
                + ApiServer.esc(i.title()) + "\",\"price\":" + ApiServer.amount(i) + ",\"currency\":\"" + i.currency() + "\",\"media\":["
                + ApiServer.media(i) + "]}").collect(Collectors.joining(",")) + "]}]";
    }

    static List<ApiServer.Item> page(List<ApiServer.Item> items, Map<String, String> query) {
        int offset = Math.max(0, Integer.parseInt(query.getOrDefault("offset", "0")));
        int limit = Math.max(0, Integer.parseInt(query.getOrDefault("limit", "30")));
        return items.stream().skip(offset).limit(limit).collect(Collectors.toList());
    }

    /**
     * A user's shop as RemoteUser reads it (name, description, listings, contact, website, terms, address), and the
     * pro-seller flag that a shop brings; empty for a user without a shop.
     */
    static String shop(ApiServer server, ApiServer.User u, long selling) {
        Map<String, String> f = new LinkedHashMap<>(u.fields());
        rows(server, "shop").stream().filter(r -> r[1].equals(u.id())).forEach(r -> f.putAll(ApiServer.pairs(r, 2)));
        if (!f.containsKey("shop_name")) return "";
        StringBuilder s = new StringBuilder(",\"pro_seller\":{\"active\":true},\"shop\":{\"name\":\"" + ApiServer.esc(f.get("shop_name"))
                + "\",\"item_count\":" + selling);
        for (String k : List.of("description", "email", "phone", "website_url", "terms_url", "terms_text")) {
            if (f.containsKey("shop_" + k)) s.append(",\"").append(k).append("\":\"").append(ApiServer.esc(f.get("shop_" + k))).append("\"");
        }
        if (f.containsKey("shop_street")) {
            s.append(",\"address\":{\"street\":\"").append(ApiServer.esc(f.get("shop_street"))).append("\",\"post_code\":\"")
                    .append(ApiServer.esc(f.getOrDefault("shop_postcode", ""))).append("\",\"city\":\"")
                    .append(ApiServer.esc(f.getOrDefault("shop_city", ""))).append("\"}");
        }
        return s.append("}").toString();
    }

    static List<String[]> rows(ApiServer server, String kind) {
        return server.rows.getOrDefault(kind, new ArrayList<>());
    }
}
