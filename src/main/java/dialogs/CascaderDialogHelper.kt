package dialogs

/**
 * The dialog helper that the profile header's base hands its fragment; the header keeps it and
 * calls none of its members yet.
 */
class CascaderDialogHelper
