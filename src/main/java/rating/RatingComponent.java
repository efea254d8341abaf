package rating;

/**
 * Entry point of the fragment component for ShpRatingFragment; it has no members.
 */
public interface RatingComponent {
}
