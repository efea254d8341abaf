package app.resources5;

/**
 * A single-method conversion from a value of type F to one of type T.
 */
public interface Mapper<F, T> {
    T map(F obj);
}
