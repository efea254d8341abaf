/*
 * Shows one level of the cascader picker: a search field, a toolbar and a list of items for the
 * key given in its arguments. onCreateView subscribes to the repository chosen by cascader type,
 * feeds each distinct emission to the view model, and observes the view model's LiveData to update
 * the adapter, toolbar and search field. onViewCreated builds the adapter and wires item taps and
 * search text to the view model. The view model's selection event either hands a leaf's key back
 * through CascaderActivity as its result or asks the activity to push the next level. The
 * subscription and the binding both end in onDestroyView.
 */
package com.peldarex.android.core.common.cascader

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cascader.CascaderAdapter
import app.cascader.CascaderViewModel
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.common.entity.cascader.CascaderType
import core.R
import dagger.hilt.android.AndroidEntryPoint
import app.image.ImageLoader
import app.util.CommonUtils
import javax.inject.Inject
import layoutbinding.FragmentCascaderBinding
import app.error.ui.HandlerRegistry as CascaderTracker

@AndroidEntryPoint
class CascaderFragment : Hilt_CascaderFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every !! read in this class relies on
     * that window.
     */
    private var ui: FragmentCascaderBinding? = null
    /**
     * Invoking it ends this view's load subscription, because CompositeDisposable.remove also
     * disposes what it removes.
     */
    private var releaseCascaderSubscription: (() -> Unit)? = null
    val viewModel: CascaderViewModel by viewModels()

    @Inject lateinit var iconLoader: ImageLoader
    @Inject lateinit var cascaderTracker: CascaderTracker
    lateinit var cascaderAdapter: CascaderAdapter
    /**
     * Reads the argument anew on each call and yields false when it is missing.
     */
    val lazyInit: () -> Boolean = {
        arguments?.getBoolean("ARG_LAZY_INIT", false)
            ?: false
    }
    /**
     * The arguments must hold ARG_CASCADER_TYPE; without it the non-null cast throws.
     */
    val cascaderType: CascaderType by lazy {
        arguments?.get("ARG_CASCADER_TYPE") as CascaderType
    }
    val listingTitle: String? by lazy {
        arguments?.getString("ARG_LISTING_TITLE")
    }
    /**
     * This is null for the root level, which CascaderActivity creates with no current key;
     * setToolbarTitle picks its icon from it.
     */
    val currentCascaderKey: String? by lazy {
        arguments?.getString("ARG_CURRENT_CASCADER_KEY")
    }
    val targetCascaderKey: String? by lazy {
        arguments?.getString("TARGET_CASCADER_KEY")
    }
    private val isLoading: Boolean by lazy {
        arguments?.getBoolean("ARG_IS_LOADING", true) ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ui = FragmentCascaderBinding.inflate(inflater, container, false)
        // With no host activity nothing is subscribed or observed, and only the inflated layout is
        // returned.
        if (activity != null) {
            val cascaderKey = currentCascaderKey
            val title = listingTitle
            val type = cascaderType
            val targetKey = targetCascaderKey
            // This subscription is held by the view model's composite disposable and is removed
            // when this view is destroyed.
            // The filterable categories have their own repository (the filter bar's category picker).
            val repository = if (type == CascaderType.FilterableCategories) viewModel.remoteRepository else viewModel.repository
            // Load the cascaders in the background; the subscription lives as long as this view
            val disposable = repository.cascaderSubject
                .distinctUntilChanged()
                .doOnNext { repository.onCascadersChanged(it) }
                .map { it.cascader }
                .subscribeOn(viewModel.schedulerProvider.io())
                .doOnSubscribe { viewModel.onLoadingStarted() }
                .subscribe(
                    { viewModel.onCascadersLoaded(it, targetKey, title, type, cascaderKey) },
                    { error ->
                        // The loading reported on subscribe ends, and the error is shown on the main thread.
                        viewModel.showLoadingIndicator.postValue(false)
                        activity?.let { host -> host.runOnUiThread { CommonUtils.showToastErrors(host, CommonUtils.getErrors(error), cascaderTracker) } }
                    }
                )
            viewModel.compositeDisposable.add(disposable)
            // A closure over this one disposable lets onDestroyView drop it while the view model's
            // other subscriptions keep running.
            releaseCascaderSubscription = { viewModel.compositeDisposable.remove(disposable) }

            // cascaderAdapter is only assigned in onViewCreated. These LiveData observers receive
            // values once the view lifecycle has started, which comes after that assignment.
            viewModel.showLoadingIndicator.observe(viewLifecycleOwner) {
                cascaderAdapter.showLoading(it)
            }
            viewModel.toolbarTitle.observe(viewLifecycleOwner) {
                setToolbarTitle(it)
            }
            viewModel.searchResults.observe(viewLifecycleOwner) {
                cascaderAdapter.addNodes(it)
            }
            viewModel.changeSearchTerm.observe(viewLifecycleOwner) {
                ui!!.searchLayout.setSearchQuery(it)
            }
            viewModel.depressSearchKeyboard.observe(viewLifecycleOwner) {
                ui!!.searchLayout.clearFocus()
            }
        }
        return ui!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so without this removal a recreated view would add a
        // second live subscription.
        releaseCascaderSubscription?.invoke()
        releaseCascaderSubscription = null
        ui = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui!!.let {
            it.searchLayout.setHint(getString(R.string.search_for_category))
            // A missing listing title becomes an empty string for the adapter.
            cascaderAdapter = CascaderAdapter(iconLoader, listingTitle ?: "")
            cascaderAdapter.onItemSelected = viewModel::selectCascaderItem
            ui!!.recyclerView.let { recyclerView ->
                recyclerView.adapter = cascaderAdapter
                recyclerView.layoutManager = LinearLayoutManager(context)
            }
            // Each text change refilters, and the results come back through searchResults observed
            // in onCreateView.
            ui!!.searchLayout.setOnSearchContentChanged { searchTerm -> viewModel.filterCascaders(searchTerm) }
            // A tapped leaf ends the picker with its key (and the caller's filter name); any other item
            // opens its own level.
            viewModel.getSelectionEvent().observe(viewLifecycleOwner) { selection ->
                val item = selection?.first ?: return@observe
                // Selections are ignored when the host is not a CascaderActivity.
                val host = activity as? CascaderActivity ?: return@observe
                if (item.isLeaf) {
                    val result = Intent().putExtra("SELECTED_CASCADER_VALUE_KEY", item.key)
                    // FILTER_NAME is copied into the result only when the caller supplied one.
                    host.filterName.value?.let { result.putExtra("FILTER_NAME", it) }
                    host.setResult(Activity.RESULT_OK, result)
                    host.finish()
                } else {
                    // A pushed level keeps the same target key and title, and it does not start in
                    // the loading state.
                    host.showCascaderLevel(item, targetCascaderKey, listingTitle, false)
                }
            }
            ui!!.searchLayout.focusInput()

            // The listener hands the insets back unchanged in place of the toolbar's own inset
            // handling.
            ViewCompat.setOnApplyWindowInsetsListener(ui!!.toolbar) { _, insets -> insets }
        }
    }

    fun setToolbarTitle(cascader: Cascader) {
        (activity as? AppCompatActivity)?.let {
            // A blank label falls back to the search hint text.
            ui!!.toolbar.title = if (!cascader.label.isBlank()) cascader.label else getString(
                R.string.search_for_category
            )
            // Each call makes this level's toolbar the activity's action bar again.
            it.setSupportActionBar(ui!!.toolbar)
            // The root level shows a close icon, and every pushed level shows a back icon.
            when (currentCascaderKey) {
                null -> ui!!.toolbar.setNavigationIcon(R.drawable.ic_navigation_close)
                else -> ui!!.toolbar.setNavigationIcon(R.drawable.ic_navigation_back)
            }
            ui!!.toolbar.setNavigationOnClickListener {
                // Back pops the top level off the back stack; at the root nothing is stacked, so
                // the activity closes.
                activity?.onBackPressed()
            }
        }
    }
}
