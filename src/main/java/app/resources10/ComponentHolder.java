/*
 * Holds the application component for one activity's retained scope and makes builders for that
 * activity's component. The application hands a SavedStateHandleHolder to Builder. ActivityBuilder
 * then needs an Activity before build() returns a new AppComponentImpl over the same application
 * component and this holder. The retained lifecycle is created lazily through a DoubleCheck around
 * CoreProvider.
 */
package app.resources10;

import android.app.Activity;

import components.ComponentMarker;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import di.AppComponent;

/**
 * The activity-retained component: it outlives configuration changes of its activity and builds
 * that activity's component.
 */
public final class ComponentHolder implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ComponentMarker {

    public final AppComponent component;
    public final ComponentHolder self = this;
    /**
     * DoubleCheck keeps the first lifecycle that CoreProvider makes. So although CoreProvider
     * returns a new one on every get(), this holder returns the same lifecycle on every call of
     * getActivityRetainedLifecycle.
     */
    public final Provider<ActivityRetainedLifecycle> provider;
    public ComponentHolder(AppComponent component) {
        this.component = component;

        provider = DoubleCheck.provider(new CoreProvider());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A new ActivityBuilder is made on each call, and every activity component built from one
        // shares this holder.
        return new ActivityBuilder(component, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return provider.get();
    }

    /**
     * Builds the retained component that the application component hands to each new activity.
     */
    public static final class Builder implements ActivityRetainedComponentBuilder {
        private final AppComponent component;
        private SavedStateHandleHolder savedStateHandleHolder;

        public Builder(AppComponent component) {
            this.component = component;
        }

        @Override
        public Builder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            // A null holder throws NullPointerException at once. build() throws
            // IllegalStateException if this setter was never called.
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ComponentHolder(component);
        }
    }

    /**
     * Builds the component of one activity over this retained component.
     */
    public static final class ActivityBuilder implements ActivityComponentBuilder {
        private final AppComponent component;
        private final ComponentHolder retainedComponent;
        private Activity activity;

        ActivityBuilder(AppComponent component, ComponentHolder retainedComponent) {
            this.component = component;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public ActivityBuilder activity(Activity activity) {
            // A null activity throws NullPointerException here, and build() below rejects a
            // builder whose activity was never set.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new AppComponentImpl(component, retainedComponent);
        }
    }
}
