package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The screens whose layouts their code didn't fit open with their openers' extras and show their content:
// each row and button a user taps carries its label, and no text shows a missing value as "null".
@RunWith(RobolectricTestRunner::class)
class MendedScreensTest : ApiTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun shows(vararg labels: Int): (Activity) -> Boolean = { a -> a.window.decorView.texts().containsAll(labels.map { app.getString(it) }) }
    private fun s(name: String) = "com.peldarex.android.$name"

    private val screens = listOf<Triple<String, Bundle, (Activity) -> Boolean>>(
        Triple(s("settings.SettingsActivity"), bundleOf(), shows(R.string.settings_edit_profile, R.string.dialog_logout_button_logout)),
        Triple(s("paypal.PayPalConnectionActivity"), bundleOf(), shows(R.string.connect_paypal)),
        Triple(s("feature.wallet.tier2.AccountVerificationTypeActivity"), bundleOf(), shows(R.string.verification_type_passport, R.string.verification_type_id_card)),
        Triple(s("fenretra.ReportUnjustifiedBlockingActivity"), bundleOf("extra_user_id" to "u2", "extra_item_id" to "i1"),
            { a -> shows(R.string.block_complain_checkbox)(a) && a.findViewById<EditText>(R.id.editTextMessage).text.isEmpty() }),
        Triple(s("item.ComingSoonBillboardActivity"), bundleOf(), shows(R.string.Working_hard)),
        Triple(s("feature.wallet.onboarding.WalletOnboardingActivity"), bundleOf(), shows(R.string.wallet_onboarding_title, R.string.wallet_onboarding_cta)),
        Triple(s("feature.buynow.voucher.AvailableVouchersActivity"), bundleOf(), shows(R.string.enter_code_manually)),
        Triple(s("feature.location.savedlocations.SavedLocationsActivity"), bundleOf(), shows(R.string.add_location)),
        Triple(s("feature.buynow.fundsavailable.FundsAvailableActivity"), bundleOf(),
            { a -> shows(R.string.Go_to_wallet)(a) && a.window.decorView.texts().none { "null" in it } }),
        Triple(s("ui.item.ShpRatingActivity"), bundleOf("rating.source.type" to false), shows(R.string.rating_prerate_rate)),
        Triple(s("ui.login.ShpLoginOrRegisterActivity"), bundleOf(), shows(R.string.Log_in, R.string.Forgot_your_password)),
        Triple(s("feature.location.chooselocation.ChooseYourLocationActivity"), bundleOf("extra_from_searching" to false), shows(R.string.save)),
        Triple(s("cars.filtering.FilterCarsActivity"), bundleOf(), shows(R.string.Apply)),
        Triple(s("ui.item.cancel.CancelItemMsgActivity"), bundleOf("cancellation_item_id" to "i1", "dialog_id" to "d1", "cancel_type" to "MyPeldarex.Watchlist"), shows(R.string.Send)),
        Triple(s("feature.dialog.postagetutorial.PostageTutorialActivity"), bundleOf("extra_navigation_button" to "Post office"),
            shows(R.string.postage_tutorial_step_one_title, R.string.Done)),
        Triple(s("ui.search.search.ShpSearchActivity"), bundleOf(), { a -> a.findViewById<android.view.View>(R.id.recent_searches_container) != null }),
        Triple(s("ui.item.PeldarexMapViewActivity"), bundleOf(),
            { a -> (a as FragmentActivity).supportFragmentManager.findFragmentById(R.id.map_view_mapbox) != null }),
    )

    @Test
    fun eachScreenOpensAndShowsItsLabelledContent() {
        api.answer()
        val failures = screens.mapNotNull { (name, extras, check) ->
            runCatching {
                @Suppress("UNCHECKED_CAST") val c = Class.forName(name) as Class<Activity>
                val screen = Robolectric.buildActivity(c, Intent(app, c).putExtras(extras)).setup().get()
                shadowOf(Looper.getMainLooper()).idle()
                check(check(screen)) { screen.window.decorView.texts() }
            }.exceptionOrNull()?.let { "$name: ${generateSequence(it) { it.cause }.last()}" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
