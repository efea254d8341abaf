package imageupload;

/**
 * Entry point of the service component; it has no members.
 */
public interface ImageUploadComponent {
}
