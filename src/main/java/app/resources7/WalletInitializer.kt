/*
 * A zero-argument callback, fixed to one integer mode, supplies actions for the wallet activity.
 * It returns Any because mode 1 yields a WalletBinding while the other modes yield Unit, so
 * callers must cast the result themselves. Mode 1 checks by hand that every required view exists
 * in the inflated layout before building the binding, and names the first missing id if one is
 * absent. The remaining mode starts a coroutine on the view model's scope and returns without
 * waiting for it.
 */
package app.resources7

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.binding3.WalletBinding
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.wallet.WalletActivity
import kotlinx.coroutines.launch

// Mode 0 closes the screen, mode 1 inflates the wallet layout binding, any other mode loads the help article.
class WalletInitializer(private val activity: WalletActivity, private val mode: Int) : Function0<Any> {

    override fun invoke(): Any {
        return with(activity) {
            when (mode) {
                0 -> {
                    // The result is set only when the start intent carries this extra as true.
                    // buildIntent adds FLAG_ACTIVITY_FORWARD_RESULT in that case, so the result
                    // reaches the activity that asked the caller for one.
                    if (intent.getBooleanExtra("extra_started_from_kyc", false)) {
                        setResult(Activity.RESULT_OK)
                    }
                    // The screen closes whether or not a result was set.
                    finish()
                    // Unit is returned explicitly because invoke is typed to return Any.
                    Unit
                }
                1 -> {
                    // Inflated with no parent and without attaching, so the root view stands alone
                    // until the caller places it.
                    val view = layoutInflater.inflate(R.layout.activity_wallet, null, false)
                    // i always holds the id being checked. When a lookup fails, the exception
                    // below names exactly that view. For example, a missing availableText reports
                    // availableText's resource name.
                    var i = R.id.appBar
                    // appBar, availableBalance, balanceContainer, cardContainer,
                    // collapsingToolbar, pendingBalance and totalBalance are only checked for
                    // presence. They are not passed to WalletBinding, which receives the root plus
                    // eleven views.
                    if (ViewBindings.findChildViewById<AppBarLayout>(view, i) != null) {
                        i = R.id.availableBalance
                        if (ViewBindings.findChildViewById<TextView>(view, i) != null) {
                            i = R.id.availableText
                            // Views the binding needs are kept in locals so the final constructor
                            // call can use them once every check has passed.
                            val availableText = ViewBindings.findChildViewById<TextView>(view, i)
                            if (availableText != null) {
                                i = R.id.balanceContainer
                                if (ViewBindings.findChildViewById<ConstraintLayout>(view, i) != null) {
                                    i = R.id.cardContainer
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, i) != null) {
                                        i = R.id.collapsingToolbar
                                        if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, i) != null) {
                                            i = R.id.divider
                                            val divider = ViewBindings.findChildViewById<View>(view, i)
                                            if (divider != null) {
                                                i = R.id.infoIcon
                                                val infoIcon = ViewBindings.findChildViewById<ImageView>(view, i)
                                                if (infoIcon != null) {
                                                    i = R.id.makeTransferButton
                                                    val makeTransferButton = ViewBindings.findChildViewById<ShparkleButton>(view, i)
                                                    if (makeTransferButton != null) {
                                                        i = R.id.payoutText
                                                        val payoutText = ViewBindings.findChildViewById<TextView>(view, i)
                                                        if (payoutText != null) {
                                                            i = R.id.pendingBalance
                                                            if (ViewBindings.findChildViewById<TextView>(view, i) != null) {
                                                                i = R.id.pendingText
                                                                val pendingText = ViewBindings.findChildViewById<TextView>(view, i)
                                                                if (pendingText != null) {
                                                                    i = R.id.pendingVerification
                                                                    val pendingVerification = ViewBindings.findChildViewById<TextView>(view, i)
                                                                    if (pendingVerification != null) {
                                                                        i = R.id.recyclerView
                                                                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, i)
                                                                        if (recyclerView != null) {
                                                                            i = R.id.scrollView
                                                                            // Each step nests inside the previous success. The
                                                                            // first null stops the chain, skips every later
                                                                            // check, and falls through to the throw.
                                                                            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(
                                                                                view,
                                                                                i
                                                                            )
                                                                            if (scrollView != null) {
                                                                                i = R.id.toolbar
                                                                                val toolbar =
                                                                                    ViewBindings.findChildViewById<MaterialToolbar>(view, i)
                                                                                if (toolbar != null) {
                                                                                    i = R.id.totalBalance
                                                                                    if (ViewBindings.findChildViewById<TextView>(view, i) != null) {
                                                                                        i = R.id.walletRefresher
                                                                                        val walletRefresher =
                                                                                            ViewBindings.findChildViewById<SwipeRefreshLayout>(
                                                                                                view,
                                                                                                i
                                                                                            )
                                                                                        if (walletRefresher != null) {
                                                                                            // The root is cast to CoordinatorLayout. A layout
                                                                                            // whose root is a different type fails here with
                                                                                            // ClassCastException instead of the missing-view
                                                                                            // error.
                                                                                            return WalletBinding(
                                                                                                view as CoordinatorLayout,
                                                                                                availableText,
                                                                                                divider,
                                                                                                infoIcon,
                                                                                                makeTransferButton,
                                                                                                payoutText,
                                                                                                pendingText,
                                                                                                pendingVerification,
                                                                                                recyclerView,
                                                                                                scrollView,
                                                                                                toolbar,
                                                                                                walletRefresher
                                                                                            )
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when some lookup returned null. getResourceName gives the full
                    // package:type/entry name of the id left in i.
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
                }
                else -> {
                    with(viewModel) {
                        // launch returns at once on the view model's scope, so invoke returns Unit
                        // before allConditions finishes. The work is cancelled when the view model
                        // is cleared.
                        viewModelScope.launch {
                            allConditions(onCardClickListener)
                        }
                    }
                    Unit
                }
            }
        }
    }
}
