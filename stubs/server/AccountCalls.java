// Part of the stand-in API server (see ApiServer.java): the calls of confirming e-mail, passwords, phone verification, terms, profiles, ratings, followers.
// A user's counts of followers, followed users and ratings, and the average rating, are counted from the follows (the data file's
// follow lines and those since) and the ratings (rating lines and those since); a profile's listings (users/{id}/sell/) are its seller's.
// Mails and text messages can't be sent here: the links' tokens and the SMS codes that the server issues are printed on its output.
// Sign-in with Google or Facebook can't be had: those sign-ups and links are refused with a message that says so.
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class AccountCalls implements ApiServer.Calls {
    /** Who follows whom: follower id to the ids followed, from the data file's follow lines (follower, followed) and as followed since. */
    static final Map<String, Set<String>> FOLLOWS = new LinkedHashMap<>();
    /** The SMS codes issued and not yet checked: code to {user id, phone number}. */
    final Map<String, String[]> smsCodes = new LinkedHashMap<>();
    /** The tokens of the links mailed (password reset, e-mail confirmation): token to e-mail. */
    final Map<String, String> tokens = new LinkedHashMap<>();
    /** Ratings given since the start (POST ratings/), beside the data file's rating lines: rating, user rated, rater, value, date, item, review, role, deal. */
    static final List<String[]> GIVEN = new ArrayList<>();

    static final Pattern USER_LIST = Pattern.compile("users/([^/]+)/(followers|following|friends/facebook|sell)/");
    static final Pattern FOLLOW = Pattern.compile("follow/([^/]+)/"), RATINGS = Pattern.compile("ratings/([^/]+)/");

    @Override
    public String answer(ApiServer server, String method, String path, Map<String, String> query) {
        Matcher list = USER_LIST.matcher(path), follow = FOLLOW.matcher(path), rated = RATINGS.matcher(path);
        switch (path) {
            case "reset_password/": return resetPassword(server, query);
            case "verify_by_email/": return "campus".equals(query.get("verify_type")) ? null : mailToken(server, query.getOrDefault("to_email", ""));
            case "verify/": return verify(server, query);
            case "verify_by_sms/": return sendSmsCode(server, query);
            case "verify/sms_code/": return checkSmsCode(server, query.getOrDefault("access_token", "").trim());
            case "signup/google/": throw new ApiServer.Refusal(403, "Signing in with Google is not available");
            case "signup/facebook/": throw new ApiServer.Refusal(403, "Signing in with Facebook is not available");
            case "merge/users/": throw new ApiServer.Refusal(403, "Connecting a Facebook account is not available");
            case "ratings/": return method.equals("POST") ? rate(server, query) : null;
            default:
        }
        if (follow.matches()) return toggleFollow(server, follow.group(1));
        if (rated.matches()) return ratingsOf(server, rated.group(1), query);
        if (list.matches() && list.group(2).equals("sell")) {
            if (server.userById(list.group(1)) == null) throw new ApiServer.Refusal(404, "This user does not exist", null, 404);
            return SearchCalls.items(server, query, server.items.stream().filter(i -> i.seller().equals(list.group(1))).collect(Collectors.toList()));
        }
        if (list.matches() && server.userById(list.group(1)) != null) return userList(server, list.group(1), list.group(2), query);
        return null;
    }

    /**
     * A reset asked for an e-mail (a link is "mailed"), or a new password set with the link's token (verify_type pw), or by the
     * signed-in user for their own e-mail (Account settings' change).
     */
    String resetPassword(ApiServer server, Map<String, String> f) {
        if (!f.containsKey("password")) return mailToken(server, f.getOrDefault("email", ""));
        if (f.get("password").length() < 6) throw new ApiServer.Refusal(402, "The password needs at least 6 characters", "password", 400);
        String email = f.containsKey("access_token") ? tokens.remove(f.get("access_token"))
                : server.signedIn != null && server.signedIn.email().equalsIgnoreCase(f.getOrDefault("email", "").trim()) ? server.signedIn.email() : null;
        ApiServer.User u = email == null ? null : server.users.get(email);
        if (u == null) throw new ApiServer.Refusal(401, "This link has expired, please ask for a new one", null, 400);
        server.users.put(email, new ApiServer.User(u.id(), u.email(), f.get("password"), u.firstName(), u.lastName(), u.fields()));
        return "true";
    }

    /** Mails a link with a new token to a known e-mail address (printed here); an unknown one is refused. */
    String mailToken(ApiServer server, String email) {
        email = email.trim().toLowerCase(Locale.ROOT);
        if (!server.users.containsKey(email)) throw new ApiServer.Refusal(404, "There is no account with this e-mail address", "email", 400);
        String token = Long.toHexString(ThreadLocalRandom.current().nextLong() & Long.MAX_VALUE);
        tokens.put(token, email);
        System.out.println("mail to " + email + ": link with token " + token);
        return "true";
    }

    /** A mailed link opened: its token confirms the e-mail address of its user. */
    String verify(ApiServer server, Map<String, String> f) {
        String email = tokens.remove(f.getOrDefault("access_token", ""));
        if (email == null || !server.users.containsKey(email)) throw new ApiServer.Refusal(401, "This link has expired, please ask for a new one");
        server.users.get(email).fields().put("email_verified", "true");
        return "null";
    }

    /** Sends a code to the signed-in user's phone number (printed here) and keeps it until it is checked. */
    String sendSmsCode(ApiServer server, Map<String, String> f) {
        String phone = f.getOrDefault("phone_number", "").replaceAll("[\\s()-]", "");
        if (!phone.matches("\\+?[0-9]{6,15}")) throw new ApiServer.Refusal(400, "Enter a valid phone number", "phone_number", 400);
        if (server.signedIn == null) throw new ApiServer.Refusal(401, "Please log in", null, 401);
        String code = String.format(Locale.ROOT, "%04d", ThreadLocalRandom.current().nextInt(10000));
        smsCodes.values().removeIf(p -> p[0].equals(server.signedIn.id()));
        smsCodes.put(code, new String[] {server.signedIn.id(), phone});
        System.out.println((f.getOrDefault("verify_type", "sms").equals("call") ? "call to " : "SMS to ") + phone + ": code " + code);
        return "true";
    }

    /** The code that was sent: the user's phone number is then verified; another code is refused. */
    String checkSmsCode(ApiServer server, String code) {
        String[] pending = smsCodes.get(code);
        if (pending == null || server.signedIn != null && !pending[0].equals(server.signedIn.id())) {
            throw new ApiServer.Refusal(400, "This code is not valid", "access_token", 400);
        }
        smsCodes.remove(code);
        ApiServer.User u = server.userById(pending[0]);
        u.fields().put("phone_number", pending[1]);
        u.fields().put("pn_verified", "true");
        return "true";
    }

    /** follow/{id}/: the signed-in user follows the user, or unfollows one followed; answers that user with the new count. */
    String toggleFollow(ApiServer server, String id) {
        ApiServer.User u = server.userById(id), me = server.signedIn;
        if (u == null) throw new ApiServer.Refusal(404, "This user does not exist");
        if (me == null) throw new ApiServer.Refusal(401, "Please log in", null, 401);
        if (me == u) throw new ApiServer.Refusal(400, "You can't follow yourself");
        Set<String> mine = follows(server).computeIfAbsent(me.id(), k -> new LinkedHashSet<>());
        if (!mine.remove(id)) mine.add(id);
        return server.user(u);
    }

    /** The follows, first read from the data file's follow lines. */
    static Map<String, Set<String>> follows(ApiServer server) {
        if (FOLLOWS.isEmpty()) server.rows.getOrDefault("follow", List.of()).forEach(r -> FOLLOWS.computeIfAbsent(r[1], k -> new LinkedHashSet<>()).add(r[2]));
        return FOLLOWS;
    }

    /** The ids of the users who follow the user. */
    static List<String> followers(ApiServer server, String id) {
        List<String> ids = new ArrayList<>();
        follows(server).forEach((follower, followed) -> { if (followed.contains(id)) ids.add(follower); });
        return ids;
    }

    /** The ratings a user was given: the data file's rating lines and those posted since. */
    static List<String[]> ratings(ApiServer server, String id) {
        List<String[]> all = new ArrayList<>(server.rows.getOrDefault("rating", List.of()));
        all.addAll(GIVEN);
        all.removeIf(r -> !r[1].equals(id));
        return all;
    }

    /** The average of ratings, to one decimal (a user's avg_rating, a session's rating). */
    static String average(List<String[]> rated) {
        return String.format(Locale.ROOT, "%.1f", rated.stream().mapToInt(r -> Integer.parseInt(r[3])).average().orElse(0));
    }

    /**
     * The fields of a user that are counted or depend on who asks, for ApiServer's user JSON: the counts of followers, followed
     * users and ratings, the average rating, and whether the signed-in user follows them.
     */
    static String viewerFields(ApiServer server, ApiServer.User u) {
        List<String[]> rated = ratings(server, u.id());
        return ",\"count_followers\":" + followers(server, u.id()).size() + ",\"count_following\":" + follows(server).getOrDefault(u.id(), Set.of()).size()
                + ",\"count_ratings\":" + rated.size() + ",\"avg_rating\":" + average(rated)
                + ",\"is_followed\":" + (server.signedIn != null && follows(server).getOrDefault(server.signedIn.id(), Set.of()).contains(u.id()))
                + (u == server.signedIn ? pendingEmail(u) : "");
    }

    /** A new sign-up's e-mail address stays to be confirmed (pending) until its mailed link is opened (verify/); only the user reads it. */
    static String pendingEmail(ApiServer.User u) {
        String email = "{\"value\":\"" + ApiServer.esc(u.email()) + "\"}";
        return "false".equals(u.fields().get("email_verified")) ? ",\"pending\":{\"email_signup\":" + email + ",\"email\":" + email + "}" : "";
    }

    /** The envelope's paging info of a follow list (users/{id}/followers/ or following/) or of a profile's listings (users/{id}/sell/, and the signed-in user's as the selling list watchlist/sell/ lists them: with group sold, those marked sold): its total, count, offset and limit. */
    static String listInfo(ApiServer server, String path, Map<String, String> query) {
        Matcher list = USER_LIST.matcher(path.equals("watchlist/sell/") && server.signedIn != null ? "users/" + server.signedIn.id() + "/sell/" : path);
        if (!list.matches() || list.group(2).startsWith("friends")) return "";
        boolean sold = path.equals("watchlist/sell/") && "sold".equals(query.get("group"));
        int total = list.group(2).equals("sell") ? (int) (sold ? server.sold : server.items).stream().filter(i -> i.seller().equals(list.group(1))).count()
                : list.group(2).equals("following") ? follows(server).getOrDefault(list.group(1), Set.of()).size() : followers(server, list.group(1)).size();
        int offset = Math.max(0, Integer.parseInt(query.getOrDefault("offset", "0")));
        int limit = Math.max(0, Integer.parseInt(query.getOrDefault("limit", "30")));
        return "\"info\":{\"total\":" + total + ",\"count\":" + Math.max(0, Math.min(limit, total - offset)) + ",\"offset\":" + offset + ",\"limit\":" + limit + "},";
    }

    /** users/{id}/followers/, following/ (followed here since the start), friends/facebook/ (no one: Facebook can't be had). */
    String userList(ApiServer server, String id, String kind, Map<String, String> query) {
        List<String> ids = new ArrayList<>();
        if (kind.equals("following")) ids.addAll(follows(server).getOrDefault(id, Set.of()));
        if (kind.equals("followers")) ids.addAll(followers(server, id));
        int offset = Math.max(0, Integer.parseInt(query.getOrDefault("offset", "0")));
        int limit = Math.max(0, Integer.parseInt(query.getOrDefault("limit", "30")));
        Set<String> mine = server.signedIn == null ? Set.of() : follows(server).getOrDefault(server.signedIn.id(), Set.of());
        return "[" + ids.stream().skip(offset).limit(limit).map(server::userById).map(u -> "{\"id\":\"" + u.id()
                + "\",\"name\":\"" + ApiServer.esc(u.firstName() + " " + u.lastName()) + "\",\"fb_connection\":false,\"is_followed\":"
                + mine.contains(u.id()) + (u.fields().containsKey("avatar") ? ApiServer.avatar(u.fields().get("avatar")) : "") + "}").collect(Collectors.joining(",")) + "]";
    }

    /** ratings/{id}/: the ratings a user was given (the data file's and those posted since), newest first, offset and limit. */
    String ratingsOf(ApiServer server, String id, Map<String, String> query) {
        if (server.userById(id) == null) throw new ApiServer.Refusal(404, "This user does not exist");
        List<String[]> all = ratings(server, id);
        int offset = Math.max(0, Integer.parseInt(query.getOrDefault("offset", "0")));
        int limit = Math.max(0, Integer.parseInt(query.getOrDefault("limit", "15")));
        return "[" + all.stream().sorted((a, b) -> Long.compare(Long.parseLong(b[4]), Long.parseLong(a[4])))
                .skip(offset).limit(limit).map(r -> {
                    ApiServer.User rater = server.userById(r[2]);
                    ApiServer.Item item = server.items.stream().filter(i -> i.id().equals(r[5])).findFirst().orElse(null);
                    return "{\"user\":" + (rater == null ? "null" : server.user(rater)) + ",\"date\":" + r[4] + ",\"value\":" + r[3]
                            + ",\"item\":" + (item == null ? "null" : "{\"id\":\"" + item.id() + "\",\"title\":\"" + ApiServer.esc(item.title()) + "\"}")
                            + ",\"review\":\"" + ApiServer.esc(r.length > 6 ? r[6] : "") + "\",\"user_type\":\"" + (r.length > 7 ? r[7] : "b") + "\"" + DealCalls.reviewBack(server, r) + "}";
                }).collect(Collectors.joining(",")) + "]";
    }

    /**
     * POST ratings/: the signed-in user rates (1 to 5) the other side of the deal that ag_id names (DealCalls), or without one the
     * seller of the item; the rated user's count and average change.
     */
    String rate(ApiServer server, Map<String, String> f) {
        if (server.signedIn == null) throw new ApiServer.Refusal(401, "Please log in", null, 401);
        ApiServer.Item item = server.items.stream().filter(i -> i.id().equals(f.get("item_id"))).findFirst().orElse(null);
        int value = Integer.parseInt(f.getOrDefault("rating", "0"));
        if (item == null || server.userById(item.seller()) == null) throw new ApiServer.Refusal(404, "This item does not exist");
        if (value < 1 || value > 5) throw new ApiServer.Refusal(400, "Choose 1 to 5 stars", "rating", 400);
        String deal = f.getOrDefault("ag_id", "");
        ApiServer.User rated = deal.isEmpty() ? server.userById(item.seller()) : DealCalls.rated(server, deal);
        if (rated == server.signedIn) throw new ApiServer.Refusal(400, "You can't rate yourself");
        GIVEN.add(new String[] {"rating", rated.id(), server.signedIn.id(), String.valueOf(value), String.valueOf(System.currentTimeMillis() / 1000),
                item.id(), f.getOrDefault("message", ""), rated.id().equals(item.seller()) ? "b" : "s", deal});
        return "true";
    }
}
