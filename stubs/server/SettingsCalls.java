// Part of the stand-in API server (see ApiServer.java): the calls of settings, saved searches and alerts, help and contact, reporting, blocking, restrictions.
// Saved searches: a search's results carry its saved search (saved_search: exists, object), whose id follows from the
// keyword; PUT saved_searches/{id}/ stores it (new or changed), GET lists them, DELETE removes one. Help topics and
// articles, report reasons and content pages come from the data file's help_article, report_reason and content lines;
// contact messages, flags, blocks and unrestrictions are kept as they are posted.
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class SettingsCalls implements ApiServer.Calls {

    record SavedSearch(String id, String name, String keyword, String filters, boolean push, boolean email) {}

    static final Map<String, Map<String, SavedSearch>> savedSearches = new LinkedHashMap<>(); // by user id
    final List<Map<String, String>> contacts = new ArrayList<>(), flags = new ArrayList<>();
    final List<String> blocked = new ArrayList<>();
    boolean unrestricted;

    @Override
    public String answer(ApiServer server, String method, String path, Map<String, String> query) {
        if (path.equals("saved_searches/") && method.equals("GET")) {
            return "[" + mine(server).values().stream().map(SettingsCalls::json).collect(Collectors.joining(",")) + "]";
        }
        Matcher m = Pattern.compile("saved_searches/([^/]+)/").matcher(path);
        if (m.matches() && method.equals("PUT")) return saveSearch(server, m.group(1), query);
        if (m.matches() && method.equals("DELETE")) {
            if (mine(server).remove(m.group(1)) == null) throw new ApiServer.Refusal(404, "This saved search doesn't exist", null, 404);
            return "true";
        }
        if (path.equals("help/content/")) return helpTopic(server);
        m = Pattern.compile("help/content/([^/]+)/").matcher(path);
        if (m.matches()) return helpArticle(server, m.group(1));
        if (path.equals("help/search/")) return helpSearch(server, query.getOrDefault("q", ""));
        if (path.equals("help/contact/")) return contact(query);
        m = Pattern.compile("content/([^/]+)/").matcher(path);
        if (m.matches()) {
            String endpoint = m.group(1);
            return rows(server, "content").stream().filter(r -> r[1].equals(endpoint)).findFirst()
                    .map(r -> "\"" + ApiServer.esc(r[2]) + "\"").orElse(null);
        }
        if (path.equals("reporting/reasons/")) return reasons(server, "-");
        if (path.equals("flag/") && method.equals("POST")) return flag(server, query);
        m = Pattern.compile("users/([^/]+)/block/").matcher(path);
        if (m.matches() && method.equals("POST")) {
            if (!blocked.contains(m.group(1))) blocked.add(m.group(1));
            return "true";
        }
        if (path.equals("users/unrestrict/") && method.equals("POST")) {
            unrestricted = true;
            return "true";
        }
        return null;
    }

    /** The saved-search part of a search's results for keyword q: the stored one, or a new one under its id. */
    static String container(ApiServer server, String q) {
        String keyword = q == null ? "" : q.trim();
        SavedSearch stored = mine(server).get(idFor(keyword));
        SavedSearch search = stored != null ? stored : new SavedSearch(idFor(keyword), keyword, keyword, "[]", true, true);
        return "{\"exists\":" + (stored != null) + ",\"object\":" + json(search) + "}";
    }

    static String idFor(String keyword) {
        return "ss" + Integer.toHexString(keyword.toLowerCase(Locale.ROOT).hashCode());
    }

    /** PUT saved_searches/{id}/ with the JSON body {name, keyword, filters, channels: {notification, email}}; a name is required. */
    String saveSearch(ApiServer server, String id, Map<String, String> f) {
        String name = f.getOrDefault("name", "");
        if (name.isBlank()) throw new ApiServer.Refusal(400, "Give your search a name", "name", 400);
        mine(server).put(id, new SavedSearch(id, name.trim(), f.getOrDefault("keyword", ""), "[]",
                !"false".equals(f.get("notification")) && !f.getOrDefault("channels", "").contains("\"notification\":false"),
                !"false".equals(f.get("email")) && !f.getOrDefault("channels", "").contains("\"email\":false")));
        return "true";
    }

    /** The signed-in user's saved searches (those of no one while nobody is signed in). */
    static Map<String, SavedSearch> mine(ApiServer server) {
        return savedSearches.computeIfAbsent(server.signedIn == null ? "" : server.signedIn.id(), k -> new LinkedHashMap<>());
    }

    static String json(SavedSearch s) {
        return "{\"id\":\"" + s.id() + "\",\"name\":\"" + ApiServer.esc(s.name()) + "\",\"keyword\":\"" + ApiServer.esc(s.keyword())
                + "\",\"filters\":" + s.filters() + ",\"channels\":{\"notification\":" + s.push() + ",\"email\":" + s.email()
                + "},\"ui\":{\"dict\":{\"badge\":\"\",\"filters\":[],\"filters_summary\":\"" + ApiServer.esc(s.keyword()) + "\"}}}";
    }

    static List<String[]> rows(ApiServer server, String kind) {
        return server.rows.getOrDefault(kind, List.of());
    }

    /** The help centre: one section per section title of the help_article lines, each article a topic. */
    String helpTopic(ApiServer server) {
        Map<String, List<String[]>> sections = new LinkedHashMap<>();
        for (String[] r : rows(server, "help_article")) sections.computeIfAbsent(r[2], k -> new ArrayList<>()).add(r);
        return "{\"title\":\"Help Centre\",\"id\":\"help\",\"show_contact\":true,\"sections\":[" + sections.entrySet().stream()
                .map(e -> "{\"id\":\"" + ApiServer.esc(e.getKey().toLowerCase(Locale.ROOT)) + "\",\"title\":\"" + ApiServer.esc(e.getKey())
                        + "\",\"topics\":[" + e.getValue().stream().map(r -> "{\"id\":\"" + r[1] + "\",\"title\":\"" + ApiServer.esc(r[3]) + "\"}")
                        .collect(Collectors.joining(",")) + "]}")
                .collect(Collectors.joining(",")) + "]}";
    }

    String helpArticle(ApiServer server, String id) {
        return rows(server, "help_article").stream().filter(r -> r[1].equals(id)).findFirst()
                .map(r -> "{\"category\":\"" + ApiServer.esc(r[3]) + "\",\"action\":\"" + r[4] + "\",\"html\":\"" + ApiServer.esc(r[5]) + "\"}")
                .orElseThrow(() -> new ApiServer.Refusal(404, "This article doesn't exist"));
    }

    /** The articles whose title or text holds the search word. */
    String helpSearch(ApiServer server, String q) {
        String word = q.trim().toLowerCase(Locale.ROOT);
        return "[" + rows(server, "help_article").stream()
                .filter(r -> !word.isEmpty() && (r[3] + " " + r[5]).toLowerCase(Locale.ROOT).contains(word))
                .map(r -> "{\"id\":\"" + r[1] + "\",\"title\":\"" + ApiServer.esc(r[3]) + "\"}").collect(Collectors.joining(",")) + "]";
    }

    /** The contact form: an e-mail address and a message are required. */
    String contact(Map<String, String> f) {
        if (!f.getOrDefault("email", "").trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiServer.Refusal(401, "Enter a valid e-mail address");
        if (f.getOrDefault("message", "").isBlank()) throw new ApiServer.Refusal(402, "Enter a message");
        contacts.add(f);
        return "true";
    }

    /** The report reasons under a parent ("-" for the top level), each with its children. */
    String reasons(ApiServer server, String parent) {
        return "[" + rows(server, "report_reason").stream().filter(r -> r[2].equals(parent))
                .map(r -> "{\"id\":\"" + r[1] + "\",\"title\":\"" + ApiServer.esc(r[3]) + "\",\"message_required\":" + r[4].equals("yes")
                        + ",\"children\":" + reasons(server, r[1]) + "}").collect(Collectors.joining(",")) + "]";
    }

    /** A report of a user or an item: a known reason is required, and a message where the reason asks for one. */
    String flag(ApiServer server, Map<String, String> f) {
        String category = f.getOrDefault("flag_category", ""), sub = f.getOrDefault("flag_sub_category", "");
        String[] reason = rows(server, "report_reason").stream().filter(r -> r[1].equals(sub.isEmpty() ? category : sub)).findFirst()
                .orElseThrow(() -> new ApiServer.Refusal(400, "Choose a reason"));
        if (reason[4].equals("yes") && f.getOrDefault("message", "").isBlank()) throw new ApiServer.Refusal(400, "Tell us more about it");
        flags.add(f);
        return "true";
    }
}
