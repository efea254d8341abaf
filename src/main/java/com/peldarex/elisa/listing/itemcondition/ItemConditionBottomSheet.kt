/*
 * Shows a bottom sheet listing the item conditions for a category taken from the fragment
 * arguments. On first creation it loads the conditions through the view model's repository, with
 * results delivered on the UI scheduler to consumers that update the view model. Observers then
 * pass loadResult and selectedConditionId changes to ItemConditionSheetActions. The view is bound
 * by hand in onCreateView, and the list and clear button are wired in onViewCreated; the binding
 * exists only between onCreateView and onDestroyView.
 */
package com.peldarex.elisa.listing.itemcondition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bottomsheet.BottomSheetSetup
import clicks.ClickConsumer
import com.peldarex.elisa.listing.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.BottomSheetListBinding
import app.listing.CategoryDividerDecoration as ListDividerDecoration
import db.LifecycleDisposables
import itemcondition.ArgumentReader
import itemcondition.DefaultClearListener
import itemcondition.DefaultSelectionListener
import itemcondition.ItemConditionAdapter
import itemcondition.ItemConditionSheetActions
import itemcondition.ItemConditionsConsumer
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class ItemConditionBottomSheet: Hilt_ItemConditionBottomSheet() {

	override fun getTheme() = R.style.BottomSheetDialogTheme

	var binding: BottomSheetListBinding? = null
	lateinit var adapter: ItemConditionAdapter
	private val viewModel: ItemConditionViewModel by viewModels()
	var onConditionSelected = DefaultSelectionListener.INSTANCE
	var onClearClicked = DefaultClearListener.INSTANCE
	private val categoryName: String? by lazy(ArgumentReader(this, 0))
	private val selectedConditionId: String? by lazy(ArgumentReader(this, 1))

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Without arguments or a category name there is nothing to load, so the sheet closes and
		// no observers are registered.
		if (arguments == null) {
			dismiss()
			return
		}

		val categoryName = this.categoryName ?: run {
			dismiss()
			return
		}

		// Loading runs only on first creation, not when state is restored; the view model keeps
		// its values across recreation. The observers below are registered on every creation.
		if (savedInstanceState == null) {
			val selectedConditionId = if (arguments != null) this.selectedConditionId else null
			if (selectedConditionId != null) {
				// A preselected id from the arguments is pushed into the view model so the
				// observer below sees it; a null id leaves the current value unchanged.
				viewModel.selectedConditionId.value = selectedConditionId
			}

			val manager = viewModel.adapter
			val disposable = manager
				.loadItemConditions(categoryName)
				.f(viewModel.schedulerProvider.ui())
				.subscribe(ItemConditionsConsumer(viewModel, 0), ItemConditionsConsumer(viewModel, 1))
			// The subscription goes into the view model's CompositeDisposable, so it is disposed
			// in onCleared and not when the fragment is recreated.
			viewModel.compositeDisposable.add(disposable)
		}

		val onLoadResult = ItemConditionSheetActions(this, 0)
		// These observers use the fragment as their owner, so they are removed when the fragment
		// is destroyed.
		viewModel.loadResult.observe(this) { onLoadResult(it) }
		val onSelectedConditionId = ItemConditionSheetActions(this, 2)
		viewModel.selectedConditionId.observe(this) { onSelectedConditionId(it) }
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, instanceState: Bundle?): View {
		BottomSheetSetup.setUp(this)
		val view = layoutInflater.inflate(R.layout.bottomsheet_item_condition, container, false)
		// Id of the view being looked up, reported if it is missing
		var id = R.id.clearButton
		val clearButton = ViewBindings.findChildViewById<TextView>(view, id)
		if (clearButton != null) {
			id = R.id.handleView
			val handleView = ViewBindings.findChildViewById<View>(view, id)
			if (handleView != null) {
				id = R.id.recyclerView
				val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
				if (recyclerView != null) {
					id = R.id.titleTextView
					val titleTextView = ViewBindings.findChildViewById<TextView>(view, id)
					if (titleTextView != null) {
						this.binding = BottomSheetListBinding(view as FrameLayout, clearButton, handleView, recyclerView, titleTextView, 1)
						return view
					}
				}
			}
		}
		// For example, if recyclerView is missing, id still holds R.id.recyclerView here, so that
		// view's resource name goes into the exception message.
		val missingId = "Missing required view with ID: ".plus(view.resources.getResourceName(id))
		throw NullPointerException(missingId)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding lets the destroyed view hierarchy be released while the fragment
		// object lives on.
		this.binding = null
	}

	override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
		super.onViewCreated(itemView, savedInstanceState)
		this.adapter = ItemConditionAdapter(ItemConditionSheetActions(this, 1))
		// binding!! relies on onCreateView having built the binding, and it throws if the binding
		// has already been cleared.
		val viewBinding = binding!!

		val clearButton = viewBinding.clearButton
		val context = clearButton.context
		// The clear button's click subscription is built from the button with a 2000 millisecond
		// interval, and its clicks go to ClickConsumer.
		val disposable = org.bouncycastle.asn1.cryptopro.a.c(clearButton, 2000L, TimeUnit.MILLISECONDS)
			.subscribe(ClickConsumer(20, clearButton, this))
		// The subscription is tied to the button context's lifecycle when that context is a
		// LifecycleOwner; otherwise null is passed.
		LifecycleDisposables.bind(disposable, if (context is LifecycleOwner) context else null)

		val viewBinding2 = binding!!
		val recyclerView = viewBinding2.recyclerView
		recyclerView.setAdapter(adapter)
		val context2 = recyclerView.context
		// LinearLayoutManager lays the conditions out as a vertical list by default.
		recyclerView.setLayoutManager(LinearLayoutManager(context2))
		val context3 = recyclerView.context
		val itemDecoration = ListDividerDecoration(context3, 6)
		recyclerView.addItemDecoration(itemDecoration)
	}
}
