/*
 * Copies each view that DoubleConfirmationViewHolder declares with @BindView out of the item view
 * by resource id into the holder's package-private fields, and on unbind sets every one of them
 * back to null. ButterKnife.bind, called in the holder's constructor, creates this class by its
 * name suffix, so all fields are filled before the constructor reads statusRight's background. The
 * binding keeps a reference to its target, and that reference is both the guard for unbind and the
 * only state this object has.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.DoubleConfirmationProgressBar;

public class DoubleConfirmationViewHolder_ViewBinding implements Unbinder {

    private DoubleConfirmationViewHolder target;

    @UiThread
    public DoubleConfirmationViewHolder_ViewBinding(DoubleConfirmationViewHolder target, View
            view) {

        // The target reference is kept only so that unbind can reach the same holder later.
        this.target = target;
        target.topContainer = butterknife.a.c_2.b(view, R.id.dc_panel_top_container, "field 'topContainer'",
                ViewGroup.class);
        target.price = butterknife.a.c_2.b(view, R.id.dc_panel_price_price, "field 'price'", TextView.class);
        // The five fields declared as plain View are looked up without a class argument, while
        // every typed field passes its class.
        target.statusRight = butterknife.a.c_2.a(view, R.id.dc_panel_statusbar_right, "field 'statusRight'");
        target.leftUserName = butterknife.a.c_2.b(view, R.id.dc_panel_other_user_name, "field 'leftUserName'",
                TextView.class);
        target.leftUserAvatar = butterknife.a.c_2.b(view, R.id.dc_panel_other_user_avatar, "field 'leftUserAvatar'",
                ImageView.class);
        target.leftUserStatusIcon = butterknife.a.c_2.b(view, R.id.dc_panel_other_user_icon, "field 'leftUserStatusIcon'",
                ImageView.class);
        target.leftUserStatusText = butterknife.a.c_2.b(view, R.id.dc_panel_other_user_title, "field 'leftUserStatusText'",
                TextView.class);
        target.rightUserName = butterknife.a.c_2.b(view, R.id.dc_panel_logged_user_name, "field 'rightUserName'", TextView
                .class);
        target.rightUserAvatar = butterknife.a.c_2.b(view, R.id.dc_panel_logged_user_avatar, "field 'rightUserAvatar'",
                ImageView.class);
        target.rightUserStatusIcon = butterknife.a.c_2.b(view, R.id.dc_panel_logged_user_icon, "field 'rightUserStatusIcon'",
                ImageView.class);
        target.rightUserStatusText = butterknife.a.c_2.b(view, R.id.dc_panel_logged_user_title, "field 'rightUserStatusText'",
                TextView.class);
        target.progressBar = butterknife.a.c_2.b(view, R.id.dc_panel_progressbar, "field 'progressBar'",
                DoubleConfirmationProgressBar.class);
        target.buttonContainer = butterknife.a.c_2.a(view, R.id.dc_panel_button_container, "field 'buttonContainer'");
        target.cancel = butterknife.a.c_2.a(view, R.id.dc_panel_cancel, "field 'cancel'");
        target.remind = butterknife.a.c_2.a(view, R.id.dc_panel_remind, "field 'remind'");
        target.confirm = butterknife.a.c_2.a(view, R.id.dc_panel_confirm, "field 'confirm'");
        // deliveryIncludedView is filled last, even though the holder declares it second; each
        // assignment stands alone, so their order has no effect.
        target.deliveryIncludedView = butterknife.a.c_2.b(view, R.id.dc_panel_price_delivery, "field 'deliveryIncludedView'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        // The target is copied to a local variable so this.target can be cleared before the fields
        // are, which marks the binding as spent even while the fields are being nulled.
        DoubleConfirmationViewHolder target = this.target;
        // A second call to unbind finds null here and throws an IllegalStateException instead of
        // clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // After these lines, a later bind on the holder fails with a NullPointerException at
            // its first view access, price.setText.
            target.topContainer = null;
            target.price = null;
            target.statusRight = null;
            target.leftUserName = null;
            target.leftUserAvatar = null;
            target.leftUserStatusIcon = null;
            target.leftUserStatusText = null;
            target.rightUserName = null;
            target.rightUserAvatar = null;
            target.rightUserStatusIcon = null;
            target.rightUserStatusText = null;
            target.progressBar = null;
            target.buttonContainer = null;
            target.cancel = null;
            target.remind = null;
            target.confirm = null;
            target.deliveryIncludedView = null;
        }
    }
}
