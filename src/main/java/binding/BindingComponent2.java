package binding;

/**
 * Entry point of a fragment component; it has no members.
 */
public interface BindingComponent2 {
}
