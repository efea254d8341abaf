/*
 * Runs one of twelve jobs against a host object, chosen by an integer selector fixed at
 * construction. The jobs are: switching a price fragment's delivery-cost view into edit mode,
 * building a photo source dialog, reading a grid column count, clearing a sell screen's price
 * data, or inflating one of seven layouts into a typed binding. The host is cast to the one
 * concrete screen class its selector expects, so a mismatched pair fails with ClassCastException.
 * Every inflating branch works the same way: inflate detached, look up each required child by ID
 * in a fixed order, throw NullPointerException naming the first one missing, then wrap the root
 * and the kept children in a binding.
 */
package app.binding4

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.ComingSoonBillboardBinding
import app.binding2.NotificationPreferencesBinding
import app.binding2.ProfileCompletionBinding
import app.binding2.SettingsBinding
import app.profile.helper.PhotoSourceDialog
import app.resources10.IntegerResourceIds
import app.resources10.Layout2
import app.resources10.ViewIds
import app.resources9.LayoutResources
import app.resources9.ResourceIds
import app.ui.binding3.MultiLayoutBinding
import app.ui.header.PaymentSuccessBinding
import app.ui.header.ScreenHeaderBinding
import app.ui.header.StoredCardsBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.core.customviews.pill.PillView
import com.peldarex.android.feature.buynow.fundsavailable.FundsAvailableActivity
import com.peldarex.android.feature.buynow.paymentsuccess.PaymentSuccessActivity
import com.peldarex.android.feature.buynow.storedcards.StoredCardsActivity
import com.peldarex.android.feature.listing.itemprice.EditItemNewPriceFragment
import com.peldarex.android.feature.listing.itemprice.ItemNewPriceFragment
import com.peldarex.android.feature.listing.photos.PhotosFragment
import com.peldarex.android.feature.listing.sell.SellItemActivity
import com.peldarex.android.feature.listing.ui.DeliveryCostView
import com.peldarex.android.home.search_results.SearchResultsComponentFragment
import com.peldarex.android.item.ComingSoonBillboardActivity
import com.peldarex.android.settings.NotificationPreferencesActivity
import com.peldarex.android.settings.SettingsActivity
import com.peldarex.android.ui.profile.ProfileCompletionActivity

