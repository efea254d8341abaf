/*
 * Drives the screen where the user picks a parcel weight and size, using the activity-wide
 * ZalsaLorViewModel for the title and the selection state and a fragment-scoped view model for the
 * list. The shared selectedSize and selectedWeight are fed into the local model once, and both
 * weightData and sizeData submit to the same adapter, so whichever emits last is what the list
 * shows. A click on a component copies it into the shared selectedComponent, trimming package
 * formats that cannot carry the chosen weight for Size, and then opens the select-data bottom
 * sheet.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.fragment

import adapters.RoyalMailComponentAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.peldarex.elisa.R
import com.peldarex.elisa.core.entity.zalsaLor.ComponentGroup
import com.peldarex.android.core.common.entity.ComponentItem
import com.peldarex.elisa.core.entity.zalsaLor.ComponentKind
import com.peldarex.android.core.common.entity.component.ComponentType
import com.peldarex.android.core.common.entity.zalsaLor.PackageFormat
import com.peldarex.elisa.core.entity.zalsaLor.SelectDataItem.WeightLimit
import com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel.ZalsaLorViewModel
import com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel.ZalsaLorWeightSizeViewModel
import dagger.hilt.android.AndroidEntryPoint
import decorations.ComponentSpacingDecoration
import app.error.ui.HandlerRegistry
import app.compat.orZero
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import listeners.ComponentTypeClickListener
import app.rx.disposeWith
import views.RegistrationNameBinding

@AndroidEntryPoint
class ZalsaLorWeightSizeFragment : Hilt_ZalsaLorWeightSizeFragment(), ComponentTypeClickListener {
  
  private val zalsaLorViewModel by activityViewModels<ZalsaLorViewModel>()
  private val weightSizeViewModel by viewModels<ZalsaLorWeightSizeViewModel>({ this })

  private var binding: RegistrationNameBinding? = null
  private lateinit var componentAdapter: RoyalMailComponentAdapter
  @Inject
  lateinit var tracker: HandlerRegistry

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = RegistrationNameBinding.inflate(inflater, container).also { this.binding = it }
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val viewModel = weightSizeViewModel
    val zalsaLor = zalsaLorViewModel
    // Set on every view creation so the title is correct again after returning to this screen.
    zalsaLor.title.value = R.string.Select_weight_and_size
    // Connect to the shared view model only once
    if (viewModel.zalsaLorViewModel == null) {
      viewModel.zalsaLorViewModel = zalsaLor
      viewModel.components.addSource(zalsaLor.selectedSize) { viewModel.onSizeChanged(it) }
      viewModel.components.addSource(zalsaLor.selectedWeight) { viewModel.onWeightChanged(it) }
    }

    // This observer and the one below feed one adapter, so the latest emission of either replaces
    // the list.
    weightSizeViewModel.weightData.observe(viewLifecycleOwner, Observer { data ->
      componentAdapter.submitList(data?.items)
    })

    weightSizeViewModel.sizeData.observe(viewLifecycleOwner, Observer { data ->
      componentAdapter.submitList(data?.items)
    })

    componentAdapter = RoyalMailComponentAdapter(this)

    with(binding!!) {

      componentRv.setHasFixedSize(true)
      componentRv.layoutManager = LinearLayoutManager(componentRv.context)
      componentRv.adapter = componentAdapter
      componentRv.addItemDecoration(
        ComponentSpacingDecoration(
          componentRv.context.resources.getDimensionPixelSize(
            R.dimen.royal_mail_component_vertical_offset
          )
        )
      )

      val owner: LifecycleOwner = viewLifecycleOwner
      // Each emission from the call-to-action button opens the bottom sheet directly, without
      // setting selectedComponent first.
      org.bouncycastle.asn1.cryptopro.a.d(ctaButton, 2000L, TimeUnit.MILLISECONDS).subscribe {
        findNavController().navigate(R.id.action_zalsaLorWeightSizeFragment_to_selectDataBottomSheet)
      }.disposeWith(owner)
    }
  }

  /**
   * Weight and Size set the shared selectedComponent before navigating, while any other type only
   * navigates, so the bottom sheet then shows whatever selection was set before.
   */
  override fun onComponentTypeClicked(componentType: ComponentType) {
    val viewModel = weightSizeViewModel
    when (componentType) {
      ComponentKind.Weight -> {
        viewModel.weightData.value?.items?.let { components ->
          val weight = components.first { it.type == ComponentKind.Weight }
          viewModel.zalsaLorViewModel?.let {
            it.selectedComponent.value = weight.clone() as ComponentItem
          }
        }
      }
      ComponentKind.Size -> {
        viewModel.weightData.value?.items?.let { components ->
          val size = components.firstOrNull { it.type == ComponentKind.Size }?.clone() as? ComponentItem
          // The selected weight is read from the weight group so the size choices can be filtered
          // against it.
          val weight = ZalsaLorWeightSizeViewModel.findSelectedItem(
            components.firstOrNull { it.type == ComponentKind.Weight }?.data
          )

          // Keep only the package formats that can carry the selected weight
          (size?.data as? ComponentGroup)?.items?.let { items ->
            items.indices.reversed().forEach {
              // Throws ClassCastException if the group holds anything other than PackageFormat.
              val item = items[it] as PackageFormat
              if (item.dimensions.weightInKg < ((weight as? WeightLimit)?.maxWeight).orZero()) {
                items.remove(item)
              }
            }
          }

          // Nothing is published when no Size component was found, yet navigation below still
          // happens.
          size?.let { selected ->
            viewModel.zalsaLorViewModel?.let { it.selectedComponent.value = selected }
          }
        }
      }
      else -> Unit
    }

    findNavController().navigate(R.id.action_zalsaLorWeightSizeFragment_to_selectDataBottomSheet)
  }

}
