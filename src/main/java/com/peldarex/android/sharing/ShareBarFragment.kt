/*
 * Shows a row of share icons and routes each icon's taps to a ShareBarClickConsumer, with a share
 * dialog and a message dialog ready for it to use. onCreate reads the ShareOptions argument and
 * builds both dialogs, onCreateView inflates the layout and wires throttled click streams, and
 * onViewCreated sets the Messenger icon's visibility once and tints icons. Between onStart and
 * onStop a package-change receiver re-checks whether com.whatsapp is installed and shows or hides
 * that icon. Activity results are forwarded to the injected CallbackManager.
 */
package com.peldarex.android.sharing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import app.resources10.Layout2
import app.resources10.ViewIds
import app.sharing.ShareBarClickConsumer
import app.ui.binding3.LayoutBinding
import db.bindToLifecycle
import com.facebook.CallbackManager
import com.facebook.share.widget.MessageDialog
import com.facebook.share.widget.ShareDialog
import com.peldarex.android.core.common.entity.sharing.ShareOptions
import com.peldarex.android.ui.item.ShpItemDealSuccessActivity
import com.peldarex.android.ui.tab.MainActivity
import app.image.ImageLoader
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ShareBarFragment : Hilt_ShareBarFragment() {

    @Inject
    internal lateinit var viewModelFactory: ImageLoader

    /**
     * Null until onCreateView runs; every later use goes through binding?.apply, so calls made
     * before then do nothing.
     */
    private var binding: LayoutBinding? = null

    @Inject
    lateinit var callbackManager: CallbackManager
    /**
     * Both dialogs are assigned in onCreate; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var shareDialog: ShareDialog
    internal lateinit var messageDialog: MessageDialog

    /**
     * Stays an empty ShareOptions when the arguments are missing or hold nothing under
     * "arg_share_options".
     */
    internal var shareOptions: ShareOptions = ShareOptions()

    // Built on first read; ShareBarClickConsumer reads it before each share.
    internal val sharesheet by lazy { com.peldarex.elisa.core.util.Sharesheet(androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext())) }

    // Refreshes the WhatsApp option whenever a package is installed or removed.
    private val packageReceiver = object : BroadcastReceiver() {
        // A receiver registered without a Handler runs here on the main thread, so touching the
        // views is allowed.
        override fun onReceive(context: Context, intent: Intent) {
            this@ShareBarFragment.updateWhatsAppVisibility()
        }
    }

    /**
     * requireActivity throws IllegalStateException if this runs while the fragment is detached.
     */
    private val isMainOrDealSuccessActivity
        get() = (requireActivity() is MainActivity) || (requireActivity() is ShpItemDealSuccessActivity)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Dialogs created with this fragment deliver their results here, and the CallbackManager
        // routes them on to the registered callbacks.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // shareOptions is replaced only when both the arguments bundle and a parcelable of that
        // type exist.
        arguments
            ?.let { BundleCompat.getParcelable(it, "arg_share_options", ShareOptions::class.java) }
            ?.let { shareOptions = it }

        // Built from the fragment rather than the activity so their results come back through this
        // fragment's onActivityResult.
        shareDialog = ShareDialog(this)
        messageDialog = MessageDialog(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(Layout2.fragment_share_options_bar_rounded_icons, container, false)

        // Each required icon is looked up by id, and a missing one fails fast with the resource
        // name in the message.
        val optionCopylink = ViewBindings.findChildViewById<ImageView>(view, ViewIds.option_copylink)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                ViewIds.option_copylink)}")

        val optionEmail = ViewBindings.findChildViewById<ImageView>(view, ViewIds.option_email)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                ViewIds.option_email)}")

        val optionFacebook = ViewBindings.findChildViewById<ImageView>(view, ViewIds.option_facebook)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                ViewIds.option_facebook)}")

        val optionFbMessenger = ViewBindings.findChildViewById<ImageView>(view, ViewIds.option_fb_messenger)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                ViewIds.option_fb_messenger)}")

        val optionNative = ViewBindings.findChildViewById<ImageView>(view, ViewIds.option_native)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                ViewIds.option_native)}")

        val optionWhatsapp = ViewBindings.findChildViewById<ImageView>(view, ViewIds.option_whatsapp)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                ViewIds.option_whatsapp)}")

        binding = LayoutBinding(
            view as FrameLayout, optionCopylink, optionEmail, optionFacebook,
            optionFbMessenger, optionNative, optionWhatsapp
        )

        // throttleFirst passes the first tap and drops any others for 2000 ms: taps at 0 ms and
        // 1500 ms yield one share, and a tap at 2100 ms yields a second.
        val time = TimeUnit.MILLISECONDS
        // The safe cast yields null when the view's context is not itself a LifecycleOwner, for
        // example a wrapped context.
        val context = optionFacebook.context as? LifecycleOwner
        val facebook = optionFacebook.clicks().throttleFirst(2000L, time).subscribe(
            ShareBarClickConsumer(optionFacebook, this, 0)
        )
        facebook.bindToLifecycle(context)

        // The six subscriptions differ only in the view and the integer code given to
        // ShareBarClickConsumer; codes 0 to 5 are each used once.
        binding?.apply {
            val context = thirdView.context as? LifecycleOwner
            val fb_messenger = thirdView.clicks().throttleFirst(2000L, time).subscribe(
                ShareBarClickConsumer(thirdView, this@ShareBarFragment, 1)
            )
            fb_messenger.bindToLifecycle(context)
        }
        binding?.apply {
            val context = firstView.context as? LifecycleOwner
            val email = firstView.clicks().throttleFirst(2000L, time).subscribe(
                ShareBarClickConsumer(firstView, this@ShareBarFragment, 2)
            )
            email.bindToLifecycle(context)
        }
        binding?.apply {
            val context = fifthView.context as? LifecycleOwner
            val whatsapp = fifthView.clicks().throttleFirst(2000L, time).subscribe(
                ShareBarClickConsumer(fifthView, this@ShareBarFragment, 3)
            )
            whatsapp.bindToLifecycle(context)
        }
        binding?.apply {
            val context = secondView.context as? LifecycleOwner
            val more = secondView.clicks().throttleFirst(2000L, time).subscribe(
                ShareBarClickConsumer(secondView, this@ShareBarFragment, 4)
            )
            more.bindToLifecycle(context)
        }
        binding?.apply {
            val context = fourthView.context as? LifecycleOwner
            val copy = fourthView.clicks().throttleFirst(2000L, time).subscribe(
                ShareBarClickConsumer(fourthView, this@ShareBarFragment, 5)
            )
            copy.bindToLifecycle(context)
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // Checking before registering makes the WhatsApp icon correct even if no package broadcast
        // ever arrives.
        updateWhatsAppVisibility()

        val intentFilter = IntentFilter().apply {
            addAction("android.intent.action.PACKAGE_INSTALL")
            addAction("android.intent.action.PACKAGE_ADDED")
            addAction("android.intent.action.PACKAGE_REMOVED")

            // Package broadcasts carry a package: data URI, and a filter with no data scheme would
            // not match them.
            addDataScheme("package")
        }

        // Registered on the activity and removed in onStop, so it only listens while the fragment
        // is started.
        activity?.registerReceiver(packageReceiver, intentFilter)
    }

    /**
     * getPackageInfo throws NameNotFoundException when com.whatsapp is absent, which hides the
     * icon; when present the icon is shown and, in the two host activities, tinted white.
     */
    private fun updateWhatsAppVisibility() {
        binding?.apply {
            val optionWhatsapp = fifthView as ImageView
            val context = optionWhatsapp.context

            try {
                context.packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                optionWhatsapp.visibility = View.VISIBLE

                if (isMainOrDealSuccessActivity) {
                    tintIconWhite(optionWhatsapp)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                optionWhatsapp.visibility = View.GONE
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Pairs with the registration in onStart so the receiver is not left registered on the
        // activity.
        activity?.unregisterReceiver(packageReceiver)
    }

    /**
     * The com.facebook.orca check runs once per view creation, so, unlike WhatsApp, that icon is
     * not refreshed when packages change.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            val optionFbMessenger = thirdView as ImageView
            val context = optionFbMessenger.context

            try {
                context.packageManager.getPackageInfo("com.facebook.orca", PackageManager.GET_ACTIVITIES)
                optionFbMessenger.visibility = View.VISIBLE

                if (isMainOrDealSuccessActivity) {
                    tintIconWhite(optionFbMessenger)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                optionFbMessenger.visibility = View.GONE
            }
        }

        // The other four icons are tinted only inside MainActivity or ShpItemDealSuccessActivity
        // and keep their own colours elsewhere.
        if (isMainOrDealSuccessActivity) {
            tintIconWhite(view.findViewById(ViewIds.option_facebook))
            tintIconWhite(view.findViewById(ViewIds.option_email))
            tintIconWhite(view.findViewById(ViewIds.option_copylink))
            tintIconWhite(view.findViewById(ViewIds.option_native))
        }
    }

    companion object {

        private fun tintIconWhite(view: ImageView) {
            // SRC_ATOP keeps the icon's transparent areas and paints every opaque pixel white.
            val filter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

            view.colorFilter = filter
        }
    }
}
