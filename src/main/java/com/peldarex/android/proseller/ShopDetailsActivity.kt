/*
 * Shows a shop's details from a User passed in the intent under "EXTRA_PELDAREX_USER", and closes
 * at once if that user or its shop is missing. onCreate fills each section in turn: title,
 * description, opening hours, address, contact, website and terms. It hides a row when its value
 * is null or empty. Tappable rows start other apps through intents: a map, the dialer, a send
 * chooser and a link viewer. Most taps use RxBinding streams that pass only the first click in
 * each two seconds, but the address and phone rows use plain click listeners.
 */
package com.peldarex.android.proseller

import app.analytics2.ScreenProperties
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleOwner
import com.peldarex.android.core.common.entity.User
import app.binding2.ShopDetailsBinding
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.resources9.ColorResources
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.ViewIds
import db.bindTo
import com.peldarex.elisa.core.util.Sharesheet
import app.payment.dropin.ScreenTracker
import app.compat.orFalse
import app.compat.orTrue
import app.compat.setUpWindow as bindUi
import com.jakewharton.rxbinding4.view.clicks

/**
 * Activity that shows the details of a shop
 */
class ShopDetailsActivity : Hilt_ShopDetailsActivity() {

    /**
     * Inflated on first access, in onCreate's setContentView.
     */
    val bindingDelegate = lazy { ShopDetailsBinding.inflate(layoutInflater) }
    val binding: ShopDetailsBinding by bindingDelegate
    @Inject
    lateinit var sharesheet: Sharesheet
    lateinit var imageLoader: app.image.ImageLoader
    /**
     * Set from the intent in onCreate. The click handlers read it again at tap time instead of
     * capturing values.
     */
    var shopUser: User? = null

