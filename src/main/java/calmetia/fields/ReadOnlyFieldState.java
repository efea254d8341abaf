package calmetia.fields;

/**
 * A single shared instance stands for the read-only non-interactive field state.
 */
public final class ReadOnlyFieldState extends NonInteractiveState {
    public static final ReadOnlyFieldState instance = new ReadOnlyFieldState();
}
