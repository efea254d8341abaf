/*
 * Integer ids of the views inside the QR code layouts, held in static non-final fields. Unlike the
 * string and style ids, these values do not follow one consecutive run.
 */
package qrcode.resources;

public abstract class ViewIds
{
    public static int button_saveImage = 2131362176;
    public static int copyButton = 2131362395;
    public static int imageView_logo = 2131363023;
    public static int imageView_qrcode = 2131363024;
    public static int progress_indicator = 2131363700;
    public static int textView_timer = 2131364352;
    public static int textView_top_label = 2131364354;
    public static int textview_amount = 2131364369;
}
