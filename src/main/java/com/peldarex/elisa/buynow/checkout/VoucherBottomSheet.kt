/*
 * Bottom sheet for entering a voucher code against the activity's CheckoutViewModel. onCreateView
 * binds the required views or throws an exception naming the first missing one. onViewCreated
 * shows the first voucher error on the input, submits the typed code through requestCheckout when
 * the apply button's stream emits, and clears the error on any edit. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.peldarex.elisa.buynow.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import buynow.R
import com.bumptech.glide.b
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import core.R as CoreR
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import fragmentbinding.FeedbackBinding
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class VoucherBottomSheet : Hilt_VoucherBottomSheet() {
    private var binding: FeedbackBinding? = null

    /**
     * activityViewModels gives the hosting activity's instance, so errors that requestCheckout
     * produces there arrive in voucherErrorState here.
     */
    private val viewModel: CheckoutViewModel by activityViewModels()

    /* Lifecycle */

    override fun getTheme(): Int = CoreR.style.DiscoverBottomSheetTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_apply_voucher, container, false)
        // id is updated before each lookup, so the exception at the bottom names the first view
        // that was not found.
        var id = R.id.applyButton
        val applyButton = ViewBindings.findChildViewById<ShparkleButton>(view, id)
        if (applyButton != null) {
            id = R.id.handel
            val handel = ViewBindings.findChildViewById<View>(view, id)
            if (handel != null) {
                id = R.id.voucherCode
                val voucherCode = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                if (voucherCode != null) {
                    id = R.id.voucherCodeText
                    val voucherCodeText = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                    if (voucherCodeText != null) {
                        id = R.id.voucherCodeTitle
                        val voucherCodeTitle = ViewBindings.findChildViewById<TextView>(view, id)
                        if (voucherCodeTitle != null) {
                            val feedbackBinding = FeedbackBinding(
                                view as FrameLayout,
                                applyButton,
                                handel,
                                voucherCode,
                                voucherCodeText,
                                voucherCodeTitle,
                            )
                            binding = feedbackBinding
                            feedbackBinding.root.setBackgroundResource(CoreR.drawable.bottom_sheet_shape)
                            b.k(binding!!.root)
                            return binding!!.root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment lives on;
        // later code must treat binding as possibly null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so it stops with the view; an error state with an empty list
        // sets error to null and clears the field.
        viewModel.voucherErrorState.observe(viewLifecycleOwner) { state ->
            binding?.voucherCode?.error = state.errors.firstOrNull()
        }
        // Cannot be null here, because onCreateView either assigned binding or threw.
        val voucherBinding = binding!!
        val applyButton = voucherBinding.applyButton as ShparkleButton
        val buttonContext = applyButton.context
        val owner = buttonContext as? LifecycleOwner
        val disposable: Disposable = org.bouncycastle.asn1.cryptopro.a.d(applyButton, 2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // The typed text is passed as the addressId argument of requestCheckout.
                viewModel.requestCheckout((voucherBinding.voucherCodeText as TextInputEditText).text.toString())
            }
        LifecycleDisposables.bind(disposable, owner)
        val voucherCodeText = voucherBinding.voucherCodeText as TextInputEditText
        // Any edit removes the error shown, so an old message never stays on a changed code.
        voucherCodeText.doAfterTextChanged { voucherBinding.voucherCode.error = null }
        voucherCodeText.requestFocus()
    }
}
