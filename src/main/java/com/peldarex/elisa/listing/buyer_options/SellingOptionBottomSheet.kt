/*
 * Shows a bottom sheet where the seller chooses secure delivery, collection, or both. In
 * onViewCreated it gets the activity-scoped SellingOptionComponentViewModel and fills the secure
 * delivery card with price, currency, category title and item price. It then passes three LiveData
 * streams to that card and sets both cards' checked state from the view model. The apply button
 * writes both choices back to the view model and dismisses the sheet. Card callbacks open the
 * delivery price estimator or show an alert when no option would be left selected. onAttach has to
 * run before onViewCreated, because it sets the factory that onViewCreated reads.
 */
package com.peldarex.elisa.listing.buyer_options

import di.AppComponent
import com.peldarex.android.R
import base.app.main.listing.cards.SellingOptionAdapter
import base.app.main.listing.options.SellingOptionComponentViewModel
import app.core.base.shared.viewmodel.ArgsViewModelFactory
import com.jakewharton.rxbinding4.view.clicks
import app.rx.disposeWith
import injection.Injectors
import extensions.injectFragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldarex.android.MainCtaButton
import com.peldarex.android.feature.listing.buyeroptions.SellingOptionCardView
import com.peldarex.android.feature.listing.deliverypriceestimator.DeliveryPriceEstimatorActivity
import com.peldarex.elisa.core.entity.DeliveryPrice

