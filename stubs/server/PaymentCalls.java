// Part of the stand-in API server (see ApiServer.java): the calls of the wallet and identity checks (KYC), payout details and transfers. The stored cards (checkout/payment_methods/) are none, as no card payment can be had.
// Each signed-in seller has a wallet (the data file's wallet and transaction lines): a balance ready to pay out and one
// still pending, and its transactions, newest first. The identity data (wallet/kyc/1/), the documents (wallet/kyc/document/)
// and the bank account (wallet/bank_account/) are kept per user; a transfer (wallet/payout/{uuid}/) to the user's own bank
// account lowers the balance ready to pay out and is listed. Payouts that together pass the data file's kyc_limit need an
// identity document (tier 2), which the user's payment_options then ask for. No money moves: nothing is paid out.
// A sale carries the chat of its deal (DealCalls' chat on the listing with an acceptance, or with the buyer that its sub label
// names) as dialog_id; items/{id}/deal_summary/{chat}/ sums that deal up from the chat for either side (its state as DealCalls
// gives it; until the item is sent, either side may cancel it: allowed_cancellation_type, which its help centre offers; once it
// is done, a side that hasn't rated it is offered the rating).
// The PayPal billing address (payments/paypal/merchant/billing_address/) is kept per user, in a country of the data file's
// paypal_country lines, which the ping hands on as paypal_settings.billing_address_countries.
// The data file may also give a user's identity data (kyc lines), linked bank account with its status (bank_account),
// the messages of the identity check (kyc_message), a wallet that is off or whose check is pending (the wallet line's
// enabled=no, verification_pending=yes) and a connected PayPal account (paypal lines; StoreCalls' disconnect ends it).
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

class PaymentCalls implements ApiServer.Calls {
    /** A seller's wallet: its currency, the balance ready to pay out and pending, what was paid out, and its transactions (newest first). */
    static final class Wallet {
        String currency = "EUR";
        BigDecimal payout = BigDecimal.ZERO, pending = BigDecimal.ZERO, paidOut = BigDecimal.ZERO;
        boolean enabled = true, verificationPending;
        final List<String[]> transactions = new ArrayList<>(); // type, label, sub label, amount, item id
    }

    static final Map<String, Wallet> WALLETS = new LinkedHashMap<>();
    /** The identity data given (tier 1), by user id: the form's field names to their values. */
    static final Map<String, Map<String, String>> KYC = new LinkedHashMap<>();
    /** The bank account linked, by user id: uuid, account_holder, iban, account_number, sort_code, country_code, currency_code. */
    static final Map<String, Map<String, String>> BANK = new LinkedHashMap<>();
    /** The identity documents uploaded, by user id (their document types). */
    static final Map<String, Set<String>> DOCUMENTS = new LinkedHashMap<>();
    /** The users whose PayPal account is connected (the data file's paypal lines, until disconnected). */
    static final Set<String> PAYPAL = new LinkedHashSet<>();
    static boolean seeded;

    /** Once: the identity data, bank accounts and PayPal connections that the data file gives. */
    static void seed(ApiServer server) {
        if (seeded) return;
        seeded = true;
        for (String[] r : server.rows.getOrDefault("kyc", List.of())) KYC.put(r[1], ApiServer.pairs(r, 2));
        for (String[] r : server.rows.getOrDefault("paypal", List.of())) PAYPAL.add(r[1]);
        for (String[] r : server.rows.getOrDefault("bank_account", List.of())) {
            // bank_account: user, country, holder, IBAN or account number, sort code (- none), status
            Map<String, String> a = new LinkedHashMap<>();
            boolean iban = r[5].equals("-");
            a.put("uuid", "ba-" + r[1]);
            a.put("account_holder", r[3]);
            a.put("iban", iban ? r[4] : "");
            a.put("account_number", iban ? "" : r[4]);
            a.put("sort_code", iban ? "" : r[5]);
            a.put("country_code", r[2]);
            a.put("currency_code", countries(server).stream().filter(c -> c[1].equals(r[2])).map(c -> c[3]).findFirst().orElse("EUR"));
            a.put("status", r[6]);
            BANK.put(r[1], a);
        }
    }

