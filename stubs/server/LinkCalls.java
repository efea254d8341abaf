// Part of the stand-in API server (see ApiServer.java): the calls of links, notifications, pop-ups and billboards, collections and campus.
// Links (resolve/, posted with the link as `url`): a web link of the site is answered with the app's own link
// (peldarex://peldarex.com/?json=...) whose actions open what it names, read from the server's state: a listing
// (/i/{id}/ or /items/{id}/: goto_item), a user (/u/{id}/ or /users/{id}/: goto_user_profile) or a search
// (/search/?q=...: goto_search_results). A link to a listing or user that the server doesn't hold, or of another
// form, is refused; the app then opens it outside.
// Pop-ups and billboards: notifications/{id}/ answers the data file's `notification` line of that id (its title and
// the actions of its app link), native_billboard/{id}/ its `billboard` line (type, full screen, the page shown);
// an id that the file doesn't hold is refused.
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
                    + ",\"html\":\"" + ApiServer.esc(row[4]) + "\"}";
        String json = URLDecoder.decode(row[3].replaceAll(".*[?&]json=([^&]*).*", "$1"), StandardCharsets.UTF_8);
        return "{\"id\":\"" + row[1] + "\",\"type\":\"a\",\"title\":\"" + ApiServer.esc(row[2]) + "\","
                + json.substring(json.indexOf('{') + 1);
    }

    /** The app's link that runs the action of the web link `url`, with that action's parameters. */
    String resolve(ApiServer server, String url) {
        URI uri = URI.create(url.trim());
        String path = uri.getPath() == null ? "" : uri.getPath();
        Matcher m = LINK.matcher(path);
        if (m.matches() && m.group(1).startsWith("i") && server.itemById(m.group(2)) != null)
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
