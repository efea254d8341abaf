/*
 * Routes a single-argument callback to one of many handlers, choosing the branch by the integer
 * kind fixed at construction. Each branch casts the receiver bound by the FunctionReferenceImpl
 * base, and the argument, to the types it expects, so a kind must be paired with a matching
 * receiver and argument or a ClassCastException is thrown. The branches cover issuer selection in
 * payment views, slide position storage, sorting and filter bottom sheets, inbox actions, KYC
 * images and error forwarding. Most branches return Unit; kinds 9 to 11 return false.
 */
package dispatch

import com.adyen.checkout.components.core.internal.analytics.AnalyticsEvent
import com.adyen.checkout.components.core.internal.analytics.AnalyticsEventType
import com.adyen.checkout.components.core.internal.analytics.AnalyticsManager as AnalyticsTracker
import androidx.core.os.bundleOf
import com.adyen.checkout.paybybank.internal.ui.DefaultPayByBankDelegate as BankPaymentDelegateImpl
import app.parcel3.PayByBankComponentState as BankPaymentState
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.dropin.SessionDropInService
import com.adyen.checkout.dropin.internal.ui.DropInActivity
import com.adyen.checkout.issuerlist.internal.ui.view.IssuerListRecyclerView
import com.adyen.checkout.paybybank.internal.ui.view.PayByBankView
import com.adyen.checkout.twint.internal.ui.TwintFragment
import com.adyen.checkout.upi.internal.ui.view.UPIView
import com.google.gson.JsonArray
import com.peldarex.android.core.common.entity.cascader.TaxonomyProperty
import com.peldarex.android.core.common.entity.component.ItemSlideComponent
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.common.entity.filter.PeldarexSorting
import com.peldarex.android.core.common.entity.filter.Input
import com.peldarex.android.core.common.entity.inbox.InboxCta
import com.peldarex.android.core.common.entity.inbox.InboxItem
import com.peldarex.android.core.common.entity.settings.Coordinate
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.customviews.searchablelistmulti.SearchableMultiListBottomSheet
import com.peldarex.android.core.customviews.selectlist.SelectListBottomSheet
import com.peldarex.android.core.customviews.selectmultilist.MultiSelectListBottomSheet
import com.peldarex.android.core.customviews.switchgroup.SwitchGroup
import com.peldarex.android.core.customviews.switchgroup.SwitchGroupItem
import com.peldarex.android.filtering.FilterBarFragment
import com.peldarex.android.ui.tab.fragment.discover.DiscoverSortBottomSheet
import com.peldarex.android.ui.tab.fragment.discover.LocationQuickFilterBottomSheet
import com.peldarex.android.ui.tab.fragment.discover.PriceQuickFilterBottomSheet
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment
import app.payments.ComponentState
import dropin.TextInputUpdate
import errors.ErrorHandler
import ui.home.search.FilterViewModel as FilterBarViewModel
import app.inbox.InboxViewModel
import com.adyen.checkout.issuerlist.internal.ui.DefaultIssuerListDelegate
import issuerlist.IssuerModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.kyc.KycViewModel
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import com.adyen.checkout.core.AdyenLogger as LogRegistry
import org.joda.time.DateTime
import app.ralrivio.ItemSlideViewModel
import analytics.TrackedEvent
import app.analytics2.ScreenProperty as TrackingParam
import app.twint.TwintResult as TwintEvent
import updates.InputDataUpdate
import com.adyen.checkout.upi.internal.ui.UPIDelegate as UpiDelegateImpl
import app.payment.selection.PaymentInputType as UpiMode
import util.NumberFormatting

