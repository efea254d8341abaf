package app.resources10;

import components.ComponentMarker;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;

/**
 * The view-model component. Abstract and empty: HomeViewModelProviders, its concrete subclass,
 * supplies the view-model map that Hilt's factory reads.
 */
public abstract class AbstractMarkerComponent implements ViewModelComponent, ViewModelFactoriesEntryPoint, ComponentMarker {

}