import java.util.Currency
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class SellingOptionBottomSheet : BottomSheetDialogFragment() {

  /**
   * Assigned in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
   */
  lateinit var sellingOptionComponentViewModel: SellingOptionComponentViewModel

  /**
   * Set in onAttach from the app component's provider and read once in onViewCreated to build the
   * view model.
   */
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  companion object {
    /**
     * requireContext throws if the sheet is not attached, so call this only while attached. The
     * single button cancels the dialog through GotItListener.
     */
    @JvmStatic
    fun showAtLeastOneWayAlert(sellingOptionBottomSheet: SellingOptionBottomSheet) {
      AlertDialog.Builder(sellingOptionBottomSheet.requireContext(), R.style.Elisa_AlertDialog)
          .setTitle(R.string.at_least_one_way_to_get_item_alert_dialog)
          .setPositiveButton(
              R.string.Got_it,
              sellingOptionBottomSheet.GotItListener()
          )
          .show()
    }
  }

  override fun getTheme() = R.style.BottomSheetNoPickDialogTheme

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The cast throws ClassCastException if Injectors returns a component of a different type.
    viewModelFactory =
      ((Injectors.appComponent(context) as AppComponent)
        .viewModelFactoryProvider.get())
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Injection runs before the layout is inflated, so injected members are ready by
    // onViewCreated.
    injectFragment(this)
    return inflater.inflate(
        R.layout.selling_option_bottom_sheet,
        container, false
    )
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    val currentActivity = requireActivity()
    val viewModelFactory = viewModelFactory
    // The view model is scoped to the activity, so the sheet shares its instance with the host
    // screen, and choices written here stay visible there after dismiss.
    this.sellingOptionComponentViewModel =
      if (viewModelFactory is ArgsViewModelFactory) {
        // An ArgsViewModelFactory is not used directly; create(activity, null) builds the factory
        // actually handed to ViewModelProvider.
        val savedStateViewModelFactory = viewModelFactory.create(currentActivity, null)
        ViewModelProvider(currentActivity, savedStateViewModelFactory)
            .get(SellingOptionComponentViewModel::class.java)
      } else {
        ViewModelProvider(currentActivity, viewModelFactory)
            .get(SellingOptionComponentViewModel::class.java)
      }

    val category = sellingOptionComponentViewModel.category
    // Without a category, the price falls back to DeliveryPrice.ZERO and the title to an empty
    // string. Without a currency, the default locale's currency is used.
    val deliveryPrice = category?.deliveryPrice ?: DeliveryPrice.ZERO
    val currency =
      sellingOptionComponentViewModel.currency ?: Currency.getInstance(Locale.getDefault())
    val categoryTitle = category?.name ?: ""
    // This reads a one-time snapshot, not an observed value, and it is null if itemPrice has not
    // emitted yet.
    val itemPrice = sellingOptionComponentViewModel.itemPrice.value

    requireView().findViewById<SellingOptionCardView>(R.id.sellingOptionSecureDeliveryCard)
        .setSellingOptionAdditionalInformation(
            SellingOptionAdditionalInformation(
                deliveryPrice,
                currency,
                categoryTitle,
                itemPrice
            )
        )
    // All three streams call setState on the same secure delivery card, so the latest emission
    // from any of them sets the card's appearance. The observers stop when the view is destroyed.
    sellingOptionComponentViewModel.sellingOptionState.observe(viewLifecycleOwner, Observer { state ->
      requireView().findViewById<SellingOptionCardView>(R.id.sellingOptionSecureDeliveryCard)
          .setState(state)
    })
    sellingOptionComponentViewModel.selectionState.observe(viewLifecycleOwner, Observer { state ->
      requireView().findViewById<SellingOptionCardView>(R.id.sellingOptionSecureDeliveryCard)
          .setState(state)
    })
    sellingOptionComponentViewModel.deliveryEstimateState.observe(viewLifecycleOwner, Observer { state ->
      requireView().findViewById<SellingOptionCardView>(R.id.sellingOptionSecureDeliveryCard)
          .setState(state)
    })

    requireView().findViewById<SellingOptionCardView>(R.id.sellingOptionSecureDeliveryCard)
        .setAdapter(SellingOptionAdapter(this, true))
    // Initial checked states come from the view model, not from saved view state.
    requireView().findViewById<SellingOptionCardView>(R.id.sellingOptionSecureDeliveryCard)
        .setChecked(sellingOptionComponentViewModel.isSecureDeliveryChecked())
    requireView().findViewById<SellingOptionCardView>(R.id.sellingOptionCollectionCard)
        .setChecked(sellingOptionComponentViewModel.isCollectionChecked())
    // Collection cannot be chosen for a selected delivery that does not allow it.
    if (sellingOptionComponentViewModel.state.value is SellingOptionComponentViewModel.State.Selected &&
        !sellingOptionComponentViewModel.isCollectionAllowed
    ) {
      val collectionCard =
        requireView().findViewById<SellingOptionCardView>(R.id.sellingOptionCollectionCard)
      // This runs after the setChecked above, so it overrides the view model's collection value.
      // Disabling the switch keeps the user from turning it back on.
      collectionCard.setChecked(false)
      collectionCard.sellingOptionCardSwitch.isEnabled = false
    }
    val applyButton = requireView().findViewById<MainCtaButton>(R.id.sellingOptionApplyButton)
    // The click subscription is disposed together with the button's lifecycle owner, if any.
    val lifecycleOwner = applyButton.context as? LifecycleOwner
    // throttleFirst passes the first tap and drops the rest for 2 s. For example, taps at 0, 500
    // and 2100 ms deliver 0 and 2100.
    applyButton
        .clicks()
        .throttleFirst(2000L, TimeUnit.MILLISECONDS)
        .subscribe {
          // Both cards are read at click time. The secure delivery result goes to
          // onSellingOptionSelected and the collection result to onSellingOptionChecked, and both
          // happen before dismiss.
          sellingOptionComponentViewModel
              .onSellingOptionSelected(
                  requireView().findViewById<SellingOptionCardView>(
                      R.id.sellingOptionSecureDeliveryCard
                  ).sellingOptionChecked()
              )
          sellingOptionComponentViewModel.onSellingOptionChecked(
              requireView().findViewById<SellingOptionCardView>(
                  R.id.sellingOptionCollectionCard
              ).sellingOptionChecked()
          )
          dismiss()
        }
        .disposeWith(lifecycleOwner)
    requireView().findViewById<SellingOptionCardView>(R.id.sellingOptionSecureDeliveryCard)
        .setOnLaunchDeliveryPriceEstimatorBottomSheet {
          // The delivery price estimator screen opens over the sheet.
          startActivity(Intent(requireContext(), DeliveryPriceEstimatorActivity::class.java))
        }
    // Both cards show the same alert when the user would otherwise clear the last selected option.
    requireView().findViewById<SellingOptionCardView>(R.id.sellingOptionSecureDeliveryCard)
        .setOnCheckAtLeastOneOptionSelected { showAtLeastOneWayAlert(this) }
    requireView().findViewById<SellingOptionCardView>(R.id.sellingOptionCollectionCard)
        .setOnCheckAtLeastOneOptionSelected { showAtLeastOneWayAlert(this) }
  }

  /**
   * Cancels the alert dialog when its button is pressed. It is inner, so it keeps a reference to
   * the sheet.
   */
  private inner class GotItListener : DialogInterface.OnClickListener {
    override fun onClick(
      dialog: DialogInterface,
      which: Int
    ) = dialog.cancel()
  }
}
