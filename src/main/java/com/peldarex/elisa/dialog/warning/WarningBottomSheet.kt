/*
 * Shows a Warning, read from the arguments bundle under "warning_information", as a bottom sheet
 * with an icon, title, message and call-to-action label. A tap on either the hide button or the
 * call-to-action dismisses the sheet. The binding is set in onCreateView, read in onViewCreated
 * and cleared in onDestroyView, so every use goes through a null check.
 */
package com.peldarex.elisa.dialog.warning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.b
import com.peldarex.elisa.core.entity.item.Warning
import dagger.hilt.android.AndroidEntryPoint
import databinding.WarningBottomSheetBinding
import db.addTo
import java.util.concurrent.TimeUnit
import org.bouncycastle.asn1.cryptopro.a
import resources.R
import utils.resolveIconResource

@AndroidEntryPoint
class WarningBottomSheet : Hilt_WarningBottomSheet() {
    /**
     * Non-null only between onCreateView and onDestroyView; calls outside that window find null
     * and skip their work.
     */
    private var binding: WarningBottomSheetBinding? = null

    override fun getTheme(): Int = R.style.DiscoverBottomSheetTheme

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment no longer holds the destroyed view hierarchy.
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        WarningBottomSheetBinding.inflate(inflater, container, false).apply {
            // Kept so that onViewCreated and onDestroyView can reach the same views.
            this@WarningBottomSheet.binding = this

            root.setBackgroundResource(R.drawable.bottom_sheet_shape)
            b.k(root)

            return this.root
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Clicks are throttled to at most one every two seconds
        binding?.hideButton?.let { hideButton ->
            val lifecycleOwner: LifecycleOwner? = hideButton.context as? LifecycleOwner
            // The subscription is tied to the button's context, and that context is used only when
            // it is a LifecycleOwner; otherwise null is passed.
            a.c(hideButton, 2000L, TimeUnit.MILLISECONDS)
                .subscribe { dismiss() }
                .addTo(lifecycleOwner)
        }

        binding?.let { binding ->
            binding.warningIcon.let { imageView ->
                val iconResource = imageView.context.resolveIconResource(warning?.iconId ?: "")
                // -1 means no resource was found for the icon id
                if (iconResource != -1) {
                    imageView.setImageResource(iconResource)
                }
            }
            binding.warningTitle.text = warning?.title ?: ""
            binding.warningMessage.text = warning?.message ?: ""
        }

        // A missing warning, cta or label leaves the button text empty.
        binding?.warningCta?.text = warning?.cta?.label ?: ""

        binding?.warningCta?.let { warningCta ->
            val lifecycleOwner: LifecycleOwner? = warningCta.context as? LifecycleOwner
            a.d(warningCta, 2000L, TimeUnit.MILLISECONDS)
                .subscribe { dismiss() }
                .addTo(lifecycleOwner)
        }
    }

    /**
     * Recomputed on every access by reading the arguments again; null when there are no arguments
     * or no Warning under that key.
     */
    private val warning: Warning?
        get() = arguments?.let { BundleCompat.getParcelable(it, "warning_information", Warning::class.java) }
}
