/*
 * A service component that only stores the application component. It declares no methods, so each
 * listed interface can declare only default methods or none.
 */
package app.resources10;

import app.checkout.CheckoutServiceComponent;
import components.ComponentMarker;
import dagger.hilt.android.components.ServiceComponent;
import imageupload.ImageUploadComponent;
import di.AppComponent;

public final class ComponentImpl2 implements ServiceMarker, CheckoutServiceComponent, ImageUploadComponent, ComponentMarker, ServiceComponent {
    public final AppComponent component;

    public ComponentImpl2(AppComponent appComponent) {
        this.component = appComponent;
    }
}
