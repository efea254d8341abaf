/*
 * Applies view model updates to the delivery options screen, with one instance per handled kind. A
 * load status toggles the progress indicator and then either shows errors or fills in the title,
 * markdown description and continue button. A clicked option becomes the selection, a new item
 * list is pushed to the adapter, and a boolean enables the continue button.
 */
package delivery.options.ui

import androidx.lifecycle.LifecycleOwner
import app.markwon.bullet.BulletSpanFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.DeliveryItem
import com.peldarex.android.core.common.entity.DeliveryOptionsContent
import com.peldarex.android.feature.dialog.delivery.options.DialogDeliveryOptionsActivity
import db.addToDisposables
import feature.R
import markdown.MarkdownHeadingPlugin
import app.activityresult.MarkwonBuilder
import com.jakewharton.rxbinding4.view.clicks
import headings.HeadingSpanFactory
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.compat.setVisibleOrGone
import java.util.concurrent.TimeUnit

// kind selects the handled value: 0 the load result, 1 a clicked option,
// 2 the option list, otherwise whether the continue button is enabled.
internal class DeliveryOptionsHandler(
  val activity : DialogDeliveryOptionsActivity,
  val kind : Int
) : Function1<Any?, Unit> {

  override fun invoke(args : Any?) {
    when (kind) {
      0 -> {
        val status = args as StatusResult<DeliveryOptionsContent>
        when (status.state) {
          LoadState.ERROR -> {
            activity.binding.progress.setVisibleOrGone(false)
            // Each error gets its own dialog, so two errors open two dialogs; every error is
            // flagged retryable before it is shown.
            status.errors.forEach { error ->
              error.retryable = true
              val errorDialog =
                MaterialAlertDialogBuilder(activity)
                  .setTitle(error.title)
                  .setMessage(error.message)
                  .setNegativeButton(R.string.OK) { dialog, _ -> dialog.dismiss() }
                  .create()
              errorDialog.show()
            }
          }
          LoadState.LOADING -> activity.binding.progress.setVisibleOrGone(true)
          LoadState.SUCCESS -> {
            // A SUCCESS without data leaves the screen unchanged, progress indicator included.
            status.data?.let { result ->
              activity.binding.progress.setVisibleOrGone(false)

              activity.binding.title.text = result.title

              activity.binding.description.apply {
                val markwonBuilder = MarkwonBuilder(context)
                markwonBuilder.usePlugin(MarkdownHeadingPlugin(0))
                val headingSpans = arrayListOf(
                  HeadingSpanFactory.create(context, 1, common.R.dimen.markwon_title_big),
                  HeadingSpanFactory.create(context, 2, common.R.dimen.markwon_title_medium),
                  HeadingSpanFactory.create(context, 3, common.R.dimen.markwon_title_small),
                  HeadingSpanFactory.create(context, 4, common.R.dimen.markwon_title_extra_small)
                )
                for (headingSpan in headingSpans) {
                  markwonBuilder.headingSpans.add(headingSpan)
                }
                // Unlike the list rows, the bullet width resource is passed as null here.
                markwonBuilder.usePlugin(
                  BulletSpanFactory(context, R.color.dark_green_100, null)
                )
                markwonBuilder.build()
                  .setMarkdown(this, result.description)
              }

              activity.binding.submitButton.setText(activity.getString(R.string.Continue))
              val continueButton = activity.binding.submitButton
              // A new throttled click subscription is made on each successful result; only the
              // first tap in any 2000 ms window reaches onContinueButtonClick.
              continueButton.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe { activity.onContinueButtonClick(it) }
                .addToDisposables(continueButton.context as? LifecycleOwner)
            }
          }
        }
      }
      1 -> {
        val option = args as DeliveryItem.Option
        activity.viewModel.selectedOption.postValue(option)
        // Selection is recomputed in place: an option counts as selected only when both its title
        // and description equal the clicked one's, so identical options would both be marked.
        activity.viewModel.optionsState.let { state ->
          state.value?.let { data ->
            data.filterIsInstance<DeliveryItem.Option>()
              .forEach { item ->
                item.selected =
                  item.title == option.title && item.description == option.description
              }
            // Writing the same list back makes LiveData notify observers again, even though only
            // the item flags changed; setValue must run on the main thread.
            state.value = data
          }
        }
      }
      2 -> {
        val options = args as List<DeliveryItem>
        activity.viewAdapter.apply {
          items = options
          // A whole-list refresh, so every visible row is rebound.
          notifyDataSetChanged()
        }
      }
      else -> {
        val optionPicked = args as Boolean
        activity.binding.submitButton.isEnabled = optionPicked
      }
    }
  }
}
