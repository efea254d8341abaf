/*
 * Lists the color spaces a decode may prefer: standard sRGB or the wider Display P3.
 */
package app.imaging.codec;

public enum PreferredColorSpace {
  SRGB,

  DISPLAY_P3
}
