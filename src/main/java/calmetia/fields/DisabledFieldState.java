/*
 * A single shared instance stands for the disabled non-interactive field state.
 */
package calmetia.fields;

public final class DisabledFieldState extends NonInteractiveState {
    public static final DisabledFieldState instance = new DisabledFieldState();
}
