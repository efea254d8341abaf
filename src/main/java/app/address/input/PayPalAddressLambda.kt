/*
 * Reacts to values observed on the PayPal address screen. For kind 0 it gets the account-update
 * status: it toggles the submit button's loading state, shows a dialog for two specific error
 * codes, and on success hands the saved addresses back to the caller and closes the activity. For
 * other kinds it gets a Boolean. True removes the second-address fragment and hides its container.
 * False adds a fresh fragment marked as second address and loads it. In both cases the checkbox is
 * then synced to the value.
 */
package app.address.input

import android.content.Intent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.dialog.PayPalAddressInputActivity
import com.peldarex.android.feature.address.AddressInputFragment
import app.ui.listeners2.ViewCheckedListener
import app.resources10.StringResources
import app.resources10.ViewIds
import app.livedata.events.LoadState
import app.livedata.events.StatusResult

// kind 0 handles the account update status, any other kind the same-address toggle
internal class PayPalAddressLambda(
    private val activity: PayPalAddressInputActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val statusResult = o as StatusResult<*>?
                if (statusResult != null) {
                    when (statusResult.state) {
                        LoadState.LOADING -> activity.binding.submitButton.setLoading(true)
                        LoadState.ERROR -> {
                            activity.binding.submitButton.setLoading(false)
                            // Each error is checked in turn. Only codes 11106 and 11107 act and
                            // all others are skipped, so a list holding both codes opens two
                            // dialogs.
                            for (e in statusResult.errors as List<PeldarexError>) {
                                val code = e.code
                                if (code != 11106) {
                                    if (code != 11107) {
                                        continue
                                    }
                                    // For code 11107 the error is marked retryable, and a dialog
                                    // offers a change-address button with listener 0 and a
                                    // cancel-deal button with listener 1.
                                    e.retryable = true
                                    MaterialAlertDialogBuilder(activity)
                                        .setTitle(StringResources.Address_not_supported)
                                        .setMessage(StringResources.billing_address_not_valid_as_collection)
                                        .setPositiveButton(StringResources.Change_address, PayPalAddressDialogClickListener(activity, 0))
                                        .setNegativeButton(StringResources.Cancel_deal, PayPalAddressDialogClickListener(activity, 1)).create().show()
                                    continue
                                }
                                // Code 11106 reaches this point and gets the same treatment with a
                                // different message and listeners 2 and 3.
                                e.retryable = true
                                MaterialAlertDialogBuilder(activity)
                                    .setTitle(StringResources.Address_not_supported)
                                    .setMessage(StringResources.Address_cannot_be_used_as_delivery_or_collection)
                                    .setPositiveButton(StringResources.Change_address, PayPalAddressDialogClickListener(activity, 2))
                                    .setNegativeButton(StringResources.Cancel_deal, PayPalAddressDialogClickListener(activity, 3)).create().show()
                            }
                        }
                        LoadState.SUCCESS -> {
                            activity.binding.submitButton.setLoading(false)
                            // A SUCCESS without account data stops the loading state but leaves
                            // the activity open.
                            val b1 = statusResult.data as Account?
                            if (b1 != null) {
                                val intent = Intent()
                                val billingAddress = b1.billingAddress
                                if (billingAddress != null) {
                                    intent.putExtra("address_result", billingAddress)
                                }
                                val shippingAddress = b1.shippingAddress
                                if (shippingAddress != null) {
                                    intent.putExtra("return_address_result", shippingAddress)
                                }
                                // -1 is Activity.RESULT_OK. Each address extra is present only
                                // when the account has that address, so the caller sees both as
                                // optional.
                                activity.setResult(-1, intent)
                                activity.finish()
                            }
                        }
                    }
                }
            }
            else -> {
                val b1 = o as Boolean?
                if (b1 != null) {
                    val booleanValue = b1
                    if (booleanValue) {
                        // Removal looks up the second_address tag, the same tag used when the
                        // fragment is added below. If no such fragment is attached, only the
                        // container is hidden.
                        val fragment = activity.supportFragmentManager.findFragmentByTag("second_address")
                        if (fragment != null) {
                            val transaction = activity.supportFragmentManager.beginTransaction()
                            transaction.remove(fragment)
                            transaction.commit()
                        }
                        // 8 is View.GONE; the 0 used in the other branch is View.VISIBLE.
                        activity.binding.secondAddressContainer.setVisibility(8)
                    } else {
                        val fragment = AddressInputFragment()
                        fragment.isSecondAddress = true
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        transaction.replace(ViewIds.secondAddressView, fragment, "second_address")
                        // commitNow attaches the fragment synchronously, so it is already in place
                        // when loadSecondAddress is called two lines later.
                        transaction.commitNow()
                        activity.binding.secondAddressContainer.setVisibility(0)
                        activity.loadSecondAddress()
                    }
                    // Update the checkbox without triggering its listener
                    activity.binding.sameAddressCheckbox.setOnCheckedChangeListener(null)
                    activity.binding.sameAddressCheckbox.setChecked(booleanValue)
                    activity.binding.sameAddressCheckbox.setOnCheckedChangeListener(ViewCheckedListener(activity.checkedChangeListener, 7))
                }
            }
        }
    }
}
