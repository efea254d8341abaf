/*
 * Shared attribute keys for the image destination, the image size and whether replacement text is
 * a link, each built once from a fixed string name.
 */
package app.image2;

import attributes.AttributeKey;

public abstract class ImageAttributes {
    public static final AttributeKey destination;
    public static final AttributeKey replacementTextIsLink;
    public static final AttributeKey size;

    static {
        destination = new AttributeKey("image-destination");
        replacementTextIsLink = new AttributeKey("image-replacement-text-is-link");
        size = new AttributeKey("image-size");
    }
}
