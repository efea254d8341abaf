/*
 * Style ids as public, non-final ints in name order; unlike the other id tables, values don't
 * always rise with that order.
 */
package ui.resources;

public abstract class StyleIds {
    /**
     * Adyen and AdyenCheckout are the two root names; the others extend AdyenCheckout with
     * underscore-separated segments.
     */
    public static int Adyen = 2132082689;
    public static int AdyenCheckout = 2132082690;
    public static int AdyenCheckout_AddressForm = 2132082697;
    public static int AdyenCheckout_AddressForm_HeaderTextAppearance = 2132082698;
    /**
     * Each input style with an _Optional twin sits directly before it, one value lower:
     * AdyenCheckout_AddressInput is 2132082699 and its _Optional is 2132082700. The apartment,
     * city, city-town, house number, postal code, province, street and zip inputs below follow the
     * same rule.
     */
    public static int AdyenCheckout_AddressInput = 2132082699;
    public static int AdyenCheckout_AddressInput_Optional = 2132082700;
    /**
     * The eleven AddressLookup entries run consecutively from 2132082701 to 2132082711 in
     * declaration order.
     */
    public static int AdyenCheckout_AddressLookup = 2132082701;
    public static int AdyenCheckout_AddressLookup_Button_Manual = 2132082702;
    public static int AdyenCheckout_AddressLookup_Button_Submit = 2132082703;
    public static int AdyenCheckout_AddressLookup_Empty_Description = 2132082704;
    public static int AdyenCheckout_AddressLookup_Empty_Title = 2132082705;
    public static int AdyenCheckout_AddressLookup_InitialDisclaimer_Description = 2132082706;
    public static int AdyenCheckout_AddressLookup_InitialDisclaimer_Title = 2132082707;
    public static int AdyenCheckout_AddressLookup_Item_Description = 2132082708;
    public static int AdyenCheckout_AddressLookup_Item_Header = 2132082709;
    public static int AdyenCheckout_AddressLookup_Loading = 2132082710;
    public static int AdyenCheckout_AddressLookup_Query = 2132082711;
    public static int AdyenCheckout_ApartmentSuiteInput = 2132082712;
    public static int AdyenCheckout_ApartmentSuiteInput_Optional = 2132082713;
    public static int AdyenCheckout_BottomSheet = 2132082735;
    /**
     * Order differs from value here: this entry is 2132082738 yet comes before the two
     * BottomSheet_ entries at 2132082736 and 2132082737, because 'D' sorts before '_' in name
     * order.
     */
    public static int AdyenCheckout_BottomSheetDialogTheme = 2132082738;
    public static int AdyenCheckout_BottomSheet_NoWindowEnterDialogAnimation = 2132082736;
    public static int AdyenCheckout_BottomSheet_ShapeAppearance = 2132082737;
    /**
     * The four Button entries take consecutive values from 2132082740 to 2132082743.
     */
    public static int AdyenCheckout_Button = 2132082740;
    public static int AdyenCheckout_Button_Colored = 2132082741;
    public static int AdyenCheckout_Button_Primary = 2132082742;
    public static int AdyenCheckout_Button_Secondary = 2132082743;
    /**
     * The CheckBox pair, the RadioButton pair and the Switch pair each hold consecutive values,
     * style before theme.
     */
    public static int AdyenCheckout_CheckBox = 2132082765;
    public static int AdyenCheckout_CheckBoxTheme = 2132082766;
    public static int AdyenCheckout_CityInput = 2132082767;
    public static int AdyenCheckout_CityInput_Optional = 2132082768;
    public static int AdyenCheckout_CityTownInput = 2132082769;
    public static int AdyenCheckout_CityTownInput_Optional = 2132082770;
    public static int AdyenCheckout_CustomTabs = 2132082771;
    /**
     * The Dropdown entries share a prefix but aren't all consecutive in value; compare the values,
     * not the positions.
     */
    public static int AdyenCheckout_DropdownTextInputEditText = 2132082772;
    public static int AdyenCheckout_DropdownTextInputLayout = 2132082773;
    public static int AdyenCheckout_DropdownTextInputLayout_CountryInput = 2132082774;
    public static int AdyenCheckout_DropdownTextInputLayout_ProvinceTerritoryInput = 2132082776;
    public static int AdyenCheckout_DropdownTextInputLayout_StatesInput = 2132082777;
    public static int AdyenCheckout_HouseNumberInput = 2132082786;
    public static int AdyenCheckout_HouseNumberInput_Optional = 2132082787;
    public static int AdyenCheckout_HyperTextView = 2132082788;
    public static int AdyenCheckout_Image = 2132082789;
    public static int AdyenCheckout_Image_Logo = 2132082791;
    public static int AdyenCheckout_Image_Logo_Large = 2132082792;
    public static int AdyenCheckout_ListItemText = 2132082794;
    /**
     * The five PaymentInProgressView entries take consecutive values from 2132082803 to
     * 2132082807.
     */
    public static int AdyenCheckout_PaymentInProgressView = 2132082803;
    public static int AdyenCheckout_PaymentInProgressView_CancelButton = 2132082804;
    public static int AdyenCheckout_PaymentInProgressView_DescriptionTextView = 2132082805;
    public static int AdyenCheckout_PaymentInProgressView_ProgressBar = 2132082806;
    public static int AdyenCheckout_PaymentInProgressView_TitleTextView = 2132082807;
    public static int AdyenCheckout_PostalCodeInput = 2132082808;
    public static int AdyenCheckout_PostalCodeInput_Optional = 2132082809;
    public static int AdyenCheckout_ProvinceTerritoryInput = 2132082810;
    public static int AdyenCheckout_ProvinceTerritoryInput_Optional = 2132082811;
    public static int AdyenCheckout_RadioButton = 2132082819;
    public static int AdyenCheckout_RadioButtonTheme = 2132082820;
    public static int AdyenCheckout_RecyclerListItem = 2132082821;
    public static int AdyenCheckout_SimpleTextItemTextView = 2132082825;
    public static int AdyenCheckout_SpinnerListItem = 2132082826;
    public static int AdyenCheckout_StreetInput = 2132082827;
    public static int AdyenCheckout_StreetInput_Optional = 2132082828;
    public static int AdyenCheckout_Switch = 2132082829;
    public static int AdyenCheckout_SwitchTheme = 2132082830;
    /**
     * AdyenCheckout_TextAppearance is 2132082831, while its Primary and Secondary children are
     * 2132082836 and 2132082837.
     */
    public static int AdyenCheckout_TextAppearance = 2132082831;
    public static int AdyenCheckout_TextAppearance_Primary = 2132082836;
    public static int AdyenCheckout_TextAppearance_Secondary = 2132082837;
    public static int AdyenCheckout_TextInputEditText = 2132082838;
    public static int AdyenCheckout_TextInputLayout = 2132082839;
    /**
     * AdyenCheckout_Translucent at 2132082845 sits far from its neighbours; the zip code pair
     * after it is 2132082885 and 2132082886.
     */
    public static int AdyenCheckout_Translucent = 2132082845;
    public static int AdyenCheckout_ZipCodeInput = 2132082885;
    public static int AdyenCheckout_ZipCodeInput_Optional = 2132082886;
    /**
     * AppTheme sorts after every AdyenCheckout name and has the highest value in the table.
     */
    public static int AppTheme = 2132082899;
}
