/*
 * Shows a bottom sheet listing the items of the component currently open for selection and lets
 * the user check exactly one of them. The fragment's own view model takes its component from the
 * activity-wide ZalsaLorViewModel's selectDataComponent, and the list is rendered from that view
 * model's itemsLive. A tap on an item arrives through selectItem, which changes the checked flags
 * and writes the same component back so observers see the change, while the done button pops the
 * back stack to the sale screen.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.fragment

import zalsalor.view.SelectDataAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bottomsheets.BottomSheetSelectDataBinding
import com.peldarex.elisa.R
import com.peldarex.elisa.core.entity.zalsaLor.ComponentGroup
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem
import com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel.ZalsaLorViewModel
import com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel.SelectDataBottomSheetViewModel
import dagger.hilt.android.AndroidEntryPoint
import dividers.SpacingItemDecoration
import java.util.concurrent.TimeUnit
import listeners.SelectDataCallback
import app.rx.disposeWith

@AndroidEntryPoint
class SelectDataBottomSheet : Hilt_SelectDataBottomSheet(), SelectDataCallback {
  private val zalsaLorViewModel by activityViewModels<ZalsaLorViewModel>()
  /**
   * Scoped to this fragment rather than the activity, so it outlives the view and keeps its
   * mediator sources across view recreation.
   */
  private val selectDataBottomSheetViewModel by viewModels<SelectDataBottomSheetViewModel>({ this })

  /**
   * Only non-null between onCreateView and onDestroyView, which is why later code may use
   * binding!! inside onViewCreated.
   */
  private var binding: BottomSheetSelectDataBinding? = null
  private lateinit var selectDataAdapter: SelectDataAdapter

  override fun getTheme() = R.style.DiscoverBottomSheetTheme

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflated with attachToRoot false because the fragment adds the returned root to the
    // container itself.
    val view = inflater.inflate(R.layout.bottom_sheet_select_data, container, false)
    // Bind the required child views, failing with the id of the first one missing
    var id = R.id.doneButton
    val doneButton = ViewBindings.findChildViewById<TextView>(view, id)
    if (doneButton != null) {
      id = R.id.handle
      val handle = ViewBindings.findChildViewById<View>(view, id)
      if (handle != null) {
        id = R.id.header
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
          id = R.id.headerTextView
          val headerTextView = ViewBindings.findChildViewById<TextView>(view, id)
          if (headerTextView != null) {
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (recyclerView != null) {
              val root = view as LinearLayout
              binding = BottomSheetSelectDataBinding(root, doneButton, handle, headerTextView, recyclerView, 1)
              return root
            }
          }
        }
      }
    }
    // At this point id holds the last id that was looked up, which is the first required view
    // found missing.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding!!.root) {
      setBackgroundResource(R.drawable.bottom_sheet_shape)
    }

    val viewModel = selectDataBottomSheetViewModel
    val zalsaLor = zalsaLorViewModel
    // Connect to the shared view model only once
    if (viewModel.zalsaLorViewModel == null) {
      viewModel.zalsaLorViewModel = zalsaLor
      // Every value emitted by selectDataComponent is forwarded into the local component.
      viewModel.component.addSource(zalsaLor.selectDataComponent) { viewModel.component.value = it }
    }
    selectDataBottomSheetViewModel.itemsLive.observe(viewLifecycleOwner, Observer { data ->
      selectDataAdapter.submitList(data)
    })

    selectDataAdapter = SelectDataAdapter(this)

    with(binding!!) {

      val owner = doneButton.context as? LifecycleOwner
      // Each emission from the done button pops back to myViewForSaleFragment, and inclusive false
      // keeps that destination on the stack.
      org.bouncycastle.asn1.cryptopro.a.c(doneButton, 2000L, TimeUnit.MILLISECONDS).subscribe {
        findNavController().popBackStack(R.id.myViewForSaleFragment, false)
      }.disposeWith(owner)

      recyclerView.setHasFixedSize(true)

      recyclerView.layoutManager = LinearLayoutManager(
        recyclerView.context,
      )
      recyclerView.adapter = selectDataAdapter
      recyclerView.addItemDecoration(
        SpacingItemDecoration(
          requireContext(),
          R.dimen.category_divider_height,
          ContextCompat.getColor(requireContext(), R.color.dark_green_25),
          8
        )
      )
    }
  }

  /**
   * Marks only the item equal to the chosen one as checked and clears all others, so with items A,
   * B, C and B chosen the flags become false, true, false. The current value is then written back
   * so observers are notified even though it is the same object; if the value is null or its data
   * is not a ComponentGroup, no flags change but the value is still reassigned.
   */
  override fun selectItem(item: SelectDataItem) {
    val component = selectDataBottomSheetViewModel.component
    val value = component.value
    (value?.data as? ComponentGroup)?.items?.forEach { it.isChecked = it == item }
    component.value = value
  }
}
