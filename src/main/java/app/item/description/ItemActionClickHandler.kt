/*
 * Handles a click on one of the item's action views and picks the behaviour from the constructor's
 * actionType. Type 0 opens PriviRaActivity with the item's id, a brand and model title, the plate
 * and the seller type. Type 1 opens the item's purchase URL in a custom tab, and type 2 opens the
 * car specs screen. Any other value launches a clearing coroutine in the item view model and opens
 * the coming-soon screen through the fragment's activity launcher.
 */
package app.item.description

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.profile.ClearLogsSuspendLambda
import app.resources.ColorResources
import com.peldarex.android.cars.PriviRaActivity
import com.peldarex.android.item.ComingSoonBillboardActivity
import com.peldarex.android.item.carspecs.CarSpecsActivity
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

class ItemActionClickHandler(
    val view: View,
    val fragment: ItemDescriptionFragment,
    val actionType: Int
) : Consumer<Unit> {

    override fun accept(unit: Unit) {
        with(fragment) {
            when (actionType) {

                0 -> {
                    val hostContext = context
                    val plate = item.car?.licencePlate.orEmpty()
                    val brand = item.car?.brandAndModel?.brand
                    val model = item.car?.brandAndModel?.model
                    // The title is the brand and model joined by a space; for example, brand X and
                    // model Y give "X Y".
                    val titleId = "$brand ${model}"
                    // Nothing starts while the fragment is detached, because context is then null;
                    // the plate falls back to empty text when the item has no car.
                    if (hostContext != null) {
                        val itemId = item.id
                        // PriviRaActivity receives the seller type as the literal
                        // "professional" or "private".
                        val sellerType = if (item.userSeller.isProSeller) "professional" else "private"
                        val intent = Intent(requireContext(), PriviRaActivity::class.java)
                        intent.putExtra("extra-item-id", itemId)
                        intent.putExtra("extra-title-id", titleId)
                        intent.putExtra("extra-vrm", plate)
                        intent.putExtra("extra-seller-type", sellerType)
                        startActivity(intent)
                    }
                }
                1 -> {
                    val url = item.fivePointPurchaseUrl
                    // An empty URL does nothing; otherwise the tab's toolbar uses the app's green
                    // color.
                    if (url.isNotEmpty()) {
                        val params = CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(ContextCompat.getColor(requireContext(), ColorResources.peldarex_green))
                            .build()
                        CustomTabsIntent.Builder()
                            .setDefaultColorSchemeParams(params)
                            .build()
                            .also { intent ->
                                intent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                                // Assigning flags replaces any flags already on the underlying
                                // intent; NO_HISTORY keeps the opened activity out of the back
                                // stack once the user leaves it.
                                intent.launchUrl(requireContext(), Uri.parse(url))
                            }
                    }
                }
                2 -> {
                    // Runs only when the fragment has an activity; the item id and title are
                    // passed as a bundle of extras.
                    activity?.run {
                        val itemId = item.id
                        val itemTitle = item.title
                        val intent = Intent(this, CarSpecsActivity::class.java)
                        val bundle = bundleOf(
                            Pair("intent_extra_item_id", itemId),
                            Pair("intent_extra_item_title", itemTitle)
                        )
                        startActivity(intent.putExtras(bundle))
                    }
                }
                else -> {
                    val viewModel = itemViewModel
                    // The coroutine runs in the view model's scope, so it outlives this click and
                    // is cancelled only when the view model is cleared.
                    viewModel.viewModelScope.launch(block = ClearLogsSuspendLambda(viewModel))
                    val intent = Intent(requireContext(), ComingSoonBillboardActivity::class.java)
                    // Launched through itemActivityLauncher rather than startActivity, so any
                    // result goes to that launcher's callback.
                    itemActivityLauncher.launch(intent)
                }
            }
        }
    }
}
