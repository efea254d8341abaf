package dispatchsetup;

/**
 * Entry point of the activity component; it has no members.
 */
public interface Dispatch3Component {
}
