/*
 * Base activity for ShpLoginActivity. Its constructor registers an injection listener. inject
 * fills the login screen's fields once from the component returned by generatedComponent, mostly
 * through providers on the user component's activityComponent.
 */
package com.peldarex.android.ui.login;

import logindeps.LoginDependency;

import app.account.SessionManager2;

import com.peldarex.android.ui.ShpBasicActivity;

import loginlisteners.InjectOnContextListener;

import logininjectors.LoginActivityInjector;

import di.ActivityComponent;
import di.UserComponent;

import core.CoreService;

import account.AccountService;

public abstract class Hilt_ShpLoginActivity extends ShpBasicActivity {
    public boolean injected = false;

    public Hilt_ShpLoginActivity() {
        // Context-available listeners run during onCreate, so the fields are set before subclass
        // code in onCreate reads them; the 4 is passed as it stands.
        addOnContextAvailableListener(new InjectOnContextListener(this, 4));
    }

    @Override
    public final void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before the providers are read, so later calls return without touching
        // the component again.
        this.injected = true;
        LoginActivityInjector loginActivityInjector = (LoginActivityInjector) generatedComponent();
        ShpLoginActivity shpLoginActivity = (ShpLoginActivity) this;
        UserComponent userComponent = (UserComponent) loginActivityInjector;
        ActivityComponent activityComponent = userComponent.activityComponent;
        shpLoginActivity.coreService = (CoreService) activityComponent.coreServiceProvider.get();
        shpLoginActivity.activityHelper = userComponent.activityHelper();
        shpLoginActivity.sessionManager = (SessionManager2) activityComponent.sessionManagerProvider.get();
        LoginDependency loginDependency = (LoginDependency) activityComponent.loginDependencyProvider.get();
        shpLoginActivity.accountService = (AccountService) activityComponent.accountServiceProvider.get();
    }
}
