/*
 * Maps card style strings to CardStyle, returning LOGO for any unrecognized string.
 */
package app.ui.list;

public final class CardStyleParser {

	public static CardStyle parse(String input) {
		// A string with a matching hash but different text breaks out to the LOGO fallback; null
		// input throws.
		switch (input.hashCode()) {
			case 1547095799: {
				if (!input.equals("1_image_no_logo")) break;
				return CardStyle.IMAGE;
			}
			case -1212263607: {
				if (!input.equals("1_image_with_cta")) break;
				return CardStyle.CTA;
			}
			case 1074797458: {
				if (!input.equals("1_image_with_logo")) break;
				return CardStyle.LOGO;
			}
		}
		return CardStyle.LOGO;
	}
}
