/*
 * Shows a confirmation screen saying funds are available, built from intent extras: a header image
 * loaded from a media id, a price headline, and a body text filled with the buyer name and item
 * title. All setup happens in onCreate, which inflates the header layout, turns the toolbar into
 * an action bar with a white up arrow and no title, and hooks the collapsing app bar to an offset
 * listener. The action button and the toolbar's up arrow both just finish the activity, so the
 * screen never returns a result of its own.
 */
package com.peldarex.android.feature.buynow.fundsavailable

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.LifecycleOwner
import appbar.AppBarOffsetListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import app.ui.header.ScreenHeaderBinding
import app.binding4.ViewBindingFactory
import app.compat.ViewUtils2.setUpWindow as FullScreen
import com.jakewharton.rxbinding4.view.clicks
import app.helpers.createUnsafeLazy
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.resources5.MediaUrlProvider
import app.resources9.ColorResources
import app.resources9.StringResourceIds
import db.bindToLifecycle
import app.compat.ViewUtils2

public class FundsAvailableActivity : Hilt_FundsAvailableActivity() {

    @Inject
    lateinit var mediaUrl: MediaUrlProvider

    /**
     * Built once, on the first read of binding, and reused after that; the getter casts the result
     * to ScreenHeaderBinding.
     */
    private val bindingLazy = createUnsafeLazy(ViewBindingFactory(this, 5))

    public val binding: ScreenHeaderBinding
        get() = bindingLazy.value as ScreenHeaderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read of binding creates the view tree, so every later binding access in
        // onCreate works on the views now on screen.
        setContentView(binding.rootLayout)
        FullScreen(this)
        binding.toolbar.title = null
        val toolbar = binding.toolbar
        // The toolbar must be set as the support action bar before getSupportActionBar() can
        // return it; enabling home-as-up makes the arrow send android.R.id.home to
        // onOptionsItemSelected.
        setSupportActionBar(toolbar)
        var supportActionBar: ActionBar? = getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
        val navIconColor = ColorResources.white
        val navigationIcon = binding.toolbar.getNavigationIcon()
        if (navigationIcon != null) {
            // SRC_ATOP keeps the arrow's shape and replaces its colour with white; when the
            // toolbar has no navigation icon, nothing is tinted.
            navigationIcon.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(this, navIconColor),
                BlendModeCompat.SRC_ATOP,
            )
        }
        // The title was cleared above and its display is turned off here, so the toolbar shows no
        // title text.
        var supportActionBar2: ActionBar? = getSupportActionBar()
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayShowTitleEnabled(false)
        }
        this.binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        // Without a media id no image request is made and imageView keeps whatever the layout
        // gives it; with one, the URL is built from the provider's base URL and the image fades
        // in.
        val mediaId = getIntent().getExtras()?.getString("extra_media_id")
        if (mediaId != null) {
            val url = ViewUtils2.buildMediaUrl(mediaUrl.baseUrl, mediaId)
            Glide.with(this).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(binding.imageView)
        }
        // A missing price extra shows an empty headline instead of failing.
        binding.titleText.text = getIntent().getExtras()?.getString("extra_formatted_price") ?: ""
        // Placeholders are filled in order: buyer name first, item title second; a missing one stays empty.
        binding.subtitleText.text = getString(StringResourceIds.funds_available_body).format(
            getIntent().getExtras()?.getString("extra_buyer_name") ?: "",
            getIntent().getExtras()?.getString("extra_item_title") ?: ""
        )
        val actionButton: ShparkleButton = binding.actionButton
        val context: Context = actionButton.context
        // The button's context, cast to LifecycleOwner, is the lifecycle the click subscription is
        // bound to; it is null when that context is not a LifecycleOwner.
        val owner = context as? LifecycleOwner
        // Taps within two seconds of the last handled one are ignored
        val disposable: Disposable = actionButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { finish() }
        disposable.bindToLifecycle(owner)
    }

    /**
     * The up arrow finishes the screen in the same way as the action button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        // Read by the helper classes that serve this screen; they only touch it.
        const val DEFAULT_FLAGS = 0
    }
}
