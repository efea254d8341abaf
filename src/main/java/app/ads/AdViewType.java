/*
 * Two kinds of ad view, native or banner.
 */
package app.ads;

public enum AdViewType {
    NATIVE,
    BANNER
}
