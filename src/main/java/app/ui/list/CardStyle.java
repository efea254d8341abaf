/*
 * Card layout styles; Companion exposes CardStyleParser, which maps style strings to these
 * constants.
 */
package app.ui.list;

import kotlin.enums.EnumEntries;

public enum CardStyle {
	CTA,
	IMAGE,
	LOGO;

	private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(CardStyle.values());
	public static final CardStyleParser Companion = new CardStyleParser();
}
