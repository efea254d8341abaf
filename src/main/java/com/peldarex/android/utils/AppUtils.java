/*
 * Static helpers for display metrics, screen checks, image URLs, prices, units, keyboard, local
 * broadcasts, preferences and raw resources. Density and screen size come from
 * Resources.getSystem(), not from an activity's resources. All six image-URL methods route through
 * getResizedImageUrl to one resize call. Message broadcasts use LocalBroadcastManager, with
 * registration on the application context.
 */
package com.peldarex.android.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import app.compat.ViewUtils2;
import app.resources5.MessageBroadcastsKt;
import com.peldarex.android.PeldarexApplication;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers of the older screens: display metrics, image URLs, keyboard, broadcasts and
 * preferences.
 */
public final class AppUtils {

    /** The read permissions asked for when a Facebook account is connected. */
    public static final List<String> FACEBOOK_PERMISSIONS = Arrays.asList("public_profile", "email", "user_friends");

    /**
     * Only static members; no instances.
     */
    private AppUtils() {
    }

    private static float density() {
        // System-wide density, so app-level configuration overrides do not affect it. Example: at
        // density 2.0, 48 px is 24 dp.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float pxToDp(float px) {
        return px / density();
    }

    public static float roundDimension(float px) {
        // Math.round returns an int, widened back to float. Example: 45 px at density 2.0 is 22.5
        // dp, which rounds to 23.0.
        return Math.round(pxToDp(px));
    }

    public static float dpToPx(float dp) {
        return dp * density();
    }

    public static float toPixels(float dp) {
        return dpToPx(dp);
    }

    public static boolean isTablet() {
        // smallestScreenWidthDp does not change with orientation, so a device is a tablet in both
        // orientations.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isSmallScreen() {
        // screenWidthDp follows the current orientation, so the result can change when the device
        // rotates.
        return Resources.getSystem().getConfiguration().screenWidthDp < 360;
    }

    public static boolean isCompactScreen() {
        return isSmallScreen();
    }

