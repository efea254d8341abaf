/*
 * An empty final class marked synthetic, with no members or state.
 */
package makeoffer;

public final /* synthetic */ class OfferTypeSwitchMap {
}
