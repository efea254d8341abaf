/*
 * Drives the profile screen and the follow lists through Robolectric, with every HTTP answer
 * registered on the shared api before the screen that asks for it is built. Each test starts in
 * openProfile, which signs in, opens the profile for u2 and waits for its header. Later steps
 * follow each tap the same way: the next started intent is pulled from the tapping activity's
 * shadow and that activity is built from it. Assertions read api.requests to show which calls were
 * made, and the view tree to show what was drawn.
 */
package com.peldarex.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import androidx.appcompat.widget.Toolbar
import com.peldarex.android.settings.follow.FacebookFollowingActivity
import com.peldarex.android.settings.follow.FollowersActivity
import com.peldarex.android.settings.follow.FollowingActivity
import com.peldarex.android.settings.follow.UnfollowUserActivity
import com.peldarex.android.ui.ShpUserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A user signed in by e-mail opens another user's profile; its header shows the user's name, username and
// counts. A tap on the header's follow button sends the follow request for that user, and the header
// shows the user read again (one follower more, followed); the followers count opens that user's followers, titled with their total above the rows, each row's avatar
// loading the follower's picture, left by the toolbar's arrow; the
// following count opens the users that the user follows, titled with their total, whose Facebook button opens the
// friends from Facebook and whose toolbar's arrow leaves it; a row's name there opens that user's profile and its Following button asks to unfollow.
@RunWith(RobolectricTestRunner::class)
class FollowUserTest : ApiTest() {
    /**
     * The closing brace is left off so each answer ends it. Appending } gives the plain user.
     * Appending ,"count_followers":8,"is_followed":true} adds a second count_followers after the
     * 7, and the follow test relies on the header then showing 8.
     */
    private val user = """{"id":"u2","name":"Jonas Berger","public_username":"jonasb","count_followers":7,"count_following":4"""

