/*
 * A stateless marker: every LoadingState equals every other LoadingState, all share one fixed hash
 * code and all print as Loading, so equality checks against the shared instance hold even for
 * separately created objects.
 */
package image.loading;

public final class LoadingState extends ImageState {

    public static final LoadingState instance = new LoadingState();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LoadingState)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1940380715;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
