/*
 * Acts as a no-argument function whose constructor integer picks one of 21 numbered values or a
 * default. The values include ordered field-name lists, maps from string keys to drawable resource
 * ids, a map from string resource ids to reason codes, theme colours, a main-looper Handler and a
 * numbered choice map. invoke switches on that integer on every call, so cases built with listOf,
 * mapOf or new create a fresh value each time. Any selector outside 0 to 20 takes the default
 * branch and returns Unit, as cases 8 and 18 do, while case 12 returns null.
 */
package app.config;

import kotlin.Lazy;
import app.compose.ChunkBuilder;
import app.housing.LengthUnit;
import app.res.StringResources;
import app.resources3.AppColors;
import app.resources3.CustomSpaces;
import app.resources3.PanelState;
import app.resources3.ThemeColors;
import app.resources10.DrawableResources;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.peldarex.android.core.common.entity.item.FloatingBottomSheet;
import com.peldarex.android.core.customviews.BannerView;
import com.peldarex.android.iap.StoreAggressiveDesignActivity;
import com.peldarex.android.ui.iap.ShpIAPOverlayActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;

public final class SettingsSupplier implements Function0 {
    /**
     * Selector read by every invoke call; being final, one instance always returns the same kind
     * of value.
     */
    public final int switching_field;

