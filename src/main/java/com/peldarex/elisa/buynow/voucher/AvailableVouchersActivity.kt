/*
 * Lists the vouchers passed in through the launching Intent and lets the user enter a code by hand
 * instead. Three clickable views each launch ManualVoucherActivity through voucherLauncher. When
 * that screen returns RESULT_OK, its code, id and source extras are copied into this activity's
 * own result and it finishes. The voucher list travels from the Intent into
 * AvailableVouchersViewModel's LiveData and from there into VouchersAdapter. Back and Up both end
 * in backCallback, which finishes without setting a result.
 */
package com.peldarex.elisa.buynow.voucher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.peldarex.elisa.buynow.R
import com.peldarex.elisa.core.entity.AvailableVouchers
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAvailableVouchersBinding
import decorations.SpacingItemDecoration
import app.compat.ViewUtils2.setUpWindow as setUpScreen
import helpcenter.HelpCenterNavigator
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import db.disposeWith
import vouchers.VoucherListener
import vouchers.VouchersAdapter

@AndroidEntryPoint
class AvailableVouchersActivity : Hilt_AvailableVouchersActivity(), VoucherListener {

    @Inject
    lateinit var helpCenterNavigator: HelpCenterNavigator

    private val viewModel by viewModels<AvailableVouchersViewModel>()
    private val binding by lazy { ActivityAvailableVouchersBinding.inflate(layoutInflater) }

    private lateinit var viewAdapter: VouchersAdapter

    /**
     * Created as a field initializer because activity result launchers must be registered before
     * the activity reaches STARTED. A missing extra becomes an empty string through orEmpty, so
     * finishWithVoucher always gets three non-null values. Any other result code leaves this
     * screen open.
     */
    private val voucherLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val voucherCode = result.data?.getStringExtra(ManualVoucherActivity.EXTRA_VOUCHER_CODE).orEmpty()
                val voucherId = result.data?.getStringExtra(ManualVoucherActivity.EXTRA_VOUCHER_ID).orEmpty()
                val voucherSource = result.data?.getStringExtra(ManualVoucherActivity.EXTRA_VOUCHER_SOURCE).orEmpty()
                finishWithVoucher(voucherCode, voucherId, voucherSource)
            }
        }

    /**
     * Enabled from creation. Once added in onCreate with this activity as owner, it takes every
     * back press, including Up routed through the dispatcher, and finishes the screen.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_cross)

        val toolbarHelp = binding.toolbarHelp
        // The subscription is handed to disposeWith with the view's context as owner, or with null
        // if that context is not a LifecycleOwner.
        val toolbarHelpOwner = toolbarHelp.context as? LifecycleOwner
        org.bouncycastle.asn1.cryptopro.a.c(toolbarHelp, 2000L, TimeUnit.MILLISECONDS)
            .subscribe { launchManualVoucher(this) }
            .disposeWith(toolbarHelpOwner)

        setUpScreen(this)
        // The activity itself is the VoucherListener given to the adapter.
        viewAdapter = VouchersAdapter(this)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    context,
                    R.dimen.spacing_2x
                )
            )
        }

        (binding.emptyView.title as TextView).text = getText(R.string.no_vouchers_right_now)
        (binding.emptyView.message as TextView).text = getText(R.string.none_active_vouchers)
        (binding.emptyView.emptyButton as ShparkleButton).apply {
            this.text = getString(R.string.enter_code)

            val owner = context as? LifecycleOwner
            // Inside apply, this is the button, so the activity has to be named explicitly in the
            // subscribe block.
            org.bouncycastle.asn1.cryptopro.a.d(this, 2000L, TimeUnit.MILLISECONDS)
                .subscribe { launchManualVoucher(this@AvailableVouchersActivity) }
                .disposeWith(owner)
        }
        val enterManualCode = binding.enterManualCode
        val enterManualCodeOwner = enterManualCode.context as? LifecycleOwner
        org.bouncycastle.asn1.cryptopro.a.c(enterManualCode, 2000L, TimeUnit.MILLISECONDS)
            .subscribe { launchManualVoucher(this) }
            .disposeWith(enterManualCodeOwner)


        // extractVouchers never returns null, so with no extra the list is empty and the adapter
        // shows no items. postValue queues the value, and the observer added on the next line
        // still receives it because LiveData delivers the latest value to a newly active observer.
        viewModel.mutableItems.postValue(extractVouchers(intent).vouchers)
        viewModel.cards.observe(this) { viewAdapter.loadData(it) }
        onBackPressedDispatcher.addCallback(this, backCallback)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is sent through the back dispatcher so backCallback finishes the screen. All other
        // items go to the default handler.
        return when (android.R.id.home == item.itemId) {
            true -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            false -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    companion object {

        /**
         * Static, with the activity passed in, so the click subscriptions can call it. It reads
         * the vouchers from the activity's Intent again on each call, and a null helpcenter sends
         * an empty category id.
         */
        @JvmStatic
        fun launchManualVoucher(activity: AvailableVouchersActivity) {
            val availableVouchers = extractVouchers(activity.intent)
            val voucherCategoryId = availableVouchers.helpcenter?.voucherCategoryId ?: ""
            val itemId = availableVouchers.itemId
            val checkoutType = availableVouchers.checkoutType
            activity.voucherLauncher.launch(
                Intent(activity, ManualVoucherActivity::class.java).putExtras(
                    bundleOf(
                        ManualVoucherActivity.EXTRA_ITEM_ID to itemId,
                        ManualVoucherActivity.EXTRA_CHECKOUT_TYPE to checkoutType,
                        ManualVoucherActivity.EXTRA_HELP_CENTER_TYPE to voucherCategoryId
                    )
                )
            )
        }

        @JvmStatic
        fun extractVouchers(intent: Intent): AvailableVouchers {
            // Returns a default built from two empty strings, null and an empty list when the
            // Intent has no extras or holds no AvailableVouchers under EXTRA_AVAILABLE_VOUCHERS.
            // Callers therefore never handle null.
            return when (val vouchers = intent.extras?.let {
                BundleCompat.getParcelable(it, EXTRA_AVAILABLE_VOUCHERS, AvailableVouchers::class.java)
            }) {
                null -> {
                    AvailableVouchers("", "", null, emptyList())
                }
                else -> {
                    vouchers
                }
            }
        }

        const val EXTRA_AVAILABLE_VOUCHERS: String = "extra_available_vouchers"
        /**
         * These three keys have the same values as ManualVoucherActivity's, so results from either
         * screen are read with the same strings.
         */
        const val EXTRA_VOUCHER_CODE: String = "extra_voucher_code"
        const val EXTRA_VOUCHER_ID: String = "extra_voucher_id"
        const val EXTRA_VOUCHER_SOURCE: String = "extra_voucher_source"

    }


    /**
     * Relays the chosen voucher to this activity's caller as RESULT_OK and closes the screen.
     */
    fun finishWithVoucher(voucherCode: String, voucherId: String, voucherSource: String) {
        setResult(
            Activity.RESULT_OK, Intent().putExtras(
                bundleOf(
                    EXTRA_VOUCHER_CODE to voucherCode,
                    EXTRA_VOUCHER_ID to voucherId,
                    EXTRA_VOUCHER_SOURCE to voucherSource
                )
            )
        )
        finish()
    }
}
