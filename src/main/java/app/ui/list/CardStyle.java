package app.ui.list;

import Nd.a_2;

public enum CardStyle {
	CTA,
	IMAGE,
	LOGO;

	private static final a_2 entries = com.bumptech.glide.b_2.d(CardStyle.values());
	/**
	 * Companion exposes parse, which maps style strings onto these constants.
	 */
	public static final CardStyleParser Companion = new CardStyleParser();
}
