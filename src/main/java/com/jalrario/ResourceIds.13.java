package com.jalrario;

/**
 * Holds only int constants grouped by nested class; nothing here keeps state or runs code. Each
 * field is a constant variable, so the compiler copies its number into every class that reads it.
 * Changing a value here has no effect on code already compiled against the old one until that code
 * is rebuilt. The same property lets the fields serve as switch case labels. No two constants in
 * this class share a value, and all share the upper 16 bits 0x7F08: the lowest, 2131230720, is
 * 0x7F080000 and the highest, 2131232065, is 0x7F080541.
 */
public final class ResourceIds {

    // Dimension resource identifiers.
    public static final class Dimen {
        /**
         * Within this run each entry is one above the previous, and the order is the character
         * order of the names, not the numeric order of the number they contain. dimen_290_dip
         * therefore holds the lowest value of the run, 2131231743. The run continues unbroken to
         * 2131232065, with menu_item_width the only name inside it whose value lies elsewhere.
         */
        public static final int dimen_290_dip = 2131231743;
        public static final int dimen_291_dip = 2131231744;
        public static final int dimen_292_dip = 2131231745;
        public static final int dimen_293_dip = 2131231746;
        public static final int dimen_294_dip = 2131231747;
        public static final int dimen_295_dip = 2131231748;
        public static final int dimen_296_dip = 2131231749;
        public static final int dimen_297_dip = 2131231750;
        public static final int dimen_298_dip = 2131231751;
        public static final int dimen_299_dip = 2131231752;
        /**
         * This entry follows dimen_299_dip because at the first differing character '0' (code 48)
         * sorts before '_' (code 95), so every three-digit name starting with 29 comes first. That
         * gives 2131231753 right after 2131231752.
         */
        public static final int dimen_29_dip = 2131231753;
        /**
         * The constant is an identifier, not a size. dimen_2_dip is 2131231754, not 2, so treating
         * it as a length would mean a length of about 2.1 billion. It sorts after dimen_29_dip
         * because '9' (code 57) comes before '_' (code 95).
         */
        public static final int dimen_2_dip = 2131231754;
        public static final int dimen_300_dip = 2131231755;
        public static final int dimen_301_dip = 2131231756;
        public static final int dimen_302_dip = 2131231757;
        public static final int dimen_303_dip = 2131231758;
        public static final int dimen_304_dip = 2131231759;
        public static final int dimen_305_dip = 2131231760;
        public static final int dimen_306_dip = 2131231761;
        public static final int dimen_307_dip = 2131231762;
        public static final int dimen_308_dip = 2131231763;
        public static final int dimen_309_dip = 2131231764;
        public static final int dimen_30_dip = 2131231765;
        public static final int dimen_310_dip = 2131231766;
        public static final int dimen_311_dip = 2131231767;
        public static final int dimen_312_dip = 2131231768;
        public static final int dimen_313_dip = 2131231769;
        public static final int dimen_314_dip = 2131231770;
        public static final int dimen_315_dip = 2131231771;
        public static final int dimen_316_dip = 2131231772;
        public static final int dimen_317_dip = 2131231773;
        public static final int dimen_318_dip = 2131231774;
        public static final int dimen_319_dip = 2131231775;
        public static final int dimen_31_dip = 2131231776;
        public static final int dimen_320_dip = 2131231777;
        public static final int dimen_321_dip = 2131231778;
        public static final int dimen_322_dip = 2131231779;
        public static final int dimen_323_dip = 2131231780;
        public static final int dimen_324_dip = 2131231781;
        public static final int dimen_325_dip = 2131231782;
        public static final int dimen_326_dip = 2131231783;
        public static final int dimen_327_dip = 2131231784;
        public static final int dimen_328_dip = 2131231785;
        public static final int dimen_329_dip = 2131231786;
        public static final int dimen_32_dip = 2131231787;
        public static final int dimen_330_dip = 2131231788;
        public static final int dimen_331_dip = 2131231789;
        public static final int dimen_332_dip = 2131231790;
        public static final int dimen_333_dip = 2131231791;
        public static final int dimen_334_dip = 2131231792;
        public static final int dimen_335_dip = 2131231793;
        public static final int dimen_336_dip = 2131231794;
        public static final int dimen_337_dip = 2131231795;
        public static final int dimen_338_dip = 2131231796;
        public static final int dimen_339_dip = 2131231797;
        public static final int dimen_33_dip = 2131231798;
        public static final int dimen_340_dip = 2131231799;
        public static final int dimen_341_dip = 2131231800;
        public static final int dimen_342_dip = 2131231801;
        public static final int dimen_343_dip = 2131231802;
        public static final int dimen_344_dip = 2131231803;
        public static final int dimen_345_dip = 2131231804;
        public static final int dimen_346_dip = 2131231805;
        public static final int dimen_347_dip = 2131231806;
        public static final int dimen_348_dip = 2131231807;
        public static final int dimen_349_dip = 2131231808;
        public static final int dimen_34_dip = 2131231809;
        public static final int dimen_350_dip = 2131231810;
        public static final int dimen_351_dip = 2131231811;
        public static final int dimen_352_dip = 2131231812;
        public static final int dimen_353_dip = 2131231813;
        public static final int dimen_354_dip = 2131231814;
        public static final int dimen_355_dip = 2131231815;
        public static final int dimen_356_dip = 2131231816;
        public static final int dimen_357_dip = 2131231817;
        public static final int dimen_358_dip = 2131231818;
        public static final int dimen_359_dip = 2131231819;
        public static final int dimen_35_dip = 2131231820;
        public static final int dimen_360_dip = 2131231821;
        public static final int dimen_361_dip = 2131231822;
        public static final int dimen_362_dip = 2131231823;
        public static final int dimen_363_dip = 2131231824;
        public static final int dimen_364_dip = 2131231825;
        public static final int dimen_365_dip = 2131231826;
        public static final int dimen_366_dip = 2131231827;
        public static final int dimen_367_dip = 2131231828;
        public static final int dimen_368_dip = 2131231829;
        public static final int dimen_369_dip = 2131231830;
        public static final int dimen_36_dip = 2131231831;
        public static final int dimen_370_dip = 2131231832;
        public static final int dimen_371_dip = 2131231833;
        public static final int dimen_372_dip = 2131231834;
        public static final int dimen_373_dip = 2131231835;
        public static final int dimen_374_dip = 2131231836;
        public static final int dimen_375_dip = 2131231837;
        public static final int dimen_376_dip = 2131231838;
        public static final int dimen_377_dip = 2131231839;
        public static final int dimen_378_dip = 2131231840;
        public static final int dimen_379_dip = 2131231841;
        public static final int dimen_37_dip = 2131231842;
        public static final int dimen_380_dip = 2131231843;
        public static final int dimen_381_dip = 2131231844;
        public static final int dimen_382_dip = 2131231845;
        public static final int dimen_383_dip = 2131231846;
        public static final int dimen_384_dip = 2131231847;
        public static final int dimen_385_dip = 2131231848;
        public static final int dimen_386_dip = 2131231849;
        public static final int dimen_387_dip = 2131231850;
        public static final int dimen_388_dip = 2131231851;
        public static final int dimen_389_dip = 2131231852;
        public static final int dimen_38_dip = 2131231853;
        public static final int dimen_390_dip = 2131231854;
        public static final int dimen_391_dip = 2131231855;
        public static final int dimen_392_dip = 2131231856;
        public static final int dimen_393_dip = 2131231857;
        public static final int dimen_394_dip = 2131231858;
        public static final int dimen_395_dip = 2131231859;
        public static final int dimen_396_dip = 2131231860;
        public static final int dimen_397_dip = 2131231861;
        public static final int dimen_398_dip = 2131231862;
        public static final int dimen_399_dip = 2131231863;
        public static final int dimen_39_dip = 2131231864;
        public static final int dimen_3_dip = 2131231865;
        public static final int dimen_400_dip = 2131231866;
        public static final int dimen_401_dip = 2131231867;
        public static final int dimen_402_dip = 2131231868;
        public static final int dimen_403_dip = 2131231869;
        public static final int dimen_404_dip = 2131231870;
        public static final int dimen_405_dip = 2131231871;
        public static final int dimen_406_dip = 2131231872;
        public static final int dimen_407_dip = 2131231873;
        public static final int dimen_408_dip = 2131231874;
        public static final int dimen_409_dip = 2131231875;
        public static final int dimen_40_dip = 2131231876;
        public static final int dimen_410_dip = 2131231877;
        public static final int dimen_411_dip = 2131231878;
        public static final int dimen_412_dip = 2131231879;
        public static final int dimen_413_dip = 2131231880;
        public static final int dimen_414_dip = 2131231881;
        public static final int dimen_415_dip = 2131231882;
        public static final int dimen_416_dip = 2131231883;
        public static final int dimen_417_dip = 2131231884;
        public static final int dimen_418_dip = 2131231885;
        public static final int dimen_419_dip = 2131231886;
        public static final int dimen_41_dip = 2131231887;
        public static final int dimen_420_dip = 2131231888;
        public static final int dimen_421_dip = 2131231889;
        public static final int dimen_422_dip = 2131231890;
        public static final int dimen_423_dip = 2131231891;
        public static final int dimen_424_dip = 2131231892;
        public static final int dimen_425_dip = 2131231893;
        public static final int dimen_426_dip = 2131231894;
        public static final int dimen_427_dip = 2131231895;
        public static final int dimen_428_dip = 2131231896;
        public static final int dimen_429_dip = 2131231897;
        public static final int dimen_42_dip = 2131231898;
        public static final int dimen_430_dip = 2131231899;
        public static final int dimen_431_dip = 2131231900;
        public static final int dimen_432_dip = 2131231901;
        public static final int dimen_433_dip = 2131231902;
        public static final int dimen_434_dip = 2131231903;
        public static final int dimen_435_dip = 2131231904;
        public static final int dimen_436_dip = 2131231905;
        public static final int dimen_437_dip = 2131231906;
        public static final int dimen_438_dip = 2131231907;
        public static final int dimen_439_dip = 2131231908;
        public static final int dimen_43_dip = 2131231909;
        public static final int dimen_440_dip = 2131231910;
        public static final int dimen_441_dip = 2131231911;
        public static final int dimen_442_dip = 2131231912;
        public static final int dimen_443_dip = 2131231913;
        public static final int dimen_444_dip = 2131231914;
        public static final int dimen_445_dip = 2131231915;
        public static final int dimen_446_dip = 2131231916;
        public static final int dimen_447_dip = 2131231917;
        public static final int dimen_448_dip = 2131231918;
        public static final int dimen_449_dip = 2131231919;
        public static final int dimen_44_dip = 2131231920;
        public static final int dimen_450_dip = 2131231921;
        public static final int dimen_451_dip = 2131231922;
        public static final int dimen_452_dip = 2131231923;
        public static final int dimen_453_dip = 2131231924;
        public static final int dimen_454_dip = 2131231925;
        public static final int dimen_455_dip = 2131231926;
        public static final int dimen_456_dip = 2131231927;
        public static final int dimen_457_dip = 2131231928;
        public static final int dimen_458_dip = 2131231929;
        public static final int dimen_459_dip = 2131231930;
        public static final int dimen_45_dip = 2131231931;
        public static final int dimen_460_dip = 2131231932;
        public static final int dimen_461_dip = 2131231933;
        public static final int dimen_462_dip = 2131231934;
        public static final int dimen_463_dip = 2131231935;
        public static final int dimen_464_dip = 2131231936;
        public static final int dimen_465_dip = 2131231937;
        public static final int dimen_466_dip = 2131231938;
        public static final int dimen_467_dip = 2131231939;
        public static final int dimen_468_dip = 2131231940;
        public static final int dimen_469_dip = 2131231941;
        public static final int dimen_46_dip = 2131231942;
        public static final int dimen_470_dip = 2131231943;
        public static final int dimen_471_dip = 2131231944;
        public static final int dimen_472_dip = 2131231945;
        public static final int dimen_473_dip = 2131231946;
        public static final int dimen_474_dip = 2131231947;
        public static final int dimen_475_dip = 2131231948;
        public static final int dimen_476_dip = 2131231949;
        public static final int dimen_477_dip = 2131231950;
        public static final int dimen_478_dip = 2131231951;
        public static final int dimen_479_dip = 2131231952;
        public static final int dimen_47_dip = 2131231953;
        public static final int dimen_480_dip = 2131231954;
        public static final int dimen_481_dip = 2131231955;
        public static final int dimen_482_dip = 2131231956;
        public static final int dimen_483_dip = 2131231957;
        public static final int dimen_484_dip = 2131231958;
        public static final int dimen_485_dip = 2131231959;
        public static final int dimen_486_dip = 2131231960;
        public static final int dimen_487_dip = 2131231961;
        public static final int dimen_488_dip = 2131231962;
        public static final int dimen_489_dip = 2131231963;
        public static final int dimen_48_dip = 2131231964;
        public static final int dimen_490_dip = 2131231965;
        public static final int dimen_491_dip = 2131231966;
        public static final int dimen_492_dip = 2131231967;
        public static final int dimen_493_dip = 2131231968;
        public static final int dimen_494_dip = 2131231969;
        public static final int dimen_495_dip = 2131231970;
        public static final int dimen_496_dip = 2131231971;
        public static final int dimen_497_dip = 2131231972;
        public static final int dimen_498_dip = 2131231973;
        public static final int dimen_499_dip = 2131231974;
        public static final int dimen_49_dip = 2131231975;
        public static final int dimen_4_dip = 2131231976;
        public static final int dimen_500_dip = 2131231977;
        public static final int dimen_50_dip = 2131231978;
        public static final int dimen_51_dip = 2131231979;
        public static final int dimen_52_dip = 2131231980;
        public static final int dimen_53_dip = 2131231981;
        public static final int dimen_54_dip = 2131231982;
        public static final int dimen_55_dip = 2131231983;
        public static final int dimen_56_dip = 2131231984;
        public static final int dimen_57_dip = 2131231985;
        public static final int dimen_58_dip = 2131231986;
        public static final int dimen_59_dip = 2131231987;
        public static final int dimen_5_dip = 2131231988;
        public static final int dimen_60_dip = 2131231989;
        public static final int dimen_61_dip = 2131231990;
        public static final int dimen_62_dip = 2131231991;
        public static final int dimen_63_dip = 2131231992;
        public static final int dimen_64_dip = 2131231993;
        public static final int dimen_65_dip = 2131231994;
        public static final int dimen_66_dip = 2131231995;
        public static final int dimen_67_dip = 2131231996;
        public static final int dimen_68_dip = 2131231997;
        public static final int dimen_69_dip = 2131231998;
        public static final int dimen_6_dip = 2131231999;
        public static final int dimen_70_dip = 2131232000;
        public static final int dimen_71_dip = 2131232001;
        public static final int dimen_72_dip = 2131232002;
        public static final int dimen_73_dip = 2131232003;
        public static final int dimen_74_dip = 2131232004;
        public static final int dimen_75_dip = 2131232005;
        public static final int dimen_76_dip = 2131232006;
        public static final int dimen_77_dip = 2131232007;
        public static final int dimen_78_dip = 2131232008;
        public static final int dimen_79_dip = 2131232009;
        public static final int dimen_7_dip = 2131232010;
        public static final int dimen_80_dip = 2131232011;
        public static final int dimen_81_dip = 2131232012;
        public static final int dimen_82_dip = 2131232013;
        public static final int dimen_83_dip = 2131232014;
        public static final int dimen_84_dip = 2131232015;
        public static final int dimen_85_dip = 2131232016;
        public static final int dimen_86_dip = 2131232017;
        public static final int dimen_87_dip = 2131232018;
        public static final int dimen_88_dip = 2131232019;
        public static final int dimen_89_dip = 2131232020;
        public static final int dimen_8_dip = 2131232021;
        public static final int dimen_90_dip = 2131232022;
        public static final int dimen_91_dip = 2131232023;
        public static final int dimen_92_dip = 2131232024;
        public static final int dimen_93_dip = 2131232025;
        public static final int dimen_94_dip = 2131232026;
        public static final int dimen_95_dip = 2131232027;
        public static final int dimen_96_dip = 2131232028;
        public static final int dimen_97_dip = 2131232029;
        public static final int dimen_98_dip = 2131232030;
        public static final int dimen_99_dip = 2131232031;
        public static final int dimen_9_dip = 2131232032;
        /**
         * Names that do not start with "dimen_" continue the same run. After dimen_9_dip at
         * 2131232032, fontsize takes 2131232033 because 'f' sorts after 'd'.
         */
        public static final int fontsize = 2131232033;
        public static final int header_footer_left_right_padding = 2131232034;
        public static final int header_footer_top_bottom_padding = 2131232035;
        public static final int header_height = 2131232036;
        public static final int height_add_line = 2131232037;
        public static final int height_banner = 2131232038;
        public static final int height_bottom_line = 2131232039;
        public static final int height_content_item = 2131232040;
        public static final int height_score_line = 2131232041;
        public static final int height_score_line2 = 2131232042;
        public static final int height_test_line = 2131232043;
        public static final int height_vertical_space_line = 2131232044;
        public static final int height_vertical_space_line2 = 2131232045;
        public static final int historyscore_tb = 2131232046;
        public static final int indicator_corner_radius = 2131232047;
        public static final int indicator_internal_padding = 2131232048;
        public static final int indicator_right_padding = 2131232049;
        /**
         * This entry keeps its place in the name order but not in the numbering. Its value,
         * 2131230720, is one below x1 and opens the lower run. The names around it,
         * indicator_right_padding at 2131232049 and oil_panel_height at 2131232050, stay
         * consecutive as if it were absent. Those neighbours are already adjacent, so it cannot
         * get a value between them unless every later value shifts up by one.
         */
        public static final int menu_item_width = 2131230720;
        public static final int oil_panel_height = 2131232050;
        public static final int oil_panel_last_update_margin_bottom = 2131232051;
        public static final int oil_panel_title_text_size = 2131232052;
        public static final int oil_panel_width = 2131232053;
        public static final int rippleRadius = 2131232054;
        public static final int rippleStrokeWidth = 2131232055;
        public static final int umeng_socialize_pad_window_height = 2131232056;
        public static final int umeng_socialize_pad_window_width = 2131232057;
        public static final int weather_panel_all_height = 2131232058;
        public static final int weather_panel_city_text_size = 2131232059;
        public static final int weather_panel_degree_text_size = 2131232060;
        public static final int weather_panel_height = 2131232061;
        public static final int weather_panel_last_update_margin_bottom = 2131232062;
        public static final int weather_panel_left_line_text_size = 2131232063;
        public static final int weather_panel_width = 2131232064;
        public static final int weather_panel_xianxing_label_text_size = 2131232065;
        /**
         * The x entries form a separate, lower run starting at 2131230721, one above
         * menu_item_width, and are also ordered by name characters. No constant in this class uses
         * any of the 864 values from 2131230879 to 2131231742, which lie between the end of this
         * run and dimen_290_dip.
         */
        public static final int x1 = 2131230721;
        public static final int x10 = 2131230722;
        public static final int x100 = 2131230723;
        public static final int x101 = 2131230724;
        public static final int x102 = 2131230725;
        public static final int x103 = 2131230726;
        public static final int x104 = 2131230727;
        public static final int x105 = 2131230728;
        public static final int x106 = 2131230729;
        public static final int x107 = 2131230730;
        public static final int x108 = 2131230731;
        public static final int x109 = 2131230732;
        public static final int x11 = 2131230733;
        public static final int x110 = 2131230734;
        public static final int x111 = 2131230735;
        public static final int x112 = 2131230736;
        public static final int x113 = 2131230737;
        public static final int x114 = 2131230738;
        public static final int x115 = 2131230739;
        public static final int x116 = 2131230740;
        public static final int x117 = 2131230741;
        public static final int x118 = 2131230742;
        public static final int x119 = 2131230743;
        public static final int x12 = 2131230744;
        public static final int x120 = 2131230745;
        public static final int x121 = 2131230746;
        public static final int x122 = 2131230747;
        public static final int x123 = 2131230748;
        public static final int x124 = 2131230749;
        public static final int x125 = 2131230750;
        public static final int x126 = 2131230751;
        public static final int x127 = 2131230752;
        public static final int x128 = 2131230753;
        public static final int x129 = 2131230754;
        public static final int x13 = 2131230755;
        public static final int x130 = 2131230756;
        public static final int x131 = 2131230757;
        public static final int x132 = 2131230758;
        public static final int x133 = 2131230759;
        public static final int x134 = 2131230760;
        public static final int x135 = 2131230761;
        public static final int x136 = 2131230762;
        public static final int x137 = 2131230763;
        public static final int x138 = 2131230764;
        public static final int x139 = 2131230765;
        public static final int x14 = 2131230766;
        public static final int x140 = 2131230767;
        public static final int x141 = 2131230768;
        public static final int x142 = 2131230769;
        public static final int x143 = 2131230770;
        public static final int x144 = 2131230771;
        public static final int x145 = 2131230772;
        public static final int x146 = 2131230773;
        public static final int x147 = 2131230774;
        public static final int x148 = 2131230775;
        public static final int x149 = 2131230776;
        public static final int x15 = 2131230777;
        public static final int x150 = 2131230778;
        public static final int x151 = 2131230779;
        public static final int x152 = 2131230780;
        public static final int x153 = 2131230781;
        public static final int x154 = 2131230782;
        public static final int x155 = 2131230783;
        public static final int x156 = 2131230784;
        public static final int x157 = 2131230785;
        public static final int x158 = 2131230786;
        public static final int x159 = 2131230787;
        public static final int x16 = 2131230788;
        public static final int x160 = 2131230789;
        public static final int x161 = 2131230790;
        public static final int x162 = 2131230791;
        public static final int x163 = 2131230792;
        public static final int x164 = 2131230793;
        public static final int x165 = 2131230794;
        public static final int x166 = 2131230795;
        public static final int x167 = 2131230796;
        public static final int x168 = 2131230797;
        public static final int x169 = 2131230798;
        public static final int x17 = 2131230799;
        public static final int x170 = 2131230800;
        public static final int x171 = 2131230801;
        public static final int x172 = 2131230802;
        public static final int x173 = 2131230803;
        public static final int x174 = 2131230804;
        public static final int x175 = 2131230805;
        public static final int x176 = 2131230806;
        public static final int x177 = 2131230807;
        public static final int x178 = 2131230808;
        public static final int x179 = 2131230809;
        public static final int x18 = 2131230810;
        public static final int x180 = 2131230811;
        public static final int x181 = 2131230812;
        public static final int x182 = 2131230813;
        public static final int x183 = 2131230814;
        public static final int x184 = 2131230815;
        public static final int x185 = 2131230816;
        public static final int x186 = 2131230817;
        public static final int x187 = 2131230818;
        public static final int x188 = 2131230819;
        public static final int x189 = 2131230820;
        public static final int x19 = 2131230821;
        public static final int x190 = 2131230822;
        public static final int x191 = 2131230823;
        public static final int x192 = 2131230824;
        public static final int x193 = 2131230825;
        public static final int x194 = 2131230826;
        public static final int x195 = 2131230827;
        public static final int x196 = 2131230828;
        public static final int x197 = 2131230829;
        public static final int x198 = 2131230830;
        public static final int x199 = 2131230831;
        /**
         * Because names are ordered character by character, the number inside a name does not
         * predict its value. x1 is 2131230721 but x2 is 2131230832, 111 higher, because x10
         * through x19, each followed by its ten three-digit names, come between them.
         */
        public static final int x2 = 2131230832;
        public static final int x20 = 2131230833;
        public static final int x200 = 2131230834;
        public static final int x201 = 2131230835;
        public static final int x202 = 2131230836;
        public static final int x203 = 2131230837;
        public static final int x204 = 2131230838;
        public static final int x205 = 2131230839;
        public static final int x206 = 2131230840;
        public static final int x207 = 2131230841;
        public static final int x208 = 2131230842;
        public static final int x209 = 2131230843;
        public static final int x21 = 2131230844;
        public static final int x210 = 2131230845;
        public static final int x211 = 2131230846;
        public static final int x212 = 2131230847;
        public static final int x213 = 2131230848;
        public static final int x214 = 2131230849;
        public static final int x215 = 2131230850;
        public static final int x216 = 2131230851;
        public static final int x217 = 2131230852;
        public static final int x218 = 2131230853;
        public static final int x219 = 2131230854;
        public static final int x22 = 2131230855;
        public static final int x220 = 2131230856;
        public static final int x221 = 2131230857;
        public static final int x222 = 2131230858;
        public static final int x223 = 2131230859;
        public static final int x224 = 2131230860;
        public static final int x225 = 2131230861;
        public static final int x226 = 2131230862;
        public static final int x227 = 2131230863;
        public static final int x228 = 2131230864;
        public static final int x229 = 2131230865;
        public static final int x23 = 2131230866;
        public static final int x230 = 2131230867;
        public static final int x231 = 2131230868;
        public static final int x232 = 2131230869;
        public static final int x233 = 2131230870;
        public static final int x234 = 2131230871;
        public static final int x235 = 2131230872;
        public static final int x236 = 2131230873;
        public static final int x237 = 2131230874;
        public static final int x238 = 2131230875;
        public static final int x239 = 2131230876;
        public static final int x24 = 2131230877;
        /**
         * Highest value of the lower run, 2131230878. That run holds 159 values, from
         * menu_item_width at 2131230720 up to here.
         */
        public static final int x240 = 2131230878;
    }
}
