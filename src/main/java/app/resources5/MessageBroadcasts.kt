/*
 * Context helpers for in-app messaging and small UI chores. A message broadcast first passes
 * markPending, which drops a repeat of the same text within 200 ms. It then goes out through
 * LocalBroadcastManager with the action from messagesAction, the same action that
 * registerMessageReceiver listens on. The pendingMessages set and mainHandler are shared by every
 * caller, and DeferredPreferenceRemoval later clears each entry on the main looper. Other helpers
 * cover toasts, sound, temp image files, unit conversion, grid columns and app-level lookups.
 * MessageBroadcasts exposes all of them as @JvmStatic methods, several under more than one name.
 */
package app.resources5

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import app.compat.ViewUtils2
import settings.SettingsListener as PingSettingsOwner
import app.ping.SettingsManager
import app.profile.helper.ContextHolder
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.UiDict
import shared.AddressPinContent
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Messages sent within the last 200 ms; a repeat of one of them is not broadcast again.
@JvmField
val pendingMessages = LinkedHashSet<String?>()

/**
 * Main-looper handler that schedules the removal of each pending message.
 */
@JvmField
val mainHandler = Handler(Looper.getMainLooper())

/**
 * Sends only the text, under the extra key message. A call dropped by markPending sends nothing
 * and gives the caller no sign.
 */
fun Context.broadcastMessage(message: String?) {
    if (markPending(message)) {
        val intent = Intent(messagesAction())
        intent.putExtra("message", message)
        sendLocalBroadcast(intent)
    }
}

/**
 * Duplicates are found by message alone, so the same text with another parcelable inside the
 * window is dropped. The object extra is added only when parcelable is non-null.
 */
fun Context.broadcastMessage(message: String?, parcelable: Parcelable?) {
    if (markPending(message)) {
        val intent = Intent(messagesAction())
        intent.putExtra("message", message)
        if (parcelable != null) {
            intent.putExtra("object", parcelable)
        }
        sendLocalBroadcast(intent)
    }
}

/**
 * Returns true and records the message the first time, scheduling its removal 200 ms later. For
 * example, x sent at 0, 50 and 250 ms is broadcast at 0 and 250 only, because a dropped repeat
 * does not restart the timer. A null message is tracked like any other value.
 */
fun markPending(message: String?): Boolean {
    if (pendingMessages.contains(message)) {
        return false
    }
    pendingMessages.add(message)
    mainHandler.postDelayed(DeferredPreferenceRemoval(message, 0), 200L)
    return true
}

/**
 * Masks off the alpha byte and prints six lowercase hex digits, e.g. 0xFF1A2B3C gives #1a2b3c and
 * 0x80000F00 gives #000f00.
 */
fun colorHex(application: Application, colorRes: Int): String =
    "#" + String.format(Locale.US, "%06x", ContextCompat.getColor(application, colorRes) and 0xffffff)

/**
 * The timestamp prefix is only to the second. createTempFile adds its own unique part before .jpg,
 * so two calls in one second still get different files.
 */
fun Context.createImageFile(): File {
    val file = File.createTempFile(
        "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()),
        ".jpg",
        externalCacheDir
    )
    return file
}

/**
 * Scales by densityDpi over the 160 dpi baseline, e.g. 480 dpi and 10 dp give 30 px. The result is
 * not rounded.
 */
fun dpToPx(context: Context, dp: Float): Float =
    context.resources.displayMetrics.densityDpi / 160.0f * dp

/**
 * The list always starts with public_profile and user_friends and ends with user_gender.
 * Preferences come from the holder's context, while the combined settings come from the receiver
 * Context.
 */
fun Context.facebookPermissions(allowFacebookLoginWithoutFullPermissions: ContextHolder): ArrayList<String> {
    val list = arrayListOf("public_profile", "user_friends")
    val date = Date(
        PreferenceManager.getDefaultSharedPreferences(allowFacebookLoginWithoutFullPermissions.context)
            .getLong("PrefsAllowFbLoginWithoutAcceptedBirthdayPermissionUntil", 0L)
    )
    // email, and user_birthday when fbBirthdayPerm is set, are added once the stored time is
    // reached. An unset preference reads as 0, which is in the past, so they are included. A value
    // one hour ahead yields only public_profile, user_friends and user_gender.
    if (!Date(System.currentTimeMillis()).before(date)) {
        list.add("email")
        val combinedSettings = pingSettings().settingsProvider.combinedSettings
        if (ViewUtils2.isTrue(combinedSettings?.fbBirthdayPerm)) {
            list.add("user_birthday")
        }
    }
    list.add("user_gender")
    return list
}

