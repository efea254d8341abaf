/*
 * Holds the root LinearLayout, five material switches and a material toolbar, all supplied by the
 * caller through the public constructor. Nothing here inflates a layout or looks views up, so
 * whatever views the caller passes, null included, are stored unchanged and returned through the
 * fields and getRoot.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding for the views that its factory looks up.
 */
public final class EmailSettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SwitchMaterial dealConfirmationSwitch;
    public final SwitchMaterial promotionsAndDiscountSwitch;
    public final SwitchMaterial searchAlertSwitch;
    public final SwitchMaterial sellBuyActivitySwitch;
    public final SwitchMaterial peldarexNewsSwitch;
    public final MaterialToolbar toolbar;

    /**
     * Each argument is assigned to the field of the same name, so swapping two switch arguments of
     * the same type still compiles but binds the wrong switch.
     */
    public EmailSettingsBinding(LinearLayout rootView, SwitchMaterial dealConfirmationSwitch, SwitchMaterial promotionsAndDiscountSwitch, SwitchMaterial searchAlertSwitch, SwitchMaterial sellBuyActivitySwitch, SwitchMaterial peldarexNewsSwitch, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.dealConfirmationSwitch = dealConfirmationSwitch;
        this.promotionsAndDiscountSwitch = promotionsAndDiscountSwitch;
        this.searchAlertSwitch = searchAlertSwitch;
        this.sellBuyActivitySwitch = sellBuyActivitySwitch;
        this.peldarexNewsSwitch = peldarexNewsSwitch;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
