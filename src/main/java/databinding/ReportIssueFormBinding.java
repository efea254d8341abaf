/*
 * Holds the report form's views under a ConstraintLayout root. They are input fields for email,
 * email confirmation and issue description, plus a photo area with its info, error and remove
 * controls. There is also an item summary with image, title, price and seller, a privacy policy
 * text, the report button, padding frames, a scroll container and a loading overlay. No inflate or
 * bind is offered, so every view comes from the constructor's caller.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.customviews.FormInputView;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;

/**
 * Views of activity_report_issue_form.xml that the report form uses; ReportIssueFormFactory looks them up and passes them in.
 */
public final class ReportIssueFormBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView addPhotoErrorTextView;

    public final TextView addPhotoInfoTextView;

    public final ImageView addPhotosImageView;

    public final ImageView addPhotosRemoveButton;

    public final ConstraintLayout addPhotosView;

    public final FormInputView confirmEmailInputView;

    public final FormInputView describeIssueInputview;

    public final FormInputView emailInputView;

    public final ImageView imageImageView;

    public final FrameLayout loadingOverlay;

    public final FrameLayout paymentSummaryPaddingLayout;

    public final TextView priceTextView;

    public final TextView privacyPolicyView;

    public final ShparkleButton reportButton;

    public final FrameLayout reportButtonFrameLayout;

    public final FrameLayout reportIssueFormPaddingLayout;

    public final ScrollView scrollView;

    public final TextView soldByTextView;

    public final TextView titleTextView;

    /**
     * MaterialToolbar comes from the Material Components library and extends the appcompat
     * Toolbar.
     */
    public final MaterialToolbar toolbar;

    /**
     * Stores all twenty views as given, with no null check. Six TextView, four FrameLayout, three
     * ImageView and three FormInputView parameters share types, so a swapped argument compiles and
     * wires the wrong view; the order must follow the parameter list.
     */
    public ReportIssueFormBinding(ConstraintLayout rootView, TextView addPhotoErrorTextView, TextView addPhotoInfoTextView, ImageView addPhotosImageView, ImageView addPhotosRemoveButton, ConstraintLayout addPhotosView, FormInputView confirmEmailInputView, FormInputView describeIssueInputview, FormInputView emailInputView, ImageView imageImageView, FrameLayout loadingOverlay, FrameLayout paymentSummaryPaddingLayout, TextView priceTextView, TextView privacyPolicyView, ShparkleButton reportButton, FrameLayout reportButtonFrameLayout, FrameLayout reportIssueFormPaddingLayout, ScrollView scrollView, TextView soldByTextView, TextView titleTextView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.addPhotoErrorTextView = addPhotoErrorTextView;
        this.addPhotoInfoTextView = addPhotoInfoTextView;
        this.addPhotosImageView = addPhotosImageView;
        this.addPhotosRemoveButton = addPhotosRemoveButton;
        this.addPhotosView = addPhotosView;
        this.confirmEmailInputView = confirmEmailInputView;
        this.describeIssueInputview = describeIssueInputview;
        this.emailInputView = emailInputView;
        this.imageImageView = imageImageView;
        this.loadingOverlay = loadingOverlay;
        this.paymentSummaryPaddingLayout = paymentSummaryPaddingLayout;
        this.priceTextView = priceTextView;
        this.privacyPolicyView = privacyPolicyView;
        this.reportButton = reportButton;
        this.reportButtonFrameLayout = reportButtonFrameLayout;
        this.reportIssueFormPaddingLayout = reportIssueFormPaddingLayout;
        this.scrollView = scrollView;
        this.soldByTextView = soldByTextView;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
    }

    /**
     * Narrows the return type to ConstraintLayout so callers can use the root without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
