/*
 * Inbox pager tabs in page order; each constant's ordinal is its page index.
 */
package app.inbox;

import kotlin.enums.EnumEntries;

public enum InboxTab {
	TAB_CHATS,
	TAB_NOTIFICATIONS;

	private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

	public static EnumEntries getEntries() {
		return entries;
	}
}
