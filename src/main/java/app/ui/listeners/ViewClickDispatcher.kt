/*
 * Handles clicks for many unrelated screens with one View.OnClickListener: the kind code given
 * when the object is built selects a branch, and that branch casts target to the type it expects
 * and runs that screen's click behaviour. Data flows from target, and sometimes from the clicked
 * view v, into the target's own listeners, view models, dialogs or activities. The dispatcher
 * keeps no state between clicks. Each kind must be paired with a target of the matching type,
 * because a mismatch fails with ClassCastException only when the click happens. Kinds 23 to 28
 * pass target and v to static access helpers, and any kind above 28 goes to the date picker header
 * toggle.
 */
package app.ui.listeners

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.NavDirections
import androidx.navigation.NavigationAccess
import app.binding.LayoutBinding
import app.registration.EmailRegistrationDialogListener
import app.location.pointofsale.DismissClickListener
import app.resources10.ColorResources
import logging.ErrorLog as ErrorLogging
import app.resources10.StringResources
import app.resources5.ActionCompletionQueue
import app.itemimage.ItemImageUploadConsumer
import listener.ParcelComponentListener
import acceptoffer.ToolbarColorController
import zalsalor.holder.PackageFormatViewHolder
import zalsalor.holder.ZalsaLorComponentSelectViewHolder
import zalsalor.holder.WeightRangeViewHolder
import ui.obritor.holders.CheckboxItemViewHolder
import ui.obritor.holders.CheckboxSubtitleViewHolder
import ui.obritor.holders.ImageItemViewHolder
import ui.obritor.holders.SubtitleImageViewHolder
import ui.obritor.holders.TitleOnlyViewHolder
import com.criteo.publisher.CriteoBannerMraidController
import com.criteo.publisher.CriteoInterstitialActivity
import com.facebook.internal.WebDialog
import com.facebook.internal.WebDialogAccess
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.DeviceAuthDialogAccess
import com.facebook.login.widget.ToolTipPopup
import com.facebook.login.widget.ToolTipPopupAccess
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialDatePickerAccess
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.ColorPickerActivity
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentType
import com.peldarex.android.core.customviews.BannerView
import com.peldarex.android.core.customviews.PhoneInputView
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ShippingServicesView
import com.peldarex.android.feature.location.savedlocations.SavedLocationsActivity
import com.peldarex.android.onboarding.registration.EmailRegistrationActivity
import com.peldarex.android.paypal.BillingAddressEditActivity
import com.peldarex.android.paypal.country.CountrySelectionActivity
import com.peldarex.android.ui.search.search.fragments.ShpDefaultSearchFragment
import com.peldarex.android.ui.search.views.CarPropertySingleSelectView
import com.peldarex.android.ui.search.views.FilterMultiSelectView
import com.peldarex.android.ui.search.views.MultiPickerView
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.fragment.discover.LocationQuickFilterBottomSheet
import com.peldarex.android.ui.webview.ShpWebViewActivity
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class ViewClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    /**
     * v is nullable in the signature: branches that use v!! throw NullPointerException on a null
     * view, while the others ignore v or pass it on as it is.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = target as ShpDefaultSearchFragment
                val identityManager = fragment.identityManager
                // Recent searches are cleared in three places, in this order: the in-memory list,
                // the stored file, then the preference key; after that the recent-searches layout
                // is hidden.
                identityManager.recentSearches.clear()
                val context = identityManager.context
                // deleteFile returns false for a missing file rather than throwing; any exception
                // is only logged, so the preference removal and the hiding still run.
                try {
                    context.deleteFile("recent_searches")
                } catch (e: Exception) {
                    ErrorLogging.logger.logError()
                }
                // apply writes the preference change in the background without blocking the click.
                identityManager.preferences.edit().remove("RECENT_SEARCHES").apply()
                val binding = fragment.binding
                // With a null binding, only the hiding step is skipped, and the stored data is
                // still cleared.
                if (binding != null) {
                    ((binding.firstView as LayoutBinding).rootView as ConstraintLayout).visibility = View.GONE
                }
            }
            1 -> {
                val multiPickerView = target as CarPropertySingleSelectView
                // All picker styles are reset before the clicked view is passed to selectPicker.
                multiPickerView.resetSelectedStyles()
                // The cast to a nullable type accepts a null v but still throws ClassCastException
                // if v is some other kind of view.
                val multiPickerView2 = v as MultiPickerView?
                if (multiPickerView2 != null) {
                    multiPickerView.selectPicker(multiPickerView2)
                }
            }
            2 -> FilterMultiSelectView.onItemClick(target as FilterMultiSelectView, v!!)
            // The clicked view's tag must be a String naming the service; a null or non-String tag
            // makes the cast throw, and a null callback drops the click.
            3 -> {
                (target as ShippingServicesView).callback?.onComponentSelected(ParcelComponentType.SelectData.ShippingService(v!!.tag as String))
            }
            4 -> {
                (target as MainActivity).onBackPressedDispatcher.onBackPressed()
            }
            5 -> {
                val holder = target as ZalsaLorComponentSelectViewHolder
                val fragment = holder.fragment
                // Nothing is selected before the row is bound.
                val parcelComponent = holder.selectedComponent ?: return
                (fragment as ParcelComponentListener).onComponentSelected(parcelComponent.componentType)
            }
            6 -> {
                val holder = target as PackageFormatViewHolder
                // Nothing happens until the holder has a package format.
                holder.selectedPackageFormat?.let { holder.bottomSheet.selectItem(it) }
            }
            7 -> {
                val holder = target as WeightRangeViewHolder
                // Same pattern as kind 6, applied to the weight range.
                holder.selectedWeightRange?.let { holder.bottomSheet.selectItem(it) }
            }
            8 -> {
                val locationQuickFilterBottomSheet = target as LocationQuickFilterBottomSheet
                // Reading value on the lazy creates the filter view model on first use.
                val filterViewModel = locationQuickFilterBottomSheet.filterViewModelLazy.value
                // A missing argument or a missing bundle falls back to an empty request name.
                val filterRequestName = locationQuickFilterBottomSheet.arguments?.getString("filter_request_name") ?: ""
                val map = Filter.Value.StringMap(filterRequestName, emptyMap())
                // The selected location is cleared and maxRange is set to -1 before applyFilter
                // runs, and the StringMap passed along holds an empty map under the request name.
                filterViewModel.filterData.selectedLocation = null
                filterViewModel.filterData.maxRange = -1
                filterViewModel.applyFilter(map)
                val locationQuickFilterViewModel = locationQuickFilterBottomSheet.locationFilterViewModel()
                // The range step at index 17 is -1, the "everywhere" range.
                locationQuickFilterViewModel.intervalSelection.value = locationQuickFilterViewModel.intervalMap[17]
                // The sheet is dismissed only after both view models have been updated.
                locationQuickFilterBottomSheet.dismiss()
            }
            9 -> (target as BannerView).visibility = View.GONE
            // With no listener set, the click does nothing.
            10 -> (target as PhoneInputView).dialCodeClickedListener?.invoke()
            11 -> (target as SavedLocationsActivity).onBackPressedDispatcher.onBackPressed()
            12 -> (target as ToolbarColorController).onDoneClick.invoke()
            13 -> {
                val activity2 = target as ShpWebViewActivity
                val messageManager = activity2.messageManager
                val actions = messageManager.currentMessage?.actions
                // With no current message the list falls back to empty, so selectedActionIndex has
                // to be a valid index into the current message's actions.
                val intent = (actions ?: emptyList())[messageManager.selectedActionIndex].toIntent()
                messageManager.isMessageVisible = false
                val data = intent.data
                val pathSegments = data?.pathSegments
                // a single "a" path segment carries the actions to run as JSON in the query
                if (data != null && pathSegments != null && pathSegments.size == 1 && pathSegments[0].equals("a", ignoreCase = true)) {
                    val queryParameter = data.getQueryParameter("json")
                    if (queryParameter != null) {
                        // Malformed JSON is swallowed, so a bad action link simply closes the
                        // activity.
                        try {
                            val jsonObject = JSONObject(queryParameter)
                            val arrayList = messageManager.actionParser.parseActions(jsonObject)
                            ActionCompletionQueue.getInstance().handleActions(null, arrayList)
                        } catch (e: JSONException) {
                        }
                    }
                }
                // The activity finishes whether or not any actions were found or run.
                activity2.finish()
            }
            14 -> {
                // imageData must hold a handler that takes a View, and v must be non-null here.
                val clickHandler = (target as ItemImageUploadConsumer).imageData as (View) -> Unit
                clickHandler.invoke(v!!)
            }
            // Kinds 15 to 19 share one pattern: the holder's listener receives
            // bindingAdapterPosition, which is RecyclerView.NO_POSITION (-1) when the holder is
            // not bound to an adapter position.
            15 -> {
                val holder = target as CheckboxItemViewHolder
                holder.listener.invoke(holder.bindingAdapterPosition)
            }
            16 -> {
                val holder = target as CheckboxSubtitleViewHolder
                holder.listener.invoke(holder.bindingAdapterPosition)
            }
            17 -> {
                val holder = target as ImageItemViewHolder
                holder.listener.invoke(holder.bindingAdapterPosition)
            }
            18 -> {
                val holder = target as SubtitleImageViewHolder
                holder.listener.invoke(holder.bindingAdapterPosition)
            }
            19 -> {
                val holder = target as TitleOnlyViewHolder
                holder.listener.invoke(holder.bindingAdapterPosition)
            }
            20 -> {
                val activity = target as EmailRegistrationActivity
                // The dialog asks the user to confirm cancelling sign-up; the positive button
                // hands off to EmailRegistrationDialogListener with the activity and code 1.
                val dialog = MaterialAlertDialogBuilder(activity).setTitle(StringResources.Cancel_signup_for_Peldarex)
                    .setMessage(StringResources.decline_signup_peldarex)
                    .setPositiveButton(StringResources.yes_cancel_signup, EmailRegistrationDialogListener(activity, 1))
                    .setNegativeButton(StringResources.go_back, DismissClickListener(15)).create()
                if (dialog != null) {
                    dialog.show()
                    // Button colours are set after show, because AlertDialog.getButton returns
                    // null before the dialog has been shown.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, ColorResources.sweet_salmon))
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, ColorResources.peldarex_green))
                }
            }
            21 -> {
                (target as ColorPickerActivity).finishWithSelection()
            }
            22 -> {
                val view = v!!
                val activity = target as BillingAddressEditActivity
                // The click is ignored while the clicked view is disabled; the check uses v, not
                // any state of the activity.
                if (view.isEnabled) {
                    val countryCode = activity.viewModel.country.value?.id
                    val intent = Intent(activity, CountrySelectionActivity::class.java)
                    intent.putExtra("countryType", "billingCountries")
                    if (countryCode != null) {
                        // Upper-casing with Locale.US keeps the result independent of the device
                        // locale, so for example "de" becomes "DE"; when no country is set, the
                        // extra is left out.
                        intent.putExtra("preselectedCountryCode", countryCode.uppercase(Locale.US))
                    }
                    // The chosen country comes back through the callback registered on
                    // resultLauncher.
                    activity.resultLauncher.launch(intent)
                }
            }
            // From this kind on, target and v are passed unchanged to static helpers, and v may be
            // null.
            23 -> NavigationAccess.navigateOnClick(target as NavDirections, v)
            24 -> CriteoBannerMraidController.a(target as CriteoBannerMraidController, v)
            25 -> CriteoInterstitialActivity.a(target as CriteoInterstitialActivity, v)
            26 -> WebDialogAccess.onCloseClicked(target as WebDialog, v)
            27 -> DeviceAuthDialogAccess.onCancelClicked(target as DeviceAuthDialog, v)
            28 -> ToolTipPopupAccess.onClicked(target as ToolTipPopup, v)
            else -> MaterialDatePickerAccess.onHeaderToggleClicked(target as MaterialDatePicker<*>, v)
        }
    }
}
