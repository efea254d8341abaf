package app.main.base.di.resolver;

import androidx.fragment.app.Fragment;

import app.main.base.component.AppComponent;
import injection.Injectors;

/**
 * Finds the component of the app that a fragment is attached to.
 */
public final class ComponentResolver {

    private ComponentResolver() {
    }

    public static Object getComponent(Fragment fragment) {
        return new AppComponent((di.AppComponent) Injectors.INSTANCE.appComponent(fragment));
    }
}
