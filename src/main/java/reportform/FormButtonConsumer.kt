/*
 * Runs the report-issue form's submit. Form and report data are read from the activity's
 * formViewModel, and the fields are checked in a fixed order. Only a form with no errors goes on
 * to build the text and photo parts and subscribe to openDispute. Every outcome reaches the screen
 * through the view model's LiveData, and the subscription is held in the view model's disposables.
 */
package reportform

import android.view.View
import app.error.ui.ErrorDisplayMode
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.network.api.PeldarexApi2
import app.resources4.StringResources
import app.util.CommonUtils
import core.toPeldarexErrors
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.disputeflow.form.ReportIssueFormActivity
import di.AppComponent
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Buttons of the report-issue form; kind selects which one. Kind 0 (and any other) submits: the
 * form is checked (email, matching confirmation, description, a photo where one is required);
 * field errors go to successState and the first one to navigationEvent, which focuses it. A valid
 * form opens the dispute for the item's chat, and its LOADING, SUCCESS or ERROR goes to errorData.
 */
class FormButtonConsumer(
    view: View,
    private val activity: ReportIssueFormActivity,
    private val kind: Int
) : Consumer<Any> {

    /**
     * The when has only an else branch, so kind never changes the outcome: every kind submits.
     */
    override fun accept(value: Any) {
        when (kind) {
            else -> submit()
        }
    }

    /**
     * Each error carries its field id, which tells the screen which field to mark and focus.
     */
    private fun fieldError(field: String, messageResId: Int) =
        PeldarexError(type = ErrorDisplayMode.FieldValidation, messageResId = messageResId, invalidFieldId = field)

    private fun submit() {
        val viewModel = activity.formViewModel
        // If either value is null, submit returns without posting any state.
        val form = viewModel.formData.value ?: return
        val data = viewModel.reportIssueData.value ?: return
        val errors = mutableListOf<PeldarexError>()
        if (!viewModel.emailAddressPattern.matcher(form.email).matches()) {
            errors.add(fieldError("email", StringResources.report_issue_form_email_invalid_error))
        }
        if (form.confirmedEmail != form.email) {
            errors.add(fieldError("confirm_email", StringResources.report_issue_form_emails_matching_error))
        }
        // isBlank also rejects whitespace, so "   " counts as a missing description.
        if (form.description.isBlank()) {
            errors.add(fieldError("description", StringResources.report_issue_form_missing_description_error))
        }
        if (viewModel.isPhotoRequired && form.image == null) {
            errors.add(fieldError("image", StringResources.report_issue_form_photo_error))
        }
        // The list is posted even when it is empty, so a valid form replaces the field errors of
        // an earlier attempt.
        viewModel.successState.value = errors
        if (errors.isNotEmpty()) {
            // The errors are collected in the order email, confirmation, description, photo. With
            // an invalid email and a blank description, the email is focused.
            viewModel.navigationEvent.value = errors.first()
            return
        }
        // The API is taken from the application component on each submit.
        val api = (PeldarexApplication.instance.generatedComponent() as AppComponent).peldarexApi2Provider.get() as PeldarexApi2
        val text = "text/plain".toMediaType()
        // With no image, media is null. Otherwise the name photo.jpg and the type image/jpeg are
        // always used.
        val media = form.image?.let {
            MultipartBody.Part.createFormData("media", "photo.jpg", it.toRequestBody("image/jpeg".toMediaType()))
        }
        // LOADING is posted before the request starts, so the screen shows progress straight away.
        viewModel.errorData.value = StatusResult<Any>(LoadState.LOADING)
        val disposable = api.openDispute(
            data.itemId,
            data.activityGroupId,
            data.otherUserId.toRequestBody(text),
            form.email.toRequestBody(text),
            form.disputeReason.reason.toRequestBody(text),
            form.description.toRequestBody(text),
            media,
        )
            .subscribeOn(viewModel.schedulerProvider.io())
            .observeOn(viewModel.schedulerProvider.ui())
            .subscribe({ response ->
                viewModel.errorData.value = if (response.isSuccess) {
                    // The server's result travels with SUCCESS.
                    StatusResult<Any>(LoadState.SUCCESS, response.result)
                } else {
                    // A response that is not a success still reaches this handler; its server
                    // errors are converted into PeldarexErrors.
                    StatusResult<Any>(LoadState.ERROR, errors = toPeldarexErrors(response.getErrors()))
                }
            }, { error ->
                viewModel.errorData.value = StatusResult<Any>(LoadState.ERROR, errors = CommonUtils.getErrors(error))
            })
        // The disposable is kept in the view model's disposables, so the request's lifetime
        // follows that container rather than this consumer.
        viewModel.disposables.add(disposable)
    }
}