    static final Pattern PAYOUT = Pattern.compile("wallet/payout/([^/]+)/"), BANK_ACCOUNT = Pattern.compile("wallet/bank_account/([^/]+)/"),
            DEAL_SUMMARY = Pattern.compile("items/([^/]+)/deal_summary/([^/]+)/");
    static final String[] TIER_1 = {"first_name", "last_name", "email", "phone", "dob", "street", "house_number", "postcode", "city", "country_code"};

    @Override
    public String answer(ApiServer server, String method, String path, Map<String, String> query) {
        seed(server);
        Matcher summary = DEAL_SUMMARY.matcher(path);
        if (summary.matches() && method.equals("GET")) return dealSummary(server, summary.group(1), summary.group(2));
        if (path.equals("payments/paypal/merchant/billing_address/") && method.equals("POST")) return billingAddress(server, query);
        // The stored cards (checkout/payment_methods/): card payment can't be had here (the checkout saves none), so there are none.
        if (path.equals("checkout/payment_methods/") && method.equals("GET")) return "{\"cards\":[]}";
        if (!path.startsWith("wallet/")) return null;
        Matcher payout = PAYOUT.matcher(path), bank = BANK_ACCOUNT.matcher(path);
        // The bank-account calls are RxJava calls, which read a refusal from a 200; the wallet's other calls read 4xx.
        int refused = path.startsWith("wallet/bank_account/") ? 200 : 401;
        if (server.signedIn == null) throw new ApiServer.Refusal(401, "Please log in", null, refused);
        String me = server.signedIn.id();
        switch (path) {
            case "wallet/": return method.equals("GET") ? wallet(server, me, query) : null;
            case "wallet/balance/": return "{\"wallet_enabled\":" + wallet(server, me).enabled + ",\"balance\":" + balance(wallet(server, me)) + "}";
            case "wallet/kyc/": return kyc(server, me);
            case "wallet/kyc/1/": return method.equals("POST") ? saveKyc(server, me, query) : null;
            case "wallet/kyc/document/": return method.equals("POST") ? document(server, me, query) : null;
            case "wallet/bank_account/": return method.equals("POST") ? saveBankAccount(server, me, null, query) : null;
            default:
        }
        if (bank.matches()) {
            Map<String, String> account = BANK.get(me);
            if (account == null || !account.get("uuid").equals(bank.group(1))) throw new ApiServer.Refusal(404, "This bank account is not yours", null, 200);
            if (method.equals("DELETE")) {
                BANK.remove(me);
                return "null";
            }
            return method.equals("PUT") ? saveBankAccount(server, me, account.get("uuid"), query) : null;
        }
        if (payout.matches() && method.equals("POST")) return transfer(server, me, payout.group(1), query);
        return null;
    }

    /** The user's wallet, made on first use from the data file's wallet and transaction lines. */
    static Wallet wallet(ApiServer server, String userId) {
        return WALLETS.computeIfAbsent(userId, id -> {
            Wallet w = new Wallet();
            for (String[] r : server.rows.getOrDefault("wallet", List.of())) {
                if (!r[1].equals(id)) continue;
                w.currency = r[2];
                w.payout = new BigDecimal(r[3]);
                w.pending = new BigDecimal(r[4]);
                Map<String, String> more = ApiServer.pairs(r, 5);
                w.enabled = !more.getOrDefault("enabled", "yes").equals("no");
                w.verificationPending = more.getOrDefault("verification_pending", "no").equals("yes");
            }
            for (String[] r : server.rows.getOrDefault("transaction", List.of())) {
                if (r[1].equals(id)) w.transactions.add(new String[] {"transaction", r[2], r[3], r[4], r.length > 5 ? r[5] : ""});
            }
            return w;
        });
    }

    static String balance(Wallet w) {
        return "{\"currency\":\"" + w.currency + "\",\"payout\":\"" + w.payout.setScale(2) + "\",\"pending\":\"" + w.pending.setScale(2) + "\"}";
    }

