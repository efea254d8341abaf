/*
 * A ConstraintLayout for one wallet entry. Each of its three constructors inflates the entry
 * layout into this view through EntryViewBinding and keeps the binding. setupWalletBalance writes
 * the given text into the binding's label.
 */
package com.peldarex.android.feature.wallet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import viewbinding.EntryViewBinding

class WalletEntryView : ConstraintLayout {

    /**
     * Every constructor assigns this, so it can be a non-null val.
     */
    private val binding: EntryViewBinding

    // ── Constructors ──

    constructor(context: Context) : super(context) {
        this.binding = inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        this.binding = inflateBinding()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.binding = inflateBinding()
    }

    // ── Methods ──

    private fun inflateBinding(): EntryViewBinding {
        // The inflater comes from the view's own context, so the entry layout picks up that
        // context's theme.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return EntryViewBinding.inflateWalletEntry(inflater, this)
    }

    fun setupWalletBalance(walletBalance: String) {
        binding.label.text = walletBalance
    }
}