    /**
     * Signs in first, so the profile is opened by a signed-in user. It returns only once the
     * header shows the answered public_username, so callers may read header views straight away.
     * Callers must register the GET /users/u2/ answer before calling it.
     */
    private fun openProfile(): ShpUserProfileActivity {
        signInByEmail("""{"id":"u1","email":"marta@example.org","name":"Marta Keller"}""")
        // The id extra u2 is what routes the screen's request to the GET /users/u2/ answer.
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpUserProfileActivity::class.java).putExtra("extra_user_id", "u2")
        val profile = Robolectric.buildActivity(ShpUserProfileActivity::class.java, intent).setup().get()
        // The safe calls are needed because the header may not be inflated yet on the first rounds
        // of polling.
        assertTrue(TestApi.idleUntil { profile.findViewById<TextView>(R.id.profileHeaderUsername)?.text?.toString() == "jonasb" })
        return profile
    }

    @Test
    fun followingFromTheProfileHeaderSendsTheFollowRequestAndCountsTheNewFollower() {
        // The counts 7 and 4 in this answer are the strings that the stats block must contain
        // below.
        api.answer("GET /users/u2/" to TestApi.ok("$user}"))
        val profile = openProfile()
        assertEquals("Jonas Berger", profile.findViewById<TextView>(R.id.profileHeaderName).text.toString())
        assertTrue(profile.findViewById<View>(R.id.profileHeaderStats).texts().containsAll(listOf("7", "4")))

        // Both answers are replaced before the tap. The follow call answers with the unchanged
        // user, and the profile's re-read returns 8 followers with is_followed true, which the
        // header must then reflect.
        api.answer("GET /users/u2/" to TestApi.ok("$user,\"count_followers\":8,\"is_followed\":true}"), "GET /follow/u2/" to TestApi.ok("$user}"))
        profile.findViewById<View>(R.id.profileHeaderFollow).performClick()
        // The request list is the failure message, so if the follow call is missing, the output
        // shows what was sent instead.
        assertTrue(api.requests.toString(), TestApi.idleUntil { api.requests.any { it.startsWith("GET /follow/u2/") } })
        assertTrue(TestApi.idleUntil { profile.findViewById<View>(R.id.profileHeaderStats)?.texts()?.contains("8") == true })
        // Only the re-read user carries is_followed true, so this label shows that the header was
        // refreshed from the second GET.
        assertEquals("Following", profile.findViewById<ShparkleButton>(R.id.profileHeaderFollow).text.toString())
    }

    /**
     * The qualifiers give a 411dp by 891dp window, so the position checks below run against a
     * phone-sized layout.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theHeadersFollowerCountOpensThatUsersFollowers() {
        // The followers answer is a raw envelope, not wrapped by TestApi.ok. Its info.total of 1
        // is what the toolbar title must show as Followers (1), and the avatar id u1-a.jpg is what
        // the image request path must contain.
        api.answer("GET /users/u2/" to TestApi.ok("$user}"), "GET /users/u2/followers/" to """{"success":true,"result":[{"id":"u1","name":"Marta Keller",
            "is_followed":false,"avatar":{"id":"u1-a.jpg","w":400,"h":400}}],"info":{"total":1,"count":1,"offset":0,"limit":30}}""")
        val profile = openProfile()
        profile.findViewById<View>(R.id.followersAndPurchasesStatsFollowers).tap()
        // The profile's next started intent is the one the count tap fired; setup runs the list
        // screen through to resume.
        val followers = Robolectric.buildActivity(FollowersActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()

        // Polled, because the list fills only after the followers request returns.
        assertTrue(TestApi.idleUntil { followers.window.decorView.texts().contains("Marta Keller") })
        assertTrue(api.requests.any { it.startsWith("GET /users/u2/followers/") })
        // the toolbar's title above the row, whose avatar at its size loads her picture; the toolbar's arrow leaves the list
        val toolbar = followers.findViewById<Toolbar>(R.id.toolbar)
        // single() fails the test if the toolbar holds no title TextView, or more than one.
        val title = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<TextView>().single()
        val row = followers.findViewById<ViewGroup>(R.id.recyclerView).getChildAt(0)
        // Returns a view's top edge in window pixels: getLocationInWindow fills x and then y, so
        // index 1 holds the y.
        val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        // The title must be seen whole and read Followers (1), and its bottom must sit at or above
        // the first row's top, so it never overlaps the list. The measured values are printed on
        // failure.
        assertTrue("${title.text} ${top(title)} ${top(row)}", title.seenWhole() && title.text.toString() == "Followers (1)" && top(title) + title.height <= top(row))
        val avatar = row.findViewById<ImageView>(R.id.view_holder_follow_avatar_image)
        // The avatar must be square and 40dp wide: at a density of 2.0 that is 80 by 80 pixels,
        // and toInt truncates any fraction. A drawable or a background must be set, so the slot is
        // not blank.
        assertTrue("${avatar.width}x${avatar.height}", avatar.seenWhole() && (avatar.drawable ?: avatar.background) != null && avatar.width == avatar.height && avatar.width == (40 * avatar.resources.displayMetrics.density).toInt())
        // Glide stores its request target on this view tag, so the tag's text must contain the URL
        // path built from the avatar id.
        assertTrue(avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("/u1-a.jpg"))
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().tap()
        // Finishing is what the arrow's back navigation leaves behind.
        assertTrue(followers.isFinishing)
    }

    @Test
    fun theHeadersFollowingCountOpensTheFollowedUsersAndTheirFacebookButtonTheFacebookFriends() {
        // Only the following list is answered here; the friends screen is checked by its intent
        // alone, so it needs no answer.
        api.answer("GET /users/u2/" to TestApi.ok("$user}"), "GET /users/u2/following/" to
            """{"success":true,"result":[{"id":"u1","name":"Marta Keller","is_followed":false}],"info":{"total":1,"count":1,"offset":0,"limit":30}}""")
        val profile = openProfile()
        profile.findViewById<View>(R.id.followersAndPurchasesStatsFollowing).performClick()
        val following = Robolectric.buildActivity(FollowingActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()

        assertTrue(TestApi.idleUntil { following.window.decorView.texts().contains("Marta Keller") })
        // The count in the title comes from info.total in the answer.
        assertEquals("Following (1)", following.findViewById<Toolbar>(R.id.toolbar).title.toString())
        following.findViewById<View>(R.id.facebookFriendsBtn).performClick()
        // The started intent must name its component explicitly, or the !! fails the test.
        assertEquals(FacebookFollowingActivity::class.java.name, shadowOf(following).nextStartedActivity.component!!.className)
        following.findViewById<Toolbar>(R.id.toolbar).let { t -> (0 until t.childCount).map { t.getChildAt(it) } }.filterIsInstance<ImageButton>().single().tap()
        assertTrue(following.isFinishing)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aRowOfTheFollowingListOpensThatProfileAndItsFollowingButtonAsksToUnfollow() {
        // Here the listed user u3 is already followed, so the row's button reads as following and
        // leads to the unfollow screen.
        api.answer("GET /users/u2/" to TestApi.ok("$user}"), "GET /users/u2/following/" to
            """{"success":true,"result":[{"id":"u3","name":"Greta Lind","is_followed":true}],"info":{"total":1,"count":1,"offset":0,"limit":30}}""")
        val profile = openProfile()
        profile.findViewById<View>(R.id.followersAndPurchasesStatsFollowing).performClick()
        val following = Robolectric.buildActivity(FollowingActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { following.window.decorView.texts().contains("Greta Lind") })

        // Tapping the name text, not the whole row, must open that user's profile.
        following.findViewById<View>(R.id.view_holder_follow_user_name_text).tap()
        val opened = shadowOf(following).nextStartedActivity
        assertEquals(ShpUserProfileActivity::class.java.name, opened.component!!.className)
        // The profile intent carries the row's id under the same extra that openProfile uses.
        assertEquals("u3", opened.getStringExtra("extra_user_id"))
        following.findViewById<View>(R.id.view_holder_following_button).tap()
        // Only the started intent is checked; no unfollow call is answered in this test.
        assertEquals(UnfollowUserActivity::class.java.name, shadowOf(following).nextStartedActivity.component!!.className)
    }
}
