/*
 * Checks with Robolectric that three screens place their views where the header, the courier page
 * and the delivery options need them, or fill them with the expected texts. The profile test
 * answers the user call, marks the session logged in and opens the profile screen visibly. It
 * waits for the loaded username before reading window positions through the at helper. The courier
 * page is built from its binder and laid out by hand at a fixed size. The delivery options are
 * checked only by the texts of two views, compared with string resources.
 */
package com.peldarex.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.alvavel.DeliveryDetailBinder
import bindings.BottomsheetDeliveryPriceEstimatorBinding
import com.peldarex.android.feature.listing.deliverypriceestimator.DeliveryPriceEstimatorDetailActivity
import com.peldarex.android.feature.listing.deliveryoptions.DeliveryOptionsActivity
import com.peldarex.android.ui.ShpUserProfileActivity
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Views of a ConstraintLayout that carry no constraints all stack at its top left: the profile header shows its views
// one below the other, its counts side by side, the estimator's courier page its tabs below its toolbar, and the listing's
// delivery options show what each option means.
@RunWith(RobolectricTestRunner::class)
class LayoutOrderTest : ApiTest() {
    /**
     * Uses window coordinates, not parent-relative ones, so views in different parents can be
     * compared; the pair holds x first and y second.
     */
    private fun View.at() = IntArray(2).also { getLocationInWindow(it) }.let { it[0] to it[1] }

    @Test
    fun theProfileHeaderShowsItsViewsInOrderAndItsCountsSideBySide() {
        // The public_username in this answer is the text that the wait below looks for, so it must
        // match that check.
        api.answer("GET /users/u2/" to TestApi.ok("""{"id":"u2","name":"Jonas Berger","public_username":"jonasb","count_followers":7,"count_following":4}"""))
        (PeldarexApplication.instance.generatedComponent() as AppComponent).sessionManagerProvider.get().onLoggedIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpUserProfileActivity::class.java).putExtra("extra_user_id", "u2")
        // visible() attaches and shows the window, so getLocationInWindow reports laid-out
        // positions rather than zeros.
        val profile = Robolectric.buildActivity(ShpUserProfileActivity::class.java, intent).setup().visible().get()
        // Positions are read only once the header shows the answered data; assertTrue fails the
        // test if the wait gives up first.
        assertTrue(TestApi.idleUntil { profile.findViewById<TextView>(R.id.profileHeaderUsername)?.text?.toString() == "jonasb" })
        val tops = listOf(R.id.profileHeaderAvatar, R.id.profileHeaderName, R.id.profileHeaderUsername, R.id.profileHeaderStats, R.id.profileHeaderFollow)
            .map { profile.findViewById<View>(it).at().second }
        // A sorted, de-duplicated list equals the original only if each top is strictly below the
        // previous one. For example, [0, 120, 180, 210, 260] passes, but two views stacked at 0
        // give [0, 0, …], whose distinct form is shorter and fails; the message prints the tops.
        assertEquals(tops.toString(), tops.sorted().distinct(), tops)
        val counts = listOf(R.id.followersAndPurchasesStatsFollowers, R.id.followersAndPurchasesStatsFollowing).map { profile.findViewById<View>(it).at() }
        // Both counts need the same y, with followers left of following; two unconstrained views
        // at (0, 300) and (0, 300) fail the x check.
        assertTrue(counts.toString(), counts[0].second == counts[1].second && counts[0].first < counts[1].first)
    }

    @Test
    fun theEstimatorsCourierPageShowsItsTabsBelowItsToolbar() {
        // The activity is only built, not set up, so the binder gets a context without any
        // lifecycle; its result is cast to the estimator sheet's binding.
        val page = DeliveryDetailBinder(Robolectric.buildActivity(DeliveryPriceEstimatorDetailActivity::class.java).get(), 0).invoke() as BottomsheetDeliveryPriceEstimatorBinding
        // A measure spec of 0 is UNSPECIFIED with size 0, so views take their own sizes; the
        // layout call then assigns tops without a window.
        page.root.measure(0, 0)
        page.root.layout(0, 0, 1000, 2000)
        assertTrue("${page.toolbar.top} ${page.tabs.top}", page.toolbar.top < page.tabs.top)
    }

    @Test
    fun theDeliveryOptionsExplainCollectionAndFreeDelivery() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeliveryOptionsActivity::class.java).putExtra("collection_enabled", true)
        val options = Robolectric.buildActivity(DeliveryOptionsActivity::class.java, intent).setup().get()
        val texts = listOf(R.id.deliveryOptionsCollectionSubtitle, R.id.deliveryOptionsFreeDeliveryDescription)
            .map { options.findViewById<TextView>(it).text.toString() }
        // Order matters: the collection subtitle comes first, then the free-delivery description,
        // each compared with its resource string.
        assertEquals(listOf(options.getString(R.string.You_can_arrange_to_meet_with_the_buyer_anywhere), options.getString(R.string.delivery_cost_included)), texts)
    }
}
