package com.peldarex.android.fenretra;

import acceptoffer.ActivityInjector;

import com.peldarex.android.ui.ShpBasicActivity;

/**
 * Base for ReportUnjustifiedBlockingActivity. The injector (case 6) calls injectMembers(), which runs once.
 */
public abstract class Hilt_ReportUnjustifiedBlockingActivity extends ShpBasicActivity {
    public boolean injected;

    public Hilt_ReportUnjustifiedBlockingActivity() {
        this.injected = false;
        addOnContextAvailableListener(new ActivityInjector(this, 6));
    }

    // Runs the base injection once; later calls do nothing.
    public final void injectMembers() {
        if (!this.injected) {
            this.injected = true;
            inject();
        }
    }
}
