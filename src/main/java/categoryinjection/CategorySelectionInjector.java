package categoryinjection;

/**
 * Entry point of the fragment component for the category selection sheet; it has no members.
 */
public interface CategorySelectionInjector {
}
