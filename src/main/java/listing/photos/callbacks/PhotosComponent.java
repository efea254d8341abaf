package listing.photos.callbacks;

/**
 * Entry point of the fragment component; it has no members.
 */
public interface PhotosComponent {
}