    /** GET wallet/: the balance, the identity data and bank account, and a page of transactions (offset, limit). */
    String wallet(ApiServer server, String me, Map<String, String> query) {
        Wallet w = wallet(server, me);
        int offset = Math.max(0, Integer.parseInt(query.getOrDefault("offset", "0")));
        int limit = Math.max(0, Integer.parseInt(query.getOrDefault("limit", "20")));
        String list = w.transactions.stream().skip(offset).limit(limit).map(t -> {
            ApiServer.Item item = server.itemById(t[4]);
            return "{\"type\":\"" + t[0] + "\",\"label\":\"" + ApiServer.esc(t[1]) + "\",\"sub_label\":\"" + ApiServer.esc(t[2])
                    + "\",\"amount\":{\"value\":" + t[3] + ",\"currency\":\"" + w.currency + "\",\"style\":\"" + (t[0].equals("payout") ? "outline" : "solid")
                    + "\"},\"icon_id\":\"" + (t[0].equals("payout") ? "bank" : "") + "\""
                    + (item == null ? "" : ",\"item\":{\"id\":\"" + item.id() + "\",\"media\":" + ApiServer.media(item) + "}")
                    + dealChat(server, me, item, t[2]).map(c -> ",\"dialog_id\":\"" + c.id() + "\"").orElse("") + "}";
        }).collect(Collectors.joining(","));
        return "{\"balance\":" + balance(w) + ",\"kyc\":" + (KYC.containsKey(me) ? kyc(server, me) : "null") + ",\"list\":[" + list + "]"
                + (BANK.containsKey(me) ? ",\"bank_account\":" + bankAccount(BANK.get(me)) : "") + "}";
    }

    static DealCalls deals() {
        return (DealCalls) ApiServer.GROUPS.stream().filter(g -> g instanceof DealCalls).findFirst().orElseThrow();
    }

    /** The chat of a sale of the seller's listing: the one with an accepted offer, else the one with the buyer that the sub label names. */
    static java.util.Optional<DealCalls.Chat> dealChat(ApiServer server, String me, ApiServer.Item item, String subLabel) {
        if (item == null || !me.equals(item.seller())) return java.util.Optional.empty();
        List<DealCalls.Chat> chats = deals().chats.stream().filter(c -> c.item().equals(item.id())).collect(Collectors.toList());
        return chats.stream().filter(c -> c.entries().stream().anyMatch(e -> e.type().equals("acceptance"))).findFirst()
                .or(() -> chats.stream().filter(c -> { ApiServer.User b = server.userById(c.buyer());
                    return b != null && subLabel.contains(b.firstName() + " " + b.lastName()); }).findFirst());
    }

    /** GET items/{id}/deal_summary/{chat}/ (the app's RemoteMelviRio): the deal's price, both sides and its steps so far, from the chat, then the rating's. */
    String dealSummary(ApiServer server, String itemId, String chatId) {
        DealCalls.Chat chat;
        try {
            chat = deals().chat(server, itemId, chatId);
        } catch (ApiServer.Refusal r) {
            throw new ApiServer.Refusal(r.code, r.getMessage(), r.parameter, 200); // an RxJava call: its refusal is read from a 200
        }
        ApiServer.Item item = server.itemById(itemId);
        String me = server.signedIn.id();
        boolean seller = item.seller().equals(me);
        ApiServer.User other = server.userById(seller ? chat.buyer() : item.seller());
        DealCalls.Entry accepted = chat.entries().stream().filter(e -> e.type().equals("acceptance")).reduce((a, b) -> b).orElse(null);
        double price = accepted == null ? item.price() : accepted.offer();
        String amount = "{\"amount\":\"" + DealCalls.amt(price) + "\",\"formatted_amount\":\"" + DealCalls.money(item.currency(), price) + "\",\"label\":";
        String timeline = chat.entries().stream().filter(e -> List.of("mo", "acceptance", "dispute", "proof_of_postage").contains(e.type())).map(e -> {
            ApiServer.User u = server.userById(e.user());
            String title = switch (e.type()) {
                case "mo" -> (u == null ? "" : u.firstName()) + " offered " + DealCalls.money(item.currency(), e.offer());
                case "acceptance" -> "Offer of " + DealCalls.money(item.currency(), e.offer()) + " accepted";
                case "proof_of_postage" -> "Sent";
                default -> "Issue reported";
            };
            return "{\"type\":\"past\",\"title\":" + DealCalls.str(title) + ",\"subtitle\":" + DealCalls.str(e.type().equals("dispute") && e.label() != null ? e.label() : "") + "}";
        }).collect(Collectors.joining(","));
        // a deal done (as News asks, DealCalls.done) that this side hasn't rated: its present step's button (as_expected) opens the rating
        if (DealCalls.done(server, chat) && !DealCalls.ratedBy(me, chat.id())) timeline += ",{\"type\":\"present_default\",\"title\":" + DealCalls.str("Rate your deal with "
                + (other == null ? "" : other.firstName())) + ",\"subtitle\":\"\",\"buttons\":[{\"text\":\"Rate the deal\",\"type\":\"primary\",\"activity\":\"as_expected\"}]}";
        return "{\"id\":\"" + chat.id() + "\",\"my_id\":\"" + me + "\",\"my_role\":\"" + (seller ? "seller" : "buyer") + "\",\"deal_price\":{\"item\":"
                + amount + "\"Item\"},\"shipping\":" + money(item, DealCalls.postage(server), "Delivery") + ",\"total\":" + money(item, price + DealCalls.postage(server), "Total")
                + "},\"item\":{\"id\":\"" + item.id() + "\",\"title\":" + DealCalls.str(item.title())
                + ",\"price\":{\"amount\":" + item.price() + ",\"currency\":\"" + item.currency() + "\",\"formatted_amount\":\"" + DealCalls.money(item.currency(), item.price())
                + "\"},\"is_sold\":" + (accepted != null) + ",\"media_id\":" + DealCalls.str(item.media()) + "},\"me\":" + DealCalls.person(server.signedIn)
                + ",\"other_party\":" + party(server, other) + (accepted != null ? ",\"deal_state\":" + DealCalls.str(DealCalls.state(server, chat)) : "")
                + (accepted != null && !DealCalls.sent(chat) ? ",\"allowed_cancellation_type\":\"cancel_deal\"" : "")
                + ",\"allowed_activities\":{\"send_message\":true},\"timeline\":[" + timeline + "]}";
    }

