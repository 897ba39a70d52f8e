package com.jalrario;

/**
 * Every member here is a static final int with a constant initializer, so it is a compile-time
 * constant. The compiler copies the number into each class that uses it, including switch case
 * labels. Changing a value here has no effect on already-compiled callers until they are
 * recompiled, and those callers keep the old number.
 */
public final class ResourceIds {

    /**
     * Values run upward by one in name order, from 2130838697 for shape_bg_button_blue to
     * 2130838914 for zhonghai_03. The two exceptions are trans and white. No two members share a
     * value, so any member can serve as a unique key in a switch or a map.
     */
    public static final class Drawable2 {
        public static final int shape_bg_button_blue = 2130838697;
        public static final int shape_bg_button_blue_pressed = 2130838698;
        public static final int shape_bg_dialog = 2130838699;
        public static final int shape_bg_dialog_title = 2130838700;
        public static final int shape_bg_white_top = 2130838701;
        public static final int shape_blue_btn_normal = 2130838702;
        /**
         * shape_blue_btn_normal_ is a separate constant from shape_blue_btn_normal on the line
         * above. It holds 2130838703, not 2130838702, so the trailing underscore must be kept when
         * referring to it.
         */
        public static final int shape_blue_btn_normal_ = 2130838703;
        public static final int shape_blue_btn_normal_no_corner = 2130838704;
        public static final int shape_blue_btn_normal_right = 2130838705;
        public static final int shape_blue_btn_pressed = 2130838706;
        public static final int shape_blue_btn_pressed_no_corner = 2130838707;
        public static final int shape_blue_btn_pressed_right = 2130838708;
        public static final int shape_bottom_pressed = 2130838709;
        public static final int shape_btn_jump = 2130838710;
        /**
         * shape_btn_qd_normal_ keeps its trailing underscore as part of the name and holds
         * 2130838711. It pairs by name with shape_btn_qd_pressed (2130838712) on the next line.
         */
        public static final int shape_btn_qd_normal_ = 2130838711;
        public static final int shape_btn_qd_pressed = 2130838712;
        public static final int shape_gray_btn_normal = 2130838713;
        public static final int shape_gray_btn_pressed = 2130838714;
        public static final int shape_green1_btn_normal = 2130838715;
        public static final int shape_green1_btn_pressed = 2130838716;
        public static final int shape_green_btn_normal = 2130838717;
        public static final int shape_login_history_top_pressed = 2130838718;
        public static final int shape_point = 2130838719;
        public static final int shape_point_blue = 2130838720;
        public static final int shape_point_blue_padd = 2130838721;
        public static final int shape_point_calendar_data_default = 2130838722;
        public static final int shape_point_calendar_data_focused = 2130838723;
        public static final int shape_point_deep = 2130838724;
        public static final int shape_point_gray = 2130838725;
        public static final int shape_point_gray_padd = 2130838726;
        public static final int shape_point_light_blue = 2130838727;
        public static final int shape_point_light_blue_padd = 2130838728;
        public static final int shape_point_red = 2130838729;
        public static final int shape_point_selected = 2130838730;
        public static final int shape_point_unselected = 2130838731;
        public static final int shape_point_white = 2130838732;
        public static final int shape_point_white_padd = 2130838733;
        public static final int shape_red_bg_corner = 2130838734;
        public static final int shape_red_btn_normal_no_corner = 2130838735;
        public static final int shape_red_btn_pressed_no_corner = 2130838736;
        public static final int shape_title_pressed = 2130838737;
        public static final int shape_trans_white_btn_normal = 2130838738;
        public static final int shape_transparent = 2130838739;
        public static final int shape_white_8_percent = 2130838740;
        public static final int shape_white_bg = 2130838741;
        public static final int shape_white_blue_btn_normal = 2130838742;
        public static final int shape_white_bottom_round = 2130838743;
        public static final int shape_white_btn_normal = 2130838744;
        public static final int shape_white_btn_pressed = 2130838745;
        public static final int shape_white_bule_btn_pressed = 2130838746;
        public static final int shape_white_cursor = 2130838747;
        public static final int shape_white_green_btn_normal = 2130838748;
        public static final int shape_white_green_btn_pressed = 2130838749;
        public static final int shape_white_input_left = 2130838750;
        public static final int shape_white_input_no_radius = 2130838751;
        public static final int share = 2130838752;
        public static final int share_result = 2130838753;
        public static final int share_tab = 2130838754;
        public static final int share_tab0 = 2130838755;
        public static final int share_vp_back = 2130838756;
        public static final int shi_kan_deng_nonsupport = 2130838757;
        public static final int shi_kuan_deng_off = 2130838758;
        public static final int shi_kuan_deng_on = 2130838759;
        public static final int show_flag = 2130838760;
        public static final int shuoming = 2130838761;
        public static final int sigle_btn_left1 = 2130838762;
        public static final int sigle_btn_left3 = 2130838763;
        public static final int sigle_btn_middle1 = 2130838764;
        public static final int sigle_btn_middle2 = 2130838765;
        public static final int sigle_btn_right1 = 2130838766;
        public static final int sigle_btn_right3 = 2130838767;
        public static final int slide_num_bg = 2130838768;
        public static final int slide_right_bg = 2130838769;
        public static final int slide_sn_bg = 2130838770;
        public static final int slide_title_btn = 2130838771;
        public static final int small_default_ad01 = 2130838772;
        public static final int small_default_ad02 = 2130838773;
        public static final int small_default_ad03 = 2130838774;
        public static final int small_envelope = 2130838775;
        public static final int sn_select = 2130838776;
        public static final int spinner_48_inner_holo = 2130838777;
        public static final int spinner_48_outer_holo = 2130838778;
        public static final int ssdk_auth_title_back = 2130838779;
        public static final int ssdk_back_arr = 2130838780;
        /**
         * Entries with the ssdk_ prefix are plain int constants, like the rest of Drawable2. They
         * hold 2130838779 through 2130838784 in name order and have nothing attached to them here.
         */
        public static final int ssdk_oks_ptr_ptr = 2130838781;
        public static final int ssdk_oks_shake_to_share_back = 2130838782;
        public static final int ssdk_oks_yaoyiyao = 2130838783;
        public static final int ssdk_title_div = 2130838784;
        public static final int star = 2130838785;
        public static final int start_bg = 2130838786;
        public static final int start_btn = 2130838787;
        public static final int start_new_bg = 2130838788;
        public static final int start_off = 2130838789;
        public static final int start_on = 2130838790;
        public static final int states_bg = 2130838791;
        public static final int stop = 2130838792;
        public static final int stop_new_bg = 2130838793;
        /**
         * tab_icon_0 to tab_icon_4 hold consecutive values 2130838794 to 2130838798. An index i
         * from 0 to 4 maps to tab_icon_0 + i only as long as this run stays unbroken. That holds
         * only for the values shown here.
         */
        public static final int tab_icon_0 = 2130838794;
        public static final int tab_icon_1 = 2130838795;
        public static final int tab_icon_2 = 2130838796;
        public static final int tab_icon_3 = 2130838797;
        public static final int tab_icon_4 = 2130838798;
        public static final int tel = 2130838799;
        public static final int test = 2130838800;
        public static final int tire_pressure_refresh = 2130838801;
        public static final int title_back = 2130838802;
        public static final int title_bg = 2130838803;
        public static final int title_bottom = 2130838804;
        public static final int title_fun_help = 2130838805;
        public static final int title_fun_help_hl = 2130838806;
        public static final int title_fun_help_nl = 2130838807;
        public static final int title_fun_refresh = 2130838808;
        public static final int title_icon = 2130838809;
        public static final int title_pop = 2130838810;
        public static final int title_refresh_hl = 2130838811;
        public static final int title_refresh_nl = 2130838812;
        public static final int title_right = 2130838813;
        public static final int title_setting_btn = 2130838814;
        public static final int title_shadow = 2130838815;
        public static final int title_sn_select = 2130838816;
        public static final int titlebar_bg = 2130838817;
        public static final int tj_bg = 2130838818;
        public static final int tog_btn = 2130838819;
        public static final int tog_btn1 = 2130838820;
        public static final int tog_switch_off = 2130838821;
        public static final int tog_switch_off1 = 2130838822;
        public static final int tog_switch_on = 2130838823;
        public static final int tog_switch_on1 = 2130838824;
        public static final int toolbar_scan_bg = 2130838825;
        public static final int toolbar_scan_bg_hl = 2130838826;
        public static final int toolbar_scan_bg_nl = 2130838827;
        public static final int top_info_bg = 2130838828;
        public static final int track_bg = 2130838829;
        public static final int tranfic_show_btn = 2130838830;
        /**
         * trans is out of step with its neighbours. It holds 2130838916, past zhonghai_03
         * (2130838914), while tranfic_show_btn above holds 2130838830 and trash below holds
         * 2130838831. Code that walks these ids as a range, or treats name order as value order,
         * will meet trans at the far end rather than here.
         */
        public static final int trans = 2130838916;
        /**
         * trash continues the ordinary run at 2130838831, right after tranfic_show_btn at
         * 2130838830. The trans entry between them does not take a slot in that run.
         */
        public static final int trash = 2130838831;
        public static final int triangle_bottom = 2130838832;
        public static final int triangle_top = 2130838833;
        public static final int trick_manager = 2130838834;
        public static final int trouble_code_bg = 2130838835;
        public static final int trouble_code_normal_bg = 2130838836;
        public static final int trouble_icon = 2130838837;
        public static final int trouble_icon_normal = 2130838838;
        public static final int trouble_warning = 2130838839;
        public static final int tts = 2130838840;
        /**
         * The umeng_socialize_ entries hold consecutive values from 2130838841 to 2130838857. They
         * follow tts (2130838840) and come before unread (2130838858).
         */
        public static final int umeng_socialize_back_icon = 2130838841;
        public static final int umeng_socialize_btn_bg = 2130838842;
        public static final int umeng_socialize_copy = 2130838843;
        public static final int umeng_socialize_copyurl = 2130838844;
        public static final int umeng_socialize_delete = 2130838845;
        public static final int umeng_socialize_edit_bg = 2130838846;
        public static final int umeng_socialize_fav = 2130838847;
        public static final int umeng_socialize_menu_default = 2130838848;
        public static final int umeng_socialize_more = 2130838849;
        public static final int umeng_socialize_qq = 2130838850;
        public static final int umeng_socialize_qzone = 2130838851;
        public static final int umeng_socialize_share_music = 2130838852;
        public static final int umeng_socialize_share_video = 2130838853;
        public static final int umeng_socialize_share_web = 2130838854;
        public static final int umeng_socialize_sina = 2130838855;
        public static final int umeng_socialize_wechat = 2130838856;
        public static final int umeng_socialize_wxcircle = 2130838857;
        public static final int unread = 2130838858;
        public static final int unread_bg = 2130838859;
        public static final int unread_bg_small = 2130838860;
        public static final int up = 2130838861;
        public static final int up_arrow = 2130838862;
        public static final int update_soft = 2130838863;
        public static final int violation_bag_top = 2130838864;
        public static final int violation_pressed_fasle = 2130838865;
        public static final int violation_pressed_true = 2130838866;
        public static final int violation_query = 2130838867;
        public static final int violation_result_item_bg = 2130838868;
        public static final int violation_select = 2130838869;
        public static final int vip = 2130838870;
        public static final int vip0 = 2130838871;
        public static final int voice_rcd_hint_bg = 2130838872;
        public static final int wallet = 2130838873;
        public static final int warning = 2130838874;
        public static final int weather_detail_4day_bg = 2130838875;
        public static final int weather_devider = 2130838876;
        public static final int weather_index_bg = 2130838877;
        public static final int weather_refresh_icon = 2130838878;
        public static final int weather_sunny = 2130838879;
        public static final int welcome_bg = 2130838880;
        public static final int welcome_bg1 = 2130838881;
        public static final int welcome_icon_bottom = 2130838882;
        public static final int welcome_icon_default = 2130838883;
        public static final int welcome_version_bg = 2130838884;
        /**
         * white is out of step in the same way as trans. It holds 2130838917, while
         * welcome_version_bg above holds 2130838884 and white_arrow_right below holds 2130838885.
         * It is the largest value in Drawable2.
         */
        public static final int white = 2130838917;
        public static final int white_arrow_right = 2130838885;
        public static final int white_point = 2130838886;
        public static final int widgetbackground = 2130838887;
        public static final int winfo_bg_dark = 2130838888;
        public static final int winfo_bg_light = 2130838889;
        public static final int winfo_button_selected = 2130838890;
        public static final int winfo_button_unselected = 2130838891;
        public static final int winfo_item_dark_btn = 2130838892;
        public static final int winfo_item_light_btn = 2130838893;
        public static final int jalrario_btn = 2130838894;
        public static final int jalrario_btn_gray = 2130838895;
        public static final int jalrario_btn_normal = 2130838896;
        public static final int jalrario_btn_pressed = 2130838897;
        public static final int jalrario_btn_tab_off = 2130838898;
        public static final int jalrario_btn_tab_on = 2130838899;
        public static final int jalrario_dialog_bottom = 2130838900;
        public static final int jalrario_dialog_bottom1 = 2130838901;
        public static final int jalrario_dialog_center = 2130838902;
        public static final int jalrario_dialog_top = 2130838903;
        public static final int jalrario_dialog_top1 = 2130838904;
        public static final int jalrario_itembar = 2130838905;
        public static final int xiala = 2130838906;
        public static final int xianhao_lbg = 2130838907;
        public static final int xianhao_rbg = 2130838908;
        public static final int xianxing_item_img = 2130838909;
        public static final int xin_w = 2130838910;
        public static final int xin_y = 2130838911;
        public static final int zhonghai_01 = 2130838912;
        public static final int zhonghai_02 = 2130838913;
        public static final int zhonghai_03 = 2130838914;
    }