// Broadcast action for in-app messages; empty when the application does not handle them.
fun Context.messagesAction(): String {
    val action = if ((applicationContext as? AddressPinContent) != null) "com.peldarex.android.messages" else null
    return action ?: ""
}

/**
 * Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. With BoolResources.isSW600 true this gives
 * 4 columns in landscape and 3 otherwise; when it is false the result is always 2.
 */
fun Context.gridColumnCount(orientation: Int): Int =
    if (resources.getBoolean(BoolResources.isSW600)) (if (orientation == 2) 4 else 3) else 2

/**
 * When the application context implements the settings owner interface, the application's own
 * settingsManager is returned. Otherwise every call builds a new SettingsManager(null), so those
 * instances are not shared between calls.
 */
fun Context.pingSettings(): SettingsManager {
    val pingSettingsOwner = applicationContext as? PingSettingsOwner
    return if (pingSettingsOwner != null) {
        (pingSettingsOwner as PeldarexApplication).settingsManager
    } else {
        SettingsManager(null)
    }
}

/**
 * Uses the application's UiDictProvider when it has one; otherwise each call returns a fresh
 * default UiDict.
 */
fun uiDict(context: Context): UiDict {
    val uiDictProvider = context.applicationContext as? UiDictProvider
    return if (uiDictProvider != null) uiDictProvider.getUiDict() else UiDict()
}

fun Context.isLandscape(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * The player is set up for notification sonification and loads the resource through an
 * android.resource URI. prepare runs synchronously, and any exception during setup or start is
 * logged instead of thrown.
 */
fun Context.playSound(resId: Int) {
    try {
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        )
        mediaPlayer.setDataSource(this, Uri.parse("android.resource://" + packageName + "/" + resId))
        mediaPlayer.prepare()
        mediaPlayer.setOnCompletionListener(PlayerReleaseListener())
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
        }
    } catch (e: Exception) {
        Log.e("Error while playing sound", e.message, e)
    }
}

/**
 * Listens on the same action that broadcastMessage uses, so it receives messages sent from any
 * Context in the process.
 */
fun Context.registerMessageReceiver(receiver: BroadcastReceiver) {
    registerLocalReceiver(receiver, IntentFilter(messagesAction()))
}

fun Context.registerLocalReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
    // Unregistering first makes a repeat registration of the same receiver replace its filter
    // instead of adding a second one, which would deliver a broadcast to it twice.
    unregisterLocalReceiver(receiver)
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
}

fun Context.sendLocalBroadcast(intent: Intent) {
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}

/**
 * A short toast, shown at once and returned so the caller can cancel it.
 */
