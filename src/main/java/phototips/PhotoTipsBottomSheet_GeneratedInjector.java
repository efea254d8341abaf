package phototips;

/**
 * Entry point of the fragment component for the photo tips sheet; it has no members.
 */
public interface PhotoTipsBottomSheet_GeneratedInjector {
}
