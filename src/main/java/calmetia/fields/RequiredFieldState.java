package calmetia.fields;

/**
 * A single shared instance stands for the required validation state.
 */
public final class RequiredFieldState extends ValidationState {
    public static final RequiredFieldState instance = new RequiredFieldState();
}
