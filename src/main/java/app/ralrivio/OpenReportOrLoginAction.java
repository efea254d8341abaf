/*
 * Click handler for reporting a deal. If the session's login state says the user is logged in, it
 * starts the screen built by ReportIntents.create from the current dealCard and flag values.
 * Otherwise it passes the login intent to loginLauncher, so the result returns through that
 * launcher's callback.
 */
package app.ralrivio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Activity;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import app.report.ReportIntents;
import errors.ErrorUtils;
import com.peldarex.android.core.common.entity.zalsaLor.DealCard;
import com.peldarex.android.report.dto.FlagDTO;
import com.peldarex.android.ui.login.LoginActivity;

public final class OpenReportOrLoginAction implements Function0 {
    public final ItemSlideViewModel viewModel;
    public final Activity activity;
    public final ManagedActivityResultLauncher loginLauncher;
    /**
     * Both states are read when the handler is invoked, so the report gets their values at click
     * time, not at construction.
     */
    public final MutableState dealCard;
    public final MutableState flag;

    public OpenReportOrLoginAction(ItemSlideViewModel viewModel, Activity activity, ManagedActivityResultLauncher loginLauncher, MutableState dealCard, MutableState flag) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.loginLauncher = loginLauncher;
        this.dealCard = dealCard;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        ItemSlideViewModel ralriVioViewModel = viewModel;
        Activity activity = this.activity;
        // Logged-in users go to the report flow, others to login first.
        if (ralriVioViewModel.getSession().getLoginState().isLoggedIn()) {
            // With a null activity the logged-in branch does nothing, while the login branch still
            // hands the activity to createLoginIntent.
            if (activity != null) {
                activity.startActivity(ReportIntents.create(activity, (DealCard) dealCard.getValue(), null, (FlagDTO) flag.getValue()));
            }
        } else {
            int i = LoginActivity.DEFAULT_CODE;
            loginLauncher.launch(ErrorUtils.createLoginIntent(activity));
        }
        return Unit.INSTANCE;
    }
}
