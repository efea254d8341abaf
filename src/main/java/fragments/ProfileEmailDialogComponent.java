package fragments;

/**
 * Entry point of the fragment component; it has no members.
 */
public interface ProfileEmailDialogComponent {
}
