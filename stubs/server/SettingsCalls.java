// Part of the stand-in API server (see ApiServer.java): the calls of settings, saved searches and alerts, help and contact, reporting, blocking, restrictions.
// Saved searches: a search's results carry its saved search (saved_search: exists, object), whose id follows from the
// keyword; PUT saved_searches/{id}/ stores it (new or changed), GET lists them, DELETE removes one. Help topics and
// articles, report reasons and content pages come from the data file's help_article, report_reason and content lines;
// contact messages and flags are kept as they are posted; blocks per user (users/{id}/block/, and the item screen's
// items/{id}/chats/{c}/activity/block_user/ with the blocked user_id), each blocked user read by its blocker with is_blocked.
// An account whose e-mail a blocked line names is refused a new listing with code 241, and may report the block as
// unjustified (flag/ with flag_type unjustified_blocking and a message). A user whose e-mail a restriction line names is
// restricted (its checkout is refused with code 200): users/restriction/ answers its type, status and open incidents; users/unrestrict/ accepts incidents
// (a warning's agreement) and feedback/ of the restriction type (a contact e-mail, with a message or without one, as the
// e-mail restriction's screen sends it) puts the restriction under review. The item screen's menu offers others than the
// seller to report the listing (REPORT_OPTION).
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
    /** The users that each user (by id) has blocked. */
    static final Map<String, List<String>> blocks = new LinkedHashMap<>();
    static final Map<String, List<String>> accepted = new LinkedHashMap<>(); // incident ids accepted, by user e-mail
    static final List<String> reviewed = new ArrayList<>(); // e-mails whose restriction feedback was sent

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
        if (m.matches() && method.equals("POST")) return block(server, m.group(1));
        // the item screen's block of a question's author: no conversation is needed (its chat id may be empty)
        m = Pattern.compile("items/([^/]+)/chats/([^/]*)/activity/block_user/").matcher(path);
        if (m.matches() && method.equals("POST")) {
            ApiServer.Item item = server.itemById(m.group(1));
            if (item == null) throw new ApiServer.Refusal(404, "This listing doesn't exist", null, 200);
            block(server, query.getOrDefault("user_id", ""));
            return blockedChat(server, item, m.group(2), server.userById(query.get("user_id")));
        }
        if (path.equals("users/restriction/") && method.equals("GET")) return restriction(server);
        if (path.equals("users/unrestrict/") && method.equals("POST")) return unrestrict(server, query);
        if (path.equals("feedback/") && method.equals("POST")) return feedback(server, query);
        return null;
    }

    /** The saved-search part of a search's results for keyword q and the filters applied (JSON): the stored one, or a new one under its id. */
    static String container(ApiServer server, String q, String filters) {
        String keyword = q == null ? "" : q.trim(), applied = filters == null || filters.isBlank() ? "[]" : filters;
        SavedSearch stored = mine(server).get(idFor(keyword, applied));
        SavedSearch search = stored != null ? stored : new SavedSearch(idFor(keyword, applied), keyword, keyword, applied, true, true);
        return "{\"exists\":" + (stored != null) + ",\"object\":" + json(search) + "}";
    }

    /** A saved search's id: that of its keyword, and of its filters where any are applied. */
    static String idFor(String keyword, String filters) {
        return "ss" + Integer.toHexString((keyword.toLowerCase(Locale.ROOT) + (filters.equals("[]") ? "" : filters)).hashCode());
    }

    /**
     * PUT saved_searches/{id}/ with the JSON body {name, keyword, filters, channels: {notification, email}}; a name is
     * required; the filters are kept as they are sent.
     */
    String saveSearch(ApiServer server, String id, Map<String, String> f) {
        String name = f.getOrDefault("name", "");
        if (name.isBlank()) throw new ApiServer.Refusal(400, "Give your search a name", "name", 400);
        mine(server).put(id, new SavedSearch(id, name.trim(), f.getOrDefault("keyword", ""), f.getOrDefault("filters", "[]"),
                !"false".equals(f.get("notification")), !"false".equals(f.get("email"))));
        return "true";
    }

    /** The signed-in user's saved searches (those of no one while nobody is signed in). */
    static Map<String, SavedSearch> mine(ApiServer server) {
        return savedSearches.computeIfAbsent(server.signedIn == null ? "" : server.signedIn.id(), k -> new LinkedHashMap<>());
    }

    static String json(SavedSearch s) {
        return "{\"id\":\"" + s.id() + "\",\"name\":\"" + ApiServer.esc(s.name()) + "\",\"keyword\":\"" + ApiServer.esc(s.keyword())
                + "\",\"filters\":" + s.filters() + ",\"channels\":{\"notification\":" + s.push() + ",\"email\":" + s.email()
                + "},\"ui\":{\"action\":\"" + searchAction(s) + "\",\"dict\":{\"badge\":\"\",\"filters\":[],\"filters_summary\":\"" + ApiServer.esc(s.keyword()) + "\"}}}";
    }

    /** A saved search's action (its row's tap): the app link that runs its search, goto_search_results with its keyword and filters. */
    static String searchAction(SavedSearch s) {
        String json = "{\"actions\":[\"goto_search_results\"],\"params\":{\"goto_search_results\":{\"q\":\"" + ApiServer.esc(s.keyword())
                + "\",\"filters\":" + s.filters() + "}}}";
        return "peldarex://peldarex.com/?json=" + java.net.URLEncoder.encode(json, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20");
    }

    static List<String[]> rows(ApiServer server, String kind) {
        return server.rows.getOrDefault(kind, List.of());
    }

    /** The help centre: a topic per section title of the help_article lines, each listing its articles (whose action opens them) in a section of its own. */
    String helpTopic(ApiServer server) {
        Map<String, List<String[]>> sections = new LinkedHashMap<>();
        for (String[] r : rows(server, "help_article")) sections.computeIfAbsent(r[2], k -> new ArrayList<>()).add(r);
        return "{\"title\":\"Help Centre\",\"id\":\"help\",\"show_contact\":true,\"sections\":[{\"id\":\"topics\",\"title\":\"Topics\",\"topics\":["
                + sections.entrySet().stream().map(e -> {
                    String id = ApiServer.esc(e.getKey().toLowerCase(Locale.ROOT)), title = ApiServer.esc(e.getKey());
                    return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"sections\":[{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"topics\":["
                            + e.getValue().stream().map(r -> "{\"id\":\"" + r[1] + "\",\"title\":\"" + ApiServer.esc(r[3]) + "\",\"actions\":[\"open_help_center_article\"],"
                                    + "\"params\":{\"open_help_center_article\":{\"id\":\"" + r[1] + "\"}}}").collect(Collectors.joining(","))
                            + "]}]}";
                }).collect(Collectors.joining(",")) + "]}]}";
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

    /** The signed-in user blocks a known user other than themselves. */
    String block(ApiServer server, String id) {
        if (server.signedIn == null) throw new ApiServer.Refusal(401, "Please log in", null, 200);
        if (server.userById(id) == null || id.equals(server.signedIn.id())) throw new ApiServer.Refusal(404, "This user doesn't exist", null, 200);
        List<String> mine = blocks.computeIfAbsent(server.signedIn.id(), k -> new ArrayList<>());
        if (!mine.contains(id)) mine.add(id);
        return "true";
    }

    /** The conversation on the listing with a user that the signed-in user has blocked (the app's RemoteChat): nothing more may be sent. */
    static String blockedChat(ApiServer server, ApiServer.Item item, String chatId, ApiServer.User other) {
        boolean seller = item.seller().equals(server.signedIn.id());
        return "{\"id\":" + DealCalls.str(chatId) + ",\"my_id\":\"" + server.signedIn.id() + "\",\"my_role\":\"" + (seller ? "seller" : "buyer")
                + "\",\"item\":{\"id\":\"" + item.id() + "\",\"title\":" + DealCalls.str(item.title()) + ",\"price\":{\"amount\":" + item.price()
                + ",\"currency\":\"" + item.currency() + "\",\"formatted_amount\":\"" + DealCalls.money(item.currency(), item.price()) + "\"},\"is_sold\":false,\"media_id\":"
                + DealCalls.str(item.media()) + "},\"me\":" + DealCalls.person(server.signedIn) + ",\"other_party\":" + DealCalls.person(other)
                + DealCalls.distance(server, new DealCalls.Chat(chatId, item.id(), seller ? other.id() : server.signedIn.id(), List.of(), Map.of()), item)
                + ",\"entries\":[],\"floating_bottom_sheet\":{},\"allowed_activities\":{}}";
    }

    /** For a user's answer: whether the signed-in user has blocked them. */
    static String blockedFlag(ApiServer server, ApiServer.User u) {
        return ",\"is_blocked\":" + (server.signedIn != null && blocks.getOrDefault(server.signedIn.id(), List.of()).contains(u.id()));
    }

    /** Whether the data file's blocked lines name the signed-in account. */
    static boolean isBlocked(ApiServer server) {
        return server.signedIn != null && rows(server, "blocked").stream().anyMatch(r -> r[1].equalsIgnoreCase(server.signedIn.email()));
    }

    /**
     * A blocked account's new listing is refused with code 241, which sends the app to the report of an unjustified block; its data
     * names the user who blocked the account and the listing (the blocked line's user id and item id).
     */
    static void refuseBlocked(ApiServer server) {
        if (!isBlocked(server)) return;
        String[] r = rows(server, "blocked").stream().filter(b -> b[1].equalsIgnoreCase(server.signedIn.email())).findFirst().get();
        ApiServer.Refusal refusal = new ApiServer.Refusal(241, "Your account is blocked", null, 400);
        refusal.data = "{\"item_id\":" + DealCalls.str(r.length > 3 ? r[3] : "") + ",\"user\":" + DealCalls.person(r.length > 2 ? server.userById(r[2]) : null) + "}";
        throw refusal;
    }

    /** The seller's others see this option on a listing (its menu on the item screen): report it. */
    static final String REPORT_OPTION = ",\"more_options\":[{\"option\":\"report_item\",\"text\":\"Report listing\"}]";

    /** A restricted account's checkout is refused with code 200, which sends the app to the restriction's screen. */
    static void refuseRestricted(ApiServer server, String path) {
        if (server.signedIn != null && path.matches("items/[^/]+/(chats/[^/]+/)?(checkout|checkout_negotiated)/") && openRestriction(server) != null) {
            throw new ApiServer.Refusal(200, "Your account is restricted");
        }
    }

    /** The signed-in user's restriction line with incidents still open, or null. */
    static String[] openRestriction(ApiServer server) {
        if (server.signedIn == null) throw new ApiServer.Refusal(401, "Please log in");
        String email = server.signedIn.email();
        return rows(server, "restriction").stream().filter(r -> r[1].equalsIgnoreCase(email) && !openIncidents(email, r).isEmpty())
                .findFirst().orElse(null);
    }

    static List<String> openIncidents(String email, String[] r) {
        List<String> ids = new ArrayList<>(List.of(r[4].split(",")));
        ids.removeAll(accepted.getOrDefault(email.toLowerCase(Locale.ROOT), List.of()));
        return ids;
    }

    /** GET users/restriction/: type, status (pending_review once its feedback is sent), open incident ids and the actions. */
    String restriction(ApiServer server) {
        String[] r = openRestriction(server);
        if (r == null) throw new ApiServer.Refusal(404, "Your account isn't restricted");
        String email = server.signedIn.email();
        String status = reviewed.contains(email.toLowerCase(Locale.ROOT)) ? "pending_review" : r[3].equals("-") ? "" : r[3];
        List<String> actions = r.length > 5 && !r[5].isBlank() ? List.of(r[5].split(",")) : List.of();
        return "{\"type\":\"" + r[2] + "\",\"status\":\"" + status + "\",\"id\":[" + openIncidents(email, r).stream()
                .map(i -> "\"" + ApiServer.esc(i) + "\"").collect(Collectors.joining(",")) + "],\"action\":{\"actions\":["
                + actions.stream().map(a -> "\"" + a + "\"").collect(Collectors.joining(",")) + "],\"source\":\"restriction\"}}";
    }

    /** POST users/unrestrict/ with incident_ids[n]: accepts those incidents of the signed-in user's restriction. */
    String unrestrict(ApiServer server, Map<String, String> f) {
        String[] r = openRestriction(server);
        List<String> ids = f.entrySet().stream().filter(e -> e.getKey().startsWith("incident_ids")).map(Map.Entry::getValue).toList();
        if (r == null || ids.isEmpty() || !openIncidents(server.signedIn.email(), r).containsAll(ids)) {
            throw new ApiServer.Refusal(400, "There is no such restriction to lift");
        }
        accepted.computeIfAbsent(server.signedIn.email().toLowerCase(Locale.ROOT), k -> new ArrayList<>()).addAll(ids);
        return "true";
    }

    /** POST feedback/ (contact, message, feedback_type): false for a contact that isn't an e-mail address; a message is required but for a restriction. */
    String feedback(ApiServer server, Map<String, String> f) {
        // a restriction's feedback may be the contact alone (the e-mail restriction's screen asks only for it)
        if (f.getOrDefault("message", "").isBlank() && !"restriction".equals(f.get("feedback_type"))) throw new ApiServer.Refusal(402, "Enter a message");
        if (!f.getOrDefault("contact", "").trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "false";
        contacts.add(f);
        if ("restriction".equals(f.get("feedback_type")) && server.signedIn != null && openRestriction(server) != null) {
            reviewed.add(server.signedIn.email().toLowerCase(Locale.ROOT));
        }
        return "true";
    }

    /** The report reasons under a parent ("-" for the top level), each with its children. */
    String reasons(ApiServer server, String parent) {
        return "[" + rows(server, "report_reason").stream().filter(r -> r[2].equals(parent))
                .map(r -> "{\"id\":\"" + r[1] + "\",\"title\":\"" + ApiServer.esc(r[3]) + "\",\"message_required\":" + r[4].equals("yes")
                        + ",\"children\":" + reasons(server, r[1]) + "}").collect(Collectors.joining(",")) + "]";
    }

    /** A report of a user or an item: a known reason is required, and a message where the reason asks for one; or a blocked account's report of its block. */
    String flag(ApiServer server, Map<String, String> f) {
        if ("unjustified_blocking".equals(f.get("flag_type"))) {
            // a blocked account's report of its block: the reason that its screen checked, and a message
            if (!isBlocked(server)) throw new ApiServer.Refusal(400, "Your account isn't blocked", null, 400);
            if (f.getOrDefault("message", "").trim().length() < 2) throw new ApiServer.Refusal(400, "Tell us more about it", null, 400);
            flags.add(f);
            return "true";
        }
        String category = f.getOrDefault("flag_category", ""), sub = f.getOrDefault("flag_sub_category", "");
        String[] reason = rows(server, "report_reason").stream().filter(r -> r[1].equals(sub.isEmpty() ? category : sub)).findFirst()
                .orElseThrow(() -> new ApiServer.Refusal(400, "Choose a reason"));
        if (reason[4].equals("yes") && f.getOrDefault("message", "").isBlank()) throw new ApiServer.Refusal(400, "Tell us more about it");
        flags.add(f);
        return "true";
    }
}
