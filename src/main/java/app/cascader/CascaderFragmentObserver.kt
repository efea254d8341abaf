/*
 * Turns CascaderFragment callbacks into observer functions. They redraw the cascader list on load
 * results, run searches as the query changes, and move between levels or return a chosen leaf to
 * the caller. Load results feed cascaderAdapter and the toolbar, and a failed load shows the
 * errors as a toast and finishes the activity. Navigation goes through the host only when it is a
 * CascaderHost.
 */
package app.cascader

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.compat.setVisible
import app.util.CommonUtils.Companion.showToastErrors
import cascader.EmptyCascaderAdapter
import cascader.FooterAdapter
import cascader.HeaderAdapter
import com.peldarex.android.core.common.cascader.CascaderActivity
import com.peldarex.android.core.common.cascader.CascaderFragment
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.common.entity.cascader.CascaderType

/**
 * Each observe function returns a reference bound to this fragment, so the private handlers can be
 * registered as observers elsewhere in the module.
 */
@Suppress("SwallowedException")
internal fun CascaderFragment.observeOnLoadResult() = this::onLoadResult
internal fun CascaderFragment.observeOnListableLoadResult() = this::onListableLoadResult

/**
 * Handles search results: listable categories get a header and footer around the list, and
 * filterable categories swap the list for other views when nothing matched.
 */
private fun CascaderFragment.onListableLoadResult(
    statResult: StatusResult<Cascader>
) {
    when (statResult.state) {
        LoadState.LOADING -> Unit
        LoadState.SUCCESS -> {
            statResult.data?.let { cascader ->
                updateToolbar(cascader)
                cascaderAdapter.apply {
                    this.cascader = cascader
                    this.showSuggestion = CascaderType.ListableCategories == cascaderType
                }
                cascaderAdapter.notifyDataSetChanged()

                val MINIMUM_ITEM_COUNT = 0
                // True when the adapter holds at least one item: an itemCount of 3 gives true, and
                // 0 gives false.
                val isEmptyResultList = cascaderAdapter.itemCount > MINIMUM_ITEM_COUNT

                // For listable categories, a list with items sits between a header and a footer,
                // and an empty list gets EmptyCascaderAdapter in its place; other types use
                // cascaderAdapter alone.
                val adapter: RecyclerView.Adapter<*> = when {
                    cascaderType == CascaderType.ListableCategories && isEmptyResultList ->
                        ConcatAdapter(HeaderAdapter(), cascaderAdapter, FooterAdapter(lazyInit))
                    cascaderType == CascaderType.ListableCategories && !isEmptyResultList ->
                        ConcatAdapter(HeaderAdapter(), EmptyCascaderAdapter(), FooterAdapter(lazyInit))
                    else -> cascaderAdapter
                }

                binding.thirdView.apply {
                    this.adapter = adapter
                }.also { recyclerView ->
                    if (cascaderType == CascaderType.FilterableCategories) {
                        recyclerView.setVisible(isEmptyResultList)
                        binding.secondView.setVisible(!isEmptyResultList)
                        binding.firstView.setVisible(!isEmptyResultList)
                    } else {
                        recyclerView.setVisible(true)
                    }
                }
            }
        }
        LoadState.ERROR -> {
            activity?.let { showToastErrors(
                it,
                statResult.errors,
                errorHandlerFactory
            ) }

            activity?.finish()
        }
    }
}

/**
 * Handles plain level loads with the same error handling, but suggestions stay off and the
 * recycler's adapter is left unchanged.
 */
private fun CascaderFragment.onLoadResult(
    statResult: StatusResult<Cascader>
) {
    when (statResult.state) {
        LoadState.LOADING -> Unit
        LoadState.SUCCESS -> {
            statResult.data?.let { cascader ->
                updateToolbar(cascader)
                cascaderAdapter.apply {
                    this.cascader = cascader
                    this.showSuggestion = false
                }
                cascaderAdapter.notifyDataSetChanged()
            }
        }
        LoadState.ERROR -> {
            activity?.let { showToastErrors(
                it,
                statResult.errors,
                errorHandlerFactory
            ) }

            activity?.finish()
        }
    }
}

internal fun CascaderFragment.observeOnTextChanged() = this::onTextChanged
internal fun CascaderFragment.observeItemSelected() = this::onItemSelected
internal fun CascaderFragment.observeToggleItemSelected() = this::onToggleItemSelected

private fun CascaderFragment.onTextChanged(q: String) {
    // An empty query restores the last loaded result, or resets the host to the root if there is
    // none; "a" is ignored, while "ab" calls loadCategories.
    when (q.length) {
        0 -> {
            viewModel.cascaderResult.value?.data?.let {
                updateToolbar(it)
                cascaderAdapter.apply {
                    cascader = it
                    showSuggestion = false
                }

                cascaderAdapter.notifyDataSetChanged()
            } ?: (activity as? CascaderHost)?.resetToRoot()
        }
        in 2..Int.MAX_VALUE -> {
            viewModel.loadCategories(
                q,
                currentCascaderKey.value,
                cascaderType
            )
        }
        else -> Unit
    }
}

private fun CascaderFragment.onToggleItemSelected(
    selection: Pair<Cascader.Item, String>
) {
    // Opens a child level only outside search mode and only for items with a child, using the
    // pair's string as the title.
    if (selection.first.child != null && !isSearchMode.value) {
        (activity as? CascaderHost)?.showCascaderLevel(
            selection.first,
            selection.second,
            targetCascaderKey.value,
            isSearchMode.value
        )
    }
}

@Suppress("NestedBlockDepth")
private fun CascaderFragment.onItemSelected(item: Cascader.Item) {
    // A leaf returns its key and any filter name with RESULT_OK and finishes; a non-leaf opens the
    // next level in search mode with the current listing title.
    if (item.isLeaf()) {
        (activity as? CascaderHost)?.let { host ->
            val cascaderActivity = host as CascaderActivity
            val intent = Intent()
            intent.putExtra("SELECTED_CASCADER_VALUE_KEY", item.key)
            cascaderActivity.filterName.value?.let {
                intent.putExtra("FILTER_NAME", it)
            }
            cascaderActivity.setResult(Activity.RESULT_OK, intent)
            cascaderActivity.finish()
        }
    } else {
        (activity as? CascaderHost)?.showCascaderLevel(
            item,
            listingTitle.value,
            targetCascaderKey.value,
            true
        )
    }
}

/**
 * Returns a callback that puts incoming text into fourthView.
 */
internal fun CascaderFragment.observeListableTextSource2AddSource(): (String) -> Unit = {
    binding.fourthView.setText(it)
}
