package app.inbox;

import Nd.a_2;

/**
 * Declaration order sets each tab's pager position, since the adapter compares against ordinals.
 */
public enum InboxTab {
	TAB_CHATS,
	TAB_NOTIFICATIONS;

	private static final a_2 entries = com.bumptech.glide.b_2.d(values());

	public static a_2 getEntries() {
		return entries;
	}
}
