/*
 * Click action for an item slide that toggles the component's watchlist state when the session is
 * logged in. Otherwise it launches the login screen through the captured activity result launcher.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function0;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;

import com.peldarex.android.core.common.entity.component.ItemSlideComponent;
import com.peldarex.android.ui.login.LoginActivity;
import errors.ErrorUtils;

public final class LoginLaunchAction implements Function0 {
    public final ItemSlideViewModel viewModel;
    public final ItemSlideComponent component;
    public final int position;
    public final ManagedActivityResultLauncher launcher;
    public final Context context;

    public LoginLaunchAction(ItemSlideViewModel itemSlideViewModel, ItemSlideComponent itemSlideComponent, int i, ManagedActivityResultLauncher managedActivityResultLauncher, Context context) {
        this.viewModel = itemSlideViewModel;
        this.component = itemSlideComponent;
        this.position = i;
        this.launcher = managedActivityResultLauncher;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        if (this.viewModel.session.authState.isLoggedIn()) {
            this.viewModel.toggleWatchlist(this.component, this.position, false);
        } else {
            int i = LoginActivity.DEFAULT_CODE;
            // The login intent is built from the captured context. The outcome arrives at whatever
            // callback the launcher was registered with, not here, so the watchlist is not toggled
            // in this call.
            this.launcher.launch(ErrorUtils.createLoginIntent(this.context));
        }
        return Gd.H_2.a;
    }
}
