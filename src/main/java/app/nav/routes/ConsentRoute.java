/*
 * Int type 25 maps to the terms and privacy consent screen name, and any other value maps to SMS
 * verification.
 */
package app.nav.routes;

import app.analytics2.ScreenProperties;

public final class ConsentRoute extends ScreenProperties {
    public ConsentRoute(int type) {
        super(type != 25 ? "verify_via_sms" : "terms_and_privacy_consent");
    }

    public ConsentRoute(String screenName) {
        super(screenName);
    }
}