    public SettingsSupplier(int switching_field) {
        this.switching_field = switching_field;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Counter used only by the case 17 loop; starting at 0 makes the first stored label "0".
        int i = 0;
        switch (this.switching_field) {
            case 0:
                // 26 listing field keys in a fixed order, which listOf keeps.
                return CollectionsKt.listOf(new String[]{"photos", "title", "description", "category", "make_model", "model_id", "model", "make_id", "make", "year", "mileage", "mileage_unit", "vrm", "color", "seats", "doors", "cap", "fuel", "transmission", "body_type", "rooms", "area", "area_unit", "currency", "price", "location"});
            case 1:
                // Each key maps to a pair of drawable ids: first the plain icon, second the one
                // named with _selected.
                return MapsKt.mapOf(new Pair("nn", new Pair(Integer.valueOf(DrawableResources.ic_discover_new_in_area), Integer.valueOf(DrawableResources.ic_discover_new_in_area_selected))), new Pair("fi", new Pair(Integer.valueOf(DrawableResources.ic_discover_giveaway), Integer.valueOf(DrawableResources.ic_discover_giveaway_selected))), new Pair("ff", new Pair(Integer.valueOf(DrawableResources.ic_category_friends_following), Integer.valueOf(DrawableResources.ic_category_friends_following_selected))), new Pair("yd", new Pair(Integer.valueOf(DrawableResources.ic_discover_young_designer), Integer.valueOf(DrawableResources.ic_discover_young_designer_selected))), new Pair("co", new Pair(Integer.valueOf(DrawableResources.ic_discover_selections), Integer.valueOf(DrawableResources.ic_discover_selections_selected))), new Pair("sdir", new Pair(Integer.valueOf(DrawableResources.ic_discover_shops), Integer.valueOf(DrawableResources.ic_discover_shops_selected))));
            case 2:
                // Same pair layout as case 1, keyed by sort codes; the two ids need not share a
                // base name, as the a:distance entry shows.
                return MapsKt.mapOf(new Pair("d:relevance", new Pair(Integer.valueOf(DrawableResources.ic_shparkle_empty), Integer.valueOf(DrawableResources.ic_shparkle_filled))), new Pair("a:distance", new Pair(Integer.valueOf(DrawableResources.ic_location_pin), Integer.valueOf(DrawableResources.ic_closest_first_selected))), new Pair("a:price", new Pair(Integer.valueOf(DrawableResources.ic_low_to_high), Integer.valueOf(DrawableResources.ic_low_to_high_selected))), new Pair("d:price", new Pair(Integer.valueOf(DrawableResources.ic_high_to_low), Integer.valueOf(DrawableResources.ic_high_to_low_selected))), new Pair("d:date_start", new Pair(Integer.valueOf(DrawableResources.ic_newest_first), Integer.valueOf(DrawableResources.ic_newest_first_selected))));
            case 3:
                // Eight dotted paths into a sender object, with address fields grouped under
                // sender.address.
                return CollectionsKt.listOf(new String[]{"sender.name", "sender.company_name", "sender.email", "sender.address.value", "sender.address.optional_line", "sender.address.postcode", "sender.address.city", "sender.phone"});
            case 4:
                Object lazyValue = BannerView.Companion;
                Pair[] pairArr2 = new Pair[4];
                // Four placeholder drawables; mapOf with several pairs keeps insertion order when
                // iterated.
                pairArr2[0] = new Pair("1_user", Integer.valueOf(app.resources3.DrawableResources.one_user_placeholder));
                pairArr2[1] = new Pair("2_users", Integer.valueOf(app.resources3.DrawableResources.two_user_placeholder));
                pairArr2[2] = new Pair("3_users", Integer.valueOf(app.resources3.DrawableResources.three_user_placeholder));
                pairArr2[3] = new Pair("shparkle", Integer.valueOf(app.resources3.DrawableResources.ic_shparkles_logo));
                return MapsKt.mapOf(pairArr2);
            case 5:
                // Six palette colours passed in order 1 to 6.
                return ThemeColors.of(AppColors.paletteColor1, AppColors.paletteColor2, AppColors.paletteColor3, AppColors.paletteColor4, AppColors.paletteColor5, AppColors.paletteColor6);
            case 6:
                // A new CustomSpaces per call, so this selector never hands two callers the same
                // instance.
                return new CustomSpaces();
            case 7:
                return new PanelState();
            case 8: {
                int requestCode = ShpIAPOverlayActivity.requestCode;
                return Unit.INSTANCE;
            }
            case 9:
                return MapsKt.mapOf(new Pair("buy_now", Integer.valueOf(DrawableResources.ic_cart)));
            case 10:
                // Handler bound to the main thread's looper; a new one is created on each call,
                // but all of them post to that same thread.
                return new Handler(Looper.getMainLooper());
            case 11:
                Pair[] pairArr3 = new Pair[5];
                // Direction is reversed from the drawable maps: the key is a string resource id
                // and the value a plain code string.
                pairArr3[0] = new Pair(Integer.valueOf(StringResources.offer_not_serious), "unserious_offer");
                pairArr3[1] = new Pair(Integer.valueOf(StringResources.indecent_behavior), "indecent_behavior");
                pairArr3[2] = new Pair(Integer.valueOf(StringResources.abusive_behavior), "abusive_behavior");
                pairArr3[3] = new Pair(Integer.valueOf(StringResources.spam), "spam");
                pairArr3[4] = new Pair(Integer.valueOf(StringResources.Inappropriate_language), "inappropriate_lang");
                return MapsKt.mapOf(pairArr3);
            case 12:
                ProvidableCompositionLocal compositionLocal = ChunkBuilder.compositionLocal;
                // Returns null after reading the static field, so a caller using this selector
                // gets no value.
                return null;
            case 13:
                // Three bank detail keys.
                return CollectionsKt.listOf(new String[]{"sort_code", "account_number", "iban"});
            case 14:
                // Twelve personal and address field keys in a fixed order.
                return CollectionsKt.listOf(new String[]{"first_name", "last_name", "email", "phone", "phone_country_code", "dob", "street", "house_number", "postcode", "city", "country", "country_code"});
            case 15:
                // Delegates to FloatingBottomSheet's companion and returns its result as is.
                return FloatingBottomSheet.Companion.getTitleIconIds();
            case 16:
                // Integer keys 0 and 1 select the LengthUnit value for Meter and Feet.
                return MapsKt.mapOf(new Pair(0, LengthUnit.Meter.getValue()), new Pair(1, LengthUnit.Feet.getValue()));
            case 17:
                // Key 0 is the empty choice; keys 1..11 label the counts 0 to "10+".
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // LinkedHashMap keeps insertion order, so iteration yields key 0 first and then
                // keys 1 to 11 ascending.
                linkedHashMap.put(0, "-");
                // Eleven passes, with i running from 0 to 10.
                while (i < 11) {
                    int i2 = i + 1;
                    // Each key is one above its count: i = 3 stores 4 to "3", and only i = 10 gets
                    // the suffix, storing 11 to "10+".
                    linkedHashMap.put(Integer.valueOf(i2), i == 10 ? i + "+" : String.valueOf(i));
                    i = i2;
                }
                return linkedHashMap;
            case 18:
                // Returns Unit without building anything.
                return Unit.INSTANCE;
            case 19:
                // Ten address and contact keys; uses a single name key and street_extended where
                // case 14 has split names and house_number.
                return CollectionsKt.listOf(new String[]{"email", "name", "street", "street_extended", "postcode", "city", "country", "country_code", "phone", "phone_country_code"});
            case 20:
                // Maps 23 icon keys to drawable ids; get on any other key returns null.
                return MapsKt.mapOf(new Pair("activity_icon_green_checkmark", Integer.valueOf(DrawableResources.activity_ao_icon)), new Pair("activity_icon_green_clock", Integer.valueOf(DrawableResources.activity_green_clock)), new Pair("activity_icon_red_x", Integer.valueOf(DrawableResources.activity_icon_canceled)), new Pair("activity_icon_info", Integer.valueOf(DrawableResources.activity_info)), new Pair("activity_icon_yellow_x", Integer.valueOf(DrawableResources.activity_sold_elsewhere_icon)), new Pair("activity_icon_mo_eur", Integer.valueOf(DrawableResources.activity_mo_icon_eur)), new Pair("activity_icon_mo_usd", Integer.valueOf(DrawableResources.activity_mo_icon_usd)), new Pair("activity_icon_mo_gbp", Integer.valueOf(DrawableResources.activity_mo_icon_gbp)), new Pair("activity_icon_mo_sek", Integer.valueOf(DrawableResources.activity_mo_icon_sek)), new Pair("activity_icon_mo_nok", Integer.valueOf(DrawableResources.activity_mo_icon_sek)), new Pair("activity_icon_mo_chf", Integer.valueOf(DrawableResources.activity_mo_icon_chf)), new Pair("activity_icon_mo_other_eur", Integer.valueOf(DrawableResources.activity_mo_other_icon_eur)), new Pair("activity_icon_mo_other_usd", Integer.valueOf(DrawableResources.activity_mo_other_icon_usd)), new Pair("activity_icon_mo_other_gbp", Integer.valueOf(DrawableResources.activity_mo_other_icon_gbp)), new Pair("activity_icon_mo_other_sek", Integer.valueOf(DrawableResources.activity_mo_other_icon_sek)), new Pair("activity_icon_mo_other_nok", Integer.valueOf(DrawableResources.activity_mo_other_icon_sek)), new Pair("activity_icon_mo_other_chf", Integer.valueOf(DrawableResources.activity_mo_other_icon_chf)), new Pair("distance", Integer.valueOf(DrawableResources.distance)), new Pair("grey_x", Integer.valueOf(DrawableResources.grey_x)), new Pair("paypal", Integer.valueOf(DrawableResources.paypal)), new Pair("phone", Integer.valueOf(DrawableResources.phone)), new Pair("pro_seller_shop", Integer.valueOf(DrawableResources.pro_seller_shop)), new Pair("seller_response_time", Integer.valueOf(DrawableResources.seller_response_time)));
            // Any selector above 20 or below 0 lands here and, like case 8, returns Unit after
            // reading a static request code.
            default: {
                int requestCode = StoreAggressiveDesignActivity.requestCode;
                return Unit.INSTANCE;
            }
        }
    }
}