    public static boolean isSamsungDevice() {
        // Compared case-insensitively against Build.MANUFACTURER.
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean hasRuntimePermissions() {
        // Runtime permissions exist from API 23 on.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension does not exist, which gives a height of 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static String getResizedImageUrl(String url, int width, int height) {
        // The resize helper takes width and height before the URL.
        return ViewUtils2.resizeUrl(width, height, url);
    }

    public static String getSizedImageUrl(String url, int width, int height) {
        return getResizedImageUrl(url, width, height);
    }

    public static String getSizedUrl(String url, int width, int height) {
        return getResizedImageUrl(url, width, height);
    }

    public static String resizeImageUrl(String url, int width, int height) {
        return getResizedImageUrl(url, width, height);
    }

    public static String buildAvatarUrl(String url, int width, int height) {
        return getResizedImageUrl(url, width, height);
    }

    public static String getAvatarUrl(String url, int width, int height) {
        return getResizedImageUrl(url, width, height);
    }

    /** Reads a price typed by the user; digits and one decimal separator count, anything else is dropped. */
    public static double parsePrice(String text) {
        // Commas become dots and every other non-digit is removed. Example: "€ 12,5" becomes
        // "12.5"; null becomes "".
        String plain = text == null ? "" : text.replace(',', '.').replaceAll("[^0-9.]", "");
        int dot = plain.indexOf('.');
        // Only the first dot stays a separator; later dots are removed, so "1.2.3" becomes "1.23".
        if (dot >= 0) plain = plain.substring(0, dot + 1) + plain.substring(dot + 1).replace(".", "");
        // Returning 0.0 here keeps parseDouble from throwing NumberFormatException on an empty
        // string or a lone dot.
        if (plain.isEmpty() || plain.equals(".")) return 0.0;
        return Double.parseDouble(plain);
    }

    /** A whole price shows without decimals, any other with up to two. */
    public static String formatPrice(double price) {
        // US symbols always give a dot as the separator. Example: 3.0 gives "3" and 12.5 gives
        // "12.5".
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(price);
    }

    /** Areas are given in square feet in the US, the UK, Liberia and Myanmar, else in square metres. */
    public static boolean isMetricUnits() {
        String country = Locale.getDefault().getCountry();
        // A locale with no country gives an empty string, which counts as metric.
        return !(country.equals("US") || country.equals("GB") || country.equals("LR") || country.equals("MM"));
    }

    public static String getAreaUnitLabel(String unit) {
        // Appends a superscript two, so "m" becomes "m²".
        return unit + "\u00b2";
    }

    public static String getAreaUnit(Context context) {
        return getAreaUnitLabel(isMetricUnits() ? "m" : "ft");
    }

    public static boolean isValidEmail(CharSequence email) {
        // Null is never a valid address.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void showFieldError(EditText field) {
        field.setActivated(true);
    }

    public static void clearFieldError(EditText field) {
        field.setActivated(false);
        // Unlike showFieldError, this also removes any error text set on the field.
        field.setError(null);
    }

    /** Marks a view as erroneous through its activated state, which its background draws. */
    public static void markError(View view) {
        view.setActivated(true);
    }

    public static void clearError(View view) {
        view.setActivated(false);
    }

    public static void enableView(View view) {
        view.setEnabled(true);
        view.setAlpha(1f);
    }

    public static void disableView(View view) {
        view.setEnabled(false);
        // Half opacity shows that the view is disabled.
        view.setAlpha(0.5f);
    }

    /** The read permissions are the Facebook permissions that publish or manage nothing. */
    public static boolean areReadPermissions(Collection<String> permissions) {
        // A null collection counts as read-only. Example: email and publish_actions together give
        // false.
        if (permissions == null) return true;
        for (String permission : permissions) {
            if (permission.startsWith("publish") || permission.startsWith("manage") || permission.equals("ads_management")) {
                return false;
            }
        }
        return true;
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // When nothing has focus, the decor view's window token is used instead.
        hideKeyboard(activity, (focus != null ? focus : activity.getWindow().getDecorView()).getWindowToken());
    }

    public static void hideKeyboard(Context context, IBinder windowToken) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing without the input method service or a window token.
        if (manager != null && windowToken != null) manager.hideSoftInputFromWindow(windowToken, 0);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, which maps
            // to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getMessage(Intent intent) {
        // Null when the intent has no such extra.
        return intent.getStringExtra("message");
    }

    public static String getAction(Intent intent) {
        return intent.getAction();
    }

    public static void sendLocalBroadcast(Context context, String action) {
        // Local broadcasts reach only receivers registered with LocalBroadcastManager in this
        // process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    public static void sendBroadcast(Context context, String action) {
        sendLocalBroadcast(context, action);
    }

    /** Sends one of the app's in-app messages (the "message" extra that the message receivers read). */
    public static void sendBroadcastMessage(Context context, String message) {
        MessageBroadcastsKt.broadcastMessage(context, message);
    }

    /** Registers a receiver for the app's in-app messages (the "message" broadcasts). */
    public static void registerMessageReceiver(BroadcastReceiver receiver) {
        Context context = PeldarexApplication.getAppContext();
        // The filter's action comes from messagesAction, so this receiver gets what
        // sendBroadcastMessage sends.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(MessageBroadcastsKt.messagesAction(context)));
    }

    public static void unregisterMessageReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(PeldarexApplication.getAppContext()).unregisterReceiver(receiver);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        // apply writes in the background and does not report failure.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBooleanPref(context, key, value);
    }

    /** A raw resource by name, or the default when there is none. */
    public static int getResourceId(Context context, String name, int defaultId) {
        if (name == null) return defaultId;
        // getIdentifier returns 0 when no raw resource has that name, which falls back to the
        // default.
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        return id != 0 ? id : defaultId;
    }

}
