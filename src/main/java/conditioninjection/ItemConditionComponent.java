package conditioninjection;

/**
 * Entry point of the fragment component for ItemConditionBottomSheet; it has no members.
 */
public interface ItemConditionComponent {
}
