package injectors;

/**
 * Entry point of the fragment component; it has no members.
 */
public interface SelectDataBottomSheet_GeneratedInjector {
}
