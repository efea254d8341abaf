/*
 * Lets the user type a voucher code and returns it as RESULT_OK, with an empty id and the source
 * manual. The apply button either shows a toast when the field is empty or sets the result and
 * finishes. The item id and checkout type from the Intent are stored on a CheckoutViewModel. Each
 * voucherErrorState emission from that view model resets the button and may show an error message.
 * Back, Up and the toolbar help view all go through backCallback, which finishes without setting a
 * result.
 */
package com.peldarex.elisa.buynow.voucher

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import com.samskivert.mustache.Mustache
import com.peldarex.elisa.buynow.R
import com.peldarex.elisa.buynow.checkout.CheckoutViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityManualVoucherBinding
import app.compat.ViewUtils2.setUpWindow as setUpScreen
import helpcenter.HelpCenterNavigator
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import db.disposeWith

@AndroidEntryPoint
class ManualVoucherActivity : Hilt_ManualVoucherActivity() {

    @Inject
    lateinit var helpCenterNavigator: HelpCenterNavigator

    /**
     * Inflated on first access, which is setContentView in onCreate, once layoutInflater is ready.
     */
    private val viewBinding = lazy { ActivityManualVoucherBinding.inflate(layoutInflater) }
    private val binding: ActivityManualVoucherBinding get() = viewBinding.value

    private val viewModel: CheckoutViewModel by viewModels()
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigation_back)

        val toolbarHelp = binding.toolbarHelp
        val toolbarHelpOwner = toolbarHelp.context as? LifecycleOwner
        org.bouncycastle.asn1.cryptopro.a.c(toolbarHelp, 2000L, TimeUnit.MILLISECONDS)
            .subscribe { onBackPressedDispatcher.onBackPressed() }
            .disposeWith(toolbarHelpOwner)

        setUpScreen(this)

        // A local copy captured by the lambdas below, so each one reads the same binding instance.
        val binding = binding
        val applyButton = binding.applyButton
        val applyButtonOwner = applyButton.context as? LifecycleOwner
        org.bouncycastle.asn1.cryptopro.a.d(applyButton, 2000L, TimeUnit.MILLISECONDS)
            .subscribe { applyVoucher(binding) }
            .disposeWith(applyButtonOwner)

        // Each edit clears the error state set by the voucherErrorState observer.
        binding.voucherCodeText.doAfterTextChanged {
            com.bumptech.glide.b.Y(binding.errorText, false)
        }
        binding.voucherCodeText.requestFocus()

        // Missing extras become empty strings. EXTRA_CHECKOUT_TYPE is stored as currency.
        viewModel.checkoutItemId = intent.extras?.getString(EXTRA_ITEM_ID) ?: ""
        viewModel.currency = intent.extras?.getString(EXTRA_CHECKOUT_TYPE) ?: ""

        // Every emission resets the apply button label to R.string.add. The error text is updated
        // only when the state carries a value.
        viewModel.voucherErrorState.observe(this, { state ->
            binding.applyButton.hideLoading(R.string.add)

            state.value?.let {
                com.bumptech.glide.b.Y(binding.errorText, true)
                binding.errorText.text = it
            }
        })

        onBackPressedDispatcher.addCallback(this, backCallback)
    }

    private fun applyVoucher(binding: ActivityManualVoucherBinding) {
        // Null or empty input shows a toast and returns before any result is set, so the screen
        // stays open.
        if (binding.voucherCodeText.text.isNullOrEmpty()) {
            showToast()
            return
        }

        com.bumptech.glide.b.Y(binding.errorText, false)
        binding.applyButton.showLoading(buttonContentDescription = getString(R.string.loading_voucher))
        // The code is trimmed, so " AB12 " is returned as "AB12".
        setResult(
            RESULT_OK, Intent().putExtras(
                bundleOf(
                    EXTRA_VOUCHER_CODE to binding.voucherCodeText.text.toString().trim(),
                    EXTRA_VOUCHER_ID to "",
                    EXTRA_VOUCHER_SOURCE to "manual"
                )
            )
        )
        finish()
    }

    private fun showToast() {
        // Fills the field_name variable of the please_fill_out template with the voucher_code
        // label.
        val message = Mustache.compiler().compile(getString(R.string.please_fill_out))
            .execute(mapOf("field_name" to getString(R.string.voucher_code)))
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val EXTRA_ITEM_ID = "extra_item_id"
        const val EXTRA_HELP_CENTER_TYPE = "extra_help_center_type"
        const val EXTRA_CHECKOUT_TYPE = "extra_checkout_type"

        /**
         * Same values as AvailableVouchersActivity's result keys, which that activity uses to read
         * this screen's result.
         */
        const val EXTRA_VOUCHER_CODE: String = "extra_voucher_code"
        const val EXTRA_VOUCHER_ID: String = "extra_voucher_id"
        const val EXTRA_VOUCHER_SOURCE: String = "extra_voucher_source"
    }
}
