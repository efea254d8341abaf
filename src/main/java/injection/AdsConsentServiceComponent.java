package injection;

import com.peldarex.android.dynamicpopups.AdsConsentService;

/**
 * Generated injector of AdsConsentService: the service component sets its injected fields.
 */
public interface AdsConsentServiceComponent {
    void inject(AdsConsentService service);
}
