/*
 * Lists the vouchers passed in the launching intent and returns a chosen or typed-in voucher to
 * the caller. The list is read from the "extra_available_vouchers" parcelable, posted into the
 * view model's mutable data and handed to the adapter through the observed data LiveData.
 * Throttled buttons either open ManualVoucherActivity through voucherLauncher or send the view
 * model an OnMoreVouchers request, and voucher taps become SelectVoucher requests. When the manual
 * screen ends with RESULT_OK, its three extras are copied into this activity's result and it
 * finishes. A back press finishes the screen only when the view model accepts it.
 */
package com.peldarex.android.feature.buynow.voucher

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.peldarex.android.core.common.entity.AvailableVouchers
import com.peldarex.android.core.common.entity.Voucher
import com.peldarex.android.feature.buynow.R
import android.widget.TextView
import android.widget.Toast
import com.peldarex.android.core.customviews.buttons.ShparkleButton

import dagger.hilt.android.AndroidEntryPoint

import app.callbacks.ViewBindingFactory
import app.ui.header.AvailableVouchersBinding

import app.resources3.DividerDecoration

import app.rx.disposeWith

import com.jakewharton.rxbinding4.view.clicks
import app.compat.ViewUtils2.setUpWindow as setUpActionBar

import app.helpers.unsafeLazy

import app.bridge.ActionRouter as ActivityDependency

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import app.textwatch.ItemViewModel
import app.textwatch.VoucherAdapter

@AndroidEntryPoint
class AvailableVouchersActivity : Hilt_AvailableVouchersActivity() {

    @Inject
    lateinit var activityDependency: ActivityDependency

    internal lateinit var viewAdapter: VoucherAdapter
    private val viewModel: ItemViewModel by viewModels()

    /**
     * Inflated on the first read of binding, at setContentView; the cast fails if the factory
     * returns another binding type.
     */
    private val bindingDelegate = unsafeLazy { ViewBindingFactory(this, 1).invoke() as AvailableVouchersBinding }
    val binding: AvailableVouchersBinding get() = bindingDelegate.value
    /**
     * Enabled from creation; added to the dispatcher with this activity as owner at the end of
     * onCreate, so it is removed when the activity is destroyed.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Unchecked cast; isNullOrEmpty counts a null list as empty, so both null and an empty
            // list send OnBackEvent(true).
            val voucher = viewModel.data.value as List<Voucher>?
            if (viewModel.perform(AvailableVouchersRequest.OnBackEvent(voucher.isNullOrEmpty())))
                // When perform returns false, the back press is consumed and the screen stays
                // open.
                finish()
        }
    }

    /**
     * Only sends a SelectVoucher request; this lambda itself neither sets a result nor finishes.
     */
    val voucherCallback: (Voucher) -> Unit = { voucher ->
        viewModel.perform(AvailableVouchersRequest.SelectVoucher(voucher))
    }

    /**
     * Registered as a field initializer, so it is in place before the activity starts, which the
     * Activity Result API requires.
     */
    private val voucherLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { result ->
            if (result.resultCode == RESULT_OK) {
                // A missing extra becomes an empty string through orEmpty, so returnVoucher always
                // gets non-null values; for example, a result without "extra_voucher_id" passes
                // "".
                val voucherCode: String = result.data?.extras
                        ?.getString("extra_voucher_code").orEmpty()
                val voucherId = result.data?.extras
                        ?.getString("extra_voucher_id").orEmpty()
                val voucherSource = result.data?.extras
                        ?.getString("extra_voucher_source").orEmpty()
                // Only RESULT_OK is handled; a cancelled manual entry leaves this list open.
                returnVoucher(voucherCode, voucherId, voucherSource)
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val findCode = binding.findCode
        // throttleFirst passes the first click and drops any others within the next 2000 ms; taps
        // at 0 ms and 1500 ms open one screen, and a further tap at 2100 ms opens another.
        findCode.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { openManualVoucher() }
            .disposeWith(findCode.context as? LifecycleOwner)

        setUpActionBar(this)

        viewAdapter = VoucherAdapter(this)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
            addItemDecoration(DividerDecoration(context, R.dimen.spacing_2x))
        }

        // The empty-state children are cast to TextView and ShparkleButton, so the layout must
        // hold those view types or this throws ClassCastException.
        binding.emptyState.run {
            (secondChild as TextView).text = getText(R.string.no_vouchers_right_now)
            (firstChild as TextView).text = getText(R.string.none_active_vouchers)
            val buttonText = getString(R.string.enter_code)
            (thirdChild as ShparkleButton).apply {
                setText(buttonText)
                clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe { openManualVoucher() }
                    .disposeWith(context as? LifecycleOwner)
            }
        }

        val findMoreVouchers = binding.findMoreVouchers
        findMoreVouchers.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.perform(AvailableVouchersRequest.OnMoreVouchers) }
            .disposeWith(findMoreVouchers.context as? LifecycleOwner)

        // postValue delivers later on the main thread; the observer added on the next line still
        // receives it, because LiveData hands its latest value to an observer that becomes active.
        viewModel.mutableData.postValue(getVouchersFromIntent(intent).vouchers)
        viewModel.data.observe(this) { vouchers -> viewAdapter.submitList(vouchers as List<Voucher>?) }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Uses the same three keys that voucherLauncher reads from the manual screen, so both ways of
     * returning a voucher give the caller the same extras.
     */
    fun returnVoucher(voucherCode: String, voucherId: String, voucherSource: String) {
        setResult(
            RESULT_OK,
            Intent()
                .putExtras(
                    bundleOf(
                        "extra_voucher_code" to voucherCode,
                        "extra_voucher_id" to voucherId,
                        "extra_voucher_source" to voucherSource
                    )
                )
        )
        finish()
    }

    fun showGenericError() {
        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
    }

    companion object {
        // Read by ViewBindingFactory when it inflates this screen's layout.
        const val DEFAULT_VALUE = 0

        /**
         * With no extras, or no parcelable under the key, this falls back to a default
         * AvailableVouchers instead of null.
         */
        internal fun getVouchersFromIntent(intent: Intent): AvailableVouchers =
            intent.extras?.let {
                BundleCompat.getParcelable(it, "extra_available_vouchers", AvailableVouchers::class.java)
            } ?: AvailableVouchers()

        /**
         * An extension declared inside the class's companion, so it can reach the private
         * voucherLauncher. It re-reads the intent on each call, and a null helpcenter sends an
         * empty help-center type.
         */
        internal fun AvailableVouchersActivity.openManualVoucher() {
            val voucherData = getVouchersFromIntent(intent)
            val productId = voucherData.itemId
            val currency = voucherData.checkoutType
            val helpCenterType = voucherData.helpcenter?.voucherCategoryId.orEmpty()
            val intent = Intent(this, ManualVoucherActivity::class.java)
                .putExtras(
                    bundleOf(
                        "extra_item_id" to productId,
                        "extra_checkout_type" to currency,
                        "extra_help_center_type" to helpCenterType
                    )
                )
            // The outcome comes back through voucherLauncher's callback.
            voucherLauncher.launch(intent)
        }
    }
}