    /** An amount of the deal summary's price lines (the app's RemotePaymentSummary lines). */
    static String money(ApiServer.Item item, double value, String label) {
        return "{\"amount\":\"" + DealCalls.amt(value) + "\",\"formatted_amount\":\"" + DealCalls.money(item.currency(), value) + "\",\"label\":\"" + label + "\"}";
    }

    /** The other party of a deal, with their ratings (the data file's rating lines and those given since: AccountCalls). */
    static String party(ApiServer server, ApiServer.User u) {
        String p = DealCalls.person(u);
        List<String[]> rated = u == null ? List.of() : AccountCalls.ratings(server, u.id());
        return u == null ? p : p.substring(0, p.length() - 1) + ",\"count_ratings\":" + rated.size() + ",\"avg_rating\":"
                + String.format(Locale.ROOT, "%.1f", rated.stream().mapToInt(r -> Integer.parseInt(r[3])).average().orElse(0)) + "}";
    }

    /** The identity data given, or for a user who gave none the names and e-mail of the account, with the linked bank account. */
    String kyc(ApiServer server, String me) {
        ApiServer.User u = server.signedIn;
        Map<String, String> k = KYC.getOrDefault(me, Map.of("first_name", u.fields().getOrDefault("first_name", u.firstName()),
                "last_name", u.fields().getOrDefault("last_name", u.lastName()), "email", u.email()));
        String country = k.getOrDefault("country_code", "");
        String[] place = countries(server).stream().filter(c -> c[1].equals(country)).findFirst().orElse(null);
        StringBuilder j = new StringBuilder("{");
        for (String f : List.of("first_name", "last_name", "email", "phone", "phone_country_code", "dob", "street", "house_number", "postcode", "city", "country_code")) {
            j.append("\"").append(f).append("\":\"").append(ApiServer.esc(k.getOrDefault(f, ""))).append("\",");
        }
        j.append("\"country\":\"").append(place == null ? "" : ApiServer.esc(place[2])).append("\",\"kyc_messages\":[")
                .append(server.rows.getOrDefault("kyc_message", List.of()).stream().filter(r -> r[1].equals(me))
                        .map(r -> DealCalls.str(r[2])).collect(Collectors.joining(","))).append("]");
        if (BANK.containsKey(me)) j.append(",\"bank_account\":").append(bankAccount(BANK.get(me)));
        return j.append("}").toString();
    }

