package app.itemdialog;

/**
 * Entry point of the activity component; it has no members.
 */
public interface ItemDialogActivityInjector {
}
