package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.peldarex.android.ui.tab.fragment.ShpMyPeldarexFragment
import ui.home.search.MainActivityFunction
import app.account.AccountRepository
import app.support.ItemActionHelper
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.wallet.WalletContext
import com.peldarex.android.feature.wallet.KYCTier2HelpCenterActivity
import com.peldarex.android.feature.wallet.WalletActivity
import com.peldarex.android.feature.wallet.bank.BankAccountBottomSheet
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity
import com.peldarex.android.feature.wallet.onboarding.WalletOnboardingActivity
import com.peldarex.android.feature.wallet.tier1.KYCTier1Activity
import com.peldarex.android.feature.wallet.tier1.KYCTier1InputFragment
import com.peldarex.android.core.customviews.FormInputView
import com.peldarex.android.feature.wallet.tier2.AccountVerificationTypeActivity
import com.peldarex.android.feature.wallet.tier2.KYCTier2Activity
import com.peldarex.android.feature.wallet.transfer.TransferActivity
import com.peldarex.android.ui.tab.MainActivity
import di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The wallet as the app opens it: its balance and transactions from the server, a transfer of the balance ready to pay
// out that the wallet then shows gone, the identity checks that the server asks for, and the onboarding's way on to the identity form, whose data reaches the server.
@RunWith(RobolectricTestRunner::class)
class WalletTest : ApiTest() {
    private val bank = """{"uuid":"ba1","account_holder":"Marta Keller","iban":"AT611904300234573201","label":"Marta Keller ••3201","status":"confirmed"}"""

    private fun wallet(payout: String) = "/wallet/" to TestApi.ok("""{"balance":{"currency":"EUR","payout":"$payout","pending":"35.50"},
        "kyc":{"first_name":"Marta","last_name":"Keller","country_code":"AT","bank_account":$bank},"bank_account":$bank,
        "list":[{"type":"transaction","label":"City bike","sub_label":"Sold to Jonas","amount":{"value":120.00,"currency":"EUR"},"item":{"id":"i1"},"dialog_id":"c1"}]}""")

    private fun user(vararg required: Int) = "/users/u1/" to TestApi.ok("""{"id":"u1","name":"Marta Keller",
        "payment_options":{"adyen":{"connected":true,"kyc_tier":1,"kyc_required":${required.toList()},"kyc_verification_pending":false}}}""")

    private val ping = "/ping/" to """{"success":true,"result":{"id":"u1","name":"Marta Keller"},
        "settings":{"buy_now":{"enabled":true,"helpcenter_article_ids":{"kyc_tier_2":"h5"}}}}"""