    /** POST wallet/kyc/1/: checks the identity data (each field given, a known country, a date of birth of an adult) and keeps it. */
    String saveKyc(ApiServer server, String me, Map<String, String> f) {
        for (String field : TIER_1) {
            if (f.getOrDefault(field, "").isBlank()) throw new ApiServer.Refusal(400, "Please fill in this field", field, 400);
        }
        if (countries(server).stream().noneMatch(c -> c[1].equals(f.get("country_code")))) {
            throw new ApiServer.Refusal(11106, "We can't verify sellers in this country yet", "country_code", 400);
        }
        if (!f.get("dob").matches("\\d{4}-\\d{2}-\\d{2}") || java.time.LocalDate.parse(f.get("dob")).plusYears(18).isAfter(java.time.LocalDate.now())) {
            throw new ApiServer.Refusal(400, "You need to be 18 or older", "dob", 400);
        }
        if (!f.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiServer.Refusal(400, "Enter a valid e-mail address", "email", 400);
        Map<String, String> k = new LinkedHashMap<>();
        for (String field : TIER_1) k.put(field, f.get(field).trim());
        k.put("phone_country_code", f.getOrDefault("phone_country_code", ""));
        KYC.put(me, k);
        return server.user(server.signedIn);
    }

    /** POST wallet/kyc/document/: an identity document (after the identity data), kept by its type; answers the user with the tier reached. */
    String document(ApiServer server, String me, Map<String, String> f) {
        if (!KYC.containsKey(me)) throw new ApiServer.Refusal(400, "Please give your details first", null, 400);
        String type = f.getOrDefault("document_type", "");
        if (!type.matches("passport|id_card_(front|back)|driving_licence_(front|back)|bank_statement")) {
            throw new ApiServer.Refusal(400, "Unknown document type", "document_type", 400);
        }
        if (f.getOrDefault("content", "").isEmpty()) throw new ApiServer.Refusal(400, "Please add a photo of the document", "tier_2_image_front", 400);
        DOCUMENTS.computeIfAbsent(me, k -> new LinkedHashSet<>()).add(type);
        return server.user(server.signedIn);
    }

    /**
     * POST wallet/bank_account/ and PUT wallet/bank_account/{uuid}/: the holder and, by the country's form, an IBAN or an account number
     * and sort code; refused with HTTP 200, as these RxJava calls read a refusal only from a 200 (the wallet's suspend calls read 4xx).
     */
    String saveBankAccount(ApiServer server, String me, String uuid, Map<String, String> f) {
        String country = f.getOrDefault("country_code", "");
        String[] place = countries(server).stream().filter(c -> c[1].equals(country)).findFirst().orElse(null);
        if (place == null) throw new ApiServer.Refusal(400, "Bank accounts in this country can't be linked", "country_code", 200);
        if (f.getOrDefault("account_holder", "").isBlank()) throw new ApiServer.Refusal(400, "Please enter the account holder", "account_holder", 200);
        String iban = f.getOrDefault("iban", "").replace(" ", "").toUpperCase(Locale.ROOT);
        String number = f.getOrDefault("account_number", "").trim(), sort = f.getOrDefault("sort_code", "").replace("-", "").trim();
        if (place[4].equals("iban") && !iban.matches(country + "\\d{2}[A-Z0-9]{10,30}")) throw new ApiServer.Refusal(400, "Enter a valid IBAN", "iban", 200);
        if (place[4].equals("account_number") && !number.matches("\\d{8}")) throw new ApiServer.Refusal(400, "Enter an 8-digit account number", "account_number", 200);
        if (place[4].equals("account_number") && !sort.matches("\\d{6}")) throw new ApiServer.Refusal(400, "Enter a 6-digit sort code", "sort_code", 200);
        Map<String, String> account = new LinkedHashMap<>();
        account.put("uuid", uuid != null ? uuid : "ba-" + me + "-" + (System.nanoTime() % 100000));
        account.put("account_holder", f.get("account_holder").trim());
        account.put("iban", place[4].equals("iban") ? iban : "");
        account.put("account_number", place[4].equals("iban") ? "" : number);
        account.put("sort_code", place[4].equals("iban") ? "" : sort);
        account.put("country_code", country);
        account.put("currency_code", f.getOrDefault("currency_code", place[3]));
        account.put("status", "confirmed");
        BANK.put(me, account);
        return bankAccount(account);
    }

    static String bankAccount(Map<String, String> a) {
        String number = a.get("iban").isEmpty() ? a.get("account_number") : a.get("iban");
        return "{\"uuid\":\"" + a.get("uuid") + "\",\"account_holder\":\"" + ApiServer.esc(a.get("account_holder")) + "\",\"iban\":\""
                + a.get("iban") + "\",\"account_number\":\"" + a.get("account_number") + "\",\"sort_code\":\"" + a.get("sort_code")
                + "\",\"label\":\"" + ApiServer.esc(a.get("account_holder")) + " ••" + number.substring(Math.max(0, number.length() - 4))
                + "\",\"status\":\"" + a.getOrDefault("status", "confirmed") + "\"}";
    }

    /**
     * POST wallet/payout/{uuid}/: a transfer of amount to the user's own bank account, after the identity data, at most the
     * balance ready to pay out, and with the document that the payouts' total asks for; preview=1 only checks.
     */
    String transfer(ApiServer server, String me, String uuid, Map<String, String> f) {
        Wallet w = wallet(server, me);
        Map<String, String> account = BANK.get(me);
        if (!KYC.containsKey(me)) throw new ApiServer.Refusal(400, "Please give your details first", null, 400);
        if (account == null || !account.get("uuid").equals(uuid)) throw new ApiServer.Refusal(400, "Please link your bank account first", null, 400);
        BigDecimal amount;
        try {
            amount = new BigDecimal(f.getOrDefault("amount", "").trim().replace(',', '.')).setScale(2);
        } catch (NumberFormatException | ArithmeticException e) {
            throw new ApiServer.Refusal(400, "Enter an amount", "amount", 400);
        }
        if (amount.signum() <= 0) throw new ApiServer.Refusal(400, "Enter an amount", "amount", 400);
        if (amount.compareTo(w.payout) > 0) throw new ApiServer.Refusal(400, "You can transfer at most " + w.payout.setScale(2) + " " + w.currency, "amount", 400);
        if (!w.currency.equals(f.getOrDefault("currency_code", w.currency))) throw new ApiServer.Refusal(400, "Transfers are made in " + w.currency, "currency_code", 400);
        if (tier2Required(server, me, w.paidOut.add(amount))) throw new ApiServer.Refusal(400, "Please verify your identity with a document first", null, 400);
        if (f.getOrDefault("preview", "0").equals("1")) return "null";
        w.payout = w.payout.subtract(amount);
        w.paidOut = w.paidOut.add(amount);
        w.transactions.add(0, new String[] {"payout", "Transfer to " + account.get("account_holder"), account.get("iban").isEmpty()
                ? account.get("sort_code") + " " + account.get("account_number") : account.get("iban"), amount.negate().toString(), ""});
        return "null";
    }

    /** Whether payouts of this total need an identity document that the user hasn't uploaded (the data file's kyc_limit). */
    static boolean tier2Required(ApiServer server, String me, BigDecimal total) {
        List<String[]> limit = server.rows.getOrDefault("kyc_limit", List.of());
        return !limit.isEmpty() && total.compareTo(new BigDecimal(limit.get(0)[1])) > 0 && DOCUMENTS.getOrDefault(me, Set.of()).isEmpty();
    }

    /** The user's payment settings (its payment_options.adyen), for ApiServer's user JSON: the identity tier reached and the one required. */
    static String userFields(ApiServer server, ApiServer.User u) {
        if (server.signedIn != u) return "";
        seed(server);
        int tier = !DOCUMENTS.getOrDefault(u.id(), Set.of()).isEmpty() ? 2 : KYC.containsKey(u.id()) ? 1 : 0;
        Wallet w = wallet(server, u.id());
        boolean needs2 = tier2Required(server, u.id(), w.paidOut.add(w.payout));
        return ",\"payment_options\":{\"paypal\":{\"connected\":" + PAYPAL.contains(u.id()) + ",\"billing_address\":[" + PAYPAL_ADDRESSES.getOrDefault(u.id() + " billing", "")
                + "],\"shipping_address\":[" + PAYPAL_ADDRESSES.getOrDefault(u.id() + " collection", "") + "]},\"adyen\":{\"connected\":" + (tier > 0) + ",\"kyc_tier\":" + tier + ",\"kyc_required\":["
                + (needs2 ? "2" : "") + "],\"kyc_verification_pending\":" + w.verificationPending + "}}";
    }

    /**
     * POST payments/paypal/merchant/billing_address/: the PayPal billing address (the billing screens send its fields plain,
     * the PayPal address screen as billing_address[...] with a collection_address[...]); name, street, city, postcode and a
     * country of the data file's paypal_country lines are needed (and an e-mail where one is sent). Kept for the user's
     * payment_options.paypal; PayPal itself can't be had, so this connects no one (only the data file's paypal lines are connected).
     */
    static String billingAddress(ApiServer server, Map<String, String> f) {
        if (server.signedIn == null) throw new ApiServer.Refusal(401, "Please log in", null, 401);
        for (String kind : List.of("billing", "collection")) {
            String prefix = kind.equals("billing") && f.containsKey("name") ? "" : kind + "_address[";
            // A collection (return) address is optional: one left empty is not kept.
            if (kind.equals("collection") && f.getOrDefault(prefix + "name]", "").isBlank() && f.getOrDefault(prefix + "street]", "").isBlank()) continue;
            Map<String, String> a = new LinkedHashMap<>();
            for (String k : List.of("email", "name", "street", "street2", "city", "postcode", "country_code", "country")) {
                a.put(k, f.getOrDefault(prefix.isEmpty() ? k : prefix + k + "]", "").trim());
            }
            for (String k : List.of("name", "street", "city", "postcode")) {
                if (a.get(k).isEmpty()) throw new ApiServer.Refusal(400, "Please fill in the " + k, k, 400);
            }
            if (!a.get("email").isEmpty() && !a.get("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiServer.Refusal(400, "Enter a valid e-mail address", "email", 400);
            if (paypalCountries(server).stream().noneMatch(a.get("country_code")::equalsIgnoreCase)) throw new ApiServer.Refusal(400, "PayPal addresses in this country are not supported", "country_code", 400);
            PAYPAL_ADDRESSES.put(server.signedIn.id() + " " + kind, "{" + a.entrySet().stream()
                    .map(e -> "\"" + e.getKey() + "\":\"" + ApiServer.esc(e.getValue()) + "\"").collect(Collectors.joining(",")) + "}");
        }
        return server.user(server.signedIn);
    }

    /** The PayPal addresses kept, by "user-id billing" and "user-id collection": their JSON. */
    static final Map<String, String> PAYPAL_ADDRESSES = new LinkedHashMap<>();

    /** The data file's paypal_country lines: the countries that PayPal billing addresses may be in. */
    static List<String> paypalCountries(ApiServer server) {
        return server.rows.getOrDefault("paypal_country", List.<String[]>of()).stream().map(r -> r[1]).collect(Collectors.toList());
    }

    /** The envelope's user_settings for the wallet's calls: the countries whose sellers may verify and their bank-account forms;
     * the ping's paypal_settings: the PayPal billing countries. */
    static String userSettings(ApiServer server, String path) {
        if (path.equals("ping/")) return "\"paypal_settings\":{\"billing_address_countries\":[" + paypalCountries(server).stream()
                .map(c -> "\"" + c + "\"").collect(Collectors.joining(",")) + "]},";
        if (!path.startsWith("wallet/")) return "";
        List<String[]> countries = countries(server);
        return "\"user_settings\":{\"valid_countries\":[" + countries.stream().map(c -> "{\"country\":\"" + ApiServer.esc(c[2])
                + "\",\"country_code\":\"" + c[1] + "\"}").collect(Collectors.joining(",")) + "],\"valid_bank_accounts\":{"
                + countries.stream().map(c -> "\"" + c[1] + "\":{\"currency\":[\"" + c[3] + "\"],\"input_style\":[\"" + c[4] + "\"]}")
                .collect(Collectors.joining(",")) + "}},";
    }

    /** The data file's kyc_country lines: code, name, currency, bank-account form (iban or account_number). */
    static List<String[]> countries(ApiServer server) {
        return server.rows.getOrDefault("kyc_country", List.of());
    }
}
