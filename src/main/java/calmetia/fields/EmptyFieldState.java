/*
 * A single shared instance stands for the empty field state.
 */
package calmetia.fields;

public final class EmptyFieldState extends FieldState {
    public static final EmptyFieldState instance = new EmptyFieldState();
}
