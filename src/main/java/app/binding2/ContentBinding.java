/*
 * Binds the activity_car_history layout to typed fields. inflate inflates it, optionally attaches
 * it, then calls bind. bind looks up each required ID through require, which throws on the first
 * absent one. Eleven views go through the constructor under generic names, and eight more public
 * fields are filled afterwards, two of them as aliases of constructor fields, so a binding is
 * complete only once bind returns.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldarex.android.R;

public final class ContentBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final Button button;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView imageView;

    public final TextView detailsText;

    public final ImageView secondaryImageView;

    public final ProgressBar progressBar;

    public final ScrollView scrollView;

    public final TextView descriptionText;

    public final ImageView thumbnail;

    /** Views of activity_car_history that the car history screen shows per result; set by bind. */
    public View contentView;
    public View importedRow;
    public ImageView importedIcon;
    public View exportedRow;
    public ImageView exportedIcon;
    public View insuranceClaimRow;
    public ImageView insuranceClaimIcon;
    public TextView checkPerformedText;

    public ContentBinding(RelativeLayout rootView, Button button, TextView titleText,
            TextView subtitleText, ImageView imageView, TextView detailsText,
            ImageView secondaryImageView, ProgressBar progressBar, ScrollView scrollView,
            TextView descriptionText, ImageView thumbnail) {
        this.rootView = rootView;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
        this.detailsText = detailsText;
        this.secondaryImageView = secondaryImageView;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.descriptionText = descriptionText;
        this.thumbnail = thumbnail;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ContentBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the inflated root gets no layout parameters from a parent and
        // is not attached.
        return inflate(inflater, null, false);
    }

    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating; when it is true, parent must be
        // non-null or addView throws NullPointerException, and the root is added before bind runs,
        // so a missing view throws with the root already in parent.
        View root = inflater.inflate(R.layout.activity_car_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds activity_car_history; the generic fields take the layout's views of the same type. */
    public static ContentBinding bind(View rootView) {
        // Java evaluates the arguments left to right, so the first absent ID, starting with
        // buyFullCheck, is the one the exception names; the root must be a RelativeLayout.
        ContentBinding binding = new ContentBinding((RelativeLayout) rootView,
                require(rootView, R.id.buyFullCheck), require(rootView, R.id.checkInfo),
                require(rootView, R.id.numberOfOwners), require(rootView, R.id.importedIcon),
                require(rootView, R.id.totalCost), require(rootView, R.id.exportedIcon),
                require(rootView, R.id.progressBar), require(rootView, R.id.scrollView),
                require(rootView, R.id.additionalChecks), require(rootView, R.id.writtenOffIcon));
        binding.contentView = require(rootView, R.id.contentView);
        binding.importedRow = require(rootView, R.id.importedRow);
        // No second lookup: importedIcon and imageView hold the same view object.
        binding.importedIcon = binding.imageView;
        binding.exportedRow = require(rootView, R.id.exportedRow);
        // Likewise exportedIcon is the same object already stored in secondaryImageView.
        binding.exportedIcon = binding.secondaryImageView;
        binding.insuranceClaimRow = require(rootView, R.id.insuranceClaimRow);
        binding.insuranceClaimIcon = require(rootView, R.id.insuranceClaimIcon);
        binding.checkPerformedText = require(rootView, R.id.checkPerformedText);
        return binding;
    }

    private static <T extends View> T require(View rootView, int id) {
        // T is inferred from where the result is used, so a view of another type under that ID
        // throws ClassCastException at the caller rather than producing null.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
