/*
 * A bottom sheet for choosing a category in quick filters. On creation it looks up the category
 * named in its arguments through the view model's repository, off the main thread. A found
 * category is posted to the view model's LiveData, and its observer saves it back to the
 * repository as the selected one. An error posts false to the loading flag, which keeps the list
 * visible. The view is inflated and checked by hand, and the view model disposes of the lookup
 * when it is cleared.
 */
package com.peldarex.elisa.quickfilter.category

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ids.DrawableIds as Drawables
import com.peldarex.android.R.layout as LayoutRes
import com.peldarex.android.R.style as Styles
import com.peldarex.android.R.id as SubscriptionViewIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peldarex.elisa.core.entity.Category
import dagger.hilt.android.AndroidEntryPoint
import databinding.BottomSheetQuickFilterCategoryBinding
import app.listing.CategoryDividerDecoration as ListItemDecoration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn

@AndroidEntryPoint
class CategoryQuickFilterBottomSheetFragment: Hilt_CategoryQuickFilterBottomSheetFragment() {

    private val viewModel: CategoryQuickFilterViewModel by viewModels()
    private var binding: BottomSheetQuickFilterCategoryBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string, so the lookup still runs.
        val selectedCategory = arguments?.getString("ARG_SELECTED_CATEGORY").orEmpty()
        // The work runs on the io scheduler and its result returns on the main thread. The
        // subscription is kept in the view model rather than the fragment, so it is disposed in
        // onCleared.
        val single = viewModel.discoverCategoryRepository.findManageable(selectedCategory)
            .subscribeOn(viewModel.schedulerProvider.io())
        // Deliver the result on the main thread
        viewModel.disposable = SingleObserveOn(single, AndroidSchedulers.mainThread())
            .subscribe({ viewModel.selectedCategory.postValue(it) }, { viewModel.isLoading.postValue(false) })
                as ConsumerSingleObserver<Category>
        // The fragment itself is the lifecycle owner because no view exists yet in onCreate.
        // Loading updates that arrive before the view exists, or after onDestroyView, find a null
        // binding and change nothing.
        viewModel.selectedCategory.observe(this, Observer<Category> {this.categoryChanged(it)})
        viewModel.isLoading.observe(this, Observer<Boolean> {this.onLoadingChanged(it!!)})
    }

    private fun onLoadingChanged(loading: Boolean) {
        // True hides the list; false shows it again.
        if (loading) {
            binding?.recyclerView?.visibility = View.GONE
        }
        else {
            binding?.recyclerView?.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutRes.bottom_sheet_quick_filter_category, container, false)
        // Every child view of the layout is required
        var missingId = SubscriptionViewIds.clearButton
        // missingId always holds the id being looked up, so if any lookup fails, the exception
        // after the nested checks names that view.
        val clearButton = ViewBindings.findChildViewById<TextView>(view, missingId)
        if (clearButton != null) {
            missingId = SubscriptionViewIds.handle
            val handle = ViewBindings.findChildViewById<View>(view, missingId)
            if (handle != null) {
                missingId = SubscriptionViewIds.header
                // The header is only checked for presence and is not passed to the binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) != null) {
                    missingId = SubscriptionViewIds.headerTextView
                    val headerTextView = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (headerTextView != null) {
                        missingId = SubscriptionViewIds.recyclerView
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                        if (recyclerView != null) {
                            // This cast throws ClassCastException if the layout root is not a
                            // LinearLayout.
                            val root = view as LinearLayout
                            binding = BottomSheetQuickFilterCategoryBinding(root, clearButton, handle, headerTextView, recyclerView, 0)
                            root.setBackgroundResource(Drawables.bottom_sheet_shape)
                            return binding!!.root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, because the fragment instance can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = activity as Context
        val dividerItemDecoration = ListItemDecoration(context, 14)
        // The binding is set in onCreateView, which runs before this method, so the non-null
        // assertions hold here.
        binding!!.recyclerView.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(activity)
        binding!!.recyclerView.layoutManager = linearLayoutManager
        binding!!.recyclerView.addItemDecoration(dividerItemDecoration)
    }

    private fun categoryChanged(category: Category) {
        viewModel.discoverCategoryRepository.saveSelectedCategory(category)
    }

    override fun getTheme(): Int {
        // Returning this style makes the dialog use the bottom sheet theme.
        return Styles.DiscoverBottomSheetTheme
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

        @JvmField
        val DEFAULT_INDEX = 0
    }

}
