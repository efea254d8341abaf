/*
 * Backs list properties of several RecyclerView adapters, and one renderer-options value, with a
 * single ObservableProperty delegate. Each constructor stores its owner in target and fixes a
 * numeric kind tag. Adapter owners start from an empty list. On each write, beforeChange decides
 * whether the write goes ahead. Then afterChange casts target back to the type its kind implies
 * and passes the old and new lists to DiffAdapter, which sends the adapter change notifications
 * for the difference.
 */
package category.itemdetails

import app.actioncard.ActionCardAdapter
import app.actioncard.ActionCardComparator
import app.actioncard.ActionCardListAdapter
import app.actioncard.ItemCardAdapter
import app.callbacks3.DiffAdapter
import app.inbox.list.InboxItemAdapter
import app.inbox.list.InboxItemComparator
import app.resources7.TransactionDiffComparator
import app.resources7.TransactionListAdapter
import app.ui.list2.ComponentAdapter
import app.ui.list2.ComponentComparator
import kotlin.properties.ObservableProperty
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl
import kotlin.reflect.KProperty
import multiselect.SelectableItemAdapter
import reportreason.ReportReasonAdapter
import reportreason.ReportReasonComparator
import searchablelist.SearchableListAdapter

/**
 * Property delegate shared by several owners: [kind] selects whether a list change is
 * dispatched to the owning adapter, or whether changes of locked options are rejected.
 */
@Suppress("UNCHECKED_CAST")
class ItemsChangeObserver<V> : ObservableProperty<V> {

  /**
   * Set once per constructor: 1 for renderer options, 0 and 2 to 10 for adapters. Both overrides
   * switch on it, and the casts there hold only because each kind is paired with exactly one
   * target type.
   */
  private val kind: Int
  private val target: Any

  /**
   * The empty starting list is cast to V unchecked. An owner using an adapter constructor must
   * therefore declare V as a List, because afterChange casts both values to List.
   */
  constructor(adapter: CategoryItemDetailsAdapter) : super(emptyList<Any?>() as V) {
    kind = 0
    target = adapter
  }

  constructor(adapter: ReportReasonAdapter) : super(emptyList<Any?>() as V) {
    kind = 2
    target = adapter
  }

  constructor(adapter: ActionCardAdapter) : super(emptyList<Any?>() as V) {
    kind = 3
    target = adapter
  }

  constructor(adapter: ActionCardListAdapter) : super(emptyList<Any?>() as V) {
    kind = 4
    target = adapter
  }

  constructor(adapter: ItemCardAdapter) : super(emptyList<Any?>() as V) {
    kind = 5
    target = adapter
  }

  constructor(adapter: SelectableItemAdapter) : super(emptyList<Any?>() as V) {
    kind = 6
    target = adapter
  }

  constructor(adapter: SearchableListAdapter) : super(emptyList<Any?>() as V) {
    kind = 7
    target = adapter
  }

  constructor(adapter: InboxItemAdapter) : super(emptyList<Any?>() as V) {
    kind = 8
    target = adapter
  }

  constructor(adapter: TransactionListAdapter) : super(emptyList<Any?>() as V) {
    kind = 9
    target = adapter
  }

  constructor(adapter: ComponentAdapter) : super(emptyList<Any?>() as V) {
    kind = 10
    target = adapter
  }

  /**
   * The caller supplies the starting value here, and V need not be a list. Kind 1 never reaches a
   * List cast, because afterChange sends it to the default branch.
   */
  constructor(value: V, other: DescriptorRendererOptionsImpl) : super(value) {
    kind = 1
    target = other
  }

  /**
   * This runs only after beforeChange has allowed the write. Each adapter kind diffs the old and
   * new lists against its own comparator. Kinds 0, 6 and 7 pass the adapter twice to
   * diffAndDispatch instead.
   */
  override fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
    when (kind) {
      0 -> {
        val adapter = target as CategoryItemDetailsAdapter
        DiffAdapter.diffAndDispatch(adapter, adapter, oldValue as List<*>, newValue as List<*>)
      }
      2 -> {
        val adapter = target as ReportReasonAdapter
        // The comparator is cast unchecked to a two-argument function over Any?, so its parameter
        // types are not checked against the list elements at this point.
        DiffAdapter.calculateAndDispatch(adapter, oldValue as List<*>, newValue as List<*>, ReportReasonComparator.INSTANCE as (Any?, Any?) -> Any?)
      }
      3 -> {
        val adapter = target as ActionCardAdapter
        // Kinds 3, 4 and 5 share ActionCardComparator and differ only in which of FIRST, SECOND or
        // THIRD they use.
        DiffAdapter.calculateAndDispatch(adapter, oldValue as List<*>, newValue as List<*>, ActionCardComparator.FIRST as (Any?, Any?) -> Any?)
      }
      4 -> {
        val adapter = target as ActionCardListAdapter
        DiffAdapter.calculateAndDispatch(adapter, oldValue as List<*>, newValue as List<*>, ActionCardComparator.SECOND as (Any?, Any?) -> Any?)
      }
      5 -> {
        val adapter = target as ItemCardAdapter
        DiffAdapter.calculateAndDispatch(adapter, oldValue as List<*>, newValue as List<*>, ActionCardComparator.THIRD as (Any?, Any?) -> Any?)
      }
      6 -> {
        val adapter = target as SelectableItemAdapter
        DiffAdapter.diffAndDispatch(adapter, adapter, oldValue as List<*>, newValue as List<*>)
      }
      7 -> {
        val adapter = target as SearchableListAdapter
        DiffAdapter.diffAndDispatch(adapter, adapter, oldValue as List<*>, newValue as List<*>)
      }
      8 -> {
        val adapter = target as InboxItemAdapter
        DiffAdapter.calculateAndDispatch(adapter, oldValue as List<*>, newValue as List<*>, InboxItemComparator as (Any?, Any?) -> Any?)
      }
      9 -> {
        val adapter = target as TransactionListAdapter
        DiffAdapter.calculateAndDispatch(adapter, oldValue as List<*>, newValue as List<*>, TransactionDiffComparator as (Any?, Any?) -> Any?)
      }
      10 -> {
        val adapter = target as ComponentAdapter
        DiffAdapter.calculateAndDispatch(adapter, oldValue as List<*>, newValue as List<*>, ComponentComparator as (Any?, Any?) -> Any?)
      }
      else -> super.afterChange(property, oldValue, newValue)
    }
  }

  /**
   * For kind 1, a write throws while the renderer options are locked. The value stays
   * unchanged and afterChange does not run. Every other kind defers to the default.
   */
  override fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
    return when (kind) {
      1 -> {
        if ((target as DescriptorRendererOptionsImpl).isLocked) {
          throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
        }
        // Returning true lets ObservableProperty store newValue and then call afterChange, which
        // for kind 1 is the inherited empty implementation.
        true
      }
      else -> super.beforeChange(property, oldValue, newValue)
    }
  }
}
