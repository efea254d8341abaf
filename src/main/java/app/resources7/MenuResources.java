/*
 * Holds three named int menu values as mutable static fields, read by name.
 */
package app.resources7;

public abstract class MenuResources {
	
	public static int menu_color_picker = 2131689473;
	public static int menu_kyc = 2131689479;
	public static int menu_wallet = 2131689486;
	
}
