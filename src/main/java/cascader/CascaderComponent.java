package cascader;

/**
 * Entry point of the fragment component for CascaderFragment; it has no members.
 */
public interface CascaderComponent {
}
