/*
 * Int ids for named strings, held in public static non-final fields. Values are consecutive from
 * 2131886080 to 2131886088, then jump by 20 to a second run from 2131886108 to 2131886110.
 */
package app.resources3;

public abstract class StringIds {
    public static int Follower = 2131886080;
    public static int _item_offers = 2131886081;
    public static int _number_Answers = 2131886082;
    public static int _number_Questions = 2131886083;
    public static int _number_cars = 2131886084;
    public static int _number_items = 2131886085;
    public static int activity_on = 2131886086;
    public static int days_left = 2131886087;
    public static int hours_left = 2131886088;
    public static int mtrl_badge_content_description = 2131886108;
    public static int saved_search_count = 2131886109;
    public static int watchlist_item_count = 2131886110;
}
