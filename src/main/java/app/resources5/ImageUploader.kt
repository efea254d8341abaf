package app.resources5

/**
 * What an item request hands its remaining images to; AppContext is the one kind, giving the
 * Context that starts ItemImageUploaderService.
 */
interface ImageUploader
