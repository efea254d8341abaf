/*
 * Shows a confirmation screen with a collapsing header. onCreate inflates the layout, checks each
 * required child view and wraps them in a binding before any other setup runs. The toolbar then
 * becomes the support action bar with a white-tinted up arrow, the header image is loaded from the
 * media ID extra, and the amount and body texts are filled from intent extras. The wallet button's
 * clicks are subscribed and tied to a lifecycle owner, and the up arrow closes the screen. Because
 * binding is lateinit, onCreate must assign it before tintNavigationIcon or any other code reads
 * it.
 */
package com.peldarex.elisa.buynow.fundsavailable

import activities.ActivityHelper
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bindings.AddressSuggestionBinding
import clicks.ClickAction
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import fundsavailableui.AppBarOffsetListener
import helpers.DeliveryIdHelper
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.resources5.MediaUrlProvider
import app.resources9.ColorResources as Colors
import app.resources10.ViewIds as Ids
import com.peldarex.android.R.layout as Layouts
import com.peldarex.android.R.string as Strings

@AndroidEntryPoint
class FundsAvailableActivity : Hilt_FundsAvailableActivity() {

    /**
     * Injected by Hilt before onCreate's body runs, so the base URL is available when the header
     * image URL is built.
     */
    @Inject
    lateinit var mediaUrl: MediaUrlProvider

    /**
     * Assigned only once every required view has been found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AddressSuggestionBinding

    /**
     * Sets the navigation icon's color filter to the given color resource in SRC_ATOP mode, so the
     * icon keeps its shape and its pixels take the color. If the toolbar has no navigation icon
     * yet, the safe call tints nothing, which is why onCreate calls this only after enabling
     * home-as-up.
     */
    fun tintNavigationIcon(@ColorRes color: Int) {
        (binding.toolbarOrTouchOutside as Toolbar).navigationIcon?.colorFilter = BlendModeColorFilterCompat
            .createBlendModeColorFilterCompat(
                ContextCompat.getColor(this, color),
                BlendModeCompat.SRC_ATOP
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and looks up every required child view
        val view = layoutInflater.inflate(Layouts.funds_available, null, false)
        // id always holds the ID of the view being looked up, so when a lookup returns null the
        // exception at the end names that view; for example, a missing bodyTextView leaves id at
        // Ids.bodyTextView.
        var id = Ids.amountTextView
        val amountTextView = ViewBindings.findChildViewById<TextView>(view, id)
        if (amountTextView != null) {
            id = Ids.appbar
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, id)
            if (appBar != null) {
                id = Ids.bodyTextView
                val bodyTextView = ViewBindings.findChildViewById<TextView>(view, id)
                if (bodyTextView != null) {
                    id = Ids.collapsingToolbar
                    val collapsingToolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, id)
                    if (collapsingToolbar != null) {
                        id = Ids.ctaContainer
                        val ctaContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
                        if (ctaContainer != null) {
                            id = Ids.goToWalletButton
                            val goToWalletButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                            if (goToWalletButton != null) {
                                id = Ids.headerImage
                                val headerImage = ViewBindings.findChildViewById<ImageView>(view, id)
                                if (headerImage != null) {
                                    id = Ids.toolbar
                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                                    if (toolbar != null) {
                                        id = Ids.walletImageView
                                        val walletImageView = ViewBindings.findChildViewById<ImageView>(view, id)
                                        if (walletImageView != null) {
                                            // The root is cast to ConstraintLayout, so a layout
                                            // whose root has another type fails here with a
                                            // ClassCastException instead of the missing-view
                                            // exception.
                                            binding = AddressSuggestionBinding(
                                                view as ConstraintLayout, amountTextView, appBar, bodyTextView,
                                                collapsingToolbar, ctaContainer, goToWalletButton, headerImage,
                                                toolbar, walletImageView
                                            )
                                            setContentView(binding.root)

                                            ActivityHelper.setUpWindow(this)

                                            (binding.toolbarOrTouchOutside as Toolbar).title = null
                                            // The title is cleared before the toolbar becomes the
                                            // action bar, and title display is turned off
                                            // afterwards, so no action bar text is drawn over the
                                            // collapsing header.
                                            setSupportActionBar(binding.toolbarOrTouchOutside as Toolbar)
                                            supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                            tintNavigationIcon(Colors.white)
                                            supportActionBar?.setDisplayShowTitleEnabled(false)
                                            (binding.appBarOrBottomSheet as AppBarLayout)
                                                .addOnOffsetChangedListener(AppBarOffsetListener(this))

                                            // Without a media ID the header image is not loaded
                                            // and keeps whatever the layout gives it. With one,
                                            // the URL is built from the injected base URL, and
                                            // Glide loads it with a cross-fade, bound to this
                                            // activity's lifecycle.
                                            val mediaId = intent.extras?.getString("extra_media_id")
                                            if (mediaId != null) {
                                                val imageUrl = DeliveryIdHelper.mediaUrl(mediaUrl.baseUrl, mediaId)
                                                Glide.with(this)
                                                    .load(imageUrl)
                                                    .transition(withCrossFade())
                                                    .into(binding.headerImage as ImageView)
                                            }

                                            (binding.amountTextView as TextView).text =
                                                intent.extras?.getString("extra_formatted_price") ?: ""
                                            (binding.bodyTextView as TextView).text = String.format(
                                                getString(Strings.funds_available_body),
                                                intent.extras?.getString("extra_buyer_name"),
                                                intent.extras?.getString("extra_item_title")
                                            )

                                            val button = binding.goToWalletButton as ShparkleButton
                                            // The owner is the button's context when that context
                                            // is a LifecycleOwner, otherwise null; either way the
                                            // disposable is handed to LifecycleDisposables
                                            // together with that owner.
                                            val owner = button.context as? LifecycleOwner
                                            // Debounced clicks, disposed with the button's lifecycle owner
                                            val disposable = org.bouncycastle.asn1.cryptopro.a
                                                .d(button, 2000L, TimeUnit.MILLISECONDS)
                                                .subscribe(ClickAction(11, button, this))
                                            LifecycleDisposables.disposeWith(disposable, owner)
                                            // Returning here is the only way past the exception
                                            // below; every failed lookup falls through to it.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns id into its full resource name for the message, and it throws
        // Resources.NotFoundException if the ID matches no resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in onCreate, and tapping it finishes the
        // activity. Every other item goes to the default handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
