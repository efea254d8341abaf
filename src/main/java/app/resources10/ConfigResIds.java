/*
 * Holds config resource IDs as public static ints in an abstract class. Similar names such as
 * isSW600 and sw600dp are separate fields with different values, so code must name the one it
 * means.
 */
package app.resources10;

public abstract class ConfigResIds {

    public static int abc_action_bar_embed_tabs = 2131034112;
    public static int abc_config_actionMenuItemAllCaps = 2131034113;
    public static int config_materialPreferenceIconSpaceReserved = 2131034114;
    public static int enable_system_alarm_service_default = 2131034115;
    public static int enable_system_foreground_service_default = 2131034116;
    public static int enable_system_job_service_default = 2131034117;
    public static int ga_autoActivityTracking = 2131034118;
    public static int ga_reportUncaughtExceptions = 2131034119;
    public static int isSW600 = 2131034120;
    public static int mtrl_btn_textappearance_all_caps = 2131034121;
    public static int portrait_only = 2131034122;
    public static int sw600dp = 2131034123;
    public static int workmanager_test_configuration = 2131034124;
}
