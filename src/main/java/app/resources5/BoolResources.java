/*
 * Keeps boolean resource identifiers as public static int fields that are not final. The class is
 * abstract, so only its static fields are used.
 */
package app.resources5;

public abstract class BoolResources {
    public static int abc_action_bar_embed_tabs = 2131034112;
    public static int abc_config_actionMenuItemAllCaps = 2131034113;
    public static int config_materialPreferenceIconSpaceReserved = 2131034114;
    public static int isSW600 = 2131034120;
    public static int mtrl_btn_textappearance_all_caps = 2131034121;
    public static int portrait_only = 2131034122;
    public static int sw600dp = 2131034123;
}
