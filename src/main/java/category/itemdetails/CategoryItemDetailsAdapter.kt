package category.itemdetails

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.DiffAdapter
import app.resources10.Layout2 as Layout
import app.ids.StringResources as Strings
import com.peldarex.android.core.common.entity.cascader.CategoryItemDetailsListItemContent
import app.views.inflate as inflateLayout
import db.autoDispose
import com.jakewharton.rxbinding4.view.clicks
import app.compat.setVisibleOrGone as displayIf
import app.compat.setVisibleOrGone as visibleIf
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.Disposable

class CategoryItemDetailsAdapter : DiffAdapter() {

  /**
   * Each assignment dispatches a diff of the old and new lists to this adapter. The list starts
   * empty.
   */
  var items: List<CategoryItemDetailsListItemContent>
    by ItemsChangeObserver<List<CategoryItemDetailsListItemContent>>(this)

  var onItemClick: (CategoryItemDetailsListItemContent) -> Unit = { }

  private val clickSubscriptions = mutableMapOf<RecyclerView.ViewHolder, Disposable>()

  override fun getItemCount(): Int = items.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    holder as CategoryItemDetailsViewHolder
    val item = items[position]
    val binding = holder.binding

    // Mandatory fields without a value get the "required" suffix
    binding.label.text = when (item.mandatory && item.existingValue == null) {
      true -> "${item.label} ${binding.label.context.getString(Strings.required)}"
      false -> item.label
    }

    // The value and its label appear only when a value exists.
    binding.valueLabel.visibleIf(item.existingValue != null)
    binding.value.visibleIf(item.existingValue != null)
    binding.value.text = item.existingValue.orEmpty()

    binding.errorText.displayIf(item.errorMessage != null)
    binding.errorText.text = item.errorMessage.orEmpty()

    val container: View = binding.container
    val lifecycleOwner = container.context as? LifecycleOwner
    // A new subscription is made on every bind, replacing and disposing the holder's previous one,
    // and is tied to the context's lifecycle. When the context is not a LifecycleOwner,
    // autoDispose receives null.
    // The old one is disposed first: disposing clears the view's click listener.
    clickSubscriptions.remove(holder)?.dispose()
    val subscription = container.clicks()
      .throttleFirst(2000L, TimeUnit.MILLISECONDS)
      .subscribe { holder.onClick(holder.bindingAdapterPosition) }
    subscription.autoDispose(lifecycleOwner)
    clickSubscriptions[holder] = subscription
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = inflateLayout(Layout.list_item_item_details_content, parent)
    // The item is looked up from items at click time rather than captured when the holder was
    // created.
    return CategoryItemDetailsViewHolder(view) { position -> onItemClick(items[position]) }
  }

}
