/*
 * Declares an empty abstract base type, extended by LoadingState, that carries no state or
 * behaviour.
 */
package image.loading;

public abstract class ImageState {
}
