package app.main.common.ads;

/**
 * Ad stand-in: a native ad that was loaded for a position of a list (none are loaded here).
 */
public class LoadedAd {
}