class ViewBindingFactory(@JvmField val host: Any, @JvmField val selector: Int) : () -> Any {
    /**
     * The result type depends on selector. Selectors 0, 1 and 4 only perform a side effect and
     * return Unit. Selector 2 returns a PhotoSourceDialog and 3 returns
     * a boxed Integer. The rest return a newly inflated binding. Callers must cast the result to
     * match the selector they built this provider with.
     */
    override fun invoke(): Any {
        // Declared without an initializer. Kotlin's definite-assignment check accepts the single
        // return at the end because every branch of the when either assigns binding exactly once
        // or throws. A new branch that neither assigns nor throws will not compile, so the return
        // can never read an unset value.
        val binding: Any
        // Selectors 0 to 10 are matched exactly. Any other Int, including negatives and values
        // above 10, falls through to the else branch and is treated as the settings screen. For
        // example, selector 11 or -1 casts host to SettingsActivity and tries to inflate that
        // layout. A wrong selector therefore shows up as a ClassCastException in the else branch,
        // not as an unknown-selector error.
        when (selector) {
            0 -> {
                // The !! throws NullPointerException when the fragment's binding is null at the
                // time of the call. The cast throws ClassCastException unless firstView is a
                // DeliveryCostView. Both failures happen before setEditMode, so neither leaves a
                // partial change behind.
                val priceBinding = (host as EditItemNewPriceFragment).binding!!
                (priceBinding.firstView as DeliveryCostView).setEditMode(true)
                // Nothing is built. Unit marks that the side effect was
                // the whole job.
                binding = Unit
            }
            // Does the same work as selector 0, but for an ItemNewPriceFragment host. The two
            // branches differ only in the cast, so each fragment type must be paired with its own
            // selector even though the bodies otherwise match.
            1 -> {
                val priceBinding = (host as ItemNewPriceFragment).binding!!
                (priceBinding.firstView as DeliveryCostView).setEditMode(true)
                binding = Unit
            }
            2 -> {
                val fragment = host as PhotosFragment
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity, so this selector must only be invoked while the fragment is
                // attached.
                val activity: FragmentActivity = fragment.requireActivity()
                // The dialog receives both the hosting activity and the fragment itself. A new
                // PhotoSourceDialog is made on every invoke, so a caller that wants to reuse one
                // instance must keep the returned object rather than invoke again.
                binding = PhotoSourceDialog(activity, fragment)
            }
            3 -> {
                // Reads the integer resource through the fragment's resources, which resolve it
                // for the current configuration. The same selector can therefore give a different
                // column count after a configuration change. getInteger throws
                // Resources.NotFoundException if the ID is absent, and Integer.valueOf boxes the
                // primitive so it fits the Any result.
                binding = Integer.valueOf((host as SearchResultsComponentFragment).resources.getInteger(IntegerResourceIds.grid_columns))
            }
            // Selector 4 does no inflation or lookup; its only effect is the assignment on
            // sellViewModel.
            4 -> {
                SellItemActivity.RESULT_NONE
                (host as SellItemActivity).sellViewModel.priceData.value = null
                binding = Unit
            }
            5 -> {
                FundsAvailableActivity.DEFAULT_FLAGS
                // Inflating with a null parent and attachToRoot false returns the layout's root
                // detached from any hierarchy. With no parent, the root's own layout_ attributes
                // have no parent LayoutParams to be turned into. The inflater comes from the
                // activity, so the views are created with the activity's themed context. Nothing
                // here keeps a reference to the tree once the binding is returned.
                val root = (host as FundsAvailableActivity).layoutInflater.inflate(LayoutResources.funds_available, null as ViewGroup?, false)
                // findChildViewById searches the descendants of root and returns null when none
                // carries the ID. The nested ifs test the results in this fixed order and stop at
                // the first null. Each value captured in a local here is the exact instance later
                // handed to the binding constructor.
                val amountTextView = ViewBindings.findChildViewById<TextView>(root, ResourceIds.amountTextView)
                if (amountTextView != null) {
                    val appbar = ViewBindings.findChildViewById<AppBarLayout>(root, ResourceIds.appbar)
                    if (appbar != null) {
                        // bodyTextView is also looked up by selector 6. Each lookup is scoped to
                        // the root inflated in its own branch, so the same ID in another layout
                        // does not interfere.
                        val bodyTextView = ViewBindings.findChildViewById<TextView>(root, ResourceIds.bodyTextView)
                        if (bodyTextView != null) {
                            // Presence-only check: the layout must contain a
                            // CollapsingToolbarLayout with this ID, but the result is not stored
                            // and the binding gets no reference to it.
                            if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(root, ResourceIds.collapsingToolbar) != null) {
                                val ctaContainer = ViewBindings.findChildViewById<FrameLayout>(root, ResourceIds.ctaContainer)
                                if (ctaContainer != null) {
                                    val goToWalletButton = ViewBindings.findChildViewById<ShparkleButton>(root, ResourceIds.goToWalletButton)
                                    if (goToWalletButton != null) {
                                        val headerImage = ViewBindings.findChildViewById<ImageView>(root, ResourceIds.headerImage)
                                        if (headerImage != null) {
                                            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(root, ResourceIds.toolbar)
                                            if (toolbar != null) {
                                                // Like collapsingToolbar, walletImageView must exist
                                                // but is not kept. It is the last of this branch's
                                                // nine lookups, so every other view has already been
                                                // found by the time it is checked.
                                                if (ViewBindings.findChildViewById<ImageView>(root, ResourceIds.walletImageView) != null) {
                                                    // The root cast runs only after all nine lookups
                                                    // succeed. A layout whose root is not a
                                                    // ConstraintLayout therefore passes every
                                                    // missing-view check and then fails here with
                                                    // ClassCastException. The binding gets the root plus
                                                    // the seven captured children, in the same order
                                                    // they were looked up.
                                                    binding = ScreenHeaderBinding(root as ConstraintLayout, amountTextView, appbar, bodyTextView, ctaContainer, goToWalletButton, headerImage, toolbar)
                                                } else {
                                                    // getResourceName turns the ID into its
                                                    // package:type/entry form, so the message names the
                                                    // missing view by its resource entry. If the ID
                                                    // itself is unknown to the resources, it throws
                                                    // Resources.NotFoundException instead.
                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.walletImageView)}")
                                                }
                                            } else {
                                                // Each message is built only on its failure path, so
                                                // the resource-name lookup costs nothing when the
                                                // layout is complete.
                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.toolbar)}")
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.headerImage)}")
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.goToWalletButton)}")
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.ctaContainer)}")
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.collapsingToolbar)}")
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.bodyTextView)}")
                        }
                    } else {
                        // Nothing is cleaned up before the throw. The inflated root is simply
                        // dropped, and since it was never attached to a parent, there is nothing
                        // to detach.
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.appbar)}")
                    }
                } else {
                    // At most one missing-view exception is thrown per call. Because checks run
                    // outermost first, a layout missing both amountTextView and toolbar reports
                    // amountTextView. The toolbar gap appears only once the first one is present.
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.amountTextView)}")
                }
            }
            6 -> {
                PaymentSuccessActivity.DEFAULT_FLAGS
                // Same detached inflation as selector 5, this time through the payment-success
                // activity's inflater. This branch, selector 5 and selector 8 take their layout
                // from LayoutResources and their IDs from ResourceIds. Selectors 7, 9, 10 and the
                // else branch use Layout2 and ViewIds instead.
                val root = (host as PaymentSuccessActivity).layoutInflater.inflate(LayoutResources.activity_payment_success, null as ViewGroup?, false)
                // animationView must be present and is held in a local, but the binding
                // constructor below never receives it. The check only enforces that the layout
                // defines it.
                val animationView = ViewBindings.findChildViewById<LottieAnimationView>(root, ResourceIds.animationView)
                if (animationView != null) {
                    val bodyTextView = ViewBindings.findChildViewById<TextView>(root, ResourceIds.bodyTextView)
                    if (bodyTextView != null) {
                        // bottomSheet is looked up as a ConstraintLayout and kept, while the root
                        // of this layout is a CoordinatorLayout.
                        val bottomSheet = ViewBindings.findChildViewById<ConstraintLayout>(root, ResourceIds.bottomSheet)
                        if (bottomSheet != null) {
                            val doneButton = ViewBindings.findChildViewById<ShparkleButton>(root, ResourceIds.doneButton)
                            if (doneButton != null) {
                                val itemImage = ViewBindings.findChildViewById<ImageView>(root, ResourceIds.itemImage)
                                if (itemImage != null) {
                                    // scroll_view is checked for presence only. It is the sixth of
                                    // nine lookups, so a missing scroll view is reported before
                                    // any missing subtitle, title or touchOutside view.
                                    if (ViewBindings.findChildViewById<ScrollView>(root, ResourceIds.scroll_view) != null) {
                                        val subtitleTextView = ViewBindings.findChildViewById<TextView>(root, ResourceIds.subtitleTextView)
                                        if (subtitleTextView != null) {
                                            val titleTextView = ViewBindings.findChildViewById<TextView>(root, ResourceIds.titleTextView)
                                            if (titleTextView != null) {
                                                // touchOutside is typed as a plain View, and the
                                                // binding stores it without narrowing it to a
                                                // subclass.
                                                val touchOutside = ViewBindings.findChildViewById<View>(root, ResourceIds.touchOutside)
                                                if (touchOutside != null) {
                                                    // The root must be a CoordinatorLayout, unlike
                                                    // selectors 5, 8 and 9, whose roots are
                                                    // ConstraintLayouts. The binding gets the root and
                                                    // seven of the nine views found, in lookup order,
                                                    // leaving out animationView and the scroll view.
                                                    binding = PaymentSuccessBinding(root as CoordinatorLayout, bodyTextView, bottomSheet, doneButton, itemImage, subtitleTextView, titleTextView, touchOutside)
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.touchOutside)}")
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.titleTextView)}")
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.subtitleTextView)}")
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.scroll_view)}")
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.itemImage)}")
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.doneButton)}")
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.bottomSheet)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.bodyTextView)}")
                    }
                } else {
                    // This outermost else covers the first lookup. An inflated tree with none of
                    // the expected children therefore reports animationView and tries nothing
                    // else.
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.animationView)}")
                }
            }
            7 -> {
                ProfileCompletionActivity.INITIAL_VALUE
                // Twenty-two lookups follow, each guarding the next, and the binding keeps
                // seventeen of them. Three icon views and the birthday and gender title views are
                // only required to exist.
                val root = (host as ProfileCompletionActivity).layoutInflater.inflate(Layout2.activity_profile_completion, null as ViewGroup?, false)
                val connectWithFbButton = ViewBindings.findChildViewById<RelativeLayout>(root, ViewIds.connectWithFbButton)
                if (connectWithFbButton != null) {
                    val connectWithGoogleButton = ViewBindings.findChildViewById<RelativeLayout>(root, ViewIds.connectWithGoogleButton)
                    if (connectWithGoogleButton != null) {
                        if (ViewBindings.findChildViewById<ImageView>(root, ViewIds.facebookIcon) != null) {
                            val fbCheckmark = ViewBindings.findChildViewById<ImageView>(root, ViewIds.fbCheckmark)
                            if (fbCheckmark != null) {
                                val fbLabel = ViewBindings.findChildViewById<TextView>(root, ViewIds.fbLabel)
                                if (fbLabel != null) {
                                    val googleCheckmark = ViewBindings.findChildViewById<ImageView>(root, ViewIds.googleCheckmark)
                                    if (googleCheckmark != null) {
                                        if (ViewBindings.findChildViewById<ImageView>(root, ViewIds.googleIcon) != null) {
                                            val googleLabel = ViewBindings.findChildViewById<TextView>(root, ViewIds.googleLabel)
                                            if (googleLabel != null) {
                                                // Each settingsChange row is found as a
                                                // RelativeLayout and kept alongside its matching
                                                // text view, so the binding exposes both the row and
                                                // that text view.
                                                val settingsChangeBirthday = ViewBindings.findChildViewById<RelativeLayout>(root, ViewIds.settingsChangeBirthday)
                                                if (settingsChangeBirthday != null) {
                                                    val settingsChangeBirthdayText = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsChangeBirthdayText)
                                                    if (settingsChangeBirthdayText != null) {
                                                        // Checked and discarded: the binding has no field
                                                        // for this title view.
                                                        if (ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsChangeBirthdayTitle) != null) {
                                                            val settingsChangeEmail = ViewBindings.findChildViewById<RelativeLayout>(root, ViewIds.settingsChangeEmail)
                                                            if (settingsChangeEmail != null) {
                                                                val settingsChangeEmailText = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsChangeEmailText)
                                                                if (settingsChangeEmailText != null) {
                                                                    // settingsChangeEmailTitle is kept for the binding,
                                                                    // while the birthday and gender title views are only
                                                                    // checked. Code using the binding can reach the
                                                                    // email title but not the other two.
                                                                    val settingsChangeEmailTitle = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsChangeEmailTitle)
                                                                    if (settingsChangeEmailTitle != null) {
                                                                        val settingsChangeGender = ViewBindings.findChildViewById<RelativeLayout>(root, ViewIds.settingsChangeGender)
                                                                        if (settingsChangeGender != null) {
                                                                            val settingsChangeGenderText = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsChangeGenderText)
                                                                            if (settingsChangeGenderText != null) {
                                                                                if (ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsChangeGenderTitle) != null) {
                                                                                    // smsCheckmark is kept, while smsIcon, checked next,
                                                                                    // is not.
                                                                                    val smsCheckmark = ViewBindings.findChildViewById<ImageView>(root, ViewIds.smsCheckmark)
                                                                                    if (smsCheckmark != null) {
                                                                                        if (ViewBindings.findChildViewById<ImageView>(root, ViewIds.smsIcon) != null) {
                                                                                            val smsLabel = ViewBindings.findChildViewById<TextView>(root, ViewIds.smsLabel)
                                                                                            if (smsLabel != null) {
                                                                                                val smsVerificationButton = ViewBindings.findChildViewById<RelativeLayout>(root, ViewIds.smsVerificationButton)
                                                                                                if (smsVerificationButton != null) {
                                                                                                    // toolbar is the final lookup here, so reaching the
                                                                                                    // constructor means all twenty-two IDs resolved.
                                                                                                    val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(root, ViewIds.toolbar)
                                                                                                    if (toolbar != null) {
                                                                                                        // Passes the LinearLayout root and seventeen views
                                                                                                        // in lookup order. If the inflated root is any other
                                                                                                        // type, the cast fails only now, after every lookup
                                                                                                        // has succeeded.
                                                                                                        binding = ProfileCompletionBinding(root as LinearLayout, connectWithFbButton, connectWithGoogleButton, fbCheckmark, fbLabel, googleCheckmark, googleLabel, settingsChangeBirthday, settingsChangeBirthdayText, settingsChangeEmail, settingsChangeEmailText, settingsChangeEmailTitle, settingsChangeGender, settingsChangeGenderText, smsCheckmark, smsLabel, smsVerificationButton, toolbar)
                                                                                                    } else {
                                                                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.toolbar)}")
                                                                                                    }
                                                                                                } else {
                                                                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.smsVerificationButton)}")
                                                                                                }
                                                                                            } else {
                                                                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.smsLabel)}")
                                                                                            }
                                                                                        } else {
                                                                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.smsIcon)}")
                                                                                        }
                                                                                    } else {
                                                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.smsCheckmark)}")
                                                                                    }
                                                                                } else {
                                                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsChangeGenderTitle)}")
                                                                                }
                                                                            } else {
                                                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsChangeGenderText)}")
                                                                            }
                                                                        } else {
                                                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsChangeGender)}")
                                                                        }
                                                                    } else {
                                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsChangeEmailTitle)}")
                                                                    }
                                                                } else {
                                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsChangeEmailText)}")
                                                                }
                                                            } else {
                                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsChangeEmail)}")
                                                            }
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsChangeBirthdayTitle)}")
                                                        }
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsChangeBirthdayText)}")
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsChangeBirthday)}")
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.googleLabel)}")
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.googleIcon)}")
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.googleCheckmark)}")
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.fbLabel)}")
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.fbCheckmark)}")
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.facebookIcon)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.connectWithGoogleButton)}")
                    }
                } else {
                    // Outermost else, for the first lookup. The earliest missing view in check
                    // order wins, so with the first button and the toolbar both absent, the
                    // message names the first button's ID.
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.connectWithFbButton)}")
                }
            }
            8 -> {
                StoredCardsActivity.DEFAULT_VALUE
                val root = (host as StoredCardsActivity).layoutInflater.inflate(LayoutResources.activity_stored_cards, null as ViewGroup?, false)
                // Unlike the other inflating branches, this one casts the root before any child
                // lookup. A root of the wrong type fails with ClassCastException even when all
                // three children are present, and that failure comes before any missing-view
                // error.
                val rootLayout = root as ConstraintLayout
                // All three views found in this branch are kept; it has no presence-only checks.
                val infoText = ViewBindings.findChildViewById<TextView>(root, ResourceIds.infoText)
                if (infoText != null) {
                    // progressBar is kept in the binding. Nothing here sets its visibility, so it
                    // starts in whatever state the layout declares.
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, ResourceIds.progressBar)
                    if (progressBar != null) {
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, ResourceIds.recyclerView)
                        if (recyclerView != null) {
                            // Passes rootLayout, cast above, rather than casting root a second
                            // time.
                            binding = StoredCardsBinding(rootLayout, infoText, progressBar, recyclerView)
                        } else {
                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.recyclerView)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.progressBar)}")
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResourceIds.infoText)}")
                }
            }
            9 -> {
                ComingSoonBillboardActivity.DEFAULT_FLAGS
                // Seven lookups follow and four are kept. The customMessage, title and workingHard
                // text views must exist but are not passed to the binding.
                val root = (host as ComingSoonBillboardActivity).layoutInflater.inflate(Layout2.activity_coming_soon_billboard, null as ViewGroup?, false)
                // This branch has two ShparkleButton views, bottomButton here and topButton
                // further in, and both are kept.
                val bottomButton = ViewBindings.findChildViewById<ShparkleButton>(root, ViewIds.bottomButton)
                if (bottomButton != null) {
                    val close = ViewBindings.findChildViewById<ImageView>(root, ViewIds.close)
                    if (close != null) {
                        // Presence-only: neither of the two text views checked at this level is
                        // captured.
                        if (ViewBindings.findChildViewById<TextView>(root, ViewIds.customMessage) != null) {
                            if (ViewBindings.findChildViewById<TextView>(root, ViewIds.title) != null) {
                                // topBackgroundGradient is a plain View, kept in the binding
                                // without narrowing.
                                val topBackgroundGradient = ViewBindings.findChildViewById<View>(root, ViewIds.topBackgroundGradient)
                                if (topBackgroundGradient != null) {
                                    val topButton = ViewBindings.findChildViewById<ShparkleButton>(root, ViewIds.topButton)
                                    if (topButton != null) {
                                        if (ViewBindings.findChildViewById<TextView>(root, ViewIds.workingHard) != null) {
                                            // The root cast to ConstraintLayout happens after the
                                            // last lookup. The binding gets the root, both
                                            // buttons, the close image and the gradient view.
                                            binding = ComingSoonBillboardBinding(root as ConstraintLayout, bottomButton, close, topBackgroundGradient, topButton)
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.workingHard)}")
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.topButton)}")
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.topBackgroundGradient)}")
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.title)}")
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.customMessage)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.close)}")
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.bottomButton)}")
                }
            }
            10 -> {
                NotificationPreferencesActivity.DEFAULT_VALUE
                // Twenty-seven lookups guard this binding. Three of the views found are wrapped in
                // nested bindings, ten are kept directly, and fourteen are only checked for
                // presence.
                val root = (host as NotificationPreferencesActivity).layoutInflater.inflate(Layout2.activity_notification_preferences, null as ViewGroup?, false)
                // Found as a plain View because it is handed straight to
                // MultiLayoutBinding.bindSettingSwitch rather than used directly.
                val discountAndPromotionsSwitch = ViewBindings.findChildViewById<View>(root, ViewIds.discountAndPromotionsSwitch)
                if (discountAndPromotionsSwitch != null) {
                    // The nested binding is built as soon as its view is found, before the
                    // remaining lookups. If a later view is missing, the exception discards this
                    // nested binding along with the inflated tree. Any exception from
                    // bindSettingSwitch itself propagates before the later checks run.
                    val discountAndPromotionsBinding = MultiLayoutBinding.bindSettingSwitch(discountAndPromotionsSwitch)
                    if (ViewBindings.findChildViewById<TextView>(root, ViewIds.itemUpdatesSectionTitle) != null) {
                        // Both guidelines are looked up only to confirm the layout defines them;
                        // neither reaches the binding.
                        if (ViewBindings.findChildViewById<Guideline>(root, ViewIds.leftGuideline) != null) {
                            // The three level rows are found as RelativeLayouts and all three are
                            // kept.
                            val levelAll = ViewBindings.findChildViewById<RelativeLayout>(root, ViewIds.levelAll)
                            if (levelAll != null) {
                                val levelMinimal = ViewBindings.findChildViewById<RelativeLayout>(root, ViewIds.levelMinimal)
                                if (levelMinimal != null) {
                                    val levelOne = ViewBindings.findChildViewById<RelativeLayout>(root, ViewIds.levelOne)
                                    if (levelOne != null) {
                                        if (ViewBindings.findChildViewById<TextView>(root, ViewIds.newsSectionTitle) != null) {
                                            // The three notificationSetting icons are kept, while
                                            // their title views and the one description view are
                                            // presence-only.
                                            val notificationSettingAllIcon = ViewBindings.findChildViewById<ImageView>(root, ViewIds.notificationSettingAllIcon)
                                            if (notificationSettingAllIcon != null) {
                                                if (ViewBindings.findChildViewById<TextView>(root, ViewIds.notificationSettingAllTitle) != null) {
                                                    val notificationSettingMinimalIcon = ViewBindings.findChildViewById<ImageView>(root, ViewIds.notificationSettingMinimalIcon)
                                                    if (notificationSettingMinimalIcon != null) {
                                                        if (ViewBindings.findChildViewById<TextView>(root, ViewIds.notificationSettingMinimalTitle) != null) {
                                                            if (ViewBindings.findChildViewById<TextView>(root, ViewIds.notificationSettingSomeDescription) != null) {
                                                                val notificationSettingSomeIcon = ViewBindings.findChildViewById<ImageView>(root, ViewIds.notificationSettingSomeIcon)
                                                                if (notificationSettingSomeIcon != null) {
                                                                    if (ViewBindings.findChildViewById<TextView>(root, ViewIds.notificationSettingSomeTitle) != null) {
                                                                        val notificationSettingsView = ViewBindings.findChildViewById<ConstraintLayout>(root, ViewIds.notificationSettingsView)
                                                                        if (notificationSettingsView != null) {
                                                                            val notificationWarningView = ViewBindings.findChildViewById<RelativeLayout>(root, ViewIds.notificationWarningView)
                                                                            if (notificationWarningView != null) {
                                                                                // The four push-notification warning views checked
                                                                                // from here inward are presence-only. Only their
                                                                                // neighbor notificationWarningView, found just
                                                                                // above, is kept.
                                                                                if (ViewBindings.findChildViewById<TextView>(root, ViewIds.pushNotificationWarningButton) != null) {
                                                                                    if (ViewBindings.findChildViewById<TextView>(root, ViewIds.pushNotificationWarningDescription) != null) {
                                                                                        if (ViewBindings.findChildViewById<ImageView>(root, ViewIds.pushNotificationWarningIcon) != null) {
                                                                                            if (ViewBindings.findChildViewById<TextView>(root, ViewIds.pushNotificationWarningTitle) != null) {
                                                                                                if (ViewBindings.findChildViewById<Guideline>(root, ViewIds.rightGuideline) != null) {
                                                                                                    val searchNotificationsSwitch = ViewBindings.findChildViewById<View>(root, ViewIds.searchNotificationsSwitch)
                                                                                                    if (searchNotificationsSwitch != null) {
                                                                                                        // Second nested binding, built the same way as the
                                                                                                        // first. It is passed to the constructor right after
                                                                                                        // notificationWarningView.
                                                                                                        val searchNotificationsBinding = MultiLayoutBinding.bindSettingSwitch(searchNotificationsSwitch)
                                                                                                        // The view with ID switches is required but not
                                                                                                        // kept.
                                                                                                        if (ViewBindings.findChildViewById<LinearLayout>(root, ViewIds.switches) != null) {
                                                                                                            val tipsAndTricksSwitch = ViewBindings.findChildViewById<View>(root, ViewIds.tipsAndTricksSwitch)
                                                                                                            if (tipsAndTricksSwitch != null) {
                                                                                                                val tipsAndTricksBinding = MultiLayoutBinding.bindSettingSwitch(tipsAndTricksSwitch)
                                                                                                                // toolbar is looked up after the third nested
                                                                                                                // binding is built, so a missing toolbar discards
                                                                                                                // all three switch bindings already made.
                                                                                                                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(root, ViewIds.toolbar)
                                                                                                                if (toolbar != null) {
                                                                                                                    val turnOffNotificationsTextView = ViewBindings.findChildViewById<TextView>(root, ViewIds.turnOffNotificationsTextView)
                                                                                                                    if (turnOffNotificationsTextView != null) {
                                                                                                                        if (ViewBindings.findChildViewById<LinearLayout>(root, ViewIds.updateItemSettingsSection) != null) {
                                                                                                                            // Casts the root to LinearLayout after all
                                                                                                                            // twenty-seven lookups. The constructor takes the
                                                                                                                            // three nested switch bindings interleaved with the
                                                                                                                            // directly kept views, in lookup order.
                                                                                                                            binding = NotificationPreferencesBinding(root as LinearLayout, discountAndPromotionsBinding, levelAll, levelMinimal, levelOne, notificationSettingAllIcon, notificationSettingMinimalIcon, notificationSettingSomeIcon, notificationSettingsView, notificationWarningView, searchNotificationsBinding, tipsAndTricksBinding, toolbar, turnOffNotificationsTextView)
                                                                                                                        } else {
                                                                                                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.updateItemSettingsSection)}")
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.turnOffNotificationsTextView)}")
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.toolbar)}")
                                                                                                                }
                                                                                                            } else {
                                                                                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.tipsAndTricksSwitch)}")
                                                                                                            }
                                                                                                        } else {
                                                                                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.switches)}")
                                                                                                        }
                                                                                                    } else {
                                                                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.searchNotificationsSwitch)}")
                                                                                                    }
                                                                                                } else {
                                                                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.rightGuideline)}")
                                                                                                }
                                                                                            } else {
                                                                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.pushNotificationWarningTitle)}")
                                                                                            }
                                                                                        } else {
                                                                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.pushNotificationWarningIcon)}")
                                                                                        }
                                                                                    } else {
                                                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.pushNotificationWarningDescription)}")
                                                                                    }
                                                                                } else {
                                                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.pushNotificationWarningButton)}")
                                                                                }
                                                                            } else {
                                                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.notificationWarningView)}")
                                                                            }
                                                                        } else {
                                                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.notificationSettingsView)}")
                                                                        }
                                                                    } else {
                                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.notificationSettingSomeTitle)}")
                                                                    }
                                                                } else {
                                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.notificationSettingSomeIcon)}")
                                                                }
                                                            } else {
                                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.notificationSettingSomeDescription)}")
                                                            }
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.notificationSettingMinimalTitle)}")
                                                        }
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.notificationSettingMinimalIcon)}")
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.notificationSettingAllTitle)}")
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.notificationSettingAllIcon)}")
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.newsSectionTitle)}")
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.levelOne)}")
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.levelMinimal)}")
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.levelAll)}")
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.leftGuideline)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.itemUpdatesSectionTitle)}")
                    }
                } else {
                    // Outermost failure: if discountAndPromotionsSwitch is missing,
                    // bindSettingSwitch is never called and nothing else is looked up.
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.discountAndPromotionsSwitch)}")
                }
            }
            else -> {
                SettingsActivity.DEFAULT_VALUE
                // Reached for any selector not matched above, so host must be a SettingsActivity
                // whenever selector lies outside 0 to 10. Twenty-four lookups follow: the three
                // header text views and title are presence-only, and twenty views are kept.
                val root = (host as SettingsActivity).layoutInflater.inflate(Layout2.activity_settings, null as ViewGroup?, false)
                if (ViewBindings.findChildViewById<TextView>(root, ViewIds.headerHelpAndFeedback) != null) {
                    if (ViewBindings.findChildViewById<TextView>(root, ViewIds.headerLegal) != null) {
                        if (ViewBindings.findChildViewById<TextView>(root, ViewIds.headerSettings) != null) {
                            // premiumPillView is the first kept view and the first constructor
                            // argument after the root.
                            val premiumPillView = ViewBindings.findChildViewById<PillView>(root, ViewIds.premiumPillView)
                            if (premiumPillView != null) {
                                val settingsAboutPeldarex = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsAboutPeldarex)
                                if (settingsAboutPeldarex != null) {
                                    // The settings rows below are TextViews kept in the binding.
                                    // Adding a row means adding both a lookup here and a
                                    // constructor argument placed so the argument order still
                                    // matches the binding's parameters.
                                    val settingsAccountSettings = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsAccountSettings)
                                    if (settingsAccountSettings != null) {
                                        val settingsEditProfile = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsEditProfile)
                                        if (settingsEditProfile != null) {
                                            val settingsEmails = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsEmails)
                                            if (settingsEmails != null) {
                                                val settingsFeedback = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsFeedback)
                                                if (settingsFeedback != null) {
                                                    val settingsHelpCentre = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsHelpCentre)
                                                    if (settingsHelpCentre != null) {
                                                        val settingsLogOut = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsLogOut)
                                                        if (settingsLogOut != null) {
                                                            val settingsLovePeldarex = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsLovePeldarex)
                                                            if (settingsLovePeldarex != null) {
                                                                val settingsNotifications = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsNotifications)
                                                                if (settingsNotifications != null) {
                                                                    val settingsPayPal = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsPayPal)
                                                                    if (settingsPayPal != null) {
                                                                        val settingsPaymentMethods = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsPaymentMethods)
                                                                        if (settingsPaymentMethods != null) {
                                                                            val settingsPayoutDetails = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsPayoutDetails)
                                                                            if (settingsPayoutDetails != null) {
                                                                                // settingsPremium is looked up as a ConstraintLayout
                                                                                // while the rows around it are TextViews, so its
                                                                                // binding field holds a layout, not a text view.
                                                                                val settingsPremium = ViewBindings.findChildViewById<ConstraintLayout>(root, ViewIds.settingsPremium)
                                                                                if (settingsPremium != null) {
                                                                                    val settingsPrivacyPolicy = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsPrivacyPolicy)
                                                                                    if (settingsPrivacyPolicy != null) {
                                                                                        val settingsProfileVerification = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsProfileVerification)
                                                                                        if (settingsProfileVerification != null) {
                                                                                            val settingsSavedLocations = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsSavedLocations)
                                                                                            if (settingsSavedLocations != null) {
                                                                                                val settingsPeldarexVersion = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsPeldarexVersion)
                                                                                                if (settingsPeldarexVersion != null) {
                                                                                                    val settingsTermsConditions = ViewBindings.findChildViewById<TextView>(root, ViewIds.settingsTermsConditions)
                                                                                                    if (settingsTermsConditions != null) {
                                                                                                        // title is checked for presence only. Since it is
                                                                                                        // not in the binding, code using the binding cannot
                                                                                                        // reach it.
                                                                                                        if (ViewBindings.findChildViewById<TextView>(root, ViewIds.title) != null) {
                                                                                                            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(root, ViewIds.toolbar)
                                                                                                            if (toolbar != null) {
                                                                                                                // Casts the root to LinearLayout once every lookup
                                                                                                                // has passed. The binding receives twenty views
                                                                                                                // after the root, in the same order they were looked
                                                                                                                // up.
                                                                                                                binding = SettingsBinding(root as LinearLayout, premiumPillView, settingsAboutPeldarex, settingsAccountSettings, settingsEditProfile, settingsEmails, settingsFeedback, settingsHelpCentre, settingsLogOut, settingsLovePeldarex, settingsNotifications, settingsPayPal, settingsPaymentMethods, settingsPayoutDetails, settingsPremium, settingsPrivacyPolicy, settingsProfileVerification, settingsSavedLocations, settingsPeldarexVersion, settingsTermsConditions, toolbar)
                                                                                                            } else {
                                                                                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.toolbar)}")
                                                                                                            }
                                                                                                        } else {
                                                                                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.title)}")
                                                                                                        }
                                                                                                    } else {
                                                                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsTermsConditions)}")
                                                                                                    }
                                                                                                } else {
                                                                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsPeldarexVersion)}")
                                                                                                }
                                                                                            } else {
                                                                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsSavedLocations)}")
                                                                                            }
                                                                                        } else {
                                                                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsProfileVerification)}")
                                                                                        }
                                                                                    } else {
                                                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsPrivacyPolicy)}")
                                                                                    }
                                                                                } else {
                                                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsPremium)}")
                                                                                }
                                                                            } else {
                                                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsPayoutDetails)}")
                                                                            }
                                                                        } else {
                                                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsPaymentMethods)}")
                                                                        }
                                                                    } else {
                                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsPayPal)}")
                                                                    }
                                                                } else {
                                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsNotifications)}")
                                                                }
                                                            } else {
                                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsLovePeldarex)}")
                                                            }
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsLogOut)}")
                                                        }
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsHelpCentre)}")
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsFeedback)}")
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsEmails)}")
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsEditProfile)}")
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsAccountSettings)}")
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.settingsAboutPeldarex)}")
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.premiumPillView)}")
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.headerSettings)}")
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.headerLegal)}")
                    }
                } else {
                    // First check of the settings layout. An inflated tree lacking
                    // headerHelpAndFeedback fails here before any of the other twenty-three IDs is
                    // tried.
                    throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ViewIds.headerHelpAndFeedback)}")
                }
            }
        }
        // Single exit for every branch that does not throw. No branch returns early, so logic
        // added here runs for all selectors, including the side-effect ones that store Unit.
        return binding
    }
}
