/*
 * Pushes a Boolean value into one of five switches on an EmailSettingsActivity, picked by a fixed
 * index given at construction. As a Kotlin Function1 it can be passed wherever a one-argument
 * callback is expected, and it always returns Unit. Each branch takes the switch's listener off,
 * sets the checked state, then puts back the matching toggle listener field read from the
 * activity. A null value leaves the switch untouched.
 */
package app.emailsettings;

import kotlin.Unit;

import com.peldarex.android.settings.email.EmailSettingsActivity;

import kotlin.jvm.functions.Function1;

/**
 * The index-to-switch mapping is fixed: 0 is fourthSwitch, 1 is firstSwitch, 2 is thirdSwitch, 3
 * is fifthSwitch, and any other value is secondSwitch.
 */
public final class SwitchStateUpdater implements Function1 {
    public final EmailSettingsActivity activity;
    /**
     * Chooses the branch in invoke; it has no range check, so an out-of-range value quietly
     * targets secondSwitch.
     */
    public final int index;

    public SwitchStateUpdater(EmailSettingsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /** Shows the new state on the matching switch without firing its change listener. */
    @Override
    public final Object invoke(Object value) {
        // Each case reads getBinding() again rather than caching it, so the binding in use at call
        // time is the one updated.
        switch (this.index) {
            // A value that is not a Boolean fails the cast with ClassCastException before any
            // switch is touched.
            case 0:
                EmailSettingsActivity emailSettingsActivity = this.activity;
                int i = EmailSettingsActivity.DEFAULT_FLAG;
                if (((Boolean) value) != null) {
                    Boolean bool = (Boolean) value;
                    // Clearing the listener first matters: setChecked alone would notify the
                    // listener, which could treat the programmatic update as a user change and act
                    // on it again.
                    emailSettingsActivity.getBinding().fourthSwitch.setOnCheckedChangeListener(null);
                    emailSettingsActivity.getBinding().fourthSwitch.setChecked(bool.booleanValue());
                    // The listener put back comes from the activity field at this moment, so a
                    // field replaced since the last call is the one attached.
                    emailSettingsActivity.getBinding().fourthSwitch.setOnCheckedChangeListener(emailSettingsActivity.toggleListenerE);
                }
                return Unit.INSTANCE;
            case 1:
                EmailSettingsActivity emailSettingsActivity2 = this.activity;
                int i2 = EmailSettingsActivity.DEFAULT_FLAG;
                if (((Boolean) value) != null) {
                    Boolean bool2 = (Boolean) value;
                    emailSettingsActivity2.getBinding().firstSwitch.setOnCheckedChangeListener(null);
                    emailSettingsActivity2.getBinding().firstSwitch.setChecked(bool2.booleanValue());
                    emailSettingsActivity2.getBinding().firstSwitch.setOnCheckedChangeListener(emailSettingsActivity2.toggleListenerB);
                }
                return Unit.INSTANCE;
            case 2:
                EmailSettingsActivity emailSettingsActivity3 = this.activity;
                int i3 = EmailSettingsActivity.DEFAULT_FLAG;
                if (((Boolean) value) != null) {
                    Boolean bool3 = (Boolean) value;
                    emailSettingsActivity3.getBinding().thirdSwitch.setOnCheckedChangeListener(null);
                    emailSettingsActivity3.getBinding().thirdSwitch.setChecked(bool3.booleanValue());
                    emailSettingsActivity3.getBinding().thirdSwitch.setOnCheckedChangeListener(emailSettingsActivity3.toggleListenerD);
                }
                return Unit.INSTANCE;
            case 3:
                EmailSettingsActivity emailSettingsActivity4 = this.activity;
                int i4 = EmailSettingsActivity.DEFAULT_FLAG;
                if (((Boolean) value) != null) {
                    Boolean bool4 = (Boolean) value;
                    emailSettingsActivity4.getBinding().fifthSwitch.setOnCheckedChangeListener(null);
                    emailSettingsActivity4.getBinding().fifthSwitch.setChecked(bool4.booleanValue());
                    emailSettingsActivity4.getBinding().fifthSwitch.setOnCheckedChangeListener(emailSettingsActivity4.toggleListenerF);
                }
                return Unit.INSTANCE;
            // Covers index 4 and every other unmatched value.
            default:
                EmailSettingsActivity emailSettingsActivity5 = this.activity;
                int i5 = EmailSettingsActivity.DEFAULT_FLAG;
                if (((Boolean) value) != null) {
                    Boolean bool5 = (Boolean) value;
                    emailSettingsActivity5.getBinding().secondSwitch.setOnCheckedChangeListener(null);
                    emailSettingsActivity5.getBinding().secondSwitch.setChecked(bool5.booleanValue());
                    emailSettingsActivity5.getBinding().secondSwitch.setOnCheckedChangeListener(emailSettingsActivity5.toggleListenerC);
                }
                return Unit.INSTANCE;
        }
    }
}
