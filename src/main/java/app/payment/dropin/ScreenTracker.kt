package app.payment.dropin

import android.app.Activity
import android.content.Intent
import app.analytics2.ScreenProperties
import app.analytics2.ViewEventTracker
import analytics.TrackedEvent
import com.peldarex.android.core.common.entity.BlockReportUserBundle
import com.peldarex.android.core.common.entity.item.BlockReportType
import com.peldarex.android.feature.usersupport.block.BlockReportUserActivity
import navigation.ReportBlockingNavigator

/**
 * Sends screen view events for the screen that a context, activity or fragment shows, and opens
 * the report screens that some server errors ask for.
 */
object ScreenTracker {

    /** The screen's name and properties go out as one "view" event; the owner is not sent. */
    @JvmStatic
    fun trackScreen(owner: Any?, screen: ScreenProperties) {
        ViewEventTracker.send(screen)
    }

    @JvmStatic
    fun track(owner: Any?, screen: ScreenProperties) = trackScreen(owner, screen)

    @JvmStatic
    fun trackScreenOpen(owner: Any?, screen: ScreenProperties) = trackScreen(owner, screen)

    @JvmStatic
    fun openScreen(owner: Any?, screen: ScreenProperties) = trackScreen(owner, screen)

    /** The path-only form that the older screens call (through PeldarexApplication.getScreenTracker()). */
    @JvmStatic
    fun trackScreen(path: String) = ViewEventTracker.send(ScreenProperties(path))

    /** The path with the section it belongs to; the section goes out as the view event's "section" property. */
    @JvmStatic
    fun trackScreen(section: String, path: String) = trackSection(section, path)

    /** A page view of the path in its section, as [trackSection] sends it. */
    @JvmStatic
    fun trackPageView(section: String, path: String) = trackSection(section, path)

    @JvmStatic
    fun trackSection(section: String, path: String) {
        val event = TrackedEvent("view")
        event.properties["screen"] = path
        event.properties["section"] = section
        event.send()
    }

    /** The older screens' event form: [category] names the event, the action, label and value go out as its properties. */
    @JvmStatic
    fun trackEvent(category: String, action: String?, label: String?, value: Long?) {
        val event = TrackedEvent(category)
        event.properties["action"] = action
        event.properties["label"] = label
        event.properties["value"] = value
        event.send()
    }

    /** Opens the block and report screen for the user named in the error, in report mode. */
    @JvmStatic
    fun show(activity: Activity, userId: String, username: String, itemId: String) {
        val bundle = BlockReportUserBundle(itemId, "", userId, username, false, BlockReportType.REPORT, "error")
        activity.startActivity(Intent(activity, BlockReportUserActivity::class.java).putExtra("block_bundle", bundle))
    }

    /** A blocked account's refusal (code 241, as ErrorDialogs answers it): the report of an unjustified block. */
    @JvmStatic
    fun showVerificationDialog(activity: Activity, userId: String, username: String, itemId: String) =
        ReportBlockingNavigator.openReportUnjustifiedBlocking(activity, userId, username, itemId)

    @JvmStatic
    fun showErrorMessage(activity: Activity, userId: String, username: String, itemId: String) =
        ReportBlockingNavigator.openReportUnjustifiedBlocking(activity, userId, username, itemId)
}
