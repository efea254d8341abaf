package dialogs;

/**
 * Entry point of the fragment component; it has no members.
 */
public interface DialogComponent2 {
}