    companion object {

        /**
         * Takes the activity explicitly because it sits in the companion. It sends the shop email
         * in EXTRA_EMAIL, or an empty string when there is none, through a chooser for a
         * text/plain send intent.
         */
        fun shareByEmail(activity: ShopDetailsActivity) {
            val sharesheet = activity.sharesheet
            val email = activity.shopUser?.shop?.email ?: ""
            val intent = Sharesheet.createSendIntent("text/plain")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            activity.startActivity(Intent.createChooser(intent, null))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        this.bindUi()

        // clicks are throttled to one per two seconds and disposed with the view's lifecycle
        val shareAddressView = binding.tvShareAddress
        // This subscription is made before the intent is read, so it exists even when onCreate
        // returns early below; the address is read when the user taps.
        val shareAddressOwner = shareAddressView.context as? LifecycleOwner
        shareAddressView.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                val shareIntent = Sharesheet.createSendIntent("text/plain")
                shareIntent.putExtra(Intent.EXTRA_TEXT, shopUser?.shop?.shopAddress.toString())
                startActivity(Intent.createChooser(shareIntent, null))
            }
            .bindTo(shareAddressOwner)

        // IntentCompat gives typed parcelable extraction across API levels.
        val receivedUser = IntentCompat.getParcelableExtra(getIntent(), "EXTRA_PELDAREX_USER", User::class.java)
        shopUser = receivedUser
        // Returns before any section is bound, so the code below runs only for a user that has a
        // shop.
        if (receivedUser == null || receivedUser.shop == null) {
            finish()
            return
        }
        setSupportActionBar(binding.tbActionBarLayout)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setDisplayShowTitleEnabled(false)

        // The shop owner's name fills the format argument of the title string.
        binding.tbActionBarLayout.title = getString(StringResources.shop_details, shopUser?.name)
        // orFalse treats a null flag as not a car dealer.
        if (shopUser?.isCarDealer.orFalse()) {
            binding.tvDescriptionHeader.setText(StringResources.cardealer_shop_description_label)
        }

        // show the description only if presented, hide otherwise
        val completeDescription = shopUser?.shop?.description
        if (completeDescription == null || completeDescription.isEmpty()) {
            binding.shopDescriptionRow.setVisibility(View.GONE)
        } else {
            binding.tvShopDescription.setText(shopUser?.shop?.description)
        }

        // adds the correct information for dealers that can only be visited by appointment
        if (shopUser?.shop?.isByAppointmentOnly.orFalse()) {
            // By-appointment takes priority: only this bold label is added, and the listed opening
            // hours are not shown.
            val tvByAppointment: TextView = TextView(this)
            tvByAppointment.setText(StringResources.by_appointment_only)
            tvByAppointment.setTextColor(ContextCompat.getColor(this, ColorResources.shp_main_color_black))
            tvByAppointment.setTypeface(tvByAppointment.getTypeface(), Typeface.BOLD)
            binding.llOpeningHours.addView(tvByAppointment)
        } else if (shopUser?.shop?.openingHours?.isEmpty().orTrue()) {
            binding.openHoursRow.setVisibility(View.GONE)
        } else {
            // Adds one inflated row per entry, in list order. Inflating with a null parent means
            // the row root's own layout_ attributes are ignored.
            shopUser?.shop?.openingHours.orEmpty().forEach { openingHoursDayInfo ->
                val infoLayout: LinearLayout = layoutInflater
                    .inflate(Layout2.opening_hour_layout, null) as LinearLayout

                // day of week label
                val tvOpeningHourDayInfo: TextView = infoLayout.findViewById<TextView>(ViewIds.day_label)

                // time label
                val tvOpeningHourTimeInfo: TextView = infoLayout.findViewById<TextView>(ViewIds.opening_hours_label)
                tvOpeningHourDayInfo.setText(openingHoursDayInfo.getDayLabel(getResources()))
                tvOpeningHourTimeInfo.setText(openingHoursDayInfo.openingHoursString)
                binding.llOpeningHours.addView(infoLayout)
            }
        }

        // show the address only if presented, hide otherwise
        if (shopUser?.shop?.shopAddress != null) {
            val shopAddress = shopUser?.shop?.shopAddress
            // The row is hidden when the address object exists but its text form is empty.
            if (TextUtils.isEmpty(shopAddress.toString())) {
                binding.addressRow.setVisibility(View.GONE)
            } else {
                binding.tvShopName.setText(shopUser?.shop?.name)
                binding.tvShopAddress.setText(shopAddress.toString())
                // Exactly 0.0, 0.0 counts as no location. If either value is non-zero, e.g. 48.2
                // and 0.0, the address becomes tappable, opens geo:48.2,0.0 and is colored green.
                if (shopAddress?.locationLatitude != 0.0 || shopAddress.locationLongitude != 0.0) {
                    val addressClickListener = View.OnClickListener {
                        val geoUri = Uri.parse("geo:${shopAddress?.locationLatitude},${shopAddress?.locationLongitude}")
                        startActivity(Intent(Intent.ACTION_VIEW, geoUri))
                    }
                    binding.addressRow.setOnClickListener(addressClickListener)
                    binding.tvShopAddress.setOnClickListener(addressClickListener)
                    binding.tvShopAddress.setTextColor(
                        ContextCompat.getColor(this, ColorResources.peldarex_green),
                    )
                }
            }
        }

        // show the contact rows only if a phone number or an email is presented, hide otherwise
        if ((shopUser?.shop?.phone == null || shopUser?.shop?.phone?.isEmpty() == true) &&
            (shopUser?.shop?.email == null || shopUser?.shop?.email?.isEmpty() == true)
        ) {
            // The website row is handled only in the else branch, so it keeps its laid-out state
            // when this row is hidden.
            binding.contactRow.setVisibility(View.GONE)
        } else {
            // show the phone number only if present, hide otherwise
            if (shopUser?.shop?.phone == null || shopUser?.shop?.phone?.isEmpty() == true) {
                binding.llShopPhone.setVisibility(View.GONE)
            } else {
                binding.tvShopPhone.setText(shopUser?.shop?.phone)
                val phoneClickListener = View.OnClickListener {
                    // ACTION_DIAL opens the dialer with the number filled in; it places no call
                    // and needs no call permission.
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shopUser?.shop?.phone)))
                }
                // The row and its text share one listener, so tapping either one dials.
                binding.llShopPhone.setOnClickListener(phoneClickListener)
                binding.tvShopPhone.setOnClickListener(phoneClickListener)
            }

            // show email only if present, hide otherwise
            if (shopUser?.shop?.email == null || shopUser?.shop?.email?.isEmpty() == true) {
                binding.llShopEmail.setVisibility(View.GONE)
            } else {
                binding.tvShopEmail.setText(shopUser?.shop?.email)
                val emailRow = binding.llShopEmail
                val emailRowOwner = emailRow.context as? LifecycleOwner
                // The row and the text view each get their own throttled stream, so the two-second
                // window applies to each view separately.
                emailRow.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        shareByEmail(this)
                    }
                    .bindTo(emailRowOwner)
                val emailText = binding.tvShopEmail
                val emailTextOwner = emailText.context as? LifecycleOwner
                emailText.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        shareByEmail(this)
                    }
                    .bindTo(emailTextOwner)
            }

            // show shop's website only if presented, hide otherwise
            if (shopUser?.shop?.websiteUrl == null || shopUser?.shop?.websiteUrl?.isEmpty() == true) {
                binding.shopWebsiteRow.setVisibility(View.GONE)
            } else {
                // shows the correct label for cardealer shops
                if (shopUser?.isCarDealer.orFalse()) {
                    binding.tvWebsite.setText(getString(StringResources.car_dealer_details_screen_website_label))
                } else {
                    binding.tvWebsite.setText(getString(StringResources.shop_details_screen_website_label))
                }
                // The label is fixed text; the URL is read only when the click stream below fires.
                binding.tvWebsite.setClickable(true)
                val websiteView = binding.tvWebsite
                val websiteOwner = websiteView.context as? LifecycleOwner
                websiteView.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(shopUser?.shop?.websiteUrl)))
                    }
                    .bindTo(websiteOwner)
            }
        }

        // show terms & condition only if presented, hide otherwise
        if (shopUser?.shop?.termsUrl == null || shopUser?.shop?.termsUrl?.isEmpty() == true) {
            // With a terms URL the header stays as laid out, and a tap on it opens the URL.
            binding.tvTermsAndConditionsHeader.setVisibility(View.GONE)
        } else {
            val termsView = binding.tvTermsAndConditionsHeader
            // Opens termsUrl as read at tap time, throttled like the other links.
            termsView.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(shopUser?.shop?.termsUrl)))
                }
                .bindTo(termsView.context as? LifecycleOwner)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == android.R.id.home) {
            // Uses the back dispatcher instead of finish(), so any registered back callbacks run
            // first.
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs on return from the dialer, map, browser or chooser, so each return
        // records another screen open.
        ScreenTracker.trackScreenOpen(this, ScreenProperties("shop/details"))
    }
}