    /**
     * Values here run upward by one in name order, with no gaps. They go from 2131231521 for
     * activity_horizontal_margin to 2131231742 for dimen_28_dip. The number inside a name is not
     * the value: dimen_100_dip holds 2131231529, not 100. These fields can only be used as keys,
     * never as sizes in arithmetic.
     */
    public static final class Dimen {
        public static final int activity_horizontal_margin = 2131231521;
        public static final int activity_vertical_margin = 2131231522;
        public static final int alphabet_size = 2131231523;
        public static final int circle_default_width = 2131231524;
        public static final int circle_little_text_size = 2131231525;
        public static final int content_height = 2131231526;
        public static final int content_page_padding = 2131231527;
        /**
         * dimen_0_5_dip comes before dimen_100_dip because the character 0 sorts before 1. It
         * holds 2131231528, one above content_page_padding.
         */
        public static final int dimen_0_5_dip = 2131231528;
        public static final int dimen_100_dip = 2131231529;
        public static final int dimen_101_dip = 2131231530;
        public static final int dimen_102_dip = 2131231531;
        public static final int dimen_103_dip = 2131231532;
        public static final int dimen_104_dip = 2131231533;
        public static final int dimen_105_dip = 2131231534;
        public static final int dimen_106_dip = 2131231535;
        public static final int dimen_107_dip = 2131231536;
        public static final int dimen_108_dip = 2131231537;
        public static final int dimen_109_dip = 2131231538;
        /**
         * Names in Dimen are sorted as strings, not by the number they contain. So dimen_10_dip
         * sits after dimen_109_dip (2131231538) and takes the next value, 2131231539, before
         * dimen_110_dip (2131231540). A new entry must go into this string order, or every later
         * value shifts.
         */
        public static final int dimen_10_dip = 2131231539;
        public static final int dimen_110_dip = 2131231540;
        public static final int dimen_111_dip = 2131231541;
        public static final int dimen_112_dip = 2131231542;
        public static final int dimen_113_dip = 2131231543;
        public static final int dimen_114_dip = 2131231544;
        public static final int dimen_115_dip = 2131231545;
        public static final int dimen_116_dip = 2131231546;
        public static final int dimen_117_dip = 2131231547;
        public static final int dimen_118_dip = 2131231548;
        public static final int dimen_119_dip = 2131231549;
        public static final int dimen_11_dip = 2131231550;
        public static final int dimen_120_dip = 2131231551;
        public static final int dimen_121_dip = 2131231552;
        public static final int dimen_122_dip = 2131231553;
        public static final int dimen_123_dip = 2131231554;
        public static final int dimen_124_dip = 2131231555;
        public static final int dimen_125_dip = 2131231556;
        public static final int dimen_126_dip = 2131231557;
        public static final int dimen_127_dip = 2131231558;
        public static final int dimen_128_dip = 2131231559;
        public static final int dimen_129_dip = 2131231560;
        public static final int dimen_12_dip = 2131231561;
        /**
         * A _sp entry follows the _dip entry with the same number, because "dip" sorts before
         * "sp". So dimen_12_dip is 2131231561 and dimen_12_sp is 2131231562, and dimen_130_dip
         * moves on to 2131231563.
         */
        public static final int dimen_12_sp = 2131231562;
        public static final int dimen_130_dip = 2131231563;
        public static final int dimen_131_dip = 2131231564;
        public static final int dimen_132_dip = 2131231565;
        public static final int dimen_133_dip = 2131231566;
        public static final int dimen_134_dip = 2131231567;
        public static final int dimen_135_dip = 2131231568;
        public static final int dimen_136_dip = 2131231569;
        public static final int dimen_137_dip = 2131231570;
        public static final int dimen_138_dip = 2131231571;
        public static final int dimen_139_dip = 2131231572;
        public static final int dimen_13_dip = 2131231573;
        public static final int dimen_13_sp = 2131231574;
        public static final int dimen_140_dip = 2131231575;
        public static final int dimen_141_dip = 2131231576;
        public static final int dimen_142_dip = 2131231577;
        public static final int dimen_143_dip = 2131231578;
        public static final int dimen_144_dip = 2131231579;
        public static final int dimen_145_dip = 2131231580;
        public static final int dimen_146_dip = 2131231581;
        public static final int dimen_147_dip = 2131231582;
        public static final int dimen_148_dip = 2131231583;
        public static final int dimen_149_dip = 2131231584;
        public static final int dimen_14_dip = 2131231585;
        public static final int dimen_14_sp = 2131231586;
        public static final int dimen_150_dip = 2131231587;
        public static final int dimen_151_dip = 2131231588;
        public static final int dimen_152_dip = 2131231589;
        public static final int dimen_153_dip = 2131231590;
        public static final int dimen_154_dip = 2131231591;
        public static final int dimen_155_dip = 2131231592;
        public static final int dimen_156_dip = 2131231593;
        public static final int dimen_157_dip = 2131231594;
        public static final int dimen_158_dip = 2131231595;
        public static final int dimen_159_dip = 2131231596;
        public static final int dimen_15_dip = 2131231597;
        public static final int dimen_160_dip = 2131231598;
        public static final int dimen_161_dip = 2131231599;
        public static final int dimen_162_dip = 2131231600;
        public static final int dimen_163_dip = 2131231601;
        public static final int dimen_164_dip = 2131231602;
        public static final int dimen_165_dip = 2131231603;
        public static final int dimen_166_dip = 2131231604;
        public static final int dimen_167_dip = 2131231605;
        public static final int dimen_168_dip = 2131231606;
        public static final int dimen_169_dip = 2131231607;
        public static final int dimen_16_dip = 2131231608;
        public static final int dimen_16_sp = 2131231609;
        public static final int dimen_170_dip = 2131231610;
        public static final int dimen_171_dip = 2131231611;
        public static final int dimen_172_dip = 2131231612;
        public static final int dimen_173_dip = 2131231613;
        public static final int dimen_174_dip = 2131231614;
        public static final int dimen_175_dip = 2131231615;
        public static final int dimen_176_dip = 2131231616;
        public static final int dimen_177_dip = 2131231617;
        public static final int dimen_178_dip = 2131231618;
        public static final int dimen_179_dip = 2131231619;
        public static final int dimen_17_dip = 2131231620;
        public static final int dimen_180_dip = 2131231621;
        public static final int dimen_181_dip = 2131231622;
        public static final int dimen_182_dip = 2131231623;
        public static final int dimen_183_dip = 2131231624;
        public static final int dimen_184_dip = 2131231625;
        public static final int dimen_185_dip = 2131231626;
        public static final int dimen_186_dip = 2131231627;
        public static final int dimen_187_dip = 2131231628;
        public static final int dimen_188_dip = 2131231629;
        public static final int dimen_189_dip = 2131231630;
        public static final int dimen_18_dip = 2131231631;
        public static final int dimen_190_dip = 2131231632;
        public static final int dimen_191_dip = 2131231633;
        public static final int dimen_192_dip = 2131231634;
        public static final int dimen_193_dip = 2131231635;
        public static final int dimen_194_dip = 2131231636;
        public static final int dimen_195_dip = 2131231637;
        public static final int dimen_196_dip = 2131231638;
        public static final int dimen_197_dip = 2131231639;
        public static final int dimen_198_dip = 2131231640;
        public static final int dimen_199_dip = 2131231641;
        public static final int dimen_19_dip = 2131231642;
        /**
         * dimen_1_dip lands after dimen_19_dip under string order, since "1_" sorts after "19". It
         * holds 2131231643, between dimen_19_dip (2131231642) and dimen_200_dip (2131231644).
         */
        public static final int dimen_1_dip = 2131231643;
        public static final int dimen_200_dip = 2131231644;
        public static final int dimen_201_dip = 2131231645;
        public static final int dimen_202_dip = 2131231646;
        public static final int dimen_203_dip = 2131231647;
        public static final int dimen_204_dip = 2131231648;
        public static final int dimen_205_dip = 2131231649;
        public static final int dimen_206_dip = 2131231650;
        public static final int dimen_207_dip = 2131231651;
        public static final int dimen_208_dip = 2131231652;
        public static final int dimen_209_dip = 2131231653;
        public static final int dimen_20_dip = 2131231654;
        public static final int dimen_210_dip = 2131231655;
        public static final int dimen_211_dip = 2131231656;
        public static final int dimen_212_dip = 2131231657;
        public static final int dimen_213_dip = 2131231658;
        public static final int dimen_214_dip = 2131231659;
        public static final int dimen_215_dip = 2131231660;
        public static final int dimen_216_dip = 2131231661;
        public static final int dimen_217_dip = 2131231662;
        public static final int dimen_218_dip = 2131231663;
        public static final int dimen_219_dip = 2131231664;
        public static final int dimen_21_dip = 2131231665;
        public static final int dimen_220_dip = 2131231666;
        public static final int dimen_221_dip = 2131231667;
        public static final int dimen_222_dip = 2131231668;
        public static final int dimen_223_dip = 2131231669;
        public static final int dimen_224_dip = 2131231670;
        public static final int dimen_225_dip = 2131231671;
        public static final int dimen_226_dip = 2131231672;
        public static final int dimen_227_dip = 2131231673;
        public static final int dimen_228_dip = 2131231674;
        public static final int dimen_229_dip = 2131231675;
        public static final int dimen_22_dip = 2131231676;
        public static final int dimen_230_dip = 2131231677;
        public static final int dimen_231_dip = 2131231678;
        public static final int dimen_232_dip = 2131231679;
        public static final int dimen_233_dip = 2131231680;
        public static final int dimen_234_dip = 2131231681;
        public static final int dimen_235_dip = 2131231682;
        public static final int dimen_236_dip = 2131231683;
        public static final int dimen_237_dip = 2131231684;
        public static final int dimen_238_dip = 2131231685;
        public static final int dimen_239_dip = 2131231686;
        public static final int dimen_23_dip = 2131231687;
        public static final int dimen_240_dip = 2131231688;
        public static final int dimen_241_dip = 2131231689;
        public static final int dimen_242_dip = 2131231690;
        public static final int dimen_243_dip = 2131231691;
        public static final int dimen_244_dip = 2131231692;
        public static final int dimen_245_dip = 2131231693;
        public static final int dimen_246_dip = 2131231694;
        public static final int dimen_247_dip = 2131231695;
        public static final int dimen_248_dip = 2131231696;
        public static final int dimen_249_dip = 2131231697;
        public static final int dimen_24_dip = 2131231698;
        public static final int dimen_250_dip = 2131231699;
        public static final int dimen_251_dip = 2131231700;
        public static final int dimen_252_dip = 2131231701;
        public static final int dimen_253_dip = 2131231702;
        public static final int dimen_254_dip = 2131231703;
        public static final int dimen_255_dip = 2131231704;
        public static final int dimen_256_dip = 2131231705;
        public static final int dimen_257_dip = 2131231706;
        public static final int dimen_258_dip = 2131231707;
        public static final int dimen_259_dip = 2131231708;
        public static final int dimen_25_dip = 2131231709;
        public static final int dimen_260_dip = 2131231710;
        public static final int dimen_261_dip = 2131231711;
        public static final int dimen_262_dip = 2131231712;
        public static final int dimen_263_dip = 2131231713;
        public static final int dimen_264_dip = 2131231714;
        public static final int dimen_265_dip = 2131231715;
        public static final int dimen_266_dip = 2131231716;
        public static final int dimen_267_dip = 2131231717;
        public static final int dimen_268_dip = 2131231718;
        public static final int dimen_269_dip = 2131231719;
        public static final int dimen_26_dip = 2131231720;
        public static final int dimen_270_dip = 2131231721;
        public static final int dimen_271_dip = 2131231722;
        public static final int dimen_272_dip = 2131231723;
        public static final int dimen_273_dip = 2131231724;
        public static final int dimen_274_dip = 2131231725;
        public static final int dimen_275_dip = 2131231726;
        public static final int dimen_276_dip = 2131231727;
        public static final int dimen_277_dip = 2131231728;
        public static final int dimen_278_dip = 2131231729;
        public static final int dimen_279_dip = 2131231730;
        public static final int dimen_27_dip = 2131231731;
        public static final int dimen_280_dip = 2131231732;
        public static final int dimen_281_dip = 2131231733;
        public static final int dimen_282_dip = 2131231734;
        public static final int dimen_283_dip = 2131231735;
        public static final int dimen_284_dip = 2131231736;
        public static final int dimen_285_dip = 2131231737;
        public static final int dimen_286_dip = 2131231738;
        public static final int dimen_287_dip = 2131231739;
        public static final int dimen_288_dip = 2131231740;
        public static final int dimen_289_dip = 2131231741;
        /**
         * dimen_28_dip is the last and largest Dimen value, 2131231742. It follows dimen_289_dip
         * (2131231741) because "28_" sorts after "289".
         */
        public static final int dimen_28_dip = 2131231742;
    }
}
