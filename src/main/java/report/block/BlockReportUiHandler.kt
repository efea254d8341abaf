/*
 * Renders ViewModel events onto the block/report activity, with renderType picking how the untyped
 * value is cast and used. Type 0 fills the title, the explanation text, one radio button per
 * reason and the submit label from ContentData. Types 1 and 2 show a DialogData, and any other
 * type handles a list of PeldarexError. Each value must be of the type its branch casts to, or the
 * cast throws.
 */
package report.block

import android.view.View
import android.widget.RadioButton
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.usersupport.block.BlockReportUserActivity
import app.error.ui.ErrorDisplayMode
import app.resources5.MessageBroadcasts
import widgets.R

class BlockReportUiHandler(
    private val activity: BlockReportUserActivity,
    private val renderType: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (renderType) {
            0 -> {
                val contentData = value as ContentData
                activity.getSupportActionBar()?.setTitle(activity.getString(contentData.titleId))
                val explanationTextView = activity.binding.explanationTextView
                val explanationText = contentData.explanationTextData
                val explanationTemplate = activity.getString(explanationText.first)
                val explanationArgs = explanationText.second.copyOf()
                // The stored argument array is copied and then spread into the template, so a
                // template with one %s and an array holding one name yields the text with that
                // name in place.
                explanationTextView.text = String.format(explanationTemplate, *(explanationArgs as Array<out Any>))
                for (reasonId in contentData.reasonIds) {
                    val radioGroup = activity.binding.reasonGroup
                    // Inflated without a parent so that the group's own addView attaches it;
                    // generateViewId gives each button a distinct id so the RadioGroup can track
                    // which one is checked.
                    val radioButton = activity.getLayoutInflater().inflate(R.layout.shp_radio_button, null, false) as RadioButton
                    radioButton.id = View.generateViewId()
                    // The reason string id doubles as the tag, which is how the pre-selection
                    // below finds its button.
                    radioButton.tag = reasonId
                    radioButton.text = activity.getString(reasonId)
                    radioGroup.addView(radioButton)
                }
                // selectedReasonIndex must equal one of the reasonIds, because the lookup matches
                // it against the tags set above.
                val initialRadioButton = activity.binding.reasonGroup.findViewWithTag<RadioButton>(activity.viewModel.selectedReasonIndex)
                initialRadioButton.isChecked = true
                activity.binding.submitButton.setText(activity.getString(contentData.buttonTextId))
            }
            1 -> {
                val dialogData = value as DialogData
                activity.showDialog(dialogData)
            }
            2 -> {
                val dialogData = value as DialogData
                activity.showDialog(dialogData)
            }
            else -> {
                val errors = value as List<PeldarexError>
                for (error in errors) {
                    // Silent errors skip the registered handler; every other error goes to the
                    // handler registered for its code.
                    if (!(error.type === ErrorDisplayMode.Silent)) {
                        val errorHandler = activity.handlerRegistry.getHandler(error.code)
                        errorHandler.handle(error, activity)
                    }
                }
                // After the handlers have run, only errors whose retryable flag is false are
                // collected for a toast.
                val filteredErrors = mutableListOf<PeldarexError>()
                for (errorItem in errors) {
                    if (errorItem.retryable == false) {
                        filteredErrors.add(errorItem)
                    }
                }
                for (error in filteredErrors) {
                    // Silent errors get no toast either.
                    if (!(error.type === ErrorDisplayMode.Silent)) {
                        val message = error.getDisplayMessage(activity)
                        MessageBroadcasts.showMessageToast(activity, message)
                    }
                }
            }
        }
    }
}
