package calmetia.fields;

/**
 * Two distinct shared instances exist for this text field state.
 */
public final class TextFieldState extends FieldState {
    public static final TextFieldState instance = new TextFieldState();
    public static final TextFieldState instanceB = new TextFieldState();
}