/** Function reference whose target member is chosen by [kind]. */
class ReceiverDispatchFunction(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
  /**
   * Each call is handled by exactly one branch, selected by kind. Any kind not matched by 0 to 21,
   * including negative values, falls to the last branch, which treats p1 as a String for a
   * UPIView.
   */
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val issuerModel = p1 as IssuerModel
        val view = receiver as PayByBankView
        val level = LogLevel.DEBUG
        // The tag is built only when debug logging is enabled, which avoids the string work
        // otherwise. Example: a name like "x.y.PayByBankView$1" becomes "x.y.PayByBankView", then
        // "PayByBankView", which gives the tag "CO.PayByBankView". A trailing "Kt" is stripped
        // from file-level class names.
        if (LogRegistry.logger.shouldLog(level)) {
          val fullClassName = PayByBankView::class.java.name
          val outerClassName = fullClassName.substringBefore('$')
          val simpleClassName = outerClassName.substringAfterLast('.')
          val tag = "CO." + if (simpleClassName.isEmpty()) fullClassName else simpleClassName.removeSuffix("Kt")
          LogRegistry.logger.log(level, tag, "onItemClicked - " + issuerModel.name, null)
        }
        (view.delegate as BankPaymentDelegateImpl).updateInputData(IssuerSelectionUpdate(issuerModel, 0))
        val delegateImpl = view.delegate as BankPaymentDelegateImpl
        // A payment method with a null type is reported with an empty type string rather than
        // skipped.
        val paymentMethodType = delegateImpl.paymentMethod.type ?: ""
        val event = AnalyticsEvent(paymentMethodType, AnalyticsEventType.SUBMIT)
        (delegateImpl.analyticsManager as AnalyticsTracker).trackEvent(event)
        // The submit event is tracked first, and then the current value of the state flow is
        // passed to the submit handler.
        val state = delegateImpl.componentStateFlow.value as BankPaymentState
        delegateImpl.submitHandler.onSubmit(state)
        return Unit
      }

      1 -> {
        val itemSlideComponent = p1 as ItemSlideComponent
        val ralriVio = receiver as ItemSlideViewModel
        // The position is counted only among ItemSlideComponent entries in items. If the clicked
        // component is not among them, indexOf gives -1.
        val slides = ralriVio.items.filterIsInstance<ItemSlideComponent>()
        val index = slides.indexOf(itemSlideComponent)
        val prefs = ralriVio.preferences
        // The stored index is offset by pendingCount. Example: the third slide (index 2) with
        // pendingCount 3 stores 5, and a component that is not found stores pendingCount - 1.
        prefs.putInt("sp_slide_shop_last_index_" + ralriVio.itemId, index + ralriVio.pendingCount)
        prefs.putLong("sp_slide_shop_last_index_timestamp_" + ralriVio.itemId, DateTime.now().millis)
        // This timestamp key is reset to 0, while the last-index timestamp key above gets the
        // current time in milliseconds.
        prefs.putLong("sp_slide_shop_timestamp_" + ralriVio.itemId, 0L)
        // The params array is empty, so the loop below adds nothing, and the event is sent with
        // only the "screen" property.
        val params = arrayOf<TrackingParam>()
        val trackedEvent = TrackedEvent("view")
        val properties = trackedEvent.properties
        properties["screen"] = "ralrivio_item"
        for (param in params) {
          val value = param.value
          if (value != null) {
            properties[param.key] = value
          }
        }
        trackedEvent.send()
        return Unit
      }

      2 -> {
        val id = p1 as String
        val sheet = receiver as DiscoverSortBottomSheet
        // A null category list, or no sorting with a matching id, leaves sorting null and skips
        // the callback.
        val sorting = sheet.sortViewModel.categories?.filterIsInstance<PeldarexSorting>()?.firstOrNull { it.id == id }
        if (sorting != null) {
          val listener = sheet.callbacks
          if (listener != null) {
            (listener as ShpDiscoverFragment).onSortingSelected(sorting)
          }
        }
        // The sheet is dismissed whether or not a sorting was found or a listener was set.
        sheet.dismiss()
        return Unit
      }

      3 -> {
        val inboxItem = p1 as InboxItem
        (receiver as InboxViewModel).markSeen(inboxItem)
        return Unit
      }

      4 -> {
        val cta = p1 as InboxCta
        (receiver as InboxViewModel).actionsView.value = cta.actions
        return Unit
      }

      5 -> {
        val inboxItem = p1 as InboxItem
        (receiver as InboxViewModel).markSeen(inboxItem)
        return Unit
      }

      6 -> {
        val cta = p1 as InboxCta
        (receiver as InboxViewModel).actionsView.value = cta.actions
        return Unit
      }

      7 -> {
        val issuerModel = p1 as IssuerModel
        val view = receiver as IssuerListRecyclerView
        val level = LogLevel.DEBUG
        if (LogRegistry.logger.shouldLog(level)) {
          val fullClassName = IssuerListRecyclerView::class.java.name
          val outerClassName = fullClassName.substringBefore('$')
          val simpleClassName = outerClassName.substringAfterLast('.')
          val tag = "CO." + if (simpleClassName.isEmpty()) fullClassName else simpleClassName.removeSuffix("Kt")
          // The same tag derivation as in kind 0 is used here, based on IssuerListRecyclerView's
          // class name.
          LogRegistry.logger.log(level, tag, "onItemClicked - " + issuerModel.name, null)
        }
        (view.issuerListDelegate as DefaultIssuerListDelegate).updateInputData(IssuerSelectionUpdate(issuerModel, 1))
        (view.issuerListDelegate as DefaultIssuerListDelegate).submit()
        return Unit
      }

      8 -> {
        val item = p1 as SwitchGroupItem
        (receiver as SwitchGroup).onCheckChangedListener?.invoke(item)
        return Unit
      }

      9 -> {
        p1 as ComponentState
        receiver as SessionDropInService
        return false
      }

      10 -> {
        p1 as ActionComponentData
        receiver as SessionDropInService
        return false
      }

      11 -> {
        p1 as ComponentState
        receiver as SessionDropInService
        return false
      }

      12 -> {
        val result = p1 as TwintEvent
        (receiver as TwintFragment).onTwintResult(result)
        return Unit
      }

      13 -> {
        val key = p1 as ByteArray?
        (receiver as KycViewModel).setTier2FrontImage(key!!)
        return Unit
      }

      14 -> {
        val key = p1 as ByteArray?
        (receiver as KycViewModel).setTier2BackImage(key!!)
        return Unit
      }

      15 -> {
        val key = p1 as ByteArray?
        (receiver as KycViewModel).setTier3FrontImage(key!!)
        return Unit
      }

      16 -> {
        p1 as String
        receiver as DropInActivity
        return Unit
      }

      17 -> {
        p1 as List<*>
        receiver as DropInActivity
        return Unit
      }

      18 -> {
        val filter = p1 as Filter
        val fragment = receiver as FilterBarFragment
        val input = filter.input
        // The filter's input type selects the behaviour. Cascader is handed back to the fragment,
        // four legacy and list types open a bottom sheet, and any other type applies or clears the
        // filter directly.
        if (input is Input.Cascader) {
          fragment.onFilterBarItemClick(filter)
        } else if (input is Input.LegacyPrice) {
          // Every sheet-opening branch requires the fragment to be attached to an activity.
          // Without a fragment manager, nothing is shown and no state is changed.
          val supportFragmentManager = fragment.activity?.supportFragmentManager
          if (supportFragmentManager != null) {
            val map = filter.value as Filter.Value.IntMap
            // A missing "from" or "to" entry becomes -1.0, which is passed on as an empty preset
            // string. Example: a map holding only from=100 presets the formatted 100.0 as the
            // minimum and "" as the maximum. A stored value of exactly -1 is also sent as "".
            val minPrice = map.value?.get("from")?.toDouble() ?: -1.0
            val maxPrice = map.value?.get("to")?.toDouble() ?: -1.0
            // The price sheet's request name comes from the value map's name, whereas the location
            // branch uses filter.name.
            val requestName = map.name
            val sheet = PriceQuickFilterBottomSheet()
            sheet.arguments = bundleOf(
              "filter_request_name" to requestName,
              "preset_min_price" to (if (minPrice == -1.0) "" else NumberFormatting.formatAmount(minPrice)),
              "preset_max_price" to (if (maxPrice != -1.0) NumberFormatting.formatAmount(maxPrice) else ""),
            )
            sheet.show(supportFragmentManager, "TAG_LEGACY_PRICE_FILTER_BOTTOMSHEET")
          }
        } else if (input is Input.LegacyLocation) {
          val supportFragmentManager = fragment.activity?.supportFragmentManager
          if (supportFragmentManager != null) {
            val map = filter.value as Filter.Value.LegacyLocationMap
            val filterData = fragment.filterViewModel.filterData
            val viewModel = fragment.filterViewModel
            // A missing radius becomes -1 and is stored as maxRange only if the coordinate check
            // below passes.
            val radius = map.value.radius ?: -1
            val location = Location(
              coordinate = Coordinate(map.value.location.lat, map.value.location.lng),
            )
            val coordinate = location.coordinate
            // The location and range are written only when both latitude and longitude are
            // non-zero. Example: lat 52.3 with lng 0.0 leaves the previously selected location and
            // range in place.
            if (coordinate.latitude != 0.0 && coordinate.longitude != 0.0) {
              viewModel.filterData.selectedLocation = location
              viewModel.filterData.maxRange = radius
            }
            val trackingSource = map.name
            val requestName = filter.name
            val sheet = LocationQuickFilterBottomSheet()
            sheet.arguments = bundleOf(
              "filter_request_name" to requestName,
              "filter_data" to filterData,
              "tracking_source" to trackingSource,
            )
            sheet.show(supportFragmentManager, "TAG_LEGACY_LOCATION_FILTER_BOTTOMSHEET")
          }
        } else if (input is Input.ListSelect) {
          val supportFragmentManager = fragment.activity?.supportFragmentManager
          if (supportFragmentManager != null) {
            // The single-select state is reset to -1 before the sheet is filled, so a selection
            // left over from an earlier filter does not carry over.
            fragment.brandsViewModel.selectedIndex = -1
            val select = filter.input as Input.ListSelect
            // The input's own default takes precedence; the filter's current value, converted to
            // JSON, is used only when that default is null.
            val defaultValue = select.defaultValue ?: fragment.searchViewModel.toJsonElement(filter.value)
            val helper = fragment.searchViewModel
            val listItems = select.listItems
            // Items are preselected by JSON equality with the default. A JSON null default leaves
            // selectedIndices unchanged.
            if (!defaultValue.isJsonNull) {
              val indices = ArrayList<Int>()
              listItems.forEachIndexed { index, item ->
                if (item.value == defaultValue) {
                  indices.add(index)
                }
              }
              helper.selectedIndices.value = indices
            }
            // The filter name is set on the mapper before map is called on it.
            fragment.filterValueMapper.defaultValue = filter.name
            val content = fragment.filterValueMapper.map(select)
            // The mapped content is published, and the view model is marked initialized before the
            // sheet is shown.
            fragment.brandsViewModel.errorLiveData.value = content
            fragment.brandsViewModel.initialized = true
            SelectListBottomSheet().show(supportFragmentManager, "TAG_LEGACY_SORT_FILTER_BOTTOMSHEET")
          }
        } else if (input is Input.ListMultiSelect) {
          val supportFragmentManager = fragment.activity?.supportFragmentManager
          if (supportFragmentManager != null) {
            // Previously selected ids are cleared before the multi-select sheet is prepared.
            fragment.sizesViewModel.selectedIds = emptyList()
            val select = filter.input as Input.ListMultiSelect
            val defaultValue = select.defaultValue ?: fragment.searchViewModel.toJsonElement(filter.value)
            if (!defaultValue.isJsonNull) {
              val helper = fragment.searchViewModel
              // A non-null default that is not a JSON array makes this cast throw.
              val array = defaultValue as JsonArray
              val listItems = select.listItems
              if (!array.isJsonNull) {
                val indices = ArrayList<Int>()
                // Every item whose value appears in the array is preselected. Example: array
                // ["S","L"] with items S, M, L gives indices [0, 2].
                listItems.forEachIndexed { index, item ->
                  if (array.contains(item.value)) {
                    indices.add(index)
                  }
                }
                helper.selectedIndices.value = indices
              }
            }
            fragment.filterValueListMapper.defaultValue = filter.name
            val content = fragment.filterValueListMapper.map(select)
            val multiSelect = fragment.sizesViewModel
            multiSelect.requestData.value = content
            // Old selections are cleared and the view model is marked loaded, and the submit label
            // is stored in query before the sheet is shown.
            multiSelect.selections.clear()
            fragment.sizesViewModel.hasLoaded = true
            fragment.sizesViewModel.query = select.submitButtonLabel
            MultiSelectListBottomSheet().show(supportFragmentManager, "TAG_LEGACY_SORT_FILTER_BOTTOMSHEET")
          }
        } else if (input is Input.SearchableMultiListSelect) {
          val supportFragmentManager = fragment.activity?.supportFragmentManager
          if (supportFragmentManager != null) {
            val searchableList = fragment.attributesViewModel
            val helper = fragment.searchViewModel
            val filterValue = filter.value
            // Preselected keys come from a string array as is, or from a map array with each map
            // serialized to JSON through the shared Gson. Any other value type leaves the list
            // empty.
            var preselected: List<String> = emptyList()
            if (filterValue is Filter.Value.StringArray) {
              val values = filterValue.value
              if (values != null) {
                preselected = values.toList()
              }
            } else if (filterValue is Filter.Value.MapArray) {
              val jsonValues = ArrayList<String>()
              // The list is assigned before it is filled, so the maps added in the loop below end
              // up in preselected.
              preselected = jsonValues
              val maps = filterValue.value
              if (maps != null) {
                for (map in maps) {
                  jsonValues.add(helper.gson.toJson(map))
                }
              }
            }
            searchableList.activeFilterKeys = preselected
            val select = filter.input as Input.SearchableMultiListSelect
            // The property name is set before map(select) is called, and the resulting taxonomy is
            // handed to the filter bar dependency before the sheet opens.
            fragment.stringHolder.propertyName = filter.name
            val property: TaxonomyProperty = fragment.stringHolder.map(select)
            fragment.filterBarDependency.setTaxonomy(property)
            val submitButton = select.submitButton
            val sheet = SearchableMultiListBottomSheet()
            sheet.arguments = bundleOf("preset_cta_text" to submitButton)
            sheet.show(supportFragmentManager, "tag_searchable_list_bottom_sheet")
          }
        } else {
          val viewModel = fragment.filterViewModel
          // A label-only trigger clears the selected filter events with an empty list. Otherwise,
          // the filter is applied only when FilterBarViewModel reports that its value is set.
          if (filter.trigger.style == Filter.Trigger.Style.LabelOnly) {
            viewModel.selectedFiltersEvents.value = emptyList<Filter.Value>()
          } else if (FilterBarViewModel.hasValue(filter.value)) {
            viewModel.applyFilter(filter.value)
          }
        }
        return Unit
      }

      19 -> {
        val throwable = p1 as Throwable?
        (receiver as ErrorHandler).invoke(throwable)
        return Unit
      }

      20 -> {
        // No value can be of this reference's parameter type.
        if (p1 == null) {
          throw NullPointerException("p0")
        }
        throw ClassCastException()
      }

      21 -> {
        val mode = p1 as UpiMode
        ((receiver as UPIView).delegate as UpiDelegateImpl).updateInputData(InputDataUpdate(mode, 22))
        return Unit
      }

      else -> {
        val action = p1 as String
        ((receiver as UPIView).delegate as UpiDelegateImpl).updateInputData(TextInputUpdate(action, 3))
        return Unit
      }
    }
  }
}
