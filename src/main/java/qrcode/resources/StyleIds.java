/*
 * Integer ids of the QR code style resources, held in static non-final fields. The values rise by
 * one in the same order as the names, from the base style to the timer text appearance.
 */
package qrcode.resources;

public abstract class StyleIds
{
    public static int AdyenCheckout_QrCode = 2132082812;
    public static int AdyenCheckout_QrCode_CopyButton = 2132082813;
    public static int AdyenCheckout_QrCode_Image = 2132082814;
    public static int AdyenCheckout_QrCode_Logo = 2132082815;
    public static int AdyenCheckout_QrCode_ProgressIndicator = 2132082816;
    public static int AdyenCheckout_QrCode_SaveButton = 2132082817;
    public static int AdyenCheckout_QrCode_TimerTextAppearance = 2132082818;
}