fun Context.showToast(stringRes: Int): Toast {
    val toast = Toast.makeText(this, stringRes, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}

fun Context.showToast(message: CharSequence): Toast {
    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}

/**
 * A null message becomes empty text.
 */
fun Context.showMessageToast(message: String?): Toast = showToast(message ?: "")

/**
 * requireContext throws if the fragment is not attached, so these two may only be called while it
 * is.
 */
fun Fragment.showToast(stringRes: Int) {
    Toast.makeText(requireContext(), stringRes, Toast.LENGTH_SHORT).show()
}

fun Fragment.showToast(message: String?) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun Context.unregisterLocalReceiver(receiver: BroadcastReceiver) {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
}

/**
 * The message, toast and broadcast helpers above under the names that the screens call.
 */
object MessageBroadcasts {

    /**
     * The String overloads go through markPending and drop quick repeats. The Intent overloads
     * below send the intent as given, with no duplicate check.
     */
    @JvmStatic
    fun broadcastMessage(context: Context, message: String?) = context.broadcastMessage(message)

    /** Broadcasts each message of the list in turn. */
    @JvmStatic
    fun broadcastMessage(context: Context, messages: List<*>) = messages.forEach { context.broadcastMessage(it?.toString()) }

    /**
     * broadcastMessageWithObject and post do the same thing.
     */
    @JvmStatic
    fun broadcastMessageWithObject(context: Context, message: String?, parcelable: Parcelable?) =
        context.broadcastMessage(message, parcelable)

    @JvmStatic
    fun post(context: Context, message: String?, parcelable: Parcelable?) = context.broadcastMessage(message, parcelable)

    /**
     * send and sendAction with a String are the same deduplicated message broadcast.
     */
    @JvmStatic
    fun send(context: Context, message: String?) = context.broadcastMessage(message)

    @JvmStatic
    fun sendAction(context: Context, message: String?) = context.broadcastMessage(message)

    /**
     * send, sendIntent and sendLocalBroadcast with an Intent all use the intent's own action and
     * extras.
     */
    @JvmStatic
    fun send(context: Context, intent: Intent) = context.sendLocalBroadcast(intent)

    @JvmStatic
    fun sendIntent(context: Context, intent: Intent) = context.sendLocalBroadcast(intent)

    @JvmStatic
    fun sendLocalBroadcast(context: Context, intent: Intent) = context.sendLocalBroadcast(intent)

    /**
     * registerReceiver and register take the caller's filter and replace any earlier registration
     * of the receiver.
     */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
        context.registerLocalReceiver(receiver, filter)

    /**
     * Registers for the message action only. The two-argument registerLocalReceiver below does the
     * same, unlike the extension of that name, which takes a filter.
     */
    @JvmStatic
    fun registerMessagesReceiver(context: Context, receiver: BroadcastReceiver) = context.registerMessageReceiver(receiver)

    @JvmStatic
    fun unregisterReceiver(context: Context, receiver: BroadcastReceiver) = context.unregisterLocalReceiver(receiver)

    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) = context.registerLocalReceiver(receiver, filter)

    @JvmStatic
    fun unregister(context: Context, receiver: BroadcastReceiver) = context.unregisterLocalReceiver(receiver)

    /** Registers [receiver] for the app's message broadcasts. */
    @JvmStatic
    fun registerLocalReceiver(context: Context, receiver: BroadcastReceiver) = context.registerMessageReceiver(receiver)

    @JvmStatic
    fun unregisterLocalReceiver(context: Context, receiver: BroadcastReceiver) = context.unregisterLocalReceiver(receiver)

    /**
     * The Fragment variants pass a null message straight to Toast.makeText, while the Context
     * variants below turn null into empty text.
     */
    @JvmStatic
    fun showMessage(fragment: Fragment, message: String?) = fragment.showToast(message)

    @JvmStatic
    fun showToast(context: Context, stringRes: Int): Toast = context.showToast(stringRes)

    @JvmStatic
    fun showToast(context: Context, message: CharSequence?): Toast = context.showToast(message ?: "")

    @JvmStatic
    fun showMessage(context: Context, stringRes: Int): Toast = context.showToast(stringRes)

    @JvmStatic
    fun showMessage(context: Context, message: String?): Toast = context.showToast(message ?: "")

    @JvmStatic
    fun showMessageToast(context: Context, message: String?): Toast = context.showToast(message ?: "")

    @JvmStatic
    fun showFragmentToast(fragment: Fragment, stringRes: Int) = fragment.showToast(stringRes)

    @JvmStatic
    fun showFragmentToast(fragment: Fragment, message: String?) = fragment.showToast(message)

    @JvmStatic
    fun showFragmentToastText(fragment: Fragment, message: String?) = fragment.showToast(message)

    /**
     * These lookups fall back to new default objects when the application does not provide them.
     */
    @JvmStatic
    fun getUiDict(context: Context): UiDict = uiDict(context)

    @JvmStatic
    fun getPingSettings(context: Context): SettingsManager = context.pingSettings()

    @JvmStatic
    fun getFacebookPermissions(context: Context, holder: ContextHolder): ArrayList<String> =
        context.facebookPermissions(holder)

    @JvmStatic
    fun createImageFile(context: Context): File = context.createImageFile()

    @JvmStatic
    fun playSound(context: Context, resId: Int) = context.playSound(resId)

    @JvmStatic
    fun getColumnCount(context: Context, orientation: Int): Int = context.gridColumnCount(orientation)

    /**
     * The top-level function is called by its full name, because an unqualified dpToPx here would
     * resolve to this member and call itself.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float = app.resources5.dpToPx(context, dp)

    @JvmStatic
    fun isLandscape(context: Context): Boolean = context.isLandscape()
}
