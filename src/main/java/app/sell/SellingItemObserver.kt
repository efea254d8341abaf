/*
 * Routes observer callbacks into SellingItemActivity, and the branch index passed at construction
 * fixes which handler an instance runs. Each branch casts the untyped value to the type its source
 * is expected to emit, so a mismatched registration fails with ClassCastException at the first
 * emission. The handlers forward a selection to the properties view model, store mapped content on
 * one of the activity's view models and then open a bottom sheet, react to load states, or show
 * and hide views on the activity's binding.
 */
package app.sell

import android.view.View
import app.dialog.SelectListComponentContent
import app.dialog.SelectionViewModel
import app.obritor.ObriTorContent
import app.obritor.ObriTorState
import app.obritor.SelectedItemContent
import app.listing.sheet.CascaderViewModel
import app.listing.sheet.SimpleTextContent as SheetContent
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.policy.Policy
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.Optional
import com.peldarex.android.core.common.entity.cascader.CategoryItemDetailsListItemContent
import com.peldarex.android.core.common.entity.cascader.InputGroupList
import com.peldarex.android.core.common.entity.cascader.InputList
import com.peldarex.android.core.common.entity.cascader.InputSearchableList
import com.peldarex.android.core.common.entity.cascader.SimpleText
import com.peldarex.android.core.common.entity.ping.Property
import com.peldarex.android.core.customviews.groupedinputbottomsheet.ObriTorTypeBottomSheet
import com.peldarex.android.core.customviews.searchablelist.SearchableListBottomSheet
import com.peldarex.android.core.customviews.selectlist.SelectListBottomSheet
import com.peldarex.android.feature.listing.sell.SellingItemActivity
import com.peldarex.android.feature.listing.simpletextbottomsheet.SimpleTextBottomSheet

// Observer callbacks of SellingItemActivity; branch selects which one runs.
class SellingItemObserver(private val activity: SellingItemActivity, private val branch: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (branch) {
            // Branches 0, 5, 9 and every index not listed share this handler: the selection goes
            // straight to updateProperty, and a null value fails the non-null cast.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val it = it as SelectedItemContent
                activity.propertiesViewModel.updateProperty(it)
            }

            1 -> {
                // The property's input type picks the sheet. For each input type the mapped
                // content is written to an activity view model before the matching sheet is shown,
                // and any other input type returns without doing anything.
                val item = it as CategoryItemDetailsListItemContent
                when (item.property.input) {
                    is InputGroupList -> {
                        // The mapper result is cast to a nullable type, so a null mapping is
                        // stored as it is and the grouped sheet still opens.
                        val content = activity.groupedContentListMapper.map(item.property) as ObriTorContent?
                        (activity.priceViewModel.value as ObriTorState).also { state ->
                            state.content.value = content
                        }
                        ObriTorTypeBottomSheet().show(
                            activity.supportFragmentManager,
                            "tag_grouped_input_type_fragment"
                        )
                    }

                    is InputSearchableList -> {
                        // The searchable source is bound to this property before the sheet is
                        // shown.
                        activity.searchableBrandsListSource.bindTaxonomy(item.property)
                        SearchableListBottomSheet().show(
                            activity.supportFragmentManager,
                            "tag_searchable_list_bottom_sheet"
                        )
                    }

                    is InputList -> {
                        (activity.selectListContentMapper.map(item.property) as SelectListComponentContent?)?.let { content ->
                            (activity.itemViewModel.value as SelectionViewModel).errorLiveData.value = content
                            // Reached only when the mapper returned non-null content, so a null
                            // mapping opens no list sheet at all.
                            SelectListBottomSheet().show(
                                activity.supportFragmentManager,
                                "tag_list_select_bottom_sheet"
                            )
                        }
                    }

                    is SimpleText -> {
                        // As with grouped input, null content is still written and the text sheet
                        // still opens.
                        val content = activity.simpleTextContentMapper.map(item.property) as SheetContent?
                        (activity.locationViewModel.value as CascaderViewModel).mutableOutput.value = content
                        SimpleTextBottomSheet().show(
                            activity.supportFragmentManager,
                            "tag_simple_text_bottom_sheet"
                        )
                    }

                    else -> return@invoke
                }
            }

            // The nullable cast lets a null result through, and a null result or any state other
            // than LOADING, SUCCESS or ERROR is ignored.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val it = it as StatusResult<*>?
                when (it?.state) {
                    LoadState.LOADING -> {
                        // The loading indicator is switched on and its container is made visible
                        // together.
                        activity.binding.loadingView.setLoading(true)
                        activity.binding.loadingContainer.visibility = View.VISIBLE
                    }

                    LoadState.SUCCESS -> {
                        // The cast is unchecked: the Category type argument is not verified at
                        // runtime, and a wrong payload fails later, where the value is used.
                        @Suppress("UNCHECKED_CAST")
                        activity.onResultReceived(it as StatusResult<Category?>)
                    }

                    LoadState.ERROR -> {
                        // Loading is hidden first, then the result's errors are shown.
                        activity.hideLoading()
                        activity.showErrors(it.errors)
                    }

                    else -> return@invoke
                }
            }

            3 -> {
                activity.renderState(it as Policy)
            }

            // The emitted value is ignored here; the current saveState value is read instead, and
            // nothing happens while it is null.
            4 -> {
                activity.saveState.value?.let {
                    activity.updateCategory(it)
                }
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val it = it as SelectedItemContent
                activity.propertiesViewModel.updateProperty(it)
            }

            6 -> {
                // Some shows the category type row and its divider, using the property's label as
                // hint; None uses GONE, so both views stop taking layout space.
                when (val category = it as Optional<Property>) {
                    is Optional.Some -> {
                        activity.binding.categoryTypeView.visibility = View.VISIBLE
                        activity.binding.categoryTypeDivider.visibility = View.VISIBLE
                        activity.binding.categoryTypeView.setLeftTextViewHint(category.element.label)
                    }

                    is Optional.None -> {
                        activity.binding.categoryTypeView.visibility = View.GONE
                        activity.binding.categoryTypeDivider.visibility = View.GONE
                    }
                }
            }

            // A non-null Boolean cast, so a null emission throws instead of being treated as
            // false.
            7 -> CommonUtils.setVisibleOrGone(activity.binding.itemDetailsContainer, it as Boolean)
            // A null list passes the nullable cast and is handed to setContent unchanged.
            8 -> activity.binding.attributesList.setContent(it as MutableList<ItemAttributeResult>?)
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val it = it as SelectedItemContent
                activity.propertiesViewModel.updateProperty(it)
            }

            // A null max length passes through to the description input unchanged.
            10 -> activity.binding.descriptionInput.setDescriptionMaxLength(it as Int?)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val it = it as SelectedItemContent
                activity.propertiesViewModel.updateProperty(it)
            }
        }
    }
}
