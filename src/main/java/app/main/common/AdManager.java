package app.main.common;

import android.content.Context;

import app.main.common.ads.keywords.AdKeywordsRepository;
import app.resources10.AdEligibility;

/**
 * The ad state of the older screens: whether ads may show (the app's ad eligibility), their
 * keywords and the category they are targeted at.
 */
public class AdManager {

    public final AdKeywordsRepository keywordsRepository = new AdKeywordsRepository();

    public String categoryId;

    private final AdEligibility eligibility;

    public AdManager(AdEligibility eligibility) {
        this.eligibility = eligibility;
    }

    public boolean areAdsEnabled(Context context, boolean force) {
        return eligibility != null && eligibility.canShowAds(context, force);
    }
}
