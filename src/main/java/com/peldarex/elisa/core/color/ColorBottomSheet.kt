/*
 * Shows a bottom sheet with a horizontal list of car colors, ALL excluded, and reports the choice
 * through onColorSelected, with null meaning cleared. Selection state lives in
 * ColorBottomSheetViewModel. onCreate seeds it from the COLOR_SELECTED argument and observes it to
 * refresh the adapter and the clear button. onCreateView inflates the binding, and onViewCreated
 * builds the adapter and list. Tapping a color or the clear button updates the view model first
 * and then invokes the callback. The binding is held only between onCreateView and onDestroyView.
 */
package com.peldarex.elisa.core.color

import Z5.FragmentInjector
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.elisa.databinding.ColorBottomSheetLayoutBinding
import dagger.hilt.android.AndroidEntryPoint
import db.addTo
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import app.ids.StringResources
import com.peldarex.elisa.R
import t5.ColorAdapter
import x5.ItemSpacingDecoration

@AndroidEntryPoint
class ColorBottomSheet : Hilt_ColorBottomSheet() {

    /**
     * Records the tap in the view model, whose observers in onCreate refresh the highlight and
     * clear button, then forwards the color to the caller.
     */
    private val colorSelectedListener: ColorAdapter.ColorSelectedListener =
        ColorAdapter.ColorSelectedListener { selectedColor ->
            viewModel.selectColor(selectedColor)
            onColorSelected?.invoke(selectedColor)
        }
    /**
     * Every constant except ALL, in declaration order, so ALL is never shown as a tile.
     */
    private val colorChoices: ArrayList<CarColor> = ArrayList(CarColor.values().toList()).apply {
        remove(CarColor.ALL)
    }
    private lateinit var viewAdapter: ColorAdapter

    var onColorSelected: ((CarColor?) -> Unit)? = null

    var onDismiss: (() -> Unit)? = null

    private val viewModel: ColorBottomSheetViewModel by viewModels()
    private var binding: ColorBottomSheetLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_BottomSheetStyle)
        // Observed with the fragment itself as owner, so these observers outlive each view;
        // binding?.let skips updates when no binding is held.
        viewModel.hasSelection.observe(this, { hasSelection ->
            binding?.let { binding ->
                binding.clearButton.isEnabled = hasSelection
            }
        })
        viewModel.selectedColor.observe(this, { selectedColor ->
            binding?.let { binding ->
                viewAdapter.selectedColor = selectedColor
                binding.recyclerView.post { viewAdapter.notifyDataSetChanged() }
            }
        })
        // An unknown name parses to ALL, which counts as a selection. With no argument, the sheet
        // starts with null and the clear button disabled.
        arguments?.getString(COLOR_SELECTED)?.let { selected ->
            viewModel.selectColor(CarColor.parse(selected))
        } ?: viewModel.selectColor(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentInjector.inject(this)
        val localBinding = ColorBottomSheetLayoutBinding.inflate(inflater, container, false)
        binding = localBinding

        binding?.root?.setBackgroundResource(R.drawable.bottom_sheet_shape)

        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts from the selection that onCreate already placed in the view model.
        viewAdapter = ColorAdapter(colorChoices, viewModel.selectedColor.value,
            colorSelectedListener)
        val cellSpacing = resources.getDimensionPixelSize(R.dimen.color_picker_item_padding)
        val edgeSpacing =
            resources.getDimensionPixelSize(R.dimen.color_bottom_sheet_padding_start_end)
        binding!!.run {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(
                    recyclerView.context, RecyclerView.HORIZONTAL, false)
                adapter = viewAdapter
                setHasFixedSize(true)
                addItemDecoration(ItemSpacingDecoration(cellSpacing, edgeSpacing))
            }
            headerTextView.text = getString(StringResources.color)
            val lifecycleOwner = clearButton.context as? LifecycleOwner
            // Each item emitted by the stream built from clearButton, with 2000 milliseconds
            // passed in, clears the selection and then reports null to the caller.
            val disposable = org.bouncycastle.asn1.cryptopro.a.c(clearButton, 2000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    viewModel.selectColor(null)
                    onColorSelected?.invoke(null)
                }
            disposable.addTo(lifecycleOwner)
        }
    }

    companion object {
        /**
         * Argument key whose value is a color name read by CarColor.parse.
         */
        const val COLOR_SELECTED: String = "COLOR_SELECTED"
    }
}
