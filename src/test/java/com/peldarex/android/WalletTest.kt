package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.peldarex.android.ui.tab.fragment.ShpMyPeldarexFragment
import ui.home.search.MainActivityFunction
import com.peldarex.android.core.common.entity.wallet.AccountVerificationType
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
import com.peldarex.android.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The wallet as a seller signed in by e-mail opens it from the profile tab: its balance and transactions from the server (on a
// phone the toolbar, each amount below its label, the list and Withdraw, one below another), a
// sale's deal summary, a transfer of the balance ready to pay out (the screen shows the amount and the account it goes to)
// that the wallet then shows gone (and the profile tab's entry, once the wallet is left), the identity checks that the server asks for (the help center's article that the ping
// names, its tier-3 type handed on to the tier-2 screen, a refused photo and a second one), the payout details from the settings
// (a refused IBAN, then a valid one), the identity form of a user without an address (its fields labelled and open to type,
// an empty street's refusal shown on it), and the onboarding's way on to the identity form, whose data reaches the server.
@RunWith(RobolectricTestRunner::class)
class WalletTest : ApiTest() {
    private val bank = """{"uuid":"ba1","account_holder":"Marta Keller","iban":"AT611904300234573201","label":"Marta Keller ••3201","status":"confirmed"}"""

    private fun wallet(payout: String) = "/wallet/" to TestApi.ok("""{"balance":{"currency":"EUR","payout":"$payout","pending":"35.50"},
        "kyc":{"first_name":"Marta","last_name":"Keller","country_code":"AT","bank_account":$bank},"bank_account":$bank,
        "list":[{"type":"transaction","label":"City bike","sub_label":"Sold to Jonas","amount":{"value":120.00,"currency":"EUR"},"item":{"id":"i1"},"dialog_id":"c1"}]}""")

    private fun user(vararg required: Int) = "/users/u1/" to TestApi.ok("""{"id":"u1","name":"Marta Keller",
        "payment_options":{"adyen":{"connected":true,"kyc_tier":1,"kyc_required":${required.toList()},"kyc_verification_pending":false}}}""")

    private val marta = """{"id":"u1","email":"marta@example.org","name":"Marta Keller"}"""
    private val balance = "/wallet/balance/" to TestApi.ok("""{"wallet_enabled":true,"balance":{"currency":"EUR","payout":"120.00","pending":"35.50"}}""")

    private lateinit var main: MainActivity
    private lateinit var entry: View

    /** Signs in by e-mail from the start and opens the wallet by a tap on the profile tab's wallet entry, which shows the balance. */
    private fun openWallet(): WalletActivity {
        main = signInByEmail(marta)
        MainActivityFunction(22, main).invoke(null)
        assertTrue(TestApi.idleUntil { main.isDestinationCurrent(MainActivity.profileFragmentDestId) })
        val navHost = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        entry = (navHost.childFragmentManager.primaryNavigationFragment as ShpMyPeldarexFragment).requireView().findViewById<View>(R.id.walletEntry)
        assertTrue(TestApi.idleUntil { entry.texts().contains("€155.50") })
        while (shadowOf(main).nextStartedActivity != null) Unit
        entry.performClick()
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

    /** The identity and bank-account buttons take the first tap in each 2 s (throttleFirst, on the clock): a second try waits that out. */
    private fun afterTheButtonsThrottle() {
        val until = System.currentTimeMillis() + 2100
        TestApi.idleUntil { System.currentTimeMillis() > until }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun walletShowsTheBalanceAndTransactionsFromTheServer() {
        api.answer(balance, wallet("120.00"), user())
        val wallet = openWallet()

        assertEquals("€155.50", wallet.binding.payoutText.text.toString())
        assertEquals("€120.00", wallet.binding.availableText.text.toString())
        assertEquals("€35.50", wallet.binding.pendingText.text.toString())
        assertEquals(1, wallet.binding.recyclerView.adapter!!.itemCount)
        assertTrue(api.requests.any { it.startsWith("GET /wallet/?offset=0&limit=20") })
        // on a phone: the toolbar, then each amount below its label, the list and Withdraw, one below another
        shadowOf(Looper.getMainLooper()).idle()
        val views = listOf(R.id.toolbar, R.id.totalBalance, R.id.payoutText, R.id.availableBalance, R.id.availableText,
            R.id.pendingBalance, R.id.pendingText, R.id.recyclerView, R.id.makeTransferButton).map { wallet.findViewById<View>(it) }
        assertEquals(listOf("Total", "Available to withdraw", "Pending"), listOf(1, 3, 5).map { (views[it] as TextView).text.toString() })
        val tops = views.map { IntArray(2).also(it::getLocationInWindow)[1] }
        assertTrue(tops.toString(), views.all { it.seenWhole() } && views.indices.drop(1).all { tops[it - 1] + views[it - 1].height <= tops[it] })
    }

    @Test
    fun tappingASaleOpensTheDealSummaryOfItsChat() {
        api.answer(balance, wallet("120.00"), user(), "/items/i1/deal_summary/c1/" to TestApi.ok("""{"id":"c1","my_id":"u1","my_role":"seller",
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
        val shown = listOf("Offer of €120.00 accepted", "City bike", "€120.00", "Bought by", "Jonas Berger")
        assertTrue(summary.window.decorView.texts().toString(), TestApi.idleUntil { summary.window.decorView.texts().containsAll(shown) })
        assertTrue(!summary.isFinishing && api.requests.any { it.startsWith("GET /items/i1/deal_summary/c1/") })
    }

    @Test
    fun aTransferPaysTheBalanceOutToTheBankAccountAndTheWalletShowsTheRest() {
        api.answer(balance, wallet("120.00"), user())
        val wallet = openWallet()
        val intent = tapTransfer(wallet)
        assertEquals(TransferActivity::class.java.name, intent.component!!.className)

        api.answer(balance.first to balance.second.replace("120.00", "0.00"), wallet("0.00"), user(), "POST /wallet/payout/ba1/" to TestApi.ok("null"))
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, intent).setup().get()
        // The amount and the account that it goes to.
        assertTrue(TestApi.idleUntil { transfer.window.decorView.texts().containsAll(listOf("€120.00", "Marta Keller", "Marta Keller ••3201")) })
        transfer.findViewById<View>(R.id.transferButton).performClick()
        assertTrue(TestApi.idleUntil { transfer.isFinishing })
        assertTrue(api.requests.any { it.startsWith("POST /wallet/payout/ba1/") && it.contains("amount=120.00") && it.contains("currency_code=EUR") })

        shadowOf(wallet).receiveResult(intent, Activity.RESULT_CANCELED, null)
        assertTrue(TestApi.idleUntil { wallet.binding.availableText.text.toString() == "€0.00" })
        assertEquals("€35.50", wallet.binding.payoutText.text.toString())
        // Back from the wallet, the profile tab's entry shows the new balance.
        wallet.finish()
        shadowOf(main).receiveResult(Intent(main, WalletActivity::class.java), Activity.RESULT_CANCELED, null)
        assertTrue(TestApi.idleUntil { entry.texts().contains("€35.50") })
    }

    @Test
    fun aRequiredBankStatementReachesTheTier2ScreenThroughTheHelpCenter() {
        // Tier 3 alone: the help center, whose button hands the type on to the choice of document and then to the tier-2 screen.
        api.answer(balance, wallet("120.00"), user(3))
        val helpIntent = tapTransfer(openWallet())
        assertEquals(KYCTier2HelpCenterActivity::class.java.name, helpIntent.component!!.className)
        val help = Robolectric.buildActivity(KYCTier2HelpCenterActivity::class.java, helpIntent).setup().get()
        help.binding.saveButton.performClick()
        val typeIntent = shadowOf(help).nextStartedActivityForResult.intent
        val types = Robolectric.buildActivity(AccountVerificationTypeActivity::class.java, typeIntent).setup().get()
        types.binding.verifyWithIDCardTextView.performClick()

        val tier2 = shadowOf(types).nextStartedActivityForResult.intent
        assertEquals(KYCTier2Activity::class.java.name, tier2.component!!.className)
        assertEquals(AccountVerificationType.ID_CARD, tier2.getParcelableExtra<AccountVerificationType>("EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_2"))
        assertEquals(AccountVerificationType.BANK_STATEMENT, tier2.getParcelableExtra<AccountVerificationType>("EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_3"))
    }

    @Test
    fun aRefusedPassportPhotoShowsTheServersMessageAndASecondPhotoReachesTheServer() {
        // Tier 2 alone: the help center hands on no tier-3 type.
        api.answer(balance, wallet("120.00"), user(2), "/wallet/kyc/" to TestApi.ok("""{"first_name":"Marta","last_name":"Keller","country_code":"AT"}"""),
            "POST /wallet/kyc/document/" to """{"success":false,"errors":[{"code":400,"type":"validation","parameter":"tier_2_image_front","message":"The photo is too blurred to read"}]}""",
            "GET /help/content/h6/" to TestApi.ok("""{"category":"Verifying your identity","html":"<p>Why</p>"}"""),
            // The ping's settings name the help articles of the buy-now flow.
            "settings" to """{"buy_now":{"enabled":true,"helpcenter_article_ids":{"kyc_tier_2":"h6"}}}""")
        val help = Robolectric.buildActivity(KYCTier2HelpCenterActivity::class.java, tapTransfer(openWallet())).setup().get()
        // The help center's article is the one that the ping names for tier 2.
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /help/content/h6/") } })
        help.binding.saveButton.performClick()
        val types = Robolectric.buildActivity(AccountVerificationTypeActivity::class.java, shadowOf(help).nextStartedActivityForResult.intent).setup().get()
        types.binding.verifyWithPassportTextView.performClick()
        val tier2 = Robolectric.buildActivity(KYCTier2Activity::class.java, shadowOf(types).nextStartedActivityForResult.intent).setup().get()
        assertTrue(TestApi.idleUntil { tier2.viewModel.tierViewState.value?.data != null })

        // The photo picked in the system picker, as its result comes back to the screen, and sent.
        val photo = java.io.File(tier2.cacheDir, "passport.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val send = {
            tier2.openImagePicker()
            shadowOf(tier2).receiveResult(shadowOf(tier2).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(photo)))
            shadowOf(Looper.getMainLooper()).idle()
            tier2.findViewById<View>(R.id.primaryButton).performClick()
        }
        send()
        assertTrue(TestApi.idleUntil { tier2.window.decorView.texts().contains("The photo is too blurred to read") })
        assertTrue(!tier2.isFinishing)

        api.answers["POST /wallet/kyc/document/"] = TestApi.ok("""{"id":"u1"}""")
        afterTheButtonsThrottle()
        send()
        assertTrue(TestApi.idleUntil { tier2.findViewById<android.widget.TextView>(R.id.headerText).text == tier2.getString(R.string.kyc_tier_2_completed) })
        val sent = api.requests.last { it.startsWith("POST /wallet/kyc/document/") }
        assertTrue(sent, sent.contains("passport") && sent.contains("AQIDBA"))
    }

    /** The payout details' bank-account sheet with the IBAN typed and sent; [answer] is the server's to the new account. */
    private fun linkBankAccount(iban: String, answer: String): Pair<KYCTier1InputFragment, BankAccountBottomSheet> {
        // The identity data as the server holds it, with the countries and bank-account forms of its user settings.
        api.answer("/wallet/kyc/" to """{"success":true,"result":{"first_name":"Marta","last_name":"Keller","email":"marta@example.org",
            "country":"Austria","country_code":"AT"},"user_settings":{"valid_countries":[{"country":"Austria","country_code":"AT"}],
            "valid_bank_accounts":{"AT":{"currency":["EUR"],"input_style":["iban"]}}}}""", "POST /wallet/bank_account/" to answer)
        // The settings (from the profile tab's toolbar) and their payout details row.
        val settings = signInByEmail(marta).let { Robolectric.buildActivity(SettingsActivity::class.java).setup().get() }
        settings.binding.settingsPayoutDetails.performClick()
        val kyc = Robolectric.buildActivity(KYCTier1Activity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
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
    @Config(qualifiers = "w411dp-h891dp")
    fun aUserWithoutAnAddressTypesItIntoTheIdentityFormWhichShowsTheRefusalOfAnEmptyStreet() {
        api.answer("/wallet/kyc/" to TestApi.ok("""{"first_name":"Marta","last_name":"Keller","email":"marta@example.org","phone":"6601234567",
            "phone_country_code":"43","dob":"1990-03-05","country":"Austria","country_code":"AT"}"""),
            "POST /wallet/kyc/1/" to TestApi.error("Please fill in this field", "street"))
        val settings = signInByEmail(marta).openSettings()
        settings.binding.settingsPayoutDetails.tapSeen()
        val kyc = Robolectric.buildActivity(KYCTier1Activity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { kyc.viewModel.kycViewModel?.kycLive?.value?.countryCode?.tag == "AT" })
        val form = (kyc.supportFragmentManager.findFragmentByTag("kyc_tier_1") as KYCTier1InputFragment).binding!!
        val fields = listOf(form.streetView, form.houseNumberView, form.postCodeView, form.cityView).map { it as FormInputView }
        assertEquals(listOf("Street", "House number", "Postcode", "City"), fields.map { it.binding.valueContainer.hint.toString() })
        assertTrue(fields.all { it.binding.valueEditText.isShown })
        val type = { field: FormInputView, text: String -> field.binding.valueEditText.setText(text); shadowOf(Looper.getMainLooper()).idle() }
        listOf("3", "1010", "Vienna").forEachIndexed { i, text -> type(fields[i + 1], text) }
        kyc.findViewById<View>(R.id.progress).tapSeen()
        assertTrue(TestApi.idleUntil { fields[0].binding.valueContainer.error == "Please fill in this field" })

        api.answers["POST /wallet/kyc/1/"] = TestApi.ok("""{"id":"u1"}""")
        afterTheButtonsThrottle()
        type(fields[0], "Hauptstrasse")
        kyc.findViewById<View>(R.id.progress).tapSeen()
        assertTrue(TestApi.idleUntil { kyc.isFinishing } && shadowOf(kyc).resultCode == Activity.RESULT_OK)
        val sent = api.requests.last { it.startsWith("POST /wallet/kyc/1/") }
        assertTrue(sent, listOf("Hauptstrasse", "1010", "Vienna").all { sent.contains("\r\n\r\n$it\r\n") })
    }

    @Test
    fun aRefusedIbanShowsTheServersMessageAndAValidOneLinksTheBankAccount() {
        // The sheet's call reads a refusal from the envelope of an HTTP 200 answer ("success": false, spaced so that TestApi keeps 200).
        val (form, sheet) = linkBankAccount("AT12", """{"success": false,"errors":[{"code":400,"type":"validation","parameter":"iban","message":"Enter a valid IBAN"}]}""")
        val iban = sheet.binding!!.ibanView as FormInputView
        assertTrue(TestApi.idleUntil { iban.binding.valueContainer.error == "Enter a valid IBAN" })
        assertTrue(sheet.isAdded)

        api.answers["POST /wallet/bank_account/"] = TestApi.ok(bank)
        afterTheButtonsThrottle()
        iban.setInputValue("AT611904300234573201")
        shadowOf(Looper.getMainLooper()).idle()
        (sheet.binding!!.fourthView as View).performClick()
        assertTrue(TestApi.idleUntil { form.binding!!.root.texts().contains("Marta Keller ••3201") })
        val sent = api.requests.last { it.startsWith("POST /wallet/bank_account/") }
        assertTrue(sent, listOf("account_holder=Marta Keller", "iban=AT611904300234573201", "country_code=AT", "currency_code=EUR").all { sent.contains(it) })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun afterARefusedIbanTheLinkButtonTakesTheNextTap() {
        val (_, sheet) = linkBankAccount("AT12", """{"success": false,"errors":[{"code":400,"type":"validation","parameter":"iban","message":"Enter a valid IBAN"}]}""")
        assertTrue(TestApi.idleUntil { (sheet.binding!!.ibanView as FormInputView).binding.valueContainer.error != null })
        afterTheButtonsThrottle()
        (sheet.binding!!.fourthView as View).tapSeen()
        assertTrue(TestApi.idleUntil { api.requests.count { it.startsWith("POST /wallet/bank_account/") } == 2 })
    }

    @Test
    fun onboardingGoesOnToTheIdentityFormWhoseDataReachesTheServer() {
        api.answer("/wallet/kyc/" to TestApi.ok("""{"first_name":"Marta","last_name":"Keller","email":"marta@example.org","phone":"6601234567",
            "phone_country_code":"43","dob":"1990-03-05","street":"Hauptstrasse","house_number":"3","postcode":"1010","city":"Vienna",
            "country":"Austria","country_code":"AT"}"""), "POST /wallet/kyc/1/" to TestApi.ok("""{"id":"u1"}"""))
        signInByEmail(marta)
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
