package app.ads.config;

/**
 * The ad configuration that the Criteo banner units (app.ads.CriteoBannerUnits) are made with. The
 * application component holds one (binding 141); the units keep it and read nothing from it yet.
 */
public final class AdsConfig {
}
