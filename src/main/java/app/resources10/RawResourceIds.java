/*
 * Holds a flat table of named int handles for raw resources, one public static field per entry, so
 * that other code can refer to an entry by field name instead of by number. The class has no
 * methods and no logic: each value is set once by its field initializer when the class
 * initializes, and is then read directly as RawResourceIds.name. The fields appear in ascending
 * name order, and their values climb by exactly one per field, from 2131951616 for the first to
 * 2131952108 for the last. That gives 493 fields on 493 consecutive numbers, with no gaps or
 * repeats. Because no field is final, any code can overwrite one at runtime, and later reads then
 * see the new value.
 */
package app.resources10;

/**
 * Declaring the class abstract blocks direct instantiation with new, which suits a class that
 * carries only static state. It does not stop subclassing, because the implicit constructor is
 * still public and the class declares no abstract methods. Nothing here needs an instance to
 * exist.
 */
public abstract class RawResourceIds
{
	/**
	 * This first value is the base of the whole table: each field's value is 2131951616 plus its
	 * zero-based position among the fields, so this one is position 0. In hex the base is
	 * 0x7F130000 and the last value is 0x7F1301EC, so only the low bits change across the table.
	 * The fields are static but not final, so they are not compile-time constants. The Java
	 * compiler does not inline them into other classes, and they cannot serve as switch case
	 * labels, so any branching on them has to use if/else comparisons.
	 */
	public static int cha_ching = 2131951616;
	/**
	 * These two entries sit side by side only because of name order; their values, 2131951617 and
	 * 2131951618, are positions 1 and 2. Sorting is by plain character order, so every com_ name
	 * comes before firebase_, and firebase_ comes before joda_.
	 */
	public static int com_android_billingclient_heterodyne_info = 2131951617;
	public static int com_android_billingclient_registration_info = 2131951618;
	/**
	 * These are positions 3 and 4 (2131951619 and 2131951620). Names ending in keep take part in
	 * the same one-step numbering as every other field, and nothing in this class treats them
	 * differently.
	 */
	public static int firebase_common_keep = 2131951619;
	/**
	 * The fields are plain mutable statics with no volatile and no locking. Under the Java memory
	 * model, a write from one thread to any of them is not guaranteed to be visible to another
	 * thread unless some other happens-before link exists between the two.
	 */
	public static int firebase_crashlytics_keep = 2131951620;
	/**
	 * The long joda_ run starts here at position 5 (value 2131951621) and ends with
	 * joda_zoneinfomap at 2131952107, covering 487 fields. To check any field, subtract 2131951616
	 * from its value to get its position. For example, joda_africa_cairo at 2131951634 is position
	 * 18, which matches its place in the list.
	 */
	public static int joda_africa_abidjan = 2131951621;
	public static int joda_africa_accra = 2131951622;
	public static int joda_africa_addis_ababa = 2131951623;
	public static int joda_africa_algiers = 2131951624;
	public static int joda_africa_asmara = 2131951625;
	/**
	 * joda_africa_asmara and joda_africa_asmera differ by one letter, yet they are separate fields
	 * with separate values, 2131951625 and 2131951626. Code must pick the exact field it means,
	 * because the numbers do not alias. The same holds for other near-duplicate pairs further
	 * down, such as joda_asia_chongqing and joda_asia_chungking.
	 */
	public static int joda_africa_asmera = 2131951626;
	public static int joda_africa_bamako = 2131951627;
	public static int joda_africa_bangui = 2131951628;
	public static int joda_africa_banjul = 2131951629;
	public static int joda_africa_bissau = 2131951630;
	public static int joda_africa_blantyre = 2131951631;
	public static int joda_africa_brazzaville = 2131951632;
	public static int joda_africa_bujumbura = 2131951633;
	public static int joda_africa_cairo = 2131951634;
	public static int joda_africa_casablanca = 2131951635;
	public static int joda_africa_ceuta = 2131951636;
	public static int joda_africa_conakry = 2131951637;
	public static int joda_africa_dakar = 2131951638;
	public static int joda_africa_dar_es_salaam = 2131951639;
	public static int joda_africa_djibouti = 2131951640;
	public static int joda_africa_douala = 2131951641;
	public static int joda_africa_el_aaiun = 2131951642;
	public static int joda_africa_freetown = 2131951643;
	public static int joda_africa_gaborone = 2131951644;
	public static int joda_africa_harare = 2131951645;
	public static int joda_africa_johannesburg = 2131951646;
	public static int joda_africa_juba = 2131951647;
	public static int joda_africa_kampala = 2131951648;
	public static int joda_africa_khartoum = 2131951649;
	public static int joda_africa_kigali = 2131951650;
	public static int joda_africa_kinshasa = 2131951651;
	public static int joda_africa_lagos = 2131951652;
	public static int joda_africa_libreville = 2131951653;
	public static int joda_africa_lome = 2131951654;
	public static int joda_africa_luanda = 2131951655;
	public static int joda_africa_lubumbashi = 2131951656;
	public static int joda_africa_lusaka = 2131951657;
	public static int joda_africa_malabo = 2131951658;
	public static int joda_africa_maputo = 2131951659;
	public static int joda_africa_maseru = 2131951660;
	public static int joda_africa_mbabane = 2131951661;
	public static int joda_africa_mogadishu = 2131951662;
	public static int joda_africa_monrovia = 2131951663;
	public static int joda_africa_nairobi = 2131951664;
	public static int joda_africa_ndjamena = 2131951665;
	public static int joda_africa_niamey = 2131951666;
	public static int joda_africa_nouakchott = 2131951667;
	public static int joda_africa_ouagadougou = 2131951668;
	public static int joda_africa_porto_novo = 2131951669;
	public static int joda_africa_sao_tome = 2131951670;
	public static int joda_africa_timbuktu = 2131951671;
	public static int joda_africa_tripoli = 2131951672;
	public static int joda_africa_tunis = 2131951673;
	public static int joda_africa_windhoek = 2131951674;
	/**
	 * The joda_america_ block begins at position 59, so its first value is 2131951616 + 59 =
	 * 2131951675. It runs through joda_america_yellowknife at 2131951828, 154 fields in all.
	 */
	public static int joda_america_adak = 2131951675;
	public static int joda_america_anchorage = 2131951676;
	public static int joda_america_anguilla = 2131951677;
	public static int joda_america_antigua = 2131951678;
	public static int joda_america_araguaina = 2131951679;
	/**
	 * Multi-part names are compared by their full text, character by character. That places
	 * argentina_ after araguaina, because at the third letter 'a' comes before 'g', and before
	 * aruba, because 'g' comes before 'u'. The thirteen argentina_ fields therefore occupy
	 * 2131951680 through 2131951692.
	 */
	public static int joda_america_argentina_buenos_aires = 2131951680;
	public static int joda_america_argentina_catamarca = 2131951681;
	public static int joda_america_argentina_comodrivadavia = 2131951682;
	public static int joda_america_argentina_cordoba = 2131951683;
	public static int joda_america_argentina_jujuy = 2131951684;
	public static int joda_america_argentina_la_rioja = 2131951685;
	public static int joda_america_argentina_mendoza = 2131951686;
	public static int joda_america_argentina_rio_gallegos = 2131951687;
	public static int joda_america_argentina_salta = 2131951688;
	public static int joda_america_argentina_san_juan = 2131951689;
	public static int joda_america_argentina_san_luis = 2131951690;
	public static int joda_america_argentina_tucuman = 2131951691;
	public static int joda_america_argentina_ushuaia = 2131951692;
	public static int joda_america_aruba = 2131951693;
	public static int joda_america_asuncion = 2131951694;
	public static int joda_america_atikokan = 2131951695;
	public static int joda_america_bahia = 2131951696;
	/**
	 * A name that is a prefix of another always sorts first. So joda_america_bahia (2131951696)
	 * comes just before joda_america_bahia_banderas (2131951697), and the same rule puts
	 * joda_america_dawson before joda_america_dawson_creek, and joda_est before joda_est5edt.
	 */
	public static int joda_america_bahia_banderas = 2131951697;
	public static int joda_america_barbados = 2131951698;
	public static int joda_america_belem = 2131951699;
	public static int joda_america_belize = 2131951700;
	public static int joda_america_blanc_sablon = 2131951701;
	public static int joda_america_boa_vista = 2131951702;
	public static int joda_america_bogota = 2131951703;
	public static int joda_america_boise = 2131951704;
	public static int joda_america_cambridge_bay = 2131951705;
	public static int joda_america_campo_grande = 2131951706;
	public static int joda_america_cancun = 2131951707;
	public static int joda_america_caracas = 2131951708;
	public static int joda_america_cayenne = 2131951709;
	public static int joda_america_cayman = 2131951710;
	public static int joda_america_chicago = 2131951711;
	public static int joda_america_chihuahua = 2131951712;
	public static int joda_america_ciudad_juarez = 2131951713;
	public static int joda_america_coral_harbour = 2131951714;
	public static int joda_america_costa_rica = 2131951715;
	public static int joda_america_creston = 2131951716;
	public static int joda_america_cuiaba = 2131951717;
	public static int joda_america_curacao = 2131951718;
	public static int joda_america_danmarkshavn = 2131951719;
	public static int joda_america_dawson = 2131951720;
	public static int joda_america_dawson_creek = 2131951721;
	public static int joda_america_denver = 2131951722;
	public static int joda_america_detroit = 2131951723;
	public static int joda_america_dominica = 2131951724;
	public static int joda_america_edmonton = 2131951725;
	public static int joda_america_eirunepe = 2131951726;
	public static int joda_america_el_salvador = 2131951727;
	public static int joda_america_ensenada = 2131951728;
	public static int joda_america_fort_nelson = 2131951729;
	public static int joda_america_fortaleza = 2131951730;
	public static int joda_america_glace_bay = 2131951731;
	public static int joda_america_goose_bay = 2131951732;
	public static int joda_america_grand_turk = 2131951733;
	public static int joda_america_grenada = 2131951734;
	public static int joda_america_guadeloupe = 2131951735;
	public static int joda_america_guatemala = 2131951736;
	public static int joda_america_guayaquil = 2131951737;
	public static int joda_america_guyana = 2131951738;
	public static int joda_america_halifax = 2131951739;
	public static int joda_america_havana = 2131951740;
	public static int joda_america_hermosillo = 2131951741;
	/**
	 * The eight indiana_ fields form an unbroken run from 2131951742 to 2131951749, because their
	 * shared prefix keeps them adjacent in name order.
	 */
	public static int joda_america_indiana_indianapolis = 2131951742;
	public static int joda_america_indiana_knox = 2131951743;
	public static int joda_america_indiana_marengo = 2131951744;
	public static int joda_america_indiana_petersburg = 2131951745;
	public static int joda_america_indiana_tell_city = 2131951746;
	public static int joda_america_indiana_vevay = 2131951747;
	public static int joda_america_indiana_vincennes = 2131951748;
	public static int joda_america_indiana_winamac = 2131951749;
	public static int joda_america_inuvik = 2131951750;
	public static int joda_america_iqaluit = 2131951751;
	public static int joda_america_jamaica = 2131951752;
	public static int joda_america_juneau = 2131951753;
	public static int joda_america_kentucky_louisville = 2131951754;
	public static int joda_america_kentucky_monticello = 2131951755;
	public static int joda_america_kralendijk = 2131951756;
	public static int joda_america_la_paz = 2131951757;
	public static int joda_america_lima = 2131951758;
	public static int joda_america_los_angeles = 2131951759;
	public static int joda_america_lower_princes = 2131951760;
	public static int joda_america_maceio = 2131951761;
	public static int joda_america_managua = 2131951762;
	public static int joda_america_manaus = 2131951763;
	public static int joda_america_marigot = 2131951764;
	public static int joda_america_martinique = 2131951765;
	public static int joda_america_matamoros = 2131951766;
	public static int joda_america_mazatlan = 2131951767;
	public static int joda_america_menominee = 2131951768;
	public static int joda_america_merida = 2131951769;
	public static int joda_america_metlakatla = 2131951770;
	public static int joda_america_mexico_city = 2131951771;
	public static int joda_america_miquelon = 2131951772;
	public static int joda_america_moncton = 2131951773;
	public static int joda_america_monterrey = 2131951774;
	public static int joda_america_montevideo = 2131951775;
	public static int joda_america_montreal = 2131951776;
	public static int joda_america_montserrat = 2131951777;
	public static int joda_america_nassau = 2131951778;
	public static int joda_america_new_york = 2131951779;
	public static int joda_america_nipigon = 2131951780;
	public static int joda_america_nome = 2131951781;
	public static int joda_america_noronha = 2131951782;
	/**
	 * The three north_dakota_ fields (2131951783 to 2131951785) fall between noronha and nuuk. At
	 * the second character 'o' comes before 'u', and at the third 'r' comes before 't'.
	 */
	public static int joda_america_north_dakota_beulah = 2131951783;
	public static int joda_america_north_dakota_center = 2131951784;
	public static int joda_america_north_dakota_new_salem = 2131951785;
	public static int joda_america_nuuk = 2131951786;
	public static int joda_america_ojinaga = 2131951787;
	public static int joda_america_panama = 2131951788;
	public static int joda_america_pangnirtung = 2131951789;
	public static int joda_america_paramaribo = 2131951790;
	public static int joda_america_phoenix = 2131951791;
	public static int joda_america_port_au_prince = 2131951792;
	public static int joda_america_port_of_spain = 2131951793;
	public static int joda_america_porto_velho = 2131951794;
	public static int joda_america_puerto_rico = 2131951795;
	public static int joda_america_punta_arenas = 2131951796;
	public static int joda_america_rainy_river = 2131951797;
	public static int joda_america_rankin_inlet = 2131951798;
	public static int joda_america_recife = 2131951799;
	public static int joda_america_regina = 2131951800;
	public static int joda_america_resolute = 2131951801;
	public static int joda_america_rio_branco = 2131951802;
	public static int joda_america_rosario = 2131951803;
	public static int joda_america_santarem = 2131951804;
	public static int joda_america_santiago = 2131951805;
	public static int joda_america_santo_domingo = 2131951806;
	public static int joda_america_sao_paulo = 2131951807;
	public static int joda_america_scoresbysund = 2131951808;
	public static int joda_america_sitka = 2131951809;
	public static int joda_america_st_barthelemy = 2131951810;
	public static int joda_america_st_johns = 2131951811;
	public static int joda_america_st_kitts = 2131951812;
	public static int joda_america_st_lucia = 2131951813;
	public static int joda_america_st_thomas = 2131951814;
	public static int joda_america_st_vincent = 2131951815;
	public static int joda_america_swift_current = 2131951816;
	public static int joda_america_tegucigalpa = 2131951817;
	public static int joda_america_thule = 2131951818;
	public static int joda_america_thunder_bay = 2131951819;
	public static int joda_america_tijuana = 2131951820;
	public static int joda_america_toronto = 2131951821;
	public static int joda_america_tortola = 2131951822;
	public static int joda_america_vancouver = 2131951823;
	public static int joda_america_virgin = 2131951824;
	public static int joda_america_whitehorse = 2131951825;
	public static int joda_america_winnipeg = 2131951826;
	public static int joda_america_yakutat = 2131951827;
	public static int joda_america_yellowknife = 2131951828;
	/**
	 * The joda_antarctica_ block starts at position 213 (2131951829) and holds 12 fields, ending
	 * at joda_antarctica_vostok, 2131951840.
	 */
	public static int joda_antarctica_casey = 2131951829;
	public static int joda_antarctica_davis = 2131951830;
	public static int joda_antarctica_dumontdurville = 2131951831;
	public static int joda_antarctica_macquarie = 2131951832;
	public static int joda_antarctica_mawson = 2131951833;
	public static int joda_antarctica_mcmurdo = 2131951834;
	public static int joda_antarctica_palmer = 2131951835;
	public static int joda_antarctica_rothera = 2131951836;
	public static int joda_antarctica_south_pole = 2131951837;
	public static int joda_antarctica_syowa = 2131951838;
	public static int joda_antarctica_troll = 2131951839;
	public static int joda_antarctica_vostok = 2131951840;
	/**
	 * This single arctic entry (2131951841) sits between the antarctica and asia blocks purely by
	 * name order: "antarctica" sorts before "arctic" because 'n' comes before 'r', and "arctic"
	 * sorts before "asia" because 'r' comes before 's'.
	 */
	public static int joda_arctic_longyearbyen = 2131951841;
	/**
	 * The joda_asia_ block starts at position 226 (2131951842) and runs through joda_asia_yerevan
	 * at 2131951930, 89 fields in all.
	 */
	public static int joda_asia_aden = 2131951842;
	public static int joda_asia_almaty = 2131951843;
	public static int joda_asia_amman = 2131951844;
	public static int joda_asia_anadyr = 2131951845;
	public static int joda_asia_aqtau = 2131951846;
	public static int joda_asia_aqtobe = 2131951847;
	public static int joda_asia_ashgabat = 2131951848;
	public static int joda_asia_atyrau = 2131951849;
	public static int joda_asia_baghdad = 2131951850;
	public static int joda_asia_bahrain = 2131951851;
	public static int joda_asia_baku = 2131951852;
	public static int joda_asia_bangkok = 2131951853;
	public static int joda_asia_barnaul = 2131951854;
	public static int joda_asia_beirut = 2131951855;
	public static int joda_asia_bishkek = 2131951856;
	public static int joda_asia_brunei = 2131951857;
	public static int joda_asia_chita = 2131951858;
	public static int joda_asia_choibalsan = 2131951859;
	public static int joda_asia_chongqing = 2131951860;
	public static int joda_asia_chungking = 2131951861;
	public static int joda_asia_colombo = 2131951862;
	public static int joda_asia_damascus = 2131951863;
	public static int joda_asia_dhaka = 2131951864;
	public static int joda_asia_dili = 2131951865;
	public static int joda_asia_dubai = 2131951866;
	public static int joda_asia_dushanbe = 2131951867;
	public static int joda_asia_famagusta = 2131951868;
	public static int joda_asia_gaza = 2131951869;
	public static int joda_asia_hanoi = 2131951870;
	public static int joda_asia_harbin = 2131951871;
	public static int joda_asia_hebron = 2131951872;
	public static int joda_asia_ho_chi_minh = 2131951873;
	public static int joda_asia_hong_kong = 2131951874;
	public static int joda_asia_hovd = 2131951875;
	public static int joda_asia_irkutsk = 2131951876;
	public static int joda_asia_jakarta = 2131951877;
	public static int joda_asia_jayapura = 2131951878;
	public static int joda_asia_jerusalem = 2131951879;
	public static int joda_asia_kabul = 2131951880;
	public static int joda_asia_kamchatka = 2131951881;
	public static int joda_asia_karachi = 2131951882;
	public static int joda_asia_kashgar = 2131951883;
	public static int joda_asia_kathmandu = 2131951884;
	public static int joda_asia_khandyga = 2131951885;
	public static int joda_asia_kolkata = 2131951886;
	public static int joda_asia_krasnoyarsk = 2131951887;
	public static int joda_asia_kuala_lumpur = 2131951888;
	public static int joda_asia_kuching = 2131951889;
	public static int joda_asia_kuwait = 2131951890;
	public static int joda_asia_macau = 2131951891;
	public static int joda_asia_magadan = 2131951892;
	public static int joda_asia_makassar = 2131951893;
	public static int joda_asia_manila = 2131951894;
	public static int joda_asia_muscat = 2131951895;
	public static int joda_asia_nicosia = 2131951896;
	public static int joda_asia_novokuznetsk = 2131951897;
	public static int joda_asia_novosibirsk = 2131951898;
	public static int joda_asia_omsk = 2131951899;
	public static int joda_asia_oral = 2131951900;
	public static int joda_asia_phnom_penh = 2131951901;
	public static int joda_asia_pontianak = 2131951902;
	public static int joda_asia_pyongyang = 2131951903;
	public static int joda_asia_qatar = 2131951904;
	public static int joda_asia_qostanay = 2131951905;
	public static int joda_asia_qyzylorda = 2131951906;
	public static int joda_asia_riyadh = 2131951907;
	public static int joda_asia_sakhalin = 2131951908;
	public static int joda_asia_samarkand = 2131951909;
	public static int joda_asia_seoul = 2131951910;
	public static int joda_asia_shanghai = 2131951911;
	public static int joda_asia_singapore = 2131951912;
	public static int joda_asia_srednekolymsk = 2131951913;
	public static int joda_asia_taipei = 2131951914;
	public static int joda_asia_tashkent = 2131951915;
	public static int joda_asia_tbilisi = 2131951916;
	public static int joda_asia_tehran = 2131951917;
	public static int joda_asia_tel_aviv = 2131951918;
	public static int joda_asia_thimphu = 2131951919;
	public static int joda_asia_tokyo = 2131951920;
	public static int joda_asia_tomsk = 2131951921;
	public static int joda_asia_ulaanbaatar = 2131951922;
	public static int joda_asia_urumqi = 2131951923;
	public static int joda_asia_ust_nera = 2131951924;
	public static int joda_asia_vientiane = 2131951925;
	public static int joda_asia_vladivostok = 2131951926;
	public static int joda_asia_yakutsk = 2131951927;
	public static int joda_asia_yangon = 2131951928;
	public static int joda_asia_yekaterinburg = 2131951929;
	public static int joda_asia_yerevan = 2131951930;
	/**
	 * The joda_atlantic_ block holds 11 fields, from 2131951931 to 2131951941.
	 */
	public static int joda_atlantic_azores = 2131951931;
	public static int joda_atlantic_bermuda = 2131951932;
	public static int joda_atlantic_canary = 2131951933;
	public static int joda_atlantic_cape_verde = 2131951934;
	public static int joda_atlantic_faroe = 2131951935;
	public static int joda_atlantic_jan_mayen = 2131951936;
	public static int joda_atlantic_madeira = 2131951937;
	public static int joda_atlantic_reykjavik = 2131951938;
	public static int joda_atlantic_south_georgia = 2131951939;
	public static int joda_atlantic_st_helena = 2131951940;
	public static int joda_atlantic_stanley = 2131951941;
	/**
	 * The joda_australia_ block holds 12 fields, from 2131951942 through joda_australia_sydney at
	 * 2131951953.
	 */
	public static int joda_australia_adelaide = 2131951942;
	public static int joda_australia_brisbane = 2131951943;
	public static int joda_australia_broken_hill = 2131951944;
	public static int joda_australia_currie = 2131951945;
	public static int joda_australia_darwin = 2131951946;
	public static int joda_australia_eucla = 2131951947;
	public static int joda_australia_hobart = 2131951948;
	public static int joda_australia_lindeman = 2131951949;
	public static int joda_australia_lord_howe = 2131951950;
	public static int joda_australia_melbourne = 2131951951;
	public static int joda_australia_perth = 2131951952;
	public static int joda_australia_sydney = 2131951953;
	/**
	 * From here on, several entries have no region part, and they sort among the region blocks by
	 * their letters alone. joda_cet (2131951954) therefore follows the australia block, and
	 * joda_cst6cdt follows it, because 'e' comes before 's'. Digits inside a name compare as
	 * characters, not as numbers.
	 */
	public static int joda_cet = 2131951954;
	public static int joda_cst6cdt = 2131951955;
	public static int joda_eet = 2131951956;
	public static int joda_est = 2131951957;
	public static int joda_est5edt = 2131951958;
	/**
	 * The etc_gmt entries are ordered as text, not as numbers: _1 is followed by _10 through _14,
	 * and only then by _2. As a result joda_etc_gmt_2 (2131951966) is one above joda_etc_gmt_14
	 * (2131951965), not one above joda_etc_gmt_1 (2131951960). So no entry in this group can be
	 * computed by adding its numeric suffix to a base value.
	 */
	public static int joda_etc_gmt = 2131951959;
	public static int joda_etc_gmt_1 = 2131951960;
	public static int joda_etc_gmt_10 = 2131951961;
	public static int joda_etc_gmt_11 = 2131951962;
	public static int joda_etc_gmt_12 = 2131951963;
	public static int joda_etc_gmt_13 = 2131951964;
	public static int joda_etc_gmt_14 = 2131951965;
	public static int joda_etc_gmt_2 = 2131951966;
	public static int joda_etc_gmt_3 = 2131951967;
	public static int joda_etc_gmt_4 = 2131951968;
	public static int joda_etc_gmt_5 = 2131951969;
	public static int joda_etc_gmt_6 = 2131951970;
	public static int joda_etc_gmt_7 = 2131951971;
	public static int joda_etc_gmt_8 = 2131951972;
	public static int joda_etc_gmt_9 = 2131951973;
	/**
	 * All the plus variants come after all the underscore variants, because '_' (code 95) sorts
	 * before 'p' (code 112). joda_etc_gmtplus1 is 2131951974 and joda_etc_gmt_1 is 2131951960, so
	 * the pair differs by 14 and the two must not be confused. There are 14 underscore fields
	 * (suffixes 1 to 14) but only 12 plus fields (suffixes 1 to 12).
	 */
	public static int joda_etc_gmtplus1 = 2131951974;
	public static int joda_etc_gmtplus10 = 2131951975;
	public static int joda_etc_gmtplus11 = 2131951976;
	public static int joda_etc_gmtplus12 = 2131951977;
	public static int joda_etc_gmtplus2 = 2131951978;
	public static int joda_etc_gmtplus3 = 2131951979;
	public static int joda_etc_gmtplus4 = 2131951980;
	public static int joda_etc_gmtplus5 = 2131951981;
	public static int joda_etc_gmtplus6 = 2131951982;
	public static int joda_etc_gmtplus7 = 2131951983;
	public static int joda_etc_gmtplus8 = 2131951984;
	public static int joda_etc_gmtplus9 = 2131951985;
	/**
	 * joda_etc_utc (2131951986) and joda_etc_gmt (2131951959) are separate fields with different
	 * values, and nothing here links one to the other.
	 */
	public static int joda_etc_utc = 2131951986;
	/**
	 * The joda_europe_ block starts at position 371 (2131951987) and runs through
	 * joda_europe_zurich at 2131952048, 62 fields in all.
	 */
	public static int joda_europe_amsterdam = 2131951987;
	public static int joda_europe_andorra = 2131951988;
	public static int joda_europe_astrakhan = 2131951989;
	public static int joda_europe_athens = 2131951990;
	public static int joda_europe_belfast = 2131951991;
	public static int joda_europe_belgrade = 2131951992;
	public static int joda_europe_berlin = 2131951993;
	public static int joda_europe_bratislava = 2131951994;
	public static int joda_europe_brussels = 2131951995;
	public static int joda_europe_bucharest = 2131951996;
	public static int joda_europe_budapest = 2131951997;
	public static int joda_europe_busingen = 2131951998;
	public static int joda_europe_chisinau = 2131951999;
	/**
	 * The values pass 2131952000 here with no skip, and the step stays at one.
	 * joda_europe_copenhagen is position 384, and 2131951616 + 384 = 2131952000.
	 */
	public static int joda_europe_copenhagen = 2131952000;
	public static int joda_europe_dublin = 2131952001;
	public static int joda_europe_gibraltar = 2131952002;
	public static int joda_europe_guernsey = 2131952003;
	public static int joda_europe_helsinki = 2131952004;
	public static int joda_europe_isle_of_man = 2131952005;
	public static int joda_europe_istanbul = 2131952006;
	public static int joda_europe_jersey = 2131952007;
	public static int joda_europe_kaliningrad = 2131952008;
	public static int joda_europe_kirov = 2131952009;
	public static int joda_europe_kyiv = 2131952010;
	public static int joda_europe_lisbon = 2131952011;
	public static int joda_europe_ljubljana = 2131952012;
	public static int joda_europe_london = 2131952013;
	public static int joda_europe_luxembourg = 2131952014;
	public static int joda_europe_madrid = 2131952015;
	public static int joda_europe_malta = 2131952016;
	public static int joda_europe_mariehamn = 2131952017;
	public static int joda_europe_minsk = 2131952018;
	public static int joda_europe_monaco = 2131952019;
	public static int joda_europe_moscow = 2131952020;
	public static int joda_europe_oslo = 2131952021;
	public static int joda_europe_paris = 2131952022;
	public static int joda_europe_podgorica = 2131952023;
	public static int joda_europe_prague = 2131952024;
	public static int joda_europe_riga = 2131952025;
	public static int joda_europe_rome = 2131952026;
	public static int joda_europe_samara = 2131952027;
	public static int joda_europe_san_marino = 2131952028;
	public static int joda_europe_sarajevo = 2131952029;
	public static int joda_europe_saratov = 2131952030;
	public static int joda_europe_simferopol = 2131952031;
	public static int joda_europe_skopje = 2131952032;
	public static int joda_europe_sofia = 2131952033;
	public static int joda_europe_stockholm = 2131952034;
	public static int joda_europe_tallinn = 2131952035;
	public static int joda_europe_tirane = 2131952036;
	public static int joda_europe_tiraspol = 2131952037;
	public static int joda_europe_ulyanovsk = 2131952038;
	public static int joda_europe_uzhgorod = 2131952039;
	public static int joda_europe_vaduz = 2131952040;
	public static int joda_europe_vatican = 2131952041;
	public static int joda_europe_vienna = 2131952042;
	public static int joda_europe_vilnius = 2131952043;
	public static int joda_europe_volgograd = 2131952044;
	public static int joda_europe_warsaw = 2131952045;
	public static int joda_europe_zagreb = 2131952046;
	public static int joda_europe_zaporozhye = 2131952047;
	public static int joda_europe_zurich = 2131952048;
	/**
	 * joda_hst (2131952049) stands alone between the europe and indian blocks, because "europe"
	 * sorts before "hst" and "hst" sorts before "indian".
	 */
	public static int joda_hst = 2131952049;
	/**
	 * The joda_indian_ block holds 11 fields, from 2131952050 to 2131952060.
	 */
	public static int joda_indian_antananarivo = 2131952050;
	public static int joda_indian_chagos = 2131952051;
	public static int joda_indian_christmas = 2131952052;
	public static int joda_indian_cocos = 2131952053;
	public static int joda_indian_comoro = 2131952054;
	public static int joda_indian_kerguelen = 2131952055;
	public static int joda_indian_mahe = 2131952056;
	public static int joda_indian_maldives = 2131952057;
	public static int joda_indian_mauritius = 2131952058;
	public static int joda_indian_mayotte = 2131952059;
	public static int joda_indian_reunion = 2131952060;
	/**
	 * joda_keep, at position 445 (2131952061), falls between the indian block and joda_met by name
	 * order alone: 'i' comes before 'k', and 'k' comes before 'm'.
	 */
	public static int joda_keep = 2131952061;
	/**
	 * joda_met comes before joda_mst because 'e' comes before 's', and joda_mst comes before
	 * joda_mst7mdt by the prefix rule. That gives the values 2131952062, 2131952063 and
	 * 2131952064.
	 */
	public static int joda_met = 2131952062;
	public static int joda_mst = 2131952063;
	public static int joda_mst7mdt = 2131952064;
	/**
	 * The joda_pacific_ block holds 40 fields, from 2131952065 through joda_pacific_wallis at
	 * 2131952104.
	 */
	public static int joda_pacific_apia = 2131952065;
	public static int joda_pacific_auckland = 2131952066;
	public static int joda_pacific_bougainville = 2131952067;
	public static int joda_pacific_chatham = 2131952068;
	public static int joda_pacific_chuuk = 2131952069;
	public static int joda_pacific_easter = 2131952070;
	public static int joda_pacific_efate = 2131952071;
	public static int joda_pacific_enderbury = 2131952072;
	public static int joda_pacific_fakaofo = 2131952073;
	public static int joda_pacific_fiji = 2131952074;
	public static int joda_pacific_funafuti = 2131952075;
	public static int joda_pacific_galapagos = 2131952076;
	public static int joda_pacific_gambier = 2131952077;
	public static int joda_pacific_guadalcanal = 2131952078;
	public static int joda_pacific_guam = 2131952079;
	public static int joda_pacific_honolulu = 2131952080;
	public static int joda_pacific_johnston = 2131952081;
	/**
	 * joda_pacific_kanton (2131952082) and joda_pacific_enderbury (2131952072) are both present as
	 * independent fields. Removing either one would shift the position rule for every field after
	 * it.
	 */
	public static int joda_pacific_kanton = 2131952082;
	public static int joda_pacific_kiritimati = 2131952083;
	public static int joda_pacific_kosrae = 2131952084;
	public static int joda_pacific_kwajalein = 2131952085;
	public static int joda_pacific_majuro = 2131952086;
	public static int joda_pacific_marquesas = 2131952087;
	public static int joda_pacific_midway = 2131952088;
	public static int joda_pacific_nauru = 2131952089;
	public static int joda_pacific_niue = 2131952090;
	public static int joda_pacific_norfolk = 2131952091;
	public static int joda_pacific_noumea = 2131952092;
	public static int joda_pacific_pago_pago = 2131952093;
	public static int joda_pacific_palau = 2131952094;
	public static int joda_pacific_pitcairn = 2131952095;
	public static int joda_pacific_pohnpei = 2131952096;
	public static int joda_pacific_port_moresby = 2131952097;
	public static int joda_pacific_rarotonga = 2131952098;
	public static int joda_pacific_saipan = 2131952099;
	public static int joda_pacific_tahiti = 2131952100;
	public static int joda_pacific_tarawa = 2131952101;
	public static int joda_pacific_tongatapu = 2131952102;
	public static int joda_pacific_wake = 2131952103;
	public static int joda_pacific_wallis = 2131952104;
	/**
	 * joda_pst8pdt (2131952105) follows the whole pacific block because 'a' sorts before 's' at
	 * the second letter. joda_wet (2131952106) follows because 'w' comes after 'p'.
	 */
	public static int joda_pst8pdt = 2131952105;
	public static int joda_wet = 2131952106;
	/**
	 * joda_zoneinfomap is the last joda_ field, at position 491 (2131952107). Its name sorts after
	 * every region name because its first letter, 'z', comes last.
	 */
	public static int joda_zoneinfomap = 2131952107;
	/**
	 * The final field is position 492 and holds the highest value, 2131952108. That leaves
	 * 15531539 below Integer.MAX_VALUE (2147483647), so every value here is a positive int.
	 * Inserting a field in the middle while keeping the one-step pattern means renumbering every
	 * later field. A name that sorts after this one needs only the next value, 2131952109.
	 */
	public static int shpooooock = 2131952108;
}
