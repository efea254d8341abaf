/*
 * Int types map to screen names: 22 is the car brand list, 26 is login, 27 is a popup, and any
 * other value is the photo dialog.
 */
package app.nav.routes;

import app.analytics2.ScreenProperties;

public final class ScreenRoute extends ScreenProperties {
    public ScreenRoute(int type) {
        super(type != 22 ? type != 26 ? type != 27 ? "item/dialog/photo" : "love_peldarex_popup" : "login" : "list_item/car_brand");
    }

    public ScreenRoute(String screenName) {
        super(screenName);
    }
}
