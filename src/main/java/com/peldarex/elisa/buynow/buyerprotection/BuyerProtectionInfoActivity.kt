/*
 * Shows the buyer protection info screen: onCreate inflates the layout, looks up every required
 * child view by id, and only when all of them exist wraps them in a ProfileSectionsBinding and
 * sets it as the content view. It then styles the toolbar, makes it the support action bar and
 * hands it to a ToolbarScrollHelper together with the scroll view. Events from the done button
 * trigger a back press. The first id that cannot be found ends creation with a
 * NullPointerException instead.
 */
package com.peldarex.elisa.buynow.buyerprotection

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bindings.ProfileSectionsBinding
import buynow.R
import com.android.billingclient.api.O_2
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import db.LifecycleDisposables
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.compat.setUpWindow
import systembars.SystemBarsUtils
import toolbarscroll.ToolbarScrollHelper
import viewbindings.ActivityBuyPostageLabelBinding

class BuyerProtectionInfoActivity : AppCompatActivity() {
    /**
     * Assigned only once every lookup in onCreate has succeeded; because it is lateinit, reading
     * it before that point throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ProfileSectionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent and attachToRoot false, so the root is not attached anywhere
        // until it is passed to setContentView at the end of the lookups.
        val view = layoutInflater.inflate(R.layout.activity_buyer_protection_info, null, false)
        // id is overwritten before each lookup, so when a lookup returns null it still holds that
        // view's id and the exception at the bottom names exactly the first missing view; for
        // example a layout without doneButton fails with the resource name of R.id.doneButton, and
        // the views after it are never checked.
        var id = R.id.buyerProtectionContainer
        val buyerProtectionContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (buyerProtectionContainer != null) {
            id = R.id.ctaContainer
            val ctaContainer = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (ctaContainer != null) {
                id = R.id.ctaContainerShadowTop
                val ctaContainerShadowTop = ViewBindings.findChildViewById<View>(view, id)
                if (ctaContainerShadowTop != null) {
                    id = R.id.doneButton
                    val doneButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
                    if (doneButton != null) {
                        id = R.id.helpDetails
                        val helpDetails = ViewBindings.findChildViewById<TextView>(view, id)
                        if (helpDetails != null) {
                            id = R.id.helpTitle
                            val helpTitle = ViewBindings.findChildViewById<TextView>(view, id)
                            if (helpTitle != null) {
                                id = R.id.moneyBackDetails
                                val moneyBackDetails = ViewBindings.findChildViewById<TextView>(view, id)
                                if (moneyBackDetails != null) {
                                    id = R.id.moneyBackTitle
                                    val moneyBackTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (moneyBackTitle != null) {
                                        id = R.id.scrollView
                                        val scrollView = ViewBindings.findChildViewById<ScrollView>(view, id)
                                        if (scrollView != null) {
                                            id = R.id.secureDetails
                                            val secureDetails = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (secureDetails != null) {
                                                id = R.id.secureTitle
                                                val secureTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (secureTitle != null) {
                                                    id = R.id.toolbar
                                                    val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                                                    if (toolbarView != null) {
                                                        // A plain cast: a view with the toolbar id that is
                                                        // not a Toolbar fails here with ClassCastException
                                                        // rather than with the missing-view exception.
                                                        val toolbarRoot = toolbarView as Toolbar
                                                        // The root is cast to ConstraintLayout, so the
                                                        // layout's root must be that type, and the same
                                                        // Toolbar is passed twice to
                                                        // ActivityBuyPostageLabelBinding.
                                                        binding = ProfileSectionsBinding(
                                                            view as ConstraintLayout,
                                                            buyerProtectionContainer,
                                                            ctaContainer,
                                                            ctaContainerShadowTop,
                                                            doneButton,
                                                            helpDetails,
                                                            helpTitle,
                                                            moneyBackDetails,
                                                            moneyBackTitle,
                                                            scrollView,
                                                            secureDetails,
                                                            secureTitle,
                                                            ActivityBuyPostageLabelBinding(toolbarRoot, toolbarRoot, 13),
                                                        )
                                                        // The binding root becomes the content view before
                                                        // any toolbar styling, so the toolbar styled below
                                                        // is the one on screen.
                                                        setContentView(binding.root)
                                                        setUpWindow()

                                                        // Reads the toolbar back through the binding with
                                                        // two casts, which hold because the binder was built
                                                        // just above from the same Toolbar.
                                                        val toolbar =
                                                            (binding.toolbarBinder as ActivityBuyPostageLabelBinding)
                                                                .toolbar as Toolbar
                                                        SystemBarsUtils.applySystemBars(this)
                                                        // 16dp top padding
                                                        toolbar.setPadding(0, O_2.D(16, this), 0, 0)
                                                        toolbar.setNavigationIcon(R.drawable.ic_navigation_close)
                                                        toolbar.setTitleTextColor(
                                                            ContextCompat.getColor(toolbar.context, R.color.white),
                                                        )
                                                        toolbar.setBackgroundColor(
                                                            ContextCompat.getColor(
                                                                toolbar.context,
                                                                R.color.dialog_dc_gradient_green_dark,
                                                            ),
                                                        )
                                                        // The check guards against a null icon; when one is
                                                        // present it gets a white SRC_ATOP filter, which
                                                        // paints white wherever the icon is opaque and keeps
                                                        // its shape.
                                                        val navigationIcon = toolbar.navigationIcon
                                                        if (navigationIcon != null) {
                                                            val color =
                                                                ContextCompat.getColor(toolbar.context, R.color.white)
                                                            navigationIcon.colorFilter =
                                                                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                                                        }
                                                        // Must come before the next lines: supportActionBar
                                                        // is read right after this call and only then refers
                                                        // to the action bar created for this toolbar.
                                                        setSupportActionBar(toolbar)

                                                        val toolbarScrollHelper = ToolbarScrollHelper()
                                                        toolbarScrollHelper.toolbar = toolbar
                                                        toolbarScrollHelper.actionBar = supportActionBar
                                                        // The navigation icon finishes the activity
                                                        // directly, whereas the done button below goes
                                                        // through onBackPressedDispatcher, which first lets
                                                        // any registered back callbacks handle the press.
                                                        toolbarScrollHelper.setNavigationAction { finish() }
                                                        toolbarScrollHelper.attachScrollView(
                                                            binding.scrollView as ScrollView,
                                                            false,
                                                        )

                                                        val button = binding.doneButton as ShparkleButton
                                                        val buttonContext = button.context
                                                        // as? yields null when the button's context is not a
                                                        // LifecycleOwner, for example a wrapped context, and
                                                        // that null owner is still passed to
                                                        // LifecycleDisposables.bind.
                                                        val owner = buttonContext as? LifecycleOwner
                                                        // Each item emitted by the stream built from the
                                                        // button with the 2000 ms arguments triggers a back
                                                        // press; the subscription is kept in disposable so
                                                        // it can be handed on together with the owner.
                                                        val disposable: Disposable =
                                                            org.bouncycastle.asn1.cryptopro.a.d(
                                                                button,
                                                                2000L,
                                                                TimeUnit.MILLISECONDS,
                                                            ).subscribe {
                                                                onBackPressedDispatcher.onBackPressed()
                                                            }
                                                        LifecycleDisposables.bind(disposable, owner)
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
                }
            }
        }
        // getResourceName turns the recorded id into its package:type/entry name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
