/*
 * Collects a SavedStateHandle and a ViewModelLifecycle through chained setters, then build()
 * checks that both were given and creates a HomeViewModelProviders over the app component, the
 * retained holder and that handle.
 */
package app.resources10;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;
import di.AppComponent;

/**
 * Builds one view-model component per view model over the activity-retained component; Hilt's
 * factory hands it the owner's SavedStateHandle and the view model's lifecycle.
 */
public final class ViewModelBuilder implements ViewModelComponentBuilder {
    private final AppComponent component;
    private final ComponentHolder retainedComponent;
    /**
     * Both setter-filled fields stay null until their setters run; build() refuses to proceed
     * while either is unset.
     */
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    public ViewModelBuilder(AppComponent component, ComponentHolder retainedComponent) {
        this.component = component;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
        // checkNotNull throws on a null handle, so a null is never stored here.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // checkBuilderRequirement throws IllegalStateException naming the missing type when a
        // setter was skipped.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        // Each build() call returns a new component.
        return new HomeViewModelProviders(component, retainedComponent, savedStateHandle);
    }
}
