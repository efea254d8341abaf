/*
 * ContentState variant that carries an integer width and height pair.
 */
package app.result;

public final class SizeResult extends ContentState {

    public final int width;
    public final int height;

    public SizeResult(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
