// Part of the stand-in API server (see ApiServer.java): the calls of offers, deals and ratings, the inbox and chat, buying (checkout, vouchers, PayPal checkout), disputes.
// A buyer's offer (activity/make_offer/) or question (activity/ask_question/) on a listing opens a conversation with its
// seller (who answers a question once, activity/answer_question/: listed under it and sent to that conversation, and may hide a
// question or an answer from the listing, activity/remove_question/ and remove_answer/), kept in memory with its messages, offers and acceptances; both sides read it (items/{id}/chats/{c}/), write to it
// (activity/send_message/, make_offer/, accept_offer/; the buyer of a deal, whose chat offers the negotiated checkout and the issue_report
// activity until then, reports an issue with dispute/open/, reached through the help articles that the ping's buy_now settings name by the data
// file's buy_now_article lines; help/transactional/{id}/chats/{c}/ lists the data file's Buying help articles for it) and see it in their inbox (inbox/, with the unread
// counts that inbox/mark_as_read/ and items/{id}/dialog/{c}/seen/ clear). The checkout (items/{id}/checkout/) prices the
// listing (or the accepted offer) with the delivery and buyer protection of the data file's "delivery" line, less a voucher
// of its "voucher" lines, to the address that the buyer stored last (users/profile/address/, SellCalls'). Payment itself (card drop-in, PayPal) can't be had: those calls
// answer that it is not available. Ratings (ratings/) are AccountCalls'; a deal is rated by each side once the seller has shared
// its proof of postage, and the inbox's News tab (filter notifications) asks for those ratings (open_rating, naming the other side) before the data file's
// notification lines. An accepted deal is pending shipping until that proof (share_proof_of_postage/, the seller's) comes; both
// sides may send photos (send_image/) once there is a deal. A user whom the other side has blocked is refused a new conversation,
// messages and offers.
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class DealCalls implements ApiServer.Calls {

    /**
     * One entry of a conversation: a message ("message"), an offer ("mo"), an accepted offer ("acceptance"), a reported issue ("dispute",
     * its reason as the label), a shared place ("location": its point as the label, the nearest place's name as the message) or a
     * photo ("image", "proof_of_postage": its media id as the label).
     */
    record Entry(String id, String type, String user, String message, double offer, long date, String label) {}

    /** A conversation between a listing's seller and one buyer; seen holds, by user id, how many entries that user has read. */
    record Chat(String id, String item, String buyer, List<Entry> entries, Map<String, Integer> seen) {}

    final List<Chat> chats = new ArrayList<>();
    /** The entries that were asked as questions on their listing (activity/ask_question/). */
    final java.util.Set<String> asked = new java.util.HashSet<>();
    /** The seller's answer to each question (activity/answer_question/), by the question's entry id. */
    final Map<String, Entry> answers = new LinkedHashMap<>();
    /**
     * The delivery price of each offer for delivery, by its entry id: the listing's (its parcel's, SellCalls') when offered. The item screen's
     * Delivery side posts no postage (activity/make_offer/); a collection offer posts it empty (make_offer_postage/, the chat's make_offer/).
     */
    final Map<String, Double> postages = new java.util.HashMap<>();
    int entryCount;
    /** The News entries (rating prompts) that each user has read: user id + entry id. */
    final java.util.Set<String> newsSeen = new java.util.HashSet<>();

    static final Pattern CHAT = Pattern.compile("items/([^/]+)/chats/([^/]*)/(?:activity/(.+)/)?"),
            SEEN = Pattern.compile("items/([^/]+)/dialog/([^/]*)/seen/"),
            CHECKOUT = Pattern.compile("items/([^/]+)/(?:chats/[^/]+/)?(checkout|checkout_negotiated)/(lock/|payment/)?"),
            HELP = Pattern.compile("help/transactional/([^/]+)/chats/([^/]+)/"),
            CANCEL = Pattern.compile("items/([^/]+)/chats/([^/]+)/cancellation_reasons/"),
            BENEFITS = Pattern.compile("payments/paypal/benefits/([^/]+)/"),
            LISTING = Pattern.compile("\"goto_item\\w*\":\\{[^}]*?\"(?:item_)?id\":\"([^\"]+)\"");

    /** The chat, inbox and checkout calls are the app's RxJava calls, which read a refusal from an HTTP 200 answer. */
    static final Pattern RX = Pattern.compile("inbox/.*|items/[^/]+/(chats|checkout|checkout_negotiated)/.*");

    @Override
    public String answer(ApiServer server, String method, String path, Map<String, String> query) {
        try {
            return calls(server, method, path, query);
        } catch (ApiServer.Refusal r) {
            throw RX.matcher(path).matches() ? new ApiServer.Refusal(r.code, r.getMessage(), r.parameter, 200) : r;
        }
    }

    String calls(ApiServer server, String method, String path, Map<String, String> query) {
        Matcher m;
        if (path.equals("activity/make_offer/") || path.equals("activity/ask_question/")) {
            boolean offer = path.equals("activity/make_offer/");
            ApiServer.Item item = item(server, query.getOrDefault("item_id", ""));
            Chat chat = own(server, item.id(), true);
            post(server, chat, offer ? "mo" : "message", query);
            if (!offer) asked.add(chat.entries().get(chat.entries().size() - 1).id());
            String j = server.item(item);
            return j.substring(0, j.length() - 1) + ",\"ag_id\":\"" + chat.id() + "\",\"default_activity_group_id\":\"" + chat.id() + "\"}";
        }
        if (path.equals("activity/make_offer_postage/")) {
            // the item screen's first offer for collection (the sheet's Collection side): as make_offer, answered with its chat
            Chat chat = own(server, query.getOrDefault("item_id", ""), true);
            post(server, chat, "mo", query);
            return chat(server, chat);
        }
        if (path.equals("activity/answer_question/") && method.equals("POST")) {
            // The seller answers a question on the listing that is not yet answered; the answer also goes to the asker's conversation.
            ApiServer.Item item = item(server, query.getOrDefault("item_id", ""));
            if (!item.seller().equals(SearchCalls.user(server).id())) throw new ApiServer.Refusal(403, "Only the seller can answer a question", null, 403);
            String question = query.getOrDefault("activity_id", "");
            Chat chat = chats.stream().filter(c -> c.item().equals(item.id()) && c.entries().stream().anyMatch(e -> e.id().equals(question) && asked.contains(question)))
                    .findFirst().orElseThrow(() -> new ApiServer.Refusal(404, "This question doesn't exist", null, 404));
            if (answers.containsKey(question)) throw new ApiServer.Refusal(400, "This question has already been answered", null, 400);
            post(server, chat, "message", query);
            answers.put(question, chat.entries().get(chat.entries().size() - 1));
            return server.item(item);
        }
        if ((path.equals("activity/remove_question/") || path.equals("activity/remove_answer/")) && method.equals("POST")) {
            // The seller hides a question on the listing (with its answer), or an answer, whose question is then open to an answer again.
            boolean question = path.equals("activity/remove_question/");
            ApiServer.Item item = item(server, query.getOrDefault("item_id", ""));
            if (!item.seller().equals(SearchCalls.user(server).id())) throw new ApiServer.Refusal(403, "Only the seller can hide " + (question ? "a question" : "an answer"), null, 403);
            String id = query.getOrDefault("activity_id", "");
            boolean listed = chats.stream().anyMatch(c -> c.item().equals(item.id()) && c.entries().stream().anyMatch(e -> e.id().equals(id)));
            if (!listed || !(question ? asked.remove(id) : answers.values().removeIf(a -> a.id().equals(id))))
                throw new ApiServer.Refusal(404, question ? "This question doesn't exist" : "This answer doesn't exist", null, 404);
            if (question) answers.remove(id);
            return server.item(item);
        }
        if ((m = CANCEL.matcher(path)).matches() && method.equals("GET")) {
            // The reasons that the deal's buyer or seller may give (the data file's cancel_reason lines of their role, and those of both).
            Chat chat = chat(server, m.group(1), m.group(2));
            if (chat.entries().stream().noneMatch(e -> e.type().equals("acceptance"))) throw new ApiServer.Refusal(400, "There is no deal to cancel");
            String role = chat.buyer().equals(server.signedIn.id()) ? "b" : "s";
            return "{\"reasons\":[" + server.rows.getOrDefault("cancel_reason", List.of()).stream().filter(r -> r[2].equals(role) || r[2].equals("-"))
                    .map(r -> "{\"reason\":" + str(r[1]) + ",\"text\":" + str(r[3]) + ",\"message\":{\"allowed\":" + !r[4].equals("no")
                            + ",\"required\":" + r[4].equals("required") + "}}").collect(Collectors.joining(",")) + "]}";
        }
        if ((m = CHAT.matcher(path)).matches() && !"block_user".equals(m.group(3))) { // (SettingsCalls answers block_user)
            String activity = m.group(3);
            // no conversation id: the buyer's chat from the item screen, which names none before the buyer has written
            Chat chat = m.group(2).isEmpty() ? own(server, m.group(1), activity != null) : chat(server, m.group(1), m.group(2));
            if (activity == null) return method.equals("GET") ? chat(server, chat) : null;
            switch (activity) {
                case "send_message" -> post(server, chat, "message", query);
                case "send_location" -> post(server, chat, "location", query);
                case "send_image" -> {
                    if (!deal(chat)) throw new ApiServer.Refusal(400, "Photos can be sent once there is a deal");
                    post(server, chat, "image", query);
                }
                case "share_proof_of_postage" -> {
                    // the seller of a deal that waits for shipping sends the photo of its proof of postage; the deal is then on its way
                    if (!seller(server, chat).equals(server.signedIn.id())) throw new ApiServer.Refusal(403, "Only the seller sends the proof of postage");
                    if (!"pending_shipping".equals(state(server, chat))) throw new ApiServer.Refusal(400, "There is no deal waiting to be sent");
                    post(server, chat, "proof_of_postage", query);
                }
                case "make_offer" -> {
                    if ("1".equals(query.get("preview"))) return "true";
                    post(server, chat, "mo", query);
                }
                case "accept_offer" -> accept(server, chat, query.getOrDefault("activity_id", ""));
                case "dispute/open" -> {
                    if (!chat.buyer().equals(server.signedIn.id())) throw new ApiServer.Refusal(403, "Only the buyer can report an issue");
                    if (chat.entries().stream().noneMatch(e -> e.type().equals("acceptance"))) throw new ApiServer.Refusal(400, "There is no deal to report an issue with");
                    post(server, chat, "dispute", query);
                }
                case "cancel_deal" -> {
                    // A side of the deal cancels it (ZalreTraActivity) with a reason of cancellation_reasons/ for its role; the acceptance is withdrawn
                    String role = chat.buyer().equals(server.signedIn.id()) ? "b" : "s";
                    String[] r = server.rows.getOrDefault("cancel_reason", List.of()).stream().filter(c -> c[1].equals(query.getOrDefault("reason", "")) && (c[2].equals(role) || c[2].equals("-")))
                            .findFirst().orElseThrow(() -> new ApiServer.Refusal(400, "Please choose a reason"));
                    if (r[4].equals("required") && query.getOrDefault("message", "").isBlank()) throw new ApiServer.Refusal(400, "Please write a message");
                    if (sent(chat)) throw new ApiServer.Refusal(400, "The item has already been sent");
                    if (!chat.entries().removeIf(e -> e.type().equals("acceptance"))) throw new ApiServer.Refusal(400, "There is no deal to cancel");
                    // the chat tells both sides that the deal was cancelled, with the reason and the message given
                    String why = query.getOrDefault("message", "").trim();
                    chat.entries().add(new Entry("a" + (++entryCount), "message", server.signedIn.id(), "Cancelled the deal: " + r[3] + (why.isEmpty() ? "" : " (" + why + ")"), 0, System.currentTimeMillis() / 1000, null));
                }
                default -> {
                    return null;
                }
            }
            return chat(server, chat);
        }
        if ((m = SEEN.matcher(path)).matches() && method.equals("POST")) {
            // no conversation id: the buyer's chat opened from the item screen before it had one (as items/{id}/chats//)
            Chat chat = m.group(2).isEmpty() ? own(server, m.group(1), false) : chat(server, m.group(1), m.group(2));
            chat.seen().put(server.signedIn.id(), chat.entries().size());
            return "null";
        }
        if (path.equals("inbox/")) return inbox(server, query);
        if (path.equals("inbox/mark_as_read/") && method.equals("POST")) {
            String me = SearchCalls.user(server).id(), id = query.get("id");
            mine(server, me).stream().filter(c -> id == null || c.id().equals(id)).forEach(c -> c.seen().put(me, c.entries().size()));
            if (id != null) newsSeen.add(me + id);
            return "null";
        }
        if ((m = CHECKOUT.matcher(path)).matches()) {
            ApiServer.Item item = item(server, m.group(1));
            SearchCalls.user(server);
            if (m.group(3) == null) return method.equals("GET") ? checkout(server, item, m.group(2).equals("checkout_negotiated"), query.get("voucher_code")) : null;
            if (m.group(3).equals("lock/")) return "{\"timeout\":600}";
            throw new ApiServer.Refusal(11110, "Payment is not available");
        }
        if ((m = BENEFITS.matcher(path)).matches()) {
            // The benefits pages are the server's own text (the data file's content lines paypal_benefits_{version}).
            String page = m.group(1);
            return server.rows.getOrDefault("content", List.of()).stream().filter(r -> r[1].equals("paypal_benefits_" + page))
                    .findFirst().map(r -> str(r[2])).orElseThrow(() -> new ApiServer.Refusal(404, "No such page"));
        }
        if (path.startsWith("payments/paypal/orders/")) {
            throw new ApiServer.Refusal(403, "PayPal is not available");
        }
        if ((m = HELP.matcher(path)).matches()) {
            chat(server, m.group(1), m.group(2));
            return "[" + server.rows.getOrDefault("help_article", List.of()).stream().filter(a -> a[2].equals("Buying"))
                    .map(a -> "{\"id\":" + str(a[1]) + ",\"title\":" + str(a[3]) + "}").collect(Collectors.joining(",")) + "]";
        }
        return null;
    }

    static ApiServer.Item item(ApiServer server, String id) {
        ApiServer.Item item = server.itemById(id);
        if (item == null) throw new ApiServer.Refusal(404, "This listing doesn't exist", null, 404);
        return item;
    }

    /** The conversation c on the listing, which the signed-in user must be a side of. */
    Chat chat(ApiServer server, String item, String id) {
        String me = SearchCalls.user(server).id();
        Chat chat = chats.stream().filter(c -> c.id().equals(id) && c.item().equals(item)).findFirst()
                .orElseThrow(() -> new ApiServer.Refusal(404, "This conversation doesn't exist", null, 404));
        if (!chat.buyer().equals(me) && !seller(server, chat).equals(me)) throw new ApiServer.Refusal(403, "This is not your conversation", null, 403);
        return chat;
    }

    /** The signed-in buyer's conversation on the listing; a new one (no id yet) is kept once keep (its first activity) comes. */
    Chat own(ApiServer server, String itemId, boolean keep) {
        ApiServer.Item item = item(server, itemId);
        String me = SearchCalls.user(server).id();
        if (item.seller().equals(me)) throw new ApiServer.Refusal(403, "This is your own listing", null, 403);
        if (keep) refuseBlocked(server, item.seller());
        Chat chat = chats.stream().filter(c -> c.item().equals(itemId) && c.buyer().equals(me)).findFirst().orElse(null);
        if (chat == null) chat = new Chat(keep ? "c" + (chats.size() + 1) : "", itemId, me, new ArrayList<>(), new LinkedHashMap<>());
        if (keep && !chats.contains(chat)) chats.add(chat);
        return chat;
    }

    static String seller(ApiServer server, Chat chat) {
        return item(server, chat.item()).seller();
    }

    /** The user's conversations whose listing is still there (a removed or sold listing's chats leave the inbox). */
    List<Chat> mine(ApiServer server, String me) {
        return chats.stream().filter(c -> server.itemById(c.item()) != null && (c.buyer().equals(me) || seller(server, c).equals(me))).collect(Collectors.toList());
    }

    /** Refuses what the signed-in user sends to a user who has blocked them: a new conversation, a message or an offer. */
    static void refuseBlocked(ApiServer server, String other) {
        if (SettingsCalls.blocks.getOrDefault(other, List.of()).contains(server.signedIn.id())) {
            throw new ApiServer.Refusal(403, "This user has blocked you: you can no longer write to them or make them offers", null, 403);
        }
    }

    /** Adds the signed-in user's message or offer (not to a user who has blocked them); an offer needs a price above 0. */
    void post(ApiServer server, Chat chat, String type, Map<String, String> f) {
        String me = server.signedIn.id(), message = f.getOrDefault("message", "").trim();
        if (List.of("message", "mo", "location", "image").contains(type)) refuseBlocked(server, chat.buyer().equals(me) ? seller(server, chat) : chat.buyer());
        double offer = 0;
        if (type.equals("mo")) {
            try {
                offer = Double.parseDouble(f.getOrDefault("offer", "").trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                offer = 0;
            }
            if (offer <= 0) throw new ApiServer.Refusal(400, "Please enter your offer", "offer", 400);
        } else if (type.equals("location")) {
            // a place shared from the chat's place picker: its point as "lat,lng", named after the data file's nearest place
            if (!f.getOrDefault("loc", "").matches("-?[0-9.]+,-?[0-9.]+")) throw new ApiServer.Refusal(400, "Please choose a place", "loc", 400);
            String[] at = f.get("loc").split(",");
            message = server.rows.getOrDefault("place", List.of()).stream().min(java.util.Comparator.comparingDouble(r -> ApiServer.distanceKm(
                    Double.parseDouble(at[0]), Double.parseDouble(at[1]), Double.parseDouble(r[3]), Double.parseDouble(r[4])))).map(r -> r[1]).orElse("");
        } else if (type.equals("image") || type.equals("proof_of_postage")) {
            // the photo is the multipart's media part, kept under an id of its own
            if (f.getOrDefault("media", "").isEmpty()) throw new ApiServer.Refusal(400, "Please choose a photo", "media", 400);
        } else if (message.isEmpty() && !type.equals("dispute")) {
            throw new ApiServer.Refusal(400, "Please write a message", "message", 400);
        }
        String id = "a" + (++entryCount);
        if (type.equals("mo") && !f.getOrDefault("postage", "1").replaceAll("[0.,\\s]", "").isEmpty())
            postages.put(id, Double.parseDouble(SellCalls.parcel(server, item(server, chat.item())).replaceAll("[^0-9.]", "")));
        chat.entries().add(new Entry(id, type, me, message, offer, System.currentTimeMillis() / 1000, type.equals("dispute") ? f.get("flag_category")
                : type.equals("location") ? f.get("loc") : f.containsKey("media") ? chat.id() + "-" + id + ".jpg" : null));
        chat.seen().put(me, chat.entries().size());
    }

    /** The seller accepts the buyer's offer activity_id, the last open one. */
    void accept(ApiServer server, Chat chat, String activityId) {
        if (!seller(server, chat).equals(server.signedIn.id())) throw new ApiServer.Refusal(403, "Only the seller can accept an offer");
        Entry offer = open(chat);
        if (offer == null || !offer.id().equals(activityId)) throw new ApiServer.Refusal(400, "This offer can no longer be accepted");
        chat.entries().add(new Entry("a" + (++entryCount), "acceptance", server.signedIn.id(), "", offer.offer(), System.currentTimeMillis() / 1000, null));
        chat.seen().put(server.signedIn.id(), chat.entries().size());
    }

    static boolean deal(Chat chat) {
        return chat.entries().stream().anyMatch(e -> e.type().equals("acceptance"));
    }

    /** The seller has shared the proof of postage of the deal: it is on its way. */
    static boolean sent(Chat chat) {
        return deal(chat) && chat.entries().stream().anyMatch(e -> e.type().equals("proof_of_postage"));
    }

    /** A deal that both sides may rate: sent, or agreed where nothing is delivered (the data file prices no delivery). */
    static boolean done(ApiServer server, Chat chat) {
        return sent(chat) || deal(chat) && !shippable(server);
    }

    /** The deal's state (the app's deal_state): accepted, it waits for the seller to send it where the data file prices delivery. */
    static String state(ApiServer server, Chat chat) {
        return !deal(chat) ? null : sent(chat) ? "in_transit" : shippable(server) ? "pending_shipping" : "as_expected";
    }

    /** The user whom the signed-in side of the deal (chat agId) rates: the other side, once the deal is done and while unrated by it. */
    static ApiServer.User rated(ApiServer server, String agId) {
        DealCalls deals = (DealCalls) ApiServer.GROUPS.stream().filter(g -> g instanceof DealCalls).findFirst().orElseThrow();
        Chat chat = deals.chats.stream().filter(c -> c.id().equals(agId)).findFirst().orElseThrow(() -> new ApiServer.Refusal(404, "This deal doesn't exist"));
        deals.chat(server, chat.item(), agId);
        if (!done(server, chat)) throw new ApiServer.Refusal(400, "You can rate this deal once the item has been sent");
        if (ratedBy(server.signedIn.id(), agId)) throw new ApiServer.Refusal(400, "You have already rated this deal");
        return server.userById(chat.buyer().equals(server.signedIn.id()) ? seller(server, chat) : chat.buyer());
    }

    /** Whether the user has rated the deal (chat agId): AccountCalls' ratings given keep the deal as their ninth field. */
    static boolean ratedBy(String userId, String agId) {
        return AccountCalls.GIVEN.stream().anyMatch(g -> g.length > 8 && g[2].equals(userId) && g[8].equals(agId));
    }

    /** A rating's ag_id in the rated user's own list while they haven't rated that deal back (the list's "review back" row). */
    static String reviewBack(ApiServer server, String[] rating) {
        return rating.length > 8 && server.signedIn != null && server.signedIn.id().equals(rating[1]) && !ratedBy(rating[1], rating[8])
                ? ",\"ag_id\":" + str(rating[8]) : "";
    }

    /** The delivery price of the data file's delivery line (0 where it prices none). */
    static double postage(ApiServer server) {
        return shippable(server) ? Double.parseDouble(server.rows.get("delivery").get(0)[1]) : 0;
    }

    /** The distance between the listing and the buyer's default saved location (SearchCalls'), none while the buyer has saved none. */
    static String distance(ApiServer server, Chat chat, ApiServer.Item item) {
        return ApiServer.GROUPS.stream().filter(g -> g instanceof SearchCalls).flatMap(g -> ((SearchCalls) g).saved.getOrDefault(chat.buyer(), List.of()).stream())
                .reduce((a, b) -> b[6].equals("1") ? b : a).map(l -> String.format(Locale.ROOT, ",\"distance\":%.1f,\"distance_unit\":\"km\"",
                        ApiServer.distanceKm(item.lat(), item.lon(), Double.parseDouble(l[4]), Double.parseDouble(l[5])))).orElse("");
    }

    /** The buyer's last offer, unless an acceptance came after it. */
    static Entry open(Chat chat) {
        for (int k = chat.entries().size() - 1; k >= 0; k--) {
            Entry e = chat.entries().get(k);
            if (e.type().equals("acceptance")) return null;
            if (e.type().equals("mo") && e.user().equals(chat.buyer())) return e;
        }
        return null;
    }

    static String amt(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String money(String currency, double v) {
        return (currency.equals("EUR") ? "€" : currency + " ") + amt(v);
    }

    static String str(String s) {
        return s == null ? "null" : "\"" + ApiServer.esc(s) + "\"";
    }

    /** A conversation as the signed-in side reads it (the app's RemoteChat). */
    String chat(ApiServer server, Chat chat) {
        ApiServer.Item item = item(server, chat.item());
        String me = server.signedIn.id();
        boolean seller = item.seller().equals(me);
        ApiServer.User other = server.userById(seller ? chat.buyer() : item.seller());
        String entries = chat.entries().stream().map(e -> {
            ApiServer.User u = server.userById(e.user());
            double postage = e.type().equals("mo") ? postages.getOrDefault(e.id(), 0.0) : 0;
            String offer = e.offer() > 0 ? ",\"offer\":{\"item\":{\"amount\":\"" + amt(e.offer()) + "\",\"formatted_amount\":\"" + money(item.currency(), e.offer())
                    + "\",\"label\":\"Offer\"}" + (postage > 0 ? ",\"shipping\":{\"amount\":\"" + amt(postage) + "\",\"formatted_amount\":\"" + money(item.currency(), postage)
                    + "\",\"label\":\"Delivery\"}" : "") + ",\"total\":{\"amount\":\"" + amt(e.offer() + postage) + "\",\"formatted_amount\":\"" + money(item.currency(), e.offer() + postage) + "\",\"label\":\"Total\"}}" : "";
            return "{\"id\":\"" + e.id() + "\",\"type\":\"" + e.type() + "\",\"user\":" + person(u) + ",\"date\":" + e.date()
                    + ",\"message\":" + str(e.message()) + (e.label() == null ? "" : e.type().equals("location") ? ",\"loc\":{\"lat\":" + e.label().replace(",", ",\"lng\":") + "}"
                    : e.type().equals("dispute") ? ",\"label\":{\"title\":" + str(e.label()) + "}" : ",\"media\":[{\"id\":" + str(e.label()) + "}]") + offer + ",\"seen\":" + (chat.seen().getOrDefault(other == null ? "" : other.id(), 0) > chat.entries().indexOf(e)) + "}";
        }).collect(Collectors.joining(","));
        String respondTo = chat.entries().stream().filter(e -> !e.user().equals(me)).reduce((a, b) -> b).map(Entry::id).orElse(null);
        Entry open = open(chat);
        String sheet = "{}";
        if (seller && open != null) {
            String config = "{\"dialog_id\":\"" + chat.id() + "\",\"activity_id\":\"" + open.id() + "\",\"item_id\":\"" + item.id() + "\",\"bidder_name\":"
                    + str(other == null ? "" : other.firstName()) + ",\"title\":" + str(item.title()) + ",\"offer\":{\"price\":\"" + money(item.currency(), open.offer())
                    + "\",\"postage\":\"" + money(item.currency(), postage(server)) + "\",\"total\":\"" + money(item.currency(), open.offer() + postage(server)) + "\"}}";
            sheet = "{\"title\":" + str((other == null ? "" : other.firstName()) + " offered " + money(item.currency(), open.offer()))
                    + ",\"buttons\":[{\"text\":\"Accept offer\",\"type\":\"primary\",\"activity\":\"accept_offer\",\"activity_params\":{\"open_accept_offer_screen\":"
                    + str(config) + "}}]}";
        }
        boolean deal = deal(chat);
        if (!seller && deal) {
            // the buyer of a deal buys at the accepted offer (goto_negotiated_checkout opens the negotiated checkout) and may report an
            // issue with it until one is reported (the chat's issue_report activity opens the report screens)
            sheet = "{\"title\":\"Your offer was accepted\",\"buttons\":[{\"text\":\"Buy now\",\"type\":\"primary\",\"activity\":\"goto_negotiated_checkout\","
                    + "\"activity_params\":{\"item_id\":\"" + item.id() + "\"}}" + (chat.entries().stream().anyMatch(e -> e.type().equals("dispute")) ? ""
                    : ",{\"text\":\"Report an issue\",\"type\":\"secondary\",\"activity\":\"issue_report\"}") + "]}";
        }
        if (seller && deal && !sent(chat)) {
            // the seller of a deal chooses how to send it (the chat's goto_delivery_options activity opens the delivery options)
            sheet = "{\"title\":\"How will you send it?\",\"buttons\":[{\"text\":\"Delivery options\",\"type\":\"primary\",\"activity\":\"goto_delivery_options\"}]}";
        }
        return "{\"id\":\"" + chat.id() + "\",\"my_id\":\"" + me + "\",\"my_role\":\"" + (seller ? "seller" : "buyer") + "\",\"item\":{\"id\":\"" + item.id()
                + "\",\"title\":" + str(item.title()) + ",\"price\":{\"amount\":" + item.price() + ",\"currency\":\"" + item.currency() + "\",\"formatted_amount\":\""
                + money(item.currency(), item.price()) + "\"},\"is_sold\":false,\"media_id\":" + str(item.media()) + "},\"me\":" + person(server.signedIn)
                + ",\"other_party\":" + person(other) + distance(server, chat, item) + (deal ? ",\"deal_state\":" + str(state(server, chat)) : "")
                + ",\"respond_to_activity_id\":" + str(respondTo) + ",\"entries\":[" + entries + "],\"floating_bottom_sheet\":" + sheet
                + ",\"allowed_activities\":{\"send_message\":true,\"send_location\":true,\"send_image\":" + deal + (open != null && seller ? ",\"ao\":[\"" + open.id() + "\"]" : "")
                + (!seller && !deal ? ",\"mo\":[\"" + chat.id() + "\"]" : "") + "}}";
    }

    /**
     * An item answer's latest offers (latest_activities): each conversation's latest offer or acceptance on the listing, newest first,
     * all of them for its seller, his own for a buyer, none for nobody signed in; its notifications name those that the user hasn't read.
     */
    static String latest(ApiServer server, ApiServer.Item i) {
        String me = server.signedIn == null ? "" : server.signedIn.id();
        Map<Entry, Chat> latest = new java.util.TreeMap<>(java.util.Comparator.comparingInt((Entry e) -> Integer.parseInt(e.id().substring(1))).reversed());
        SellCalls.chats(server, i.id()).filter(c -> !me.isEmpty() && (i.seller().equals(me) || c.buyer().equals(me))).forEach(c -> c.entries().stream()
                .filter(e -> e.type().equals("mo") || e.type().equals("acceptance")).reduce((a, b) -> b).ifPresent(e -> latest.put(e, c)));
        String rows = latest.entrySet().stream().map(x -> {
            Entry e = x.getKey();
            ApiServer.User u = server.userById(e.user());
            String type = e.type().equals("mo") ? "mo" : "ao", who = e.user().equals(me) ? "You" : u == null ? "" : u.firstName();
            return "{\"id\":" + str(e.id()) + ",\"type\":\"" + type + "\",\"user\":" + person(u) + ",\"ag_id\":" + str(x.getValue().id()) + ",\"date\":" + e.date()
                    + ",\"label\":{\"title\":" + str(who + (type.equals("mo") ? " offered " : " accepted the offer of ") + money(i.currency(), e.offer())) + "},\"icon_id\":\""
                    + (type.equals("mo") ? "activity_icon_mo_" + i.currency().toLowerCase(Locale.ROOT) : "activity_icon_green_checkmark") + "\",\"offer\":{\"item\":{\"amount\":\""
                    + amt(e.offer()) + "\",\"formatted_amount\":\"" + money(i.currency(), e.offer()) + "\"}}}";
        }).collect(Collectors.joining(","));
        String unread = latest.entrySet().stream().filter(x -> x.getValue().seen().getOrDefault(me, 0) <= x.getValue().entries().indexOf(x.getKey()))
                .map(x -> "{\"id\":\"n-" + x.getKey().id() + "\",\"activity_id\":" + str(x.getKey().id()) + ",\"type\":\"" + x.getKey().type() + "\"}").collect(Collectors.joining(","));
        return ",\"latest_activities\":[" + rows + "],\"notifications\":[" + unread + "]";
    }

    /** The questions asked on a listing (its item answer's question list), conversation by conversation, each with its asker. */
    static List<Entry> questions(ApiServer server, String itemId) {
        return ApiServer.GROUPS.stream().filter(DealCalls.class::isInstance).map(DealCalls.class::cast).flatMap(d -> d.chats.stream()
                .filter(c -> c.item().equals(itemId)).flatMap(c -> c.entries().stream()).filter(e -> d.asked.contains(e.id()))).collect(Collectors.toList());
    }

    /** An item answer's questions, each with its answer; its seller may block their askers (allowed_activities' bu, SellCalls.own). */
    static String questionList(ApiServer server, String itemId) {
        return ",\"question\":[" + questions(server, itemId).stream().map(e -> qa(server, e, answer(e.id()).map(a -> qa(server, a, "")).orElse("")))
                .collect(Collectors.joining(",")) + "]";
    }

    /** A question or an answer as the item's question list reads it (the app's RemoteQAItem). */
    static String qa(ApiServer server, Entry e, String answers) {
        return "{\"id\":\"" + e.id() + "\",\"message\":" + str(e.message()) + ",\"date\":" + e.date() + ",\"user\":" + person(server.userById(e.user()))
                + ",\"answers\":[" + answers + "]}";
    }

    /** The seller's answer to a question, if any. */
    static java.util.Optional<Entry> answer(String questionId) {
        return ApiServer.GROUPS.stream().filter(DealCalls.class::isInstance).map(d -> ((DealCalls) d).answers.get(questionId)).filter(java.util.Objects::nonNull).findFirst();
    }

    /** The seller's own listing: the questions and the answers listed, each of which she may hide (remq, rema: the menu's Hide). */
    static String removable(ApiServer server, ApiServer.Item i) {
        List<Entry> listed = questions(server, i.id());
        return "\"remq\":[" + listed.stream().map(e -> str(e.id())).collect(Collectors.joining(",")) + "],\"rema\":["
                + listed.stream().flatMap(e -> answer(e.id()).stream()).map(a -> str(a.id())).collect(Collectors.joining(",")) + "]";
    }

    /** The seller's own listing: the questions not yet answered, each of which the item screen offers an answer form (answq). */
    static String answerable(ApiServer server, ApiServer.Item i) {
        return "\"answq\":[" + questions(server, i.id()).stream().filter(e -> answer(e.id()).isEmpty()).map(e -> str(e.id())).collect(Collectors.joining(",")) + "]";
    }

    /** Another signed-in user whom the seller hasn't blocked may ask a question (askq: the item screen's question form). */
    static String askq(ApiServer server, ApiServer.Item i) {
        return server.signedIn == null || SettingsCalls.blocks.getOrDefault(i.seller(), List.of()).contains(server.signedIn.id()) ? ""
                : ",\"allowed_activities\":{\"askq\":true}";
    }

    static String person(ApiServer.User u) {
        return u == null ? "{}" : "{\"id\":\"" + u.id() + "\",\"name\":" + str(u.firstName() + " " + u.lastName()) + ",\"username\":"
                + str(u.fields().getOrDefault("public_username", u.firstName())) + "}";
    }

    /**
     * inbox/: the signed-in user's conversations (filter messages), the latest first, a page from offset; the News (filter notifications):
     * a prompt to rate each done deal that the user hasn't rated (open_rating), then the data file's notification lines (their app links' actions) but
     * those whose listing is gone.
     */
    String inbox(ApiServer server, Map<String, String> query) {
        String me = SearchCalls.user(server).id();
        List<String> news = new ArrayList<>();
        for (Chat c : mine(server, me)) {
            if (!done(server, c) || ratedBy(me, c.id())) continue;
            ApiServer.Item item = item(server, c.item());
            ApiServer.User other = server.userById(item.seller().equals(me) ? c.buyer() : item.seller());
            news.add("{\"id\":\"rate-" + c.id() + "\",\"date\":" + last(c) + ",\"seen\":" + newsSeen.contains(me + "rate-" + c.id()) + ",\"content\":{\"header\":"
                    + str("Rate your deal with " + (other == null ? "" : other.firstName())) + ",\"body\":" + str(item.title()) + "},\"action\":{\"actions\":[\"open_rating\"],"
                    + "\"params\":{\"open_rating\":{\"item_id\":\"" + item.id() + "\",\"ag_id\":\"" + c.id() + "\",\"item_title\":" + str(item.title())
                    + ",\"user_id\":" + str(other == null ? "" : other.id()) + ",\"user_name\":" + str(other == null ? "" : other.firstName() + " " + other.lastName()) + "}}}}");
        }
        for (String[] n : server.rows.getOrDefault("notification", List.of())) {
            Matcher listing = LISTING.matcher(n[4]); // an entry about a listing that is gone (removed) stays out, as its chats do
            if (listing.find() && server.itemById(listing.group(1)) == null && server.sold.stream().noneMatch(i -> i.id().equals(listing.group(1)))) continue;
            String link = n[4].substring(n[4].indexOf("json=") + 5);
            news.add("{\"id\":" + str(n[1]) + ",\"seen\":" + newsSeen.contains(me + n[1]) + ",\"content\":{\"header\":" + str(n[3]) + "},\"action\":" + link + "}");
        }
        long newsUnread = news.stream().filter(j -> j.contains("\"seen\":false")).count();
        List<Chat> own = mine(server, me);
        own.removeIf(c -> c.entries().isEmpty()); // (a conversation whose first activity was refused)
        own.sort((a, b) -> Long.compare(last(b), last(a)));
        int unread = (int) own.stream().filter(c -> unread(c, me)).count();
        int offset = Integer.parseInt(query.getOrDefault("offset", "0")), limit = Integer.parseInt(query.getOrDefault("limit", "15"));
        String entries = !query.getOrDefault("filter", "messages").equals("messages") ? news.stream().skip(offset).limit(limit).collect(Collectors.joining(","))
                : own.stream().skip(offset).limit(limit).map(c -> {
            ApiServer.Item item = item(server, c.item());
            ApiServer.User other = server.userById(item.seller().equals(me) ? c.buyer() : item.seller());
            Entry e = c.entries().get(c.entries().size() - 1);
            String body = switch (e.type()) {
                case "mo" -> "Offered " + money(item.currency(), e.offer());
                case "acceptance" -> "Accepted the offer of " + money(item.currency(), e.offer());
                case "location" -> "Shared a place: " + e.message();
                case "image" -> "Sent a photo";
                case "proof_of_postage" -> "Sent the proof of postage";
                default -> e.message();
            };
            return "{\"id\":\"" + c.id() + "\",\"date\":" + e.date() + ",\"seen\":" + !unread(c, me) + ",\"content\":{\"header\":"
                    + str((other == null ? "" : other.firstName()) + " · " + item.title()) + ",\"body\":" + str(body) + "},\"left\":{\"type\":\"image\",\"url\":\"http://127.0.0.1:"
                    + server.port + "/media/" + ApiServer.esc(item.media()) + "\"},\"action\":{\"actions\":[\"goto_item_dialog\"],\"params\":{\"goto_item_dialog\":{\"item_id\":\""
                    + item.id() + "\",\"id\":\"" + c.id() + "\"}}}}";
        }).collect(Collectors.joining(","));
        return "{\"filters\":[{\"group\":\"messages\",\"label\":\"Chats\",\"unread\":" + unread + ",\"sub_filters\":[{\"key\":\"all\",\"label\":\"All\"}]},"
                + "{\"group\":\"notifications\",\"label\":\"News\",\"unread\":" + newsUnread + ",\"sub_filters\":[{\"key\":\"all\",\"label\":\"All\"}]}],\"entries\":[" + entries + "]}";
    }

    static long last(Chat c) {
        return c.entries().isEmpty() ? 0 : c.entries().get(c.entries().size() - 1).date();
    }

    static boolean unread(Chat c, String me) {
        return c.seen().getOrDefault(me, 0) < c.entries().size();
    }

    /**
     * The checkout of a listing for the signed-in buyer: the price (or, negotiated, the accepted offer), the delivery and
     * the buyer protection of the data file's delivery line, a voucher's discount, the total, and the buyer's latest address;
     * it can suggest addresses (the address row opens SellCalls' address search first) when the data file has address lines.
     * The data file's vouchers are the buyer's own (user_vouchers), so the voucher row opens the voucher list (voucher_list_enabled).
     */
    String checkout(ApiServer server, ApiServer.Item item, boolean negotiated, String code) {
        String me = server.signedIn.id(), cur = item.currency();
        if (item.seller().equals(me)) throw new ApiServer.Refusal(403, "This is your own listing", null, 403);
        double price = item.price();
        if (negotiated) {
            price = chats.stream().filter(c -> c.item().equals(item.id()) && c.buyer().equals(me)).flatMap(c -> c.entries().stream())
                    .filter(e -> e.type().equals("acceptance")).reduce((a, b) -> b).map(Entry::offer).orElse(price);
        }
        String[] delivery = server.rows.containsKey("delivery") ? server.rows.get("delivery").get(0) : new String[] {"delivery", "0", "0", "0"};
        double shipping = Double.parseDouble(delivery[1]);
        double protection = Math.round((price * Double.parseDouble(delivery[2]) / 100 + Double.parseDouble(delivery[3])) * 100) / 100.0;
        List<String[]> vouchers = server.rows.getOrDefault("voucher", List.of());
        String[] voucher = null;
        if (code != null && !code.isBlank()) {
            voucher = vouchers.stream().filter(v -> v[1].equalsIgnoreCase(code.trim())).findFirst()
                    .orElseThrow(() -> new ApiServer.Refusal(400, "This voucher code is not valid", "voucher_code", 400));
            if (!valid(voucher)) throw new ApiServer.Refusal(400, "This voucher has expired", "voucher_code", 400);
        }
        double discount = voucher == null ? 0 : Math.min(price, voucher[2].equals("percent")
                ? Math.round(price * Double.parseDouble(voucher[3])) / 100.0 : Double.parseDouble(voucher[3]));
        double total = price - discount + shipping + protection;
        List<Map<String, String>> own = addresses(server);
        Map<String, String> address = own.isEmpty() ? null : own.get(own.size() - 1);
        String itemLine = "{\"amount\":\"" + amt(price) + "\",\"formatted_amount\":\"" + money(cur, price) + "\",\"label\":\"Item\""
                + (voucher == null ? "" : ",\"discount\":{\"amount\":\"-" + amt(discount) + "\",\"formatted_amount\":\"-" + money(cur, discount) + "\",\"label\":" + str(voucher[4]) + "}") + "}";
        return "{\"item\":" + server.item(item) + ",\"payment_summary\":{\"item\":" + itemLine
                + ",\"shipping\":{\"amount\":\"" + amt(shipping) + "\",\"formatted_amount\":\"" + money(cur, shipping) + "\",\"label\":\"Delivery\"}"
                + ",\"buyer_protection\":{\"amount\":\"" + amt(protection) + "\",\"formatted_amount\":\"" + money(cur, protection) + "\",\"label\":\"Buyer protection\"}"
                + ",\"total\":{\"amount\":\"" + amt(total) + "\",\"formatted_amount\":\"" + money(cur, total) + "\",\"label\":\"Total\"}}"
                + ",\"adyen\":{\"merchant_account\":\"stand-in\",\"client_key\":\"\",\"payment_amount\":{\"currency\":\"" + cur + "\",\"value\":" + Math.round(total * 100) + "}}"
                + (address == null ? "" : ",\"default_address\":" + SellCalls.addressJson(address))
                + ",\"can_suggest_address\":" + !SellCalls.rows(server, "address").isEmpty() + ",\"can_save_payment_methods\":false,\"can_apply_vouchers\":true,\"voucher_list_enabled\":" + !vouchers.isEmpty()
                + ",\"applied_voucher_code\":" + str(voucher == null ? null : voucher[1]) + ",\"user_vouchers\":[" + vouchers.stream()
                .map(v -> "{\"id\":\"" + ApiServer.esc(v[1]) + "\",\"code\":\"" + ApiServer.esc(v[1]) + "\",\"heading1\":" + str(v[4]) + ",\"heading2\":"
                        + str(v[2].equals("percent") ? v[3] + "%" : money(cur, Double.parseDouble(v[3]))) + (v.length > 5 ? ",\"date_expires\":"
                        + java.time.LocalDate.parse(v[5]).atTime(12, 0).toEpochSecond(java.time.ZoneOffset.UTC) : "") + ",\"can_apply\":" + valid(v) + "}")
                .collect(Collectors.joining(",")) + "],\"checksum\":\"" + Integer.toHexString((item.id() + total).hashCode()) + "\"}";
    }

    /** A voucher is valid until the end of its valid-until date (the sixth field of its line; without one, always). */
    static boolean valid(String[] voucher) {
        return voucher.length < 6 || !java.time.LocalDate.now().isAfter(java.time.LocalDate.parse(voucher[5]));
    }

    /** The ping's buy_now settings: the help article that each key (the report-an-issue reasons' articles) opens, from the data file's buy_now_article lines. */
    static String buyNow(ApiServer server) {
        return ",\"buy_now\":{\"enabled\":true,\"helpcenter_article_ids\":{" + server.rows.getOrDefault("buy_now_article", List.of()).stream()
                .map(a -> str(a[1]) + ":" + str(a[2])).collect(Collectors.joining(",")) + "}}";
    }

    /** A listing's is_shippable (its item screen then offers Buy): every listing ships where the data file prices delivery. */
    static boolean shippable(ApiServer server) {
        return server.rows.containsKey("delivery");
    }

    /** The signed-in user's stored addresses (SellCalls keeps them). */
    static List<Map<String, String>> addresses(ApiServer server) {
        return ApiServer.GROUPS.stream().filter(g -> g instanceof SellCalls).map(g -> ((SellCalls) g).addresses.getOrDefault(server.signedIn.id(), List.of()))
                .findFirst().orElse(List.of());
    }
}
