/*
 * Keeps the summary screen's views in final fields that the constructor sets once. Nothing is
 * looked up or inflated here, so whatever builds it must pass each view in parameter order.
 * getRoot narrows its return type to ScrollView, so callers can use scrolling methods on the root
 * without a cast.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding3.MultiLayoutBinding;
import com.peldarex.android.core.customviews.buttons.ShparkleButton;
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorComponentSelectData;
import com.peldarex.android.feature.dialog.delivery.zalsaLor.view.ZalsaLorDealCardView;

/**
 * View binding of fragment_royal_mail_summary.xml, the parcel summary: the content container,
 * the deal card, the three selected values, the price, the two consent rows and the confirm
 * button. ZalsaLorSummaryFragment looks the views up and builds it.
 */
public final class CarPropertiesBinding implements ViewBinding {
    public final ScrollView rootView;
    public final LinearLayout layout;
    public final ShparkleButton button;
    public final ZalsaLorDealCardView dealCardView;
    public final TextView descriptionTextView;
    /**
     * The three selectors share one type, so only their field names tell package format, shipping
     * service and weight range apart.
     */
    public final ZalsaLorComponentSelectData packageFormat;
    /**
     * privacyPolicy and terms are nested bindings, not views, so their own views are reached
     * through those bindings.
     */
    public final MultiLayoutBinding privacyPolicy;
    public final ProgressBar progressBar;
    public final ZalsaLorComponentSelectData shippingServiceSelect;
    public final TextView shippingValueTextView;
    public final MultiLayoutBinding terms;
    public final ZalsaLorComponentSelectData weightRange;

    /**
     * Twelve arguments are assigned in order. Several neighbours share a type, so a swapped pair
     * compiles and binds the wrong view.
     */
    public CarPropertiesBinding(ScrollView rootView, LinearLayout layout, ShparkleButton button, ZalsaLorDealCardView dealCardView,
            TextView descriptionTextView, ZalsaLorComponentSelectData packageFormat, MultiLayoutBinding privacyPolicy,
            ProgressBar progressBar, ZalsaLorComponentSelectData shippingServiceSelect, TextView shippingValueTextView,
            MultiLayoutBinding terms, ZalsaLorComponentSelectData weightRange) {
        this.rootView = rootView;
        this.layout = layout;
        this.button = button;
        this.dealCardView = dealCardView;
        this.descriptionTextView = descriptionTextView;
        this.packageFormat = packageFormat;
        this.privacyPolicy = privacyPolicy;
        this.progressBar = progressBar;
        this.shippingServiceSelect = shippingServiceSelect;
        this.shippingValueTextView = shippingValueTextView;
        this.terms = terms;
        this.weightRange = weightRange;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
