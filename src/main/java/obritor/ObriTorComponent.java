package obritor;

/**
 * Entry point of the fragment component for ObriTorTypeBottomSheet; it has no members.
 */
public interface ObriTorComponent {
}
