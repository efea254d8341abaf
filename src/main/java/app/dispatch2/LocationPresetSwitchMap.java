/*
 * An empty final class marked synthetic, with no members or state.
 */
package app.dispatch2;

public final /* synthetic */ class LocationPresetSwitchMap {
}
