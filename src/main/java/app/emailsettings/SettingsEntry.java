/*
 * Declares an empty interface with no methods or constants.
 */
package app.emailsettings;

public interface SettingsEntry {
}
