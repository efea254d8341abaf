package core.common.client.util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.utils.AppUtils;

import app.resources5.MessageBroadcasts;

/**
 * The app's local broadcasts under the names that the collection screen calls: events are the
 * app's message broadcasts (the event name in the "message" extra); other receivers are
 * registered on the app's local broadcast manager with their own filter.
 */
public final class BroadcastUtils {

    private BroadcastUtils() {
    }

    public static String getEvent(Intent intent) {
        return AppUtils.getMessage(intent);
    }

    public static void registerEventReceiver(BroadcastReceiver receiver) {
        AppUtils.registerMessageReceiver(receiver);
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        MessageBroadcasts.registerReceiver(PeldarexApplication.getAppContext(), receiver, filter);
    }

    /** The text with its HTML tags and entities resolved; flags are HtmlCompat's FROM_HTML_* flags. */
    public static Spanned formatText(String text, int flags) {
        return HtmlCompat.fromHtml(text, flags);
    }

    public static void unregisterReceiver(BroadcastReceiver receiver) {
        MessageBroadcasts.unregisterReceiver(PeldarexApplication.getAppContext(), receiver);
    }
}
