package category.itemdetails

import adcomponent.AdComponentContent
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
   * The numbers set by the constructors must match the branches in afterChange and beforeChange. A
   * mismatch casts target to the wrong adapter type and throws ClassCastException.
   */
  private val kind: Int
  private val target: Any

  /**
   * The initial value is an empty list cast to V, so V must be a List type. Each kind is also cast
   * back to List<*> in afterChange.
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
   * Kind 1 is the only kind that takes a caller-supplied initial value. It has no afterChange
   * branch, so it only guards writes in beforeChange.
   */
  constructor(value: V, other: AdComponentContent) : super(value) {
    kind = 1
    target = other
  }

  /**
   * This runs only after beforeChange has allowed the write. Each adapter kind diffs the old and
   * new lists against its own comparator. Kinds 0, 6 and 7 pass the adapter twice to
   * dispatchSelfDiff instead.
   */
  override fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
    when (kind) {
      0 -> {
        val adapter = target as CategoryItemDetailsAdapter
        DiffAdapter.dispatchSelfDiff(adapter, adapter, oldValue as List<*>, newValue as List<*>)
      }
      2 -> {
        val adapter = target as ReportReasonAdapter
        DiffAdapter.dispatchDiff(adapter, oldValue as List<*>, newValue as List<*>, ReportReasonComparator)
      }
      3 -> {
        val adapter = target as ActionCardAdapter
        DiffAdapter.dispatchDiff(adapter, oldValue as List<*>, newValue as List<*>, ActionCardComparator.ACTION_CARD)
      }
      4 -> {
        val adapter = target as ActionCardListAdapter
        DiffAdapter.dispatchDiff(adapter, oldValue as List<*>, newValue as List<*>, ActionCardComparator.ACTION_CARD_LIST)
      }
      5 -> {
        val adapter = target as ItemCardAdapter
        DiffAdapter.dispatchDiff(adapter, oldValue as List<*>, newValue as List<*>, ActionCardComparator.ITEM_CARD)
      }
      6 -> {
        val adapter = target as SelectableItemAdapter
        DiffAdapter.dispatchSelfDiff(adapter, adapter, oldValue as List<*>, newValue as List<*>)
      }
      7 -> {
        val adapter = target as SearchableListAdapter
        DiffAdapter.dispatchSelfDiff(adapter, adapter, oldValue as List<*>, newValue as List<*>)
      }
      8 -> {
        val adapter = target as InboxItemAdapter
        DiffAdapter.dispatchDiff(adapter, oldValue as List<*>, newValue as List<*>, InboxItemComparator)
      }
      9 -> {
        val adapter = target as TransactionListAdapter
        DiffAdapter.dispatchDiff(adapter, oldValue as List<*>, newValue as List<*>, TransactionDiffComparator)
      }
      10 -> {
        val adapter = target as ComponentAdapter
        DiffAdapter.dispatchDiff(adapter, oldValue as List<*>, newValue as List<*>, ComponentComparator)
      }
      else -> super.afterChange(property, oldValue, newValue)
    }
  }

  /**
   * For kind 1, a write throws while the AdComponentContent is read-only. The value stays
   * unchanged and afterChange does not run. Every other kind defers to the default.
   */
  override fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
    return when (kind) {
      1 -> {
        if ((target as AdComponentContent).isReadOnly) {
          throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
        }
        true
      }
      else -> super.beforeChange(property, oldValue, newValue)
    }
  }
}
