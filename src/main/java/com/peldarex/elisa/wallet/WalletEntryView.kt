/*
 * Row view that inflates its layout into itself at construction and shows a wallet balance string
 * in the layout's label.
 */
package com.peldarex.elisa.wallet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.EntryViewBinding as WalletEntryBinding

class WalletEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: WalletEntryBinding

    init {
        val layoutInflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The layout is inflated with this view as the parent, so the binding's views live inside
        // this ConstraintLayout.
        binding = WalletEntryBinding.inflateWalletEntry(layoutInflater, this)
    }

    fun setupWalletBalance(walletBalance: String) {
        binding.label.text = walletBalance
    }
}
