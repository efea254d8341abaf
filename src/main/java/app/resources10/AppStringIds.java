/*
 * Holds string resource IDs for the app module as public static ints read through the class name,
 * among them a group of names beginning with joda_time_android_. Like the other ID classes here,
 * the fields are not final, so they are read at run time and are not constants.
 */
package app.resources10;

public abstract class AppStringIds {

    /**
     * Field names are used as they stand: Follower starts with a capital and the next ones with an
     * underscore. Both are legal Java identifiers, read as AppStringIds.Follower and
     * AppStringIds._item_offers.
     */
    public static int Follower = 2131886080;
    public static int _item_offers = 2131886081;
    public static int _number_Answers = 2131886082;
    public static int _number_Questions = 2131886083;
    public static int _number_cars = 2131886084;
    public static int _number_items = 2131886085;
    public static int activity_on = 2131886086;
    public static int days_left = 2131886087;
    public static int hours_left = 2131886088;
    public static int joda_time_android_abbrev_in_num_days = 2131886089;
    public static int joda_time_android_abbrev_in_num_hours = 2131886090;
    public static int joda_time_android_abbrev_in_num_minutes = 2131886091;
    public static int joda_time_android_abbrev_in_num_seconds = 2131886092;
    public static int joda_time_android_abbrev_num_days_ago = 2131886093;
    public static int joda_time_android_abbrev_num_hours_ago = 2131886094;
    public static int joda_time_android_abbrev_num_minutes_ago = 2131886095;
    public static int joda_time_android_abbrev_num_seconds_ago = 2131886096;
    public static int joda_time_android_duration_hours = 2131886097;
    public static int joda_time_android_duration_minutes = 2131886098;
    public static int joda_time_android_duration_seconds = 2131886099;
    public static int joda_time_android_in_num_days = 2131886100;
    public static int joda_time_android_in_num_hours = 2131886101;
    public static int joda_time_android_in_num_minutes = 2131886102;
    public static int joda_time_android_in_num_seconds = 2131886103;
    public static int joda_time_android_num_days_ago = 2131886104;
    public static int joda_time_android_num_hours_ago = 2131886105;
    public static int joda_time_android_num_minutes_ago = 2131886106;
    public static int joda_time_android_num_seconds_ago = 2131886107;
    public static int mtrl_badge_content_description = 2131886108;
    public static int saved_search_count = 2131886109;
    public static int watchlist_item_count = 2131886110;
}
