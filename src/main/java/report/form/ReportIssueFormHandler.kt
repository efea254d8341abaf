/*
 * Applies observed values to the report form, and kind selects what the value means. Kinds 0, 4
 * and 5 copy the edited email, confirmed email and description into the view model's formData.
 * Kind 1 drives the loading state from a request result, and kinds 2 and 3 fill the screen from
 * form data and from report data. Kinds 6 and 7 show field errors and move focus to them, and any
 * other kind turns picked photo files into a preview and a JPEG stored in formData. Edits change
 * the current formData object in place and post that same object again.
 */
package report.form

import android.graphics.Bitmap
import android.view.View
import app.compat.ViewUtils2
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources4.DrawableIds
import app.resources4.StringResources
import app.ui.ActivityUtils
import app.util.CommonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.peldarex.android.core.common.entity.DisputeReason
import com.peldarex.android.core.common.entity.FileWrapper
import com.peldarex.android.core.common.entity.ReportIssueData
import com.peldarex.android.core.common.entity.ReportIssueFormData
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.disputeflow.form.ReportIssueFormActivity
import java.io.ByteArrayOutputStream

// Handles the form's observed values; kind selects which one.
class ReportIssueFormHandler(
        private val activity: ReportIssueFormActivity,
        private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // With no current value, ?.also yields null and null is posted; postValue dispatches
            // on the main thread, so of several quick posts only the last one reaches observers.
            0 -> (value as String).let { email ->
                with(activity.formViewModel.formData) { postValue(this.value?.also { it.email = email }) }
            }
            // A null result is ignored; SUCCESS and ERROR both stop the button's loading state and
            // hide the overlay before acting on the result.
            1 -> (value as StatusResult<*>?)?.let { result ->
                when (result.state) {
                    LoadState.SUCCESS -> {
                        activity.binding.reportButton.setLoading(false)
                        with(activity.binding) {
                            loadingOverlay.visibility = View.INVISIBLE
                        }
                        ActivityUtils.handleSuccess(activity)
                    }
                    LoadState.ERROR -> {
                        activity.binding.reportButton.setLoading(false)
                        with(activity.binding) {
                            loadingOverlay.visibility = View.INVISIBLE
                        }
                        // Errors are shown as toasts, and the activity's tracker is passed along
                        // with them.
                        CommonUtils.showToastErrors(activity, result.errors, activity.tracker)
                    }
                    LoadState.LOADING -> {
                        activity.binding.reportButton.setLoading(true)
                        with(activity.binding) {
                            loadingOverlay.visibility = View.VISIBLE
                        }
                    }
                }
            }
            2 -> (value as ReportIssueFormData?)?.let { formData ->
                with(activity.binding) {
                    emailInputView.apply {
                        // Publishing is switched off only around each setInputValue call and back
                        // on right after it, so later user edits publish changes again.
                        setShouldPublishValueChange(false)
                        setInputValue(formData.email)
                        setShouldPublishValueChange(true)
                    }
                    confirmEmailInputView.apply {
                        setShouldPublishValueChange(false)
                        setInputValue(formData.confirmedEmail)
                        setShouldPublishValueChange(true)
                    }
                    describeIssueInputview.apply {
                        setShouldPublishValueChange(false)
                        setInputValue(formData.description)
                        setShouldPublishValueChange(true)
                    }
                }
                // Any other reason, including null, falls back to the generic report_issue title;
                // without a support action bar no title is set.
                activity.supportActionBar?.title = when (formData.disputeReason) {
                    DisputeReason.ITEM_NOT_RECEIVED -> activity.getString(StringResources.item_not_received)
                    DisputeReason.ITEM_IS_DAMAGED -> activity.getString(StringResources.item_isdamaged_missing_parts)
                    DisputeReason.ITEM_IS_NOT_AS_DESCRIBED -> activity.getString(StringResources.item_isnot_asdescribed)
                    else -> activity.getString(StringResources.report_issue)
                }
            }
            3 -> (value as ReportIssueData?)?.let { data ->
                with(activity.binding) {
                    titleTextView.text = data.title
                    priceTextView.text = data.price
                    // Sold_by is a format string filled in with the seller's userName.
                    soldByTextView.text = activity.resources.getString(StringResources.Sold_by, data.userName)
                }
                // The add-photo area shows only when emailVerified is true; otherwise it is GONE.
                CommonUtils.setVisibleOrGone(activity.binding.addPhotosView, activity.formViewModel.emailVerified)
                // The product image fades in and is center-cropped with corners rounded by 2
                // pixels.
                Glide.with(activity)
                        .load(data.imageUrl)
                        .transition(withCrossFade())
                        .apply(RequestOptions().centerCrop().transform(CenterCrop(), RoundedCorners(2)))
                        .into(activity.binding.imageImageView)
                // Both branches set the info text and the button label, so a later value with the
                // other flag switches both back.
                if (data.reportToSeller) {
                    activity.binding.addPhotoInfoTextView.visibility = View.VISIBLE
                    activity.binding.reportButton.setText(activity
                            .getString(StringResources.report_issue_form_button_text))
                } else {
                    activity.binding.addPhotoInfoTextView.visibility = View.GONE
                    activity.binding.reportButton.setText(activity
                            .getString(StringResources.report_issue))
                }
            }
            4 -> (value as String).let { confirmedEmail ->
                with(activity.formViewModel.formData) { postValue(this.value?.also { it.confirmedEmail = confirmedEmail }) }
            }
            5 -> (value as String).let { description ->
                with(activity.formViewModel.formData) { postValue(this.value?.also { it.description = description }) }
            }
            6 -> (value as List<PeldarexError>?)?.let { errors ->
                with(activity.binding!!.addPhotoErrorTextView) { visibility = View.GONE }
                // Only errors that have an invalid field are used; the message from messageResId
                // goes on the matching input, and unknown field names are skipped.
                errors.filter { it.hasInvalidField() }.forEach { error ->
                    error.invalidFieldId?.run {
                        val stringId = error.messageResId
                        when (error.invalidFieldId) {
                            "email" -> with(activity.binding!!.emailInputView) {
                                setErrorState(activity.getString(stringId))
                            }
                            "confirm_email" -> with(activity.binding!!.confirmEmailInputView) {
                                setErrorState(activity.getString(stringId))
                            }
                            "description" -> with(activity.binding!!.describeIssueInputview) {
                                setErrorState(activity.getString(stringId))
                            }
                            "image" -> with(activity.binding!!.addPhotoErrorTextView) {
                                // An image error shows the error text and swaps the photo preview
                                // to the error placeholder.
                                visibility = View.VISIBLE
                                activity.binding!!.addPhotosImageView.setImageResource(DrawableIds.photo_placeholder_error)
                            }
                            else -> {}
                        }
                    }
                    // Every error that passed the filter is marked retryable, whether or not its
                    // field name matched.
                    error.retryable = true
                }
            }
            7 -> (value as PeldarexError).let { error ->
                ViewUtils2.hideKeyboard(activity)
                // The keyboard is hidden first; a null or unknown field name then moves no focus.
                error.invalidFieldId?.run {
                    when (error.invalidFieldId) {
                        "email" -> activity.binding!!.emailInputView.requestFocus()
                        "confirm_email" -> activity.binding!!.confirmEmailInputView.requestFocus()
                        "description" -> activity.binding!!.describeIssueInputview.requestFocus()
                        "image" -> activity.binding!!.addPhotosImageView.requestFocus()
                        else -> {}
                    }
                }
            }
            else -> (value as List<FileWrapper>?)?.let { files ->
                for (fileWrapper in files) {
                    // Each file is handled in turn, and a null photoFile or a failed decode skips
                    // it; since each success overwrites the preview and image, the last decoded
                    // file wins.
                    val file = fileWrapper.photoFile
                    // The target size comes from secondCategoryId in landscape and from
                    // thirdCategoryId otherwise, and is used for both width and height.
                    val size = if (ViewUtils2.isLandscape(activity)) activity.formViewModel.secondCategoryId.toInt() else activity.formViewModel.thirdCategoryId.toInt()
                    val bitmap = file?.run {
                        ViewUtils2.decodeSampledBitmap(this, size, size, 0)
                    }
                    bitmap?.run {
                        // Crop bitmap for preview
                        val croppedBitmap = if (width > height) {
                            // Takes the centered square of a wide bitmap: width 800 and height 600
                            // give x = (800 - 600) / 2 = 100 and a 600 by 600 square.
                            Bitmap.createBitmap(this, (width - height) / 2, 0, height, height)
                        } else {
                            // Takes the centered square of a tall or square bitmap; when width
                            // equals height the offset is 0 and the whole bitmap is used.
                            Bitmap.createBitmap(this, 0, (height - width) / 2, width, width)
                        }
                        Glide.with(activity)
                                .load(croppedBitmap)
                                .transition(withCrossFade())
                                .apply(RequestOptions().centerCrop().transform(CenterCrop(), RoundedCorners(10)))
                                .into(activity.binding!!.addPhotosImageView)
                        // Showing the remove button lets the consumer's clear action undo this
                        // photo; the image error text is hidden because a photo is now set.
                        with(activity.binding!!.addPhotosRemoveButton) { visibility = View.VISIBLE }
                        with(activity.binding!!.addPhotoErrorTextView) { visibility = View.GONE }
                        // Save data
                        with(activity.formViewModel) {
                            val stream = ByteArrayOutputStream()
                            // The JPEG is compressed from the full decoded bitmap, not from the
                            // square crop, at quality firstCategoryId; compress rejects qualities
                            // outside 0 to 100.
                            this@run.compress(Bitmap.CompressFormat.JPEG, firstCategoryId.toInt(), stream)
                            val byteArray = stream.toByteArray()
                            // The bytes are stored on the current formData object, which is posted
                            // again; if formData holds no value, null is posted.
                            with(formData) { postValue(this.value?.also { report -> report.image = byteArray }) }
                        }
                    }
                }
            }
        }
    }
}
