// Part of the stand-in API server (see ApiServer.java): the calls of links, notifications and billboards.
// Links (resolve/, posted with the link as `url`): a web link of the site is answered with the app's own link
// (peldarex://peldarex.com/?json=...) whose actions open what it names: a listing by the link's form alone
// (/i/{id}/ or /items/{id}/: goto_item, whose item screen says when the listing is gone), a user that the server holds
// (/u/{id}/ or /users/{id}/: goto_user_profile) or a search (/search/?q=...: goto_search_results). A link to a user
// that the server doesn't hold, or of another form, is refused; the app then opens it outside.
// Pop-ups and billboards: notifications/{id}/ answers the data file's `notification` line of that id (its type, title
// and the actions of its app link), native_billboard/{id}/ its `billboard` line (type, full screen, the page shown, and
// the toolbar's title and colours where the line gives them, else the app's default style); an id that the file doesn't
// hold is refused. The ping names them through the pop-ups of the data file's `popup` lines (messages of type
// dynamic_popup; each button a label and an app link, e.g. load_notification or open_native_billboard), each sent once
// to each app (its tracking id, which a ping without one hands out) and each signed-in user: the app reports no view or
// dismissal back, so a pop-up sent counts as seen.
// Ads: the discover feed's ad slots are the data file's `ad` lines (ad type banner or native_card, ad unit, position).
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class LinkCalls implements ApiServer.Calls {
    static final Pattern LINK = Pattern.compile("/(i|items|u|users)/([^/]+)/?");

    @Override
    public String answer(ApiServer server, String method, String path, Map<String, String> query) {
        if (path.equals("resolve/")) return resolve(server, query.getOrDefault("url", ""));
        Matcher m = Pattern.compile("(notifications|native_billboard)/([^/]+)/").matcher(path);
        if (!m.matches()) return null;
        String[] row = server.rows.getOrDefault(m.group(1).equals("notifications") ? "notification" : "billboard", java.util.List.of())
                .stream().filter(r -> r[1].equals(m.group(2))).findFirst()
                .orElseThrow(() -> new ApiServer.Refusal(404, "This is no longer available."));
        if (m.group(1).equals("native_billboard"))
            return "{\"id\":\"" + row[1] + "\",\"type\":\"" + row[2] + "\",\"fullscreen\":" + row[3].equals("yes")
                    + ",\"html\":\"" + ApiServer.esc(row[4]) + "\",\"native_style\":{\"ui\":{" + (row.length < 9 ? "" // the app's default style
                    : "\"dict\":{\"toolbar.text\":\"" + ApiServer.esc(row[5]) + "\"},\"layout\":{\"toolbar\":{\"bg\":{\"angle\":0,\"from\":\""
                    + row[6] + "\",\"to\":\"" + row[7] + "\"},\"text\":{\"fill\":\"" + row[8] + "\"}}}") + "}}}";
        String json = URLDecoder.decode(row[4].replaceAll(".*[?&]json=([^&]*).*", "$1"), StandardCharsets.UTF_8);
        return "{\"id\":\"" + row[1] + "\",\"type\":\"" + ApiServer.esc(row[2]) + "\",\"title\":\"" + ApiServer.esc(row[3]) + "\","
                + json.substring(json.indexOf('{') + 1);
    }

    /** The pop-ups sent, by the tracking id of the app and by the id of the user that they went to. */
    static final Map<String, java.util.Set<String>> SENT = new java.util.LinkedHashMap<>();
    static int apps;

    /** The tracking id that the request's cookie carries; a ping without one hands out a new id (the app keeps a ping's). */
    static String trackingId(String cookie, String path) {
        Matcher t = Pattern.compile("(?:^|;)\\s*tracking_id=([^;]+)").matcher(cookie == null ? "" : cookie);
        return t.find() ? t.group(1) : path.equals("ping/") ? "app" + ++apps : "stand-in";
    }

    /** The ping's pop-up messages (the data file's `popup` lines) not yet sent to this app or user, as the envelope's "messages" with a comma after, or "". */
    static String popups(ApiServer server, String tracking) {
        java.util.Set<String> app = SENT.computeIfAbsent(tracking, k -> new java.util.HashSet<>()),
                user = server.signedIn == null ? app : SENT.computeIfAbsent(server.signedIn.id(), k -> new java.util.HashSet<>());
        java.util.List<String[]> rows = server.rows.getOrDefault("popup", java.util.List.<String[]>of()).stream()
                .filter(r -> !app.contains(r[1]) && !user.contains(r[1])).toList();
        rows.forEach(r -> { app.add(r[1]); user.add(r[1]); });
        if (rows.isEmpty()) return "";
        return "\"messages\":[" + rows.stream().map(r -> {
            StringBuilder buttons = new StringBuilder();
            for (int i = 4; i + 1 < r.length; i += 2)
                buttons.append(buttons.length() == 0 ? "" : ",").append("{\"label\":\"").append(ApiServer.esc(r[i]))
                        .append("\",\"url\":\"").append(ApiServer.esc(r[i + 1])).append("\",\"close\":true,\"tracking_id\":\"b").append(i / 2 - 1).append("\"}");
            return "{\"id\":\"" + r[1] + "\",\"type\":\"dynamic_popup\",\"title\":\"" + ApiServer.esc(r[2]) + "\",\"body\":\""
                    + ApiServer.esc(r[3]) + "\",\"actions\":[" + buttons + "]}";
        }).collect(java.util.stream.Collectors.joining(",")) + "],";
    }

    /** The discover feed's ad slots (the data file's `ad` lines), each an ad component with a comma after; the ad stand-in fills none. */
    static String feedAds(ApiServer server) {
        return server.rows.getOrDefault("ad", java.util.List.of()).stream()
                .map(r -> "{\"component_type\":\"ad\",\"template\":\"default\",\"component_data\":{\"ad_type\":\"" + ApiServer.esc(r[1])
                        + "\",\"ad_unit\":\"" + ApiServer.esc(r[2]) + "\",\"pos\":" + Integer.parseInt(r[3]) + "}},")
                .collect(java.util.stream.Collectors.joining());
    }

    /** The app's link that runs the action of the web link `url`, with that action's parameters. */
    String resolve(ApiServer server, String url) {
        URI uri = URI.create(url.trim());
        String path = uri.getPath() == null ? "" : uri.getPath();
        Matcher m = LINK.matcher(path);
        if (m.matches() && m.group(1).startsWith("i"))
            return link("goto_item", "id", m.group(2));
        if (m.matches() && m.group(1).startsWith("u") && server.userById(m.group(2)) != null)
            return link("goto_user_profile", "id", m.group(2));
        String q = param(uri.getRawQuery(), "q");
        if (path.matches("/search/?") && q != null && !q.isEmpty()) return link("goto_search_results", "q", q);
        throw new ApiServer.Refusal(404, "This link can't be opened in the app.");
    }

    static String link(String action, String key, String value) {
        String json = "{\"actions\":[\"" + action + "\"],\"params\":{\"" + action + "\":{\"" + key + "\":\""
                + ApiServer.esc(value) + "\"}}}";
        return "{\"url\":\"peldarex://peldarex.com/?json=" + URLEncoder.encode(json, StandardCharsets.UTF_8).replace("+", "%20") + "\"}";
    }

    static String param(String raw, String name) {
        if (raw == null) return null;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) return URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8);
        }
        return null;
    }
}
