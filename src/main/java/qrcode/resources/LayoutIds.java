/*
 * Integer ids of the two QR code layouts, held in static non-final fields.
 */
package qrcode.resources;

public abstract class LayoutIds
{
    public static int full_qrcode_view = 2131558751;
    public static int simple_qrcode_view = 2131558995;
}
