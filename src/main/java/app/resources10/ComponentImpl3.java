/*
 * The view component made by ViewBuilder.build. It keeps the application component and the
 * activity component that built it, and declares no methods, so its listed interfaces can have
 * only default methods.
 */
package app.resources10;

import components.ComponentMarker;
import dagger.hilt.android.components.ViewComponent;
import watchlist.WatchlistComponent;
import di.AppComponent;

public final class ComponentImpl3 implements WatchlistComponent, ComponentMarker, ViewComponent {
    public final AppComponentImpl activityComponent;
    public final AppComponent component;

    public ComponentImpl3(AppComponent appComponent, AppComponentImpl appComponentImpl) {
        this.component = appComponent;
        this.activityComponent = appComponentImpl;
    }
}
