package app.resources5;

/**
 * A single-method conversion from one untyped value to another.
 */
public interface Mapper {
    Object map(Object obj);
}
