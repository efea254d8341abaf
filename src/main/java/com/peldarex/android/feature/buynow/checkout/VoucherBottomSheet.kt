/*
 * Shows a bottom sheet where the buyer types a voucher code, sharing the checkout activity's
 * CheckoutViewModel. Tapping apply sends the typed text to applyVoucher. The first error from
 * errorEventsLive appears on the code field, and any edit clears it.
 */
package com.peldarex.android.feature.buynow.checkout

import android.os.Bundle
import com.peldarex.android.R
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import ui.helpers.expandBottomSheetOnShow
import app.checkout.CheckoutViewModel
import com.peldarex.android.feature.buynow.checkout.databinding.FragmentApplyVoucherBinding
import app.rx.bindDisposable
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class VoucherBottomSheet : Hilt_VoucherBottomSheet() {
    
    /**
     * activityViewModels returns the same instance the hosting CheckoutActivity uses.
     */
    private val viewModel by activityViewModels<CheckoutViewModel>()
    
    /**
     * Only valid between onCreateView and onDestroyView; it is null outside that window.
     */
    var binding: FragmentApplyVoucherBinding? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        expandBottomSheetOnShow()
        return inflater.inflate(R.layout.fragment_apply_voucher, container, false)
            .also {
                binding = FragmentApplyVoucherBinding.bind(it)
            }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    
        viewModel.errorEventsLive.observe(viewLifecycleOwner) {
            // Only the first error's message is shown, and an event without errors clears the
            // field's error.
            binding?.voucherCode?.error = it?.errors?.firstOrNull()?.message
        }
    
        // Safe only because onCreateView has already set the binding before this runs.
        val applyVoucherBinding = binding!!
        val applyButton = applyVoucherBinding.applyButton
        val owner: LifecycleOwner = viewLifecycleOwner
        val disposable = applyButton
            .clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Taps are throttled to one per 2000 ms, and the current text is read at tap time.
                viewModel.applyVoucher(applyVoucherBinding.voucherCodeText.text.toString())
            }
        bindDisposable(disposable, owner)
    
        val voucherCodeText = applyVoucherBinding.voucherCodeText
        voucherCodeText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            
            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the shown error, so a stale message never sits beside a changed
                // code.
                applyVoucherBinding.voucherCode.error = null
            }
        })
    
        voucherCodeText.requestFocus()
    }
}
