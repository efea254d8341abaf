package calmetia.fields;

/**
 * A single shared instance stands for the hidden non-interactive field state.
 */
public final class HiddenFieldState extends NonInteractiveState {
    public static final HiddenFieldState instance = new HiddenFieldState();
}
