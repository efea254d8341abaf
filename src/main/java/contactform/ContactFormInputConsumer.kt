/*
 * Turns form input events into view model updates, with kind choosing the behaviour: 0 stores
 * email text, 1 stores message text, and any other kind submits the form. Both text kinds clear
 * that field's pending error and recompute formValid. Submit posts LOADING to submitState and
 * starts a request whose subscription is held in the view model's compositeDisposable.
 */
package contactform

import app.callbacks4.TaskCallback
import app.dispatch.ResponseMapper
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import reviews.ReviewActionConsumer
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.help.contactform.ContactFormActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

class ContactFormInputConsumer(
  private val activity: ContactFormActivity,
  private val kind: Int
): Consumer<Any> {

  // Handles clicks of the submit button
  constructor(button: ShparkleButton, activity: ContactFormActivity): this(activity, 2)

  override fun accept(input: Any) {
    when(kind) {
      0 -> activity.viewModel.run {
        val email = (input as CharSequence).toString()
        this.email = email
        emailError.value = null
        // Length counts untrimmed text, so "  a" (3 characters) passes here while submit sends
        // only "a".
        formValid.value = isEmailValid() && message.length >= 2
      }
      1 -> activity.viewModel.run {
        val message = (input as CharSequence).toString()
        this.message = message
        messageError.value = null
        formValid.value = isEmailValid() && message.length >= 2
      }
      else -> activity.viewModel.run {
        submitState.value = StatusResult(LoadState.LOADING, null)
        // Missing lastData fields are sent as empty strings; the request runs on the io scheduler
        // and its result arrives on the main thread.
        compositeDisposable.add(
          contactRepository.peldarexService
            .contactSupport(
              lastData?.topicId.orEmpty(),
              email.trim(), // trim whitespaces
              message.trim(), // trim whitespaces
              "",
              lastData?.itemId.orEmpty(),
              lastData?.chatId.orEmpty()
            )
            .map(ResponseMapper.checkSuccessTrue)
            .subscribeOn(schedulerProvider.ioScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
              TaskCallback(this, 1),
              ReviewActionConsumer(this, 22)
            )
        )
      }
    }
  }
}
