package app.resources3;

/**
 * The text sizes of the app theme: the value that LocalTextSizes holds by default and that
 * AppTheme hands down to its content.
 */
public final class PanelState {
}
