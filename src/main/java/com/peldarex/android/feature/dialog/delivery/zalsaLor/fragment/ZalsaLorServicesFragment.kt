/*
 * Shows the delivery service options as a list, with a confirm button. The first time a view is
 * created in the activity, it links ShippingViewModel to the parcel selection view model, reads
 * the weight range and package format ids from the current deal state, and requests the services
 * from the API. The request's disposable is kept by the selection view model. Service options and
 * selected items are observed while the view lives and drawn through ParcelComponentAdapter. This
 * fragment is the adapter's listener, and onComponentSelected marks the chosen shipping service
 * and posts the options again.
 */
package com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment

import com.jakewharton.rxbinding4.view.clicks
import zalsalor.view.ParcelComponentAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentType
import listener.ParcelComponentListener
import dagger.hilt.android.AndroidEntryPoint
import zalsalor.ZalsaLorSpacingDecoration
import app.error.ui.HandlerRegistry
import db.LifecycleDisposables
import app.cache.EventDispatcher
import app.listeners.ServicesScrollListener
import app.listeners.ServicesStateConsumer
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.binding.LayoutBinding
import app.dispatch.ActionDispatcher
import app.livedata.events.StatusResult
import app.resources.Dimens
import app.resources.StringResources
import parcel.selection.LoadStateConsumer
import parcel.selection.ParcelSelectObserver
import parcel.selection.ParcelSelectionViewModel
import parcel.selection.ResultStateConsumer2
import parcel.selection.ShippingViewModel

@AndroidEntryPoint
class ZalsaLorServicesFragment : Hilt_ZalsaLorServicesFragment(), ParcelComponentListener {

    @Inject
    lateinit var handlerRegistry: HandlerRegistry
    val zalsaLorViewModel: ParcelSelectionViewModel by activityViewModels()
    val servicesViewModel: ShippingViewModel by viewModels(ownerProducer = {
        requireActivity()
    })
    /**
     * Assigned in onViewCreated, so reading it before that throws.
     */
    lateinit var componentAdapter: ParcelComponentAdapter
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    var binding: LayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LayoutBinding.inflateZalsaLor(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val shippingViewModel = servicesViewModel
        val zalsaLor = zalsaLorViewModel
        zalsaLor.itemTitleMutable.value = StringResources.Delivery_services
        // The shared view model is attached and the services are loaded only once
        if (shippingViewModel.selectionViewModel == null) {
            shippingViewModel.selectionViewModel = zalsaLor
            shippingViewModel.serviceOptionsMutable.addSource(
                zalsaLor.componentsLiveData,
                Observer(ParcelSelectObserver(shippingViewModel, 1)::invoke)
            )
            // A missing item id, or no matching select data, becomes an empty string, so the
            // request is still sent. Example: deal data with no WeightRange entry sends
            // weightRangeId "".
            val itemId = zalsaLor.itemId ?: ""
            val weightRangeId = ParcelSelectionViewModel.findSelectData(
                zalsaLor.dealStateLiveData.value?.data,
                ParcelComponentType.SelectData.WeightRange
            )?.id ?: ""
            val packageFormatId = ParcelSelectionViewModel.findSelectData(
                zalsaLor.dealStateLiveData.value?.data,
                ParcelComponentType.SelectData.PackageFormat
            )?.id ?: ""
            val serviceBinding = zalsaLor.shippingRepository
            // The API response goes through ActionDispatcher built with 10 before any consumer
            // sees it.
            val map = serviceBinding.api.getZalsaLorServices(itemId, weightRangeId, packageFormatId)
                .map(ActionDispatcher(serviceBinding, 10))
            // ResultStateConsumer2 runs on subscribe and on error; the result goes to
            // LoadStateConsumer. All three post to the components state.
            val disposable = SingleDoOnSubscribe(map, ResultStateConsumer2(zalsaLor, 1))
                .subscribeOn(zalsaLor.schedulerProvider.scheduler())
                .subscribe(LoadStateConsumer(zalsaLor, 2), ResultStateConsumer2(zalsaLor, 2))
            // The disposable is held by the activity-scoped view model, so the request is not tied
            // to this fragment's view.
            zalsaLor.disposables.add(disposable)
        }

        servicesViewModel.serviceOptionsMutable.observe(
            viewLifecycleOwner, ServicesStateConsumer(this, 0)
        )

        servicesViewModel.selectedItemsMutable.observe(
            viewLifecycleOwner, ServicesStateConsumer(this, 1)
        )

        // A new adapter is created for each view and given to that view's RecyclerView.
        componentAdapter = ParcelComponentAdapter(this@ZalsaLorServicesFragment)

        with(binding!!.componentList) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = componentAdapter
            addItemDecoration(
                ZalsaLorSpacingDecoration(
                    context.resources.getDimensionPixelSize(Dimens.royal_mail_component_vertical_offset)
                )
            )
            addOnScrollListener(ServicesScrollListener(this@ZalsaLorServicesFragment))
        }

        // Clicks are bound to viewLifecycleOwner, so this subscription lasts for one view, and a
        // new one is made on each view creation.
        with(binding!!.confirmButton) {
            val owner: LifecycleOwner = viewLifecycleOwner
            val disposable = this.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(EventDispatcher(22, this, this@ZalsaLorServicesFragment))
            LifecycleDisposables.bind(disposable, owner)
        }
    }

    /**
     * Only ShippingService selections are handled; other component types are ignored. Each item in
     * the service list gets selected = (id == itemId), so one click clears the other items.
     * Example: ids a, b, c with itemId b gives false, true, false. The items are changed in place,
     * so the same result is assigned back to the mediator to make its observers redraw. Nothing is
     * posted when the mediator has no value.
     */
    override fun onComponentSelected(componentType: ParcelComponentType) {
        val shippingViewModel = servicesViewModel
        if (componentType is ParcelComponentType.SelectData.ShippingService) {
            val itemId = componentType.itemId
            val mediator = shippingViewModel.serviceOptionsMutable
            val result = mediator.value as StatusResult<*>?
            val data = ShippingViewModel.findSelectData(result?.data as List<*>?)
            if (data != null) {
                val list = data.list
                if (list != null) {
                    for (item in list) {
                        item.selected = item.id == itemId
                    }
                }
            }
            if (result != null) {
                mediator.value = result
            }
        }
    }
}
