/*
 * Shows a screen built from an inflated layout binding set as content during creation; Launcher
 * gives callers the explicit intent that opens it.
 */
package com.peldarex.elisa.listing.sell

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import databinding.ListingBinding

@AndroidEntryPoint
class ListingActivity : Hilt_ListingActivity() {

    /**
     * Inflated once on first access and then reused, so onCreate and later callers share one view
     * tree.
     */
    val binding: ListingBinding by lazy {
        ListingBinding.inflate(layoutInflater)
    }

    object Launcher {
        fun intentFor(context: Context) = Intent(context, ListingActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
