/*
 * Runs one of several activity-bound actions chosen by type. Type 0 inflates the store layout
 * without attaching it and builds a StoreBinding from its required child views, failing fast when
 * any of them is absent. Type 3 resolves the card button design from the combined settings into a
 * SavingMode. Types 1, 2 and any other value finish the activity and return Unit.
 */
package app.iap

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import app.binding2.StoreBinding
import app.resources10.Layout2
import app.resources10.ViewIds
import app.resources3.SavingMode
import app.resources5.pingSettings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.peldarex.android.core.common.entity.settings.Settings
import com.peldarex.android.iap.StoreAggressiveDesignActivity

class StoreInitAction(
    @JvmField val activity: StoreAggressiveDesignActivity,
    @JvmField val type: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val b = activity
        return when (type) {
            0 -> {
                // The layout is inflated with no parent and attachToRoot false, so the caller
                // decides where the root view goes.
                val rootView: View = b.getLayoutInflater().inflate(Layout2.activity_store_aggressive_design, null, false)
                // id always holds the identifier of the view being checked, so when a lookup
                // returns null, the exception below names exactly that view.
                var id = ViewIds.headerBackground
                // The header background is only checked for presence; it is not passed to the
                // binding.
                if (ViewBindings.findChildViewById<ImageView>(rootView, id) != null) {
                    id = ViewIds.headerDescription
                    val headerDescription = ViewBindings.findChildViewById<TextView>(rootView, id)
                    if (headerDescription != null) {
                        id = ViewIds.headerTitle
                        val headerTitle = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (headerTitle != null) {
                            id = ViewIds.iapStoreAppBar
                            val appBar = ViewBindings.findChildViewById<AppBarLayout>(rootView, id)
                            if (appBar != null) {
                                id = ViewIds.iapStoreCollapsingToolbar
                                val collapsingToolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(rootView, id)
                                if (collapsingToolbar != null) {
                                    id = ViewIds.iapStoreHeader
                                    val header = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
                                    if (header != null) {
                                        id = ViewIds.iapStoreToolbar
                                        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(rootView, id)
                                        if (toolbar != null) {
                                            id = ViewIds.itemTitle
                                            val itemTitle = ViewBindings.findChildViewById<TextView>(rootView, id)
                                            if (itemTitle != null) {
                                                id = ViewIds.productsContainer
                                                val productsContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                                if (productsContainer != null) {
                                                    id = ViewIds.progressBar
                                                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, id)
                                                    if (progressBar != null) {
                                                        id = ViewIds.specialProductsContainer
                                                        val specialProductsContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                                        if (specialProductsContainer != null) {
                                                            // The root must be a CoordinatorLayout, otherwise
                                                            // this cast throws ClassCastException.
                                                            return StoreBinding(rootView as CoordinatorLayout, headerDescription, headerTitle, appBar, collapsingToolbar, header, toolbar, itemTitle, productsContainer, progressBar, specialProductsContainer)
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

                // This line is reached only when some lookup failed. For example, a missing
                // progress bar leaves id at ViewIds.progressBar, and that resource name is
                // reported.
                throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(id)}")
            }
            1 -> {
                // Types 1 and 2 both finish the activity and yield Unit, as the fallback branch
                // does.
                b.finish()
                Unit
            }
            2 -> {
                b.finish()
                Unit
            }
            3 -> {
                // Combined settings may be null; a null settings object and a null design both
                // fall back to the design name without_saving.
                val settings: Settings? = b.pingSettings().settingsProvider.combinedSettings
                var design: String? = settings?.iapCardButtonDesign
                if (design == null) {
                    design = "without_saving"
                }

                var match: Any? = null
                val iterator = SavingMode.entries.iterator()

                // This is a linear search over the SavingMode entries; the first entry whose
                // groupName equals the design wins.
                while (iterator.hasNext()) {
                    val mode = iterator.next()
                    if (mode.groupName == design) {
                        match = mode
                        break
                    }
                }

                // An unmatched design name yields SavingMode.NO_SAVING, so this branch never
                // returns null.
                val mode = match as SavingMode?
                return if (mode != null) mode else SavingMode.NO_SAVING
            }
            else -> {
                // Any type other than 0 to 3 also finishes the activity.
                b.finish()
                Unit
            }
        }
    }
}
