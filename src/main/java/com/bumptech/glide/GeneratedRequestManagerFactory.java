/*
 * Provides the Glide factory that hands out GlideRequests, plus static helpers the app calls
 * directly. The largest group turns store JSON into in-app purchase objects. The store parser
 * fills each group first and uses its type as the designation for that group's products. The
 * product filler is shared with the status parser, which also takes subscription features from the
 * features parser. The null-returning lookups b, c and d support the text-style parser, and the
 * remaining helpers round coordinates, format prices, phrase dates relatively and guard a
 * single-assignment AtomicReference.
 */
package com.bumptech.glide;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.text.TextUtils;
import android.widget.SeekBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.iap.entity.ProductDuration;
import com.peldarex.android.iap.entity.PeldarexIAPProduct;
import com.peldarex.android.iap.entity.PeldarexIAPProductGroup;
import com.peldarex.android.iap.entity.PeldarexIAPStatus;
import com.peldarex.android.iap.entity.PeldarexIAPStore;
import com.peldarex.android.iap.entity.StoreFeature;
import com.peldarex.android.image.GlideRequests;
import com.peldarex.android.location.entity.ShpSearchAddress;
import com.peldarex.android.photopicker.style.TextStyle;
import com.peldarex.elisa.core.LocaleSettings;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneratedRequestManagerFactory implements com.bumptech.glide.manager.i.a_2 {
    public static volatile a.b.d.e_2<? super com.uber.autodispose.j> a_6;
    public static volatile boolean b_4;

    GeneratedRequestManagerFactory() {
    }

    @Override
    @NonNull
    public final RequestManager a(@NonNull c_2 glide, @NonNull com.bumptech.glide.manager.e_2 lifecycle, @NonNull ru.noties.markwon.a.a.a_2.b_2 treeNode, @NonNull Context context) {
        // The casts in a(Context) and a(FragmentActivity) expect the request managers obtained
        // through c_2 to be GlideRequests instances, so this return type must stay in step with
        // them.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    public static com.a.a.a_2<Integer> a(SeekBar seekBar) {
        // A null view fails fast here with NullPointerException rather than later inside
        // com.a.a.d.b_2.
        if (seekBar != null) {
            return new com.a.a.d.b_2(seekBar, Boolean.valueOf(true));
        }
        throw new NullPointerException("view == null");
    }

    // Splits "key:value" entries into pairs, skipping entries without both parts.
    public static List<Pair<String, String>> a(List<String> array) {
        if (array == null) {
            return new ArrayList();
        }
        List<Pair<String, String>> pairs = new ArrayList();
        for (String entry : array) {
            // A null list entry would throw here, because contains is called on each entry without
            // a check.
            if (entry.contains(":")) {
                // split cuts at every colon and drops trailing empty parts, so "a:b:c" yields the
                // pair (a, b) and loses "c". "a:" yields one part and is skipped, and ":b" is
                // skipped because parts[0] is empty.
                String[] parts = entry.split(":");
                if (parts.length > 1 && !TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1])) {
                    pairs.add(new Pair(parts[0], parts[1]));
                }
            }
        }
        return pairs;
    }

    // Returns the integers from start (inclusive) to end (exclusive).
    public static Integer[] a(int start, int end) {
        int rangeSize = end - start;
        // A reversed range such as a(5, 3) gives rangeSize -2, which Math.max turns into an empty
        // array, and the loop then never runs. For a(3, 6) the result is [3, 4, 5].
        Integer[] range = new Integer[Math.max(rangeSize, 0)];
        for (int i = 0; i < rangeSize; i++) {
            range[i] = Integer.valueOf(start + i);
        }
        return range;
    }

    // Reads the background gradient and the text fill stored under the given key.
    @Nullable
    public static TextStyle a(JSONObject dict, String key) {
        // b swallows lookup errors, so a missing key or a value that is not an object both make
        // the whole style null. The same lookup is then repeated to get root.
        if (b(key, dict) != null) {
            String fill;
            String from;
            String to;
            Integer angle;
            JSONObject root = b(key, dict);
            TextStyle style = new TextStyle();
            // Each part is optional, and an empty string counts as absent, so setters run only for
            // usable values and the other style fields keep their defaults.
            if (b("bg", root) != null) {
                JSONObject bgJSON = b("bg", root);
                from = c("from", bgJSON);
                if (!TextUtils.isEmpty(from)) {
                    style.setBackgroundFrom(from);
                }
                to = c("to", bgJSON);
                if (!TextUtils.isEmpty(to)) {
                    style.setBackgroundTo(to);
                }
                // d returns null when "angle" cannot be read as an int, so the angle is then left
                // unset.
                angle = d("angle", bgJSON);
                if (angle != null) {
                    style.setBackgroundAngle(angle.intValue());
                }
            }
            if (b("text", root) != null) {
                fill = c("fill", b("text", root));
                if (!TextUtils.isEmpty(fill)) {
                    style.setTextFill(fill);
                }
            }
            return style;
        }
        return null;
    }

    public static PeldarexIAPStatus b(JSONObject root, String store) throws JSONException {
        PeldarexIAPStatus status = new PeldarexIAPStatus(store);
        // A missing "status", or one that is not an object, returns a status carrying only the
        // store.
        if (root.has("status") && (root.get("status") instanceof JSONObject)) {
            JSONObject status_dict = root.getJSONObject("status");
            String key;
            String str;
            int i;
            if (status_dict.has("credits") && (status_dict.get("credits") instanceof JSONObject)) {
                JSONObject creditsJSON = status_dict.getJSONObject("credits");
                JSONArray keys = creditsJSON.names();
                for (i = 0; i < keys.length(); i++) {
                    key = keys.getString(i);
                    str = creditsJSON.getString(key);
                    status.credits.put(key, str);
                }
            }
            if (status_dict.has("expires_in") && (status_dict.get("expires_in") instanceof JSONObject)) {
                JSONObject datesJSON = status_dict.getJSONObject("expires_in");
                JSONArray keys2 = datesJSON.names();
                for (i = 0; i < keys2.length(); i++) {
                    key = keys2.getString(i);
                    Object expiresObj = datesJSON.get(key);
                    Date date = null;
                    // Integer is final, so this test holds only for Integer values, read as
                    // seconds from now; for example 3600 becomes the current time plus 3,600,000
                    // ms. Any other type, such as a Long or a string, stores a null date for that
                    // key.
                    if (expiresObj.getClass().isAssignableFrom(Integer.class)) {
                        Date now = new Date();
                        now.setTime(now.getTime() + (datesJSON.getLong(key) * 1000));
                        date = now;
                    }
                    status.expiryDates.put(key, date);
                }
            }
            // The subscription is built with an empty id and filled by the same product filler as
            // store products. Its "expires_at" is epoch seconds, multiplied by 1000 for Date, and
            // stored under the parsed id, replacing any entry for that key from "expires_in".
            // getLong throws, ending the parse, if "expires_at" is absent.
            if (status_dict.has("subscription")) {
                JSONObject subscription = (JSONObject) status_dict.get("subscription");
                PeldarexIAPProduct sub = new PeldarexIAPProduct("", store);
                a(subscription, sub);
                sub.features = a(subscription);
                status.subscription = sub;
                long expires = subscription.getLong("expires_at");
                Date date = new Date(1000 * expires);
                key = sub.id;
                status.expiryDates.put(key, date);
            }
        }
        return status;
    }

    public static List<PeldarexIAPProduct> a(String designation, String store, JSONObject jsonData) throws JSONException {
        // Without a "products" array the list is empty. Each product receives the group
        // designation and store before its own fields are filled.
        List<PeldarexIAPProduct> products = new ArrayList();
        if (jsonData.has("products")) {
            JSONArray productsJSON = jsonData.getJSONArray("products");
            for (int p = 0; p < productsJSON.length(); p++) {
                JSONObject productJSON = productsJSON.getJSONObject(p);
                PeldarexIAPProduct product = new PeldarexIAPProduct(null, designation, store);
                a(productJSON, product);
                products.add(product);
            }
        }
        return products;
    }

    private static void a(JSONObject jsonData, PeldarexIAPProduct product) {
        // Only keys that are present are copied, so absent ones keep their constructor values. A
        // value of the wrong type throws, and the catch then ends filling at that key: the fields
        // before it are set and the later ones are skipped, with no error reaching the caller.
        try {
            JSONObject dict;
            if (jsonData.has("id")) {
                product.id = jsonData.getString("id");
            }
            if (jsonData.has("type")) {
                product.type = jsonData.getString("type");
            }
            if (jsonData.has("label")) {
                product.label = jsonData.getString("label");
            }
            if (jsonData.has("discount_group")) {
                product.discountGroup = jsonData.getString("discount_group");
            }
            if (jsonData.has("discount_base")) {
                product.discountBase = jsonData.getString("discount_base");
            }
            if (jsonData.has("default")) {
                product.isDefault = jsonData.getBoolean("default");
            }
            if (jsonData.has("icon_id")) {
                product.iconId = jsonData.getString("icon_id");
            }
            if (jsonData.has("dict")) {
                dict = jsonData.getJSONObject("dict");
                if (dict.has("title")) {
                    product.title = dict.getString("title");
                }
                if (dict.has("feature_label")) {
                    product.featureLabel = dict.getString("feature_label");
                }
            }
            if (jsonData.has("unit")) {
                product.unit = jsonData.getString("unit");
            }
            if (jsonData.has("units")) {
                product.units = jsonData.getInt("units");
            }
            if (jsonData.has("duration_units")) {
                product.durationUnits = jsonData.getInt("duration_units");
            }
            if (jsonData.has("theme")) {
                product.theme = jsonData.getString("theme");
            }
            if (jsonData.has("tags")) {
                dict = jsonData.getJSONObject("tags");
                if (dict.has("duration")) {
                    product.duration = ProductDuration.fromString(dict.getString("duration"));
                }
            }
            if (jsonData.has("badge")) {
                product.badge = jsonData.getString("badge");
            }
        } catch (JSONException e) {
        }
    }

    public static List<StoreFeature> a(JSONObject root) throws JSONException {
        // Unlike the product filler, JSON errors here propagate to the caller. Each array element
        // is cast to JSONObject, and absent keys leave that feature's field unset.
        List<StoreFeature> features = new ArrayList();
        if (root.has("features")) {
            JSONArray array = root.getJSONArray("features");
            for (int index = 0; index < array.length(); index++) {
                StoreFeature feature = new StoreFeature();
                JSONObject dict = (JSONObject) array.get(index);
                if (dict.has("icon_id")) {
                    feature.iconId = dict.getString("icon_id");
                }
                if (dict.has("badge")) {
                    feature.badge = dict.getString("badge");
                }
                if (dict.has("label")) {
                    feature.label = dict.getString("label");
                }
                if (dict.has("type")) {
                    feature.type = dict.getString("type");
                }
                if (dict.has("dict")) {
                    JSONObject dictDict = dict.getJSONObject("dict");
                    if (dictDict.has("title")) {
                        feature.title = dictDict.getString("title");
                    }
                    if (dictDict.has("description")) {
                        feature.description = dictDict.getString("description");
                    }
                }
                features.add(feature);
            }
        }
        return features;
    }

    public static PeldarexIAPStore a(String store, JSONObject jsonData) throws JSONException {
        PeldarexIAPStore peldarexIAPStore = new PeldarexIAPStore();
        if (jsonData.has("groups")) {
            JSONArray groupsJSON = jsonData.getJSONArray("groups");
            // The group is filled before its products are parsed because its type becomes their
            // designation; a null type is passed as "".
            for (int g = 0; g < groupsJSON.length(); g++) {
                JSONObject groupJSON = groupsJSON.getJSONObject(g);
                PeldarexIAPProductGroup group = new PeldarexIAPProductGroup();
                a(groupJSON, group);
                List<PeldarexIAPProduct> products = a(group.type == null ? "" : group.type, store, groupJSON);
                group.products.addAll(products);
                peldarexIAPStore.groups.add(group);
            }
        }
        return peldarexIAPStore;
    }

    private static void a(JSONObject jsonData, PeldarexIAPProductGroup group) throws JSONException {
        if (jsonData != null) {
            if (jsonData.has("id")) {
                group.id = jsonData.getString("id");
            }
            if (jsonData.has("type")) {
                group.type = jsonData.getString("type");
            }
            if (jsonData.has("icon_id")) {
                group.iconId = jsonData.getString("icon_id");
            }
            if (jsonData.has("asset_id")) {
                group.assetId = jsonData.getString("asset_id");
            }
            // A group counts as visible unless "visible" is present and false.
            if (jsonData.has("visible")) {
                group.visible = jsonData.getBoolean("visible");
            } else {
                group.visible = true;
            }
            if (jsonData.has("dict")) {
                JSONObject dict = jsonData.getJSONObject("dict");
                if (dict.has("title")) {
                    group.title = dict.getString("title");
                }
                if (dict.has("description")) {
                    group.description = dict.getString("description");
                }
                if (dict.has("headline")) {
                    group.headline = dict.getString("headline");
                }
                if (dict.has("body")) {
                    group.body = dict.getString("body");
                }
                if (dict.has("footer")) {
                    group.footer = dict.getString("footer");
                }
                if (dict.has("replacements")) {
                    // Fills "{key}" placeholders in the title.
                    JSONObject replacements = dict.getJSONObject("replacements");
                    JSONArray keys = replacements.names();
                    // For example, the title "Save {pct}" with replacements {"pct":"20%"} becomes
                    // "Save 20%". Each key has its own try, so a failure on one key skips only
                    // that key and the rest are still applied.
                    for (int i = 0; i < keys.length(); i++) {
                        try {
                            String key = keys.getString(i);
                            String value = replacements.getString(key);
                            group.title = group.title.replace("{" + key + "}", value);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    @NonNull
    public static GlideRequests a(Context context) {
        // The cast throws ClassCastException if the request manager obtained through c_2 is not a
        // GlideRequests.
        return (GlideRequests) c_2.b(context);
    }

    @NonNull
    public static GlideRequests a(FragmentActivity activity) {
        return (GlideRequests) c_2.a(activity);
    }

    public static List<ShpSearchAddress> b(List<Address> androidAddresses) {
        List<ShpSearchAddress> searchAddresses = new ArrayList();
        // A null input returns an empty list rather than null.
        if (androidAddresses == null) {
            return searchAddresses;
        }
        List<ShpSearchAddress> list = new ArrayList();
        for (Address address : androidAddresses) {
            try {
                // An Address whose conversion throws is dropped, so the result can be shorter than
                // the input.
                list.add(new ShpSearchAddress(address));
            } catch (Exception e) {
            }
        }
        return list;
    }

    @Nullable
    public static JSONObject b(String key, JSONObject parent) {
        try {
            // Catching Exception turns a missing key, a value that is not an object, and a null
            // parent alike into null.
            return parent.getJSONObject(key);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static String c(String key, JSONObject parent) {
        if (parent.has(key)) {
            try {
                return parent.getString(key);
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Nullable
    public static Integer d(String key, JSONObject parent) {
        if (parent.has(key)) {
            try {
                // org.json's getInt also accepts numeric strings such as "45", and a value that
                // cannot be read as a number gives null.
                return Integer.valueOf(parent.getInt(key));
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static double a(double d) {
        // Rounds to four decimals by formatting and parsing back, for example 2.718281 to 2.7183.
        // The US symbols keep "." as the separator, because a comma produced by another default
        // locale would make Double.valueOf throw NumberFormatException.
        return Double.valueOf(new DecimalFormat("#.####", new DecimalFormatSymbols(Locale.US)).format(d)).doubleValue();
    }

    public static double b(double d) {
        // Same approach with three decimals, for example 1.23456 to 1.235.
        return Double.valueOf(new DecimalFormat("#.###", new DecimalFormatSymbols(Locale.US)).format(d)).doubleValue();
    }

    private static double c(double d) {
        // Same approach with two decimals, which is the precision the location helper uses.
        return Double.valueOf(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(d)).doubleValue();
    }

    // Returns a copy of the location with coordinates rounded to two decimals.
    public static Location a(Location location) {
        if (location == null) {
            return null;
        }
        // Rounding a copy leaves the caller's Location unchanged; a latitude of 52.520008 becomes
        // 52.52.
        Location roundedLocation = new Location(location);
        roundedLocation.setLongitude(c(roundedLocation.getLongitude()));
        roundedLocation.setLatitude(c(roundedLocation.getLatitude()));
        return roundedLocation;
    }

    public static String a(Context context, PeldarexItem item, double price, @Nullable String priceOffuscated) {
        String currencyCode;
        // The currency comes first from the item and otherwise from LocaleSettings. A null context
        // or item, or a null code, yields "", which Currency.getInstance rejects, so the price
        // then prints as "N/A" unless the zero-price text applies.
        if (context == null || item == null) {
            currencyCode = "";
        } else if (TextUtils.isEmpty(item.getCurrency())) {
            currencyCode = new LocaleSettings(context).getCurrency().getCurrencyCode();
            if (currencyCode == null) {
                currencyCode = "";
            }
        } else {
            currencyCode = item.getCurrency();
        }
        return a(currencyCode, price, priceOffuscated);
    }

    public static String a(String currencyCode, double price, @Nullable String priceOffuscated) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        // The check on zero comes before the currency lookup, so a zero price with this text
        // ignores the currency code.
        if (price == 0.0d && !TextUtils.isEmpty(priceOffuscated)) {
            return priceOffuscated;
        }
        Currency currency = null;
        try {
            currency = Currency.getInstance(currencyCode);
        } catch (IllegalArgumentException e) {
        }
        if (currency == null) {
            return "N/A";
        }
        format.setCurrency(currency);
        format.setMaximumFractionDigits(2);
        // This test passes only for whole non-negative prices, and setting the maximum to 0 also
        // lowers the minimum, so 12.0 prints as "$12" while 12.5 prints as "$12.50" in a US
        // locale.
        if (Math.abs(Math.floor(price)) == price) {
            format.setMaximumFractionDigits(0);
        }
        return format.format(price);
    }

    public static String a(PeldarexIAPProduct product, double price) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        Currency currency = null;
        try {
            currency = Currency.getInstance(product.currencyCode);
        } catch (Exception e) {
        }
        if (currency == null) {
            return "N/A";
        }
        format.setCurrency(currency);
        format.setMaximumFractionDigits(2);
        // Rounding down truncates, so 4.999 prints as 4.99 rather than 5.00. Any exception from
        // Currency.getInstance, including one for a null code, yields "N/A".
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(price);
    }

    // Dates in the future are formatted as a moment just past.
    public static String a(org.ocpsoft.prettytime.c_2 formatter, Date date) {
        Date now = new Date();
        // A date equal to now is not after it, so it also takes the shifted path.
        if (now.after(date)) {
            return formatter.b(date);
        }
        // Four seconds before the current time gives the formatter a moment in the past.
        return formatter.b(new Date(System.currentTimeMillis() - 4000));
    }

    public static LocaleSettings b(@NonNull Context context) {
        return new LocaleSettings(context);
    }

    public static boolean a(@NonNull AtomicReference<a.b.b.c_2> reference, a.b.b.c_2 next, @NonNull Class<?> resourceClass) {
        if (next == null) {
            throw new NullPointerException("next is null");
        } else if (reference.compareAndSet(null, next)) {
            return true;
        } else {
            // A losing value gets a() called on it and false is returned. The error naming
            // resourceClass is passed to a.b.g.a_2.a only when the slot does not hold
            // com.uber.autodispose.b_2.DISPOSED.
            next.a();
            if (reference.get() != com.uber.autodispose.b_2.DISPOSED) {
                String name = resourceClass.getName();
                a.b.g.a_2.a(new a.b.c.d_2("It is not allowed to subscribe with " + "a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
            }
            return false;
        }
    }

    public static boolean a(@NonNull a.b.d.c_2 defaultChecker) {
        if (defaultChecker == null) {
            throw new NullPointerException("defaultChecker == null");
        }
        try {
            return defaultChecker.getAsBoolean();
        } catch (Exception exception) {
            // This method declares no checked exceptions, so whatever a.b.e.j.d_2.a returns for
            // the caught exception must be unchecked, and callers need no throws clause.
            throw a.b.e.j.d_2.a(exception);
        }
    }
}
