package core.common.data.di.resolver;

import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;
import di.AppComponent;

/**
 * The application component of the app that a context belongs to (created on first use).
 */
public final class ComponentResolver {

    private ComponentResolver() {
    }

    public static AppComponent getAppComponent(Context context) {
        return (AppComponent) ((GeneratedComponentManager<?>) context.getApplicationContext()).generatedComponent();
    }
}