    /** Signs u1 in and opens the wallet as the deal's wallet action does (ItemActionHelper.openWallet). */
    private fun openWallet(): WalletActivity {
        val component = PeldarexApplication.instance.generatedComponent() as AppComponent
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        component.sessionManagerProvider.get().onLoggedIn()
        // The start's ping stores the account it answers; the wallet's user is stored after it.
        TestApi.idleUntil { api.requests.any { it.startsWith("POST /ping/") } }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        runBlocking { (component.accountRepositoryProvider.get() as AccountRepository).updateAccount(Account(id = "u1", user = User(id = "u1")), true) }
        ItemActionHelper.openWallet(component.dialogHandler() as ItemActionHelper, main, WalletContext.WALLET)
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { wallet.viewModel.wallet != null && wallet.viewModel.kycResultLive.value != null })
        while (shadowOf(main).nextStartedActivityForResult != null) Unit // the wallet's own start
        return wallet
    }

    /** Taps the wallet's transfer button and answers the screen that it opens for a result. */
    private fun tapTransfer(wallet: WalletActivity): Intent {
        wallet.binding.makeTransferButton.performClick()
        assertTrue(TestApi.idleUntil { shadowOf(wallet).peekNextStartedActivityForResult() != null })
        return shadowOf(wallet).nextStartedActivityForResult.intent
    }

    @Test
    fun walletShowsTheBalanceAndTransactionsFromTheServer() {
        api.answer(ping, wallet("120.00"), user())
        val wallet = openWallet()

        assertEquals("€155.50", wallet.binding.payoutText.text.toString())
        assertEquals("€120.00", wallet.binding.availableText.text.toString())
        assertEquals("€35.50", wallet.binding.pendingText.text.toString())
        assertEquals(1, wallet.binding.recyclerView.adapter!!.itemCount)
        assertTrue(api.requests.any { it.startsWith("GET /wallet/?offset=0&limit=20") })
    }

    @Test
    fun tappingASaleOpensTheDealSummaryOfItsChat() {
        api.answer(ping, wallet("120.00"), user(), "/items/i1/deal_summary/c1/" to TestApi.ok("""{"id":"c1","my_id":"u1","my_role":"seller",
            "deal_price":{"item":{"amount":"120.00","formatted_amount":"€120.00","label":"Item"}},"item":{"id":"i1","title":"City bike",
            "price":{"amount":120.0,"currency":"EUR","formatted_amount":"€120.00"},"is_sold":true,"media_id":"bike.jpg"},"me":{"id":"u1","name":"Marta Keller"},
            "other_party":{"id":"u2","name":"Jonas Berger"},"deal_state":"accepted","allowed_activities":{"send_message":true},
            "timeline":[{"type":"past","title":"Offer of €120.00 accepted","subtitle":""}]}"""))
        val wallet = openWallet()
        val list = wallet.binding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(wallet).nextStartedActivity
        assertEquals(MelviRioActivity::class.java.name, intent.component!!.className)

        val summary = Robolectric.buildActivity(MelviRioActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { summary.viewModel.timelineLiveData.value?.isNotEmpty() == true })
        shadowOf(Looper.getMainLooper()).idle()
        val texts = summary.window.decorView.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Offer of €120.00 accepted", "City bike", "€120.00", "Bought by", "Jonas Berger")))
        assertTrue(!summary.isFinishing && api.requests.any { it.startsWith("GET /items/i1/deal_summary/c1/") })
    }

    @Test
    fun theProfileTabsWalletEntryShowsTheBalanceAndOpensTheWallet() {
        api.answer("/wallet/balance/" to TestApi.ok("""{"wallet_enabled":true,"balance":{"currency":"EUR","payout":"120.00","pending":"35.50"}}"""))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        MainActivityFunction(22, main).invoke(null)
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val entry = (navHost.childFragmentManager.primaryNavigationFragment as ShpMyPeldarexFragment).requireView().findViewById<View>(R.id.walletEntry)
        assertTrue(TestApi.idleUntil { entry.texts().contains("€155.50") })

        entry.performClick()
        assertEquals(WalletActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTransferPaysTheBalanceOutToTheBankAccountAndTheWalletShowsTheRest() {
        api.answer(ping, wallet("120.00"), user())
        val wallet = openWallet()
        val intent = tapTransfer(wallet)
        assertEquals(TransferActivity::class.java.name, intent.component!!.className)

        api.answer(ping, wallet("0.00"), user(), "POST /wallet/payout/ba1/" to TestApi.ok("null"))
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The amount and the account that it goes to.
        assertTrue(transfer.window.decorView.texts().containsAll(listOf("€120.00", "Marta Keller", "Marta Keller ••3201")))
        transfer.findViewById<View>(R.id.transferButton).performClick()
        assertTrue(TestApi.idleUntil { transfer.isFinishing })
        assertTrue(api.requests.any { it.startsWith("POST /wallet/payout/ba1/") && it.contains("amount=120.00") && it.contains("currency_code=EUR") })

        shadowOf(wallet).receiveResult(intent, Activity.RESULT_CANCELED, null)
        assertTrue(TestApi.idleUntil { wallet.binding.availableText.text.toString() == "€0.00" })
        assertEquals("€35.50", wallet.binding.payoutText.text.toString())
    }

    /** The tier-2 screen (tier 2 alone: the help center hands on no tier-3 type) with a passport photo picked and sent. */
    private fun sendPassportPhoto(document: String): KYCTier2Activity {
        api.answer(ping, wallet("120.00"), user(2), "/wallet/kyc/" to TestApi.ok("""{"first_name":"Marta","last_name":"Keller","country_code":"AT"}"""),
            "POST /wallet/kyc/document/" to document, "GET /help/content/h5/" to TestApi.ok("""{"category":"Verifying your identity","html":"<p>Why</p>"}"""))
        val help = Robolectric.buildActivity(KYCTier2HelpCenterActivity::class.java, tapTransfer(openWallet())).setup().get()
        // The help center's article is the one that the ping names for tier 2.
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /help/content/h5/") } })
        help.binding.saveButton.performClick()
        val types = Robolectric.buildActivity(AccountVerificationTypeActivity::class.java, shadowOf(help).nextStartedActivityForResult.intent).setup().get()
        types.binding.verifyWithPassportTextView.performClick()
        val tier2 = Robolectric.buildActivity(KYCTier2Activity::class.java, shadowOf(types).nextStartedActivityForResult.intent).setup().get()
        assertTrue(TestApi.idleUntil { tier2.viewModel.tierViewState.value?.data != null })

        // The photo picked in the system picker, as its result comes back to the screen.
        val photo = java.io.File(tier2.cacheDir, "passport.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        tier2.openImagePicker()
        val picker = shadowOf(tier2).nextStartedActivityForResult.intent
        shadowOf(tier2).receiveResult(picker, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
        shadowOf(Looper.getMainLooper()).idle()
        tier2.findViewById<View>(R.id.primaryButton).performClick()
        return tier2
    }

    @Test
    fun aPassportPhotoFromTheTier2ScreenReachesTheServer() {
        val tier2 = sendPassportPhoto(TestApi.ok("""{"id":"u1"}"""))
        assertTrue(TestApi.idleUntil { tier2.findViewById<android.widget.TextView>(R.id.headerText).text == tier2.getString(R.string.kyc_tier_2_completed) })
        val sent = api.requests.single { it.startsWith("POST /wallet/kyc/document/") }
        assertTrue(sent, sent.contains("passport") && sent.contains("AQIDBA"))
    }

    @Test
    fun aRefusedPassportPhotoShowsTheServersMessageOnThePhoto() {
        val tier2 = sendPassportPhoto("""{"success":false,"errors":[{"code":400,"type":"validation","parameter":"tier_2_image_front","message":"The photo is too blurred to read"}]}""")
        assertTrue(TestApi.idleUntil { tier2.window.decorView.texts().contains("The photo is too blurred to read") })
        assertTrue(!tier2.isFinishing)
    }

    /** The payout details' bank-account sheet with the IBAN typed and sent; [answer] is the server's to the new account. */
    private fun linkBankAccount(iban: String, answer: String): Pair<KYCTier1InputFragment, BankAccountBottomSheet> {
        // The identity data as the server holds it, with the countries and bank-account forms of its user settings.
        api.answer("/wallet/kyc/" to """{"success":true,"result":{"first_name":"Marta","last_name":"Keller","email":"marta@example.org",
            "country":"Austria","country_code":"AT"},"user_settings":{"valid_countries":[{"country":"Austria","country_code":"AT"}],
            "valid_bank_accounts":{"AT":{"currency":["EUR"],"input_style":["iban"]}}}}""", "POST /wallet/bank_account/" to answer)
        // Opened as the settings' payout details row opens it (SettingsNavigationConsumer kind 5).
        val intent = Intent(PeldarexApplication.instance, KYCTier1Activity::class.java)
            .putExtra("extra_origin", "settings").putExtra("extra_edit_kyc", false).putExtra("extra_go_to_wallet", false)
        val kyc = Robolectric.buildActivity(KYCTier1Activity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { kyc.viewModel.kycViewModel?.kycLive?.value?.countryCode?.tag == "AT" })
        val form = kyc.supportFragmentManager.findFragmentByTag("kyc_tier_1") as KYCTier1InputFragment
        form.binding!!.linkBankAccountButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = kyc.supportFragmentManager.fragments.filterIsInstance<BankAccountBottomSheet>().single()
        (sheet.binding!!.ibanView as FormInputView).setInputValue(iban)
        shadowOf(Looper.getMainLooper()).idle()
        (sheet.binding!!.fourthView as View).performClick()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /wallet/bank_account/") } })
        return form to sheet
    }

    @Test
    fun payoutDetailsLinkTheBankAccountOnTheServer() {
        val (form, _) = linkBankAccount("AT611904300234573201", TestApi.ok(bank))
        val sent = api.requests.first { it.startsWith("POST /wallet/bank_account/") }
        assertTrue(sent, listOf("account_holder=Marta Keller", "iban=AT611904300234573201", "country_code=AT", "currency_code=EUR").all { sent.contains(it) })
        assertTrue(TestApi.idleUntil { form.binding!!.root.texts().contains("Marta Keller ••3201") })
    }

    @Test
    fun aRefusedIbanShowsTheServersMessageOnTheField() {
        // The sheet's call reads a refusal from the envelope of an HTTP 200 answer ("success": false, spaced so that TestApi keeps 200).
        val (_, sheet) = linkBankAccount("AT12", """{"success": false,"errors":[{"code":400,"type":"validation","parameter":"iban","message":"Enter a valid IBAN"}]}""")
        val iban = sheet.binding!!.ibanView as FormInputView
        assertTrue(TestApi.idleUntil { iban.binding.valueContainer.error == "Enter a valid IBAN" })
        assertTrue(sheet.isAdded)
    }

    @Test
    fun onboardingGoesOnToTheIdentityFormWhoseDataReachesTheServer() {
        api.answer("/wallet/kyc/" to TestApi.ok("""{"first_name":"Marta","last_name":"Keller","email":"marta@example.org","phone":"6601234567",
            "phone_country_code":"43","dob":"1990-03-05","street":"Hauptstrasse","house_number":"3","postcode":"1010","city":"Vienna",
            "country":"Austria","country_code":"AT"}"""), "POST /wallet/kyc/1/" to TestApi.ok("""{"id":"u1"}"""))
        val onboardingIntent = Intent(PeldarexApplication.instance, WalletOnboardingActivity::class.java)
            .putExtra(WalletOnboardingActivity.EXTRA_CONTEXT, WalletContext.ITEM_SOLD as android.os.Parcelable)
        val onboarding = Robolectric.buildActivity(WalletOnboardingActivity::class.java, onboardingIntent).setup().get()
        onboarding.binding.actionButton.performClick()
        val kycIntent = shadowOf(onboarding).nextStartedActivity
        assertEquals(KYCTier1Activity::class.java.name, kycIntent.component!!.className)
        assertEquals("item_sold", kycIntent.getStringExtra("extra_origin"))
        assertTrue(onboarding.isFinishing)

        val kyc = Robolectric.buildActivity(KYCTier1Activity::class.java, kycIntent).setup().get()
        assertTrue(TestApi.idleUntil { kyc.viewModel.kycViewModel?.kycLive?.value?.city?.tag == "Vienna" })
        val form = kyc.supportFragmentManager.findFragmentByTag("kyc_tier_1") as KYCTier1InputFragment
        (form.binding!!.cityView as FormInputView).setInputValue("Graz")
        (form.binding!!.postCodeView as FormInputView).setInputValue("8010")
        shadowOf(Looper.getMainLooper()).idle()
        kyc.findViewById<View>(R.id.progress).performClick()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /wallet/kyc/1/") } })
        val sent = api.requests.first { it.startsWith("POST /wallet/kyc/1/") }
        val part = { name: String -> Regex("name=\"$name\"[\\s\\S]*?\r\n\r\n([^\r]*)").find(sent)?.groupValues?.get(1) }
        assertEquals(listOf("Marta", "1990-03-05", "Hauptstrasse", "8010", "Graz", "AT"),
            listOf("first_name", "dob", "street", "postcode", "city", "country_code").map(part))
        // The saved form closes, reporting success.
        assertTrue(TestApi.idleUntil { kyc.isFinishing } && shadowOf(kyc).resultCode == Activity.RESULT_OK)
    }
}
