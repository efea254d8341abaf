/*
 * Each test feeds RemoteMessage data maps to a Robolectric-built PeldarexFirebaseMessagingService
 * and reads back what the shadow NotificationManager holds. push grants the permission and
 * delivers one message. posted waits for at least a given count of notifications and then returns
 * all of them. Taps, actions and delete intents are replayed by sending their PendingIntents.
 */
package com.peldarex.android

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Push notifications as the app's messaging service posts them: each keeps its own tap (a later one
// doesn't replace an earlier one's intent), a listing notification's Like action watches its item (for the user signed in), and
// notifications on one item are summed up under a summary that names the item.
@RunWith(RobolectricTestRunner::class)
class NotificationActionsTest : ApiTest() {
    private fun push(vararg data: Pair<String, String>) {
        // The permission is granted on every push, so each test can post regardless of which test
        // ran before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // setupService builds a new service for each push. Grouping and the forgotten sender,
        // which later tests see across pushes, therefore outlive a single service instance.
        Robolectric.setupService(PeldarexFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("app").setData(mapOf(*data)).build())
    }

    private fun posted(count: Int): List<Notification> {
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // The result of idleUntil is ignored here. A short list shows up instead in the callers'
        // own checks, such as single() or a size assertion.
        TestApi.idleUntil { manager.allNotifications.size >= count }
        return manager.allNotifications
    }

    @Test
    fun eachNotificationKeepsItsOwnTap() {
        push("message" to "Your item was viewed 10 times")
        push("message" to "A new offer for you")
        // savedIntent is the Intent inside each notification's content PendingIntent.
        val taps = posted(2).map { shadowOf(it.contentIntent).savedIntent }

        assertEquals(2, taps.size)
        // PendingIntents that differ only in extras are treated as the same by Android. Two
        // distinct actions show that the two taps stayed separate.
        assertEquals(2, taps.map { it.action }.toSet().size)
    }

    @Test
    fun likeOnAListingNotificationWatchesItsItem() {
        api.answer("POST /watchlist/watch/" to TestApi.ok("null"))
        // The sign-in comes before the push, because the watch request is checked after the Like
        // is sent.
        signInByEmail("""{"id":"u1","email":"marta@example.org","name":"Marta Keller"}""")
        // Type "li" with item_id i7; the watch request below is searched for i7.
        push("message" to "Anna listed a city bike", "type" to "li", "from_user_id" to "u2", "item_id" to "i7")
        // single() on both calls requires exactly one notification with exactly one action.
        val like = posted(1).single().actions.single()
        assertEquals("Like", like.title)
        like.actionIntent.send()

        // The request log is the failure message, so a missing watch call shows what was sent
        // instead.
        assertTrue(api.requests.toString(), TestApi.idleUntil { api.requests.any { it.startsWith("POST /watchlist/watch/") && it.contains("i7") } })
    }

    @Test
    fun notificationsOnOneItemAreSummedUpUnderItsTitle() {
        push("message" to "Anna asked about your bike", "type" to "q", "from_user_id" to "u2", "item_id" to "i7", "item_title" to "City bike")
        push("message" to "Anna made an offer", "type" to "o", "from_user_id" to "u2", "item_id" to "i7", "item_title" to "City bike")
        // Two pushes on one item give three notifications: the two messages plus one group
        // summary, which is found by its FLAG_GROUP_SUMMARY bit.
        val summary = posted(3).single { it.flags and Notification.FLAG_GROUP_SUMMARY != 0 }

        assertEquals("City bike", summary.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The summary text is built from the pushes' item_title, "City bike".
        assertEquals("New activity on City bike", summary.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun dismissingAnEarlierListingNotificationForgetsItsSender() {
        push("message" to "Anna listed a city bike", "type" to "li", "from_user_id" to "u2", "item_id" to "i7")
        push("message" to "Ben listed a lamp", "type" to "li", "from_user_id" to "u3", "item_id" to "i8")
        // The notification is picked by its text prefix, so the order of posting does not matter.
        val anna = posted(2).single { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Anna") }
        anna.deleteIntent.send()
        // Runs the main looper so the delete handling finishes before the next push arrives.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Same from_user_id (u2) as the dismissed notification, on a new item.
        push("message" to "Anna listed a desk", "type" to "li", "from_user_id" to "u2", "item_id" to "i9")

        // Anna's earlier listing was dismissed, so her new one stands alone with its Like button.
        assertTrue(TestApi.idleUntil { posted(2).any { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() == "Anna listed a desk" } })
        // single() fails if more than one notification's text starts with that sender's name.
        val desk = posted(2).single { it.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Anna") }
        assertEquals("Like", desk.actions.single().title)
    }
}
