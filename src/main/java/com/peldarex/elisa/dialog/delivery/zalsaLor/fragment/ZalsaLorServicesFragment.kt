/*
 * Shows the delivery services for an item as a selectable list. The first time a view is created
 * under a given parent fragment, it links the activity-scoped ZalsaLorViewModel into the
 * parent-scoped ZalsaLorServicesViewModel. It also feeds servicesResponse into serviceGroups and
 * starts the getServices request. Later view recreations skip that step and only re-register the
 * components and loading observers, rebuild the RecyclerView with a new ComponentAdapter and
 * subscribe the CTA button. A service selection rewrites the selected flags inside the current
 * serviceGroups value and assigns it back.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.fragment

import A6.ComponentDecoration
import B6.ComponentAdapter
import C6.ZalsaLorComponentListener
import D0.ZalsaLorServicesBinding
import D6.ServicesFragmentAction
import D6.ServicesScrollListener
import com.peldarex.android.core.common.entity.component.ComponentType
import G5.OptionType
import G5.ServiceSelection
import G6.ServicesRequestCallback
import G6.ServicesSourceCallback
import app.error.ui.HandlerRegistry
import X4.LiveDataObserver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel.ZalsaLorServicesViewModel
import com.peldarex.elisa.dialog.delivery.zalsaLor.viewModel.ZalsaLorViewModel
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import q4.ButtonClickConsumer
import resources.R
import t2.AddressSuggestionObserver

@AndroidEntryPoint
class ZalsaLorServicesFragment : Hilt_ZalsaLorServicesFragment(), ZalsaLorComponentListener {

    @Inject
    lateinit var analytics: HandlerRegistry

    /**
     * Rebuilt on every onViewCreated, so it always belongs to the current view; it receives this
     * fragment as its ZalsaLorComponentListener.
     */
    lateinit var componentAdapter: ComponentAdapter

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws NullPointerException.
     */
    private var _binding: ZalsaLorServicesBinding? = null

    private val binding: ZalsaLorServicesBinding get() = _binding!!

    private val zalsaLorViewModel by activityViewModels<ZalsaLorViewModel>()

    /**
     * Scoped to the parent fragment, so this view model and its zalsaLorViewModel link outlive
     * this fragment's view. The null check below relies on that to request services once per
     * parent, not on every view recreation.
     */
    private val servicesViewModel by viewModels<ZalsaLorServicesViewModel>(
        ownerProducer = { requireParentFragment() },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ZalsaLorServicesBinding.inflate(inflater, container)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding the destroyed view hierarchy
        // while it sits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Local copies resolve each lazy delegate once for the rest of the method.
        val servicesViewModel = servicesViewModel
        val zalsaLorViewModel = zalsaLorViewModel

        zalsaLorViewModel.title.value = R.string.Delivery_services

        // Link the shared view model only once and request the available services.
        if (servicesViewModel.zalsaLorViewModel == null) {
            servicesViewModel.zalsaLorViewModel = zalsaLorViewModel
            servicesViewModel.serviceGroups.addSource(
                zalsaLorViewModel.servicesResponse,
                LiveDataObserver(ServicesSourceCallback(servicesViewModel, 0), 29),
            )

            // A missing item id or a missing option falls back to an empty string, so the request
            // is still sent.
            val itemId = zalsaLorViewModel.itemId ?: ""
            val options = zalsaLorViewModel.options
            // findOption gets null data when options has no value yet, which also ends in the
            // empty-string fallback.
            val weightRangeId =
                ZalsaLorViewModel.findOption(options.value?.data, OptionType.WEIGHT_RANGE)?.id ?: ""
            val packageFormatId =
                ZalsaLorViewModel.findOption(options.value?.data, OptionType.PACKAGE_FORMAT)?.id ?: ""

            val repository = zalsaLorViewModel.repository
            val disposable = repository.api.getServices(itemId, weightRangeId, packageFormatId)
                .map(AddressSuggestionObserver(repository, 15))
                .doOnSubscribe(ServicesRequestCallback(zalsaLorViewModel, 3))
                .f(zalsaLorViewModel.schedulers.scheduler())
                .subscribe(
                    ServicesRequestCallback(zalsaLorViewModel, 4),
                    ServicesRequestCallback(zalsaLorViewModel, 5),
                )
            // The subscription is tied to the activity-scoped view model, not to the view
            // lifecycle, so the request is not disposed when this view is destroyed.
            zalsaLorViewModel.compositeDisposable.add(disposable)
        }

        // Registered on viewLifecycleOwner on every view creation, so observers stop with the view
        // and are not stacked across recreations.
        this.servicesViewModel.components.observe(
            viewLifecycleOwner,
            LiveDataObserver(ServicesFragmentAction(this, 0), 24),
        )

        this.servicesViewModel.loading.observe(
            viewLifecycleOwner,
            LiveDataObserver(ServicesFragmentAction(this, 1), 24),
        )

        componentAdapter = ComponentAdapter(this)

        with(binding) {
            componentsSelectList.apply {
                // Tells the RecyclerView that adapter content changes do not change its own size,
                // so it can skip relayout for them.
                setHasFixedSize(true)

                layoutManager = LinearLayoutManager(context)

                adapter = componentAdapter

                addItemDecoration(ComponentDecoration(context.resources.getDimensionPixelSize(R.dimen.royal_mail_component_vertical_offset)))

                addOnScrollListener(ServicesScrollListener(this@ZalsaLorServicesFragment))
            }

            // Throttle taps on the CTA and dispose the subscription with the view lifecycle.
            val lifecycleOwner: LifecycleOwner = this@ZalsaLorServicesFragment.viewLifecycleOwner
            val disposable = org.bouncycastle.asn1.cryptopro.a.d(ctaButton, 2000L, TimeUnit.MILLISECONDS)
                .subscribe(ButtonClickConsumer(28, ctaButton, this@ZalsaLorServicesFragment))
            LifecycleDisposables.disposeWith(disposable, lifecycleOwner)
        }
    }

    /**
     * Only ServiceSelection is handled, and other component types are ignored. For example, with
     * options "1", "2" and "3" and optionId "2", only "2" ends up selected and the other two are
     * set to false.
     */
    override fun onComponentSelected(componentType: ComponentType) {
        val servicesViewModel = servicesViewModel
        when (componentType) {
            is ServiceSelection -> {
                val serviceGroups = servicesViewModel.serviceGroups
                val state = serviceGroups.value
                ZalsaLorServicesViewModel.findServiceGroup(state?.data)?.options?.forEach { option ->
                    option.isSelected = option.id == componentType.optionId
                }
                // The options are changed in place, so assigning the same state object back is
                // what notifies observers. When serviceGroups has no value, findServiceGroup gets
                // null, nothing changes and nothing is emitted.
                if (state != null) {
                    serviceGroups.value = state
                }
            }
        }
    }

    fun showLoading(loading: Boolean) {
        with(binding) {
            com.bumptech.glide.b.Y(progressBar, loading)
        }
    }
}
