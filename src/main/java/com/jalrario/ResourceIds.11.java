package com.jalrario;

/**
 * This class holds only nested groups of int constants. Each field is a constant variable with a
 * literal initializer, so javac copies its value into every class that reads it. Changing a number
 * here does not reach such a class until that class is recompiled too. Being constant variables is
 * also what lets these names be used as case labels in a switch.
 */
public final class ResourceIds {

    // Drawable resource identifiers.
    public static final class Drawable2{
        /**
         * Values in this group rise by exactly one per line, from 0x7f020129 to 0x7f0202d9, in the
         * same order as the names sorted as strings. That is 433 names: 0x2d9 minus 0x129 is
         * 0x1b0, or 432, plus one. Because the sequence is strictly increasing, no two names share
         * a value, so a switch over any of them has no duplicate labels. All values share the
         * upper 16 bits 0x7f02. The first is 2130837801 in decimal and the last is 2130838233, so
         * none is zero or negative. Keeping the values in name order means a name added mid-list
         * moves every later value up by one. Any number stored outside the program then no longer
         * matches its name.
         */
        public final static int car_status_seatbelt_on = 0x7f020129;
        public final static int car_status_top_off = 0x7f02012a;
        public final static int car_status_top_on_jin = 0x7f02012b;
        public final static int car_status_top_on_yuan = 0x7f02012c;
        /**
         * In both the trouble and warning groups the order is nonsupport, off, on. So on is always
         * two above nonsupport, for example 0x7f02012d and 0x7f02012f.
         */
        public final static int car_status_trouble_nonsupport = 0x7f02012d;
        public final static int car_status_trouble_off = 0x7f02012e;
        public final static int car_status_trouble_on = 0x7f02012f;
        public final static int car_status_warning_nonsupport = 0x7f020130;
        public final static int car_status_warning_off = 0x7f020131;
        public final static int car_status_warning_on = 0x7f020132;
        /**
         * This group runs close, nonsupport, open. An offset that works for the trouble or warning
         * groups picks the wrong state here. Open is 0x7f020135, two above close.
         */
        public final static int car_status_zv_close = 0x7f020133;
        public final static int car_status_zv_nonsupport = 0x7f020134;
        public final static int car_status_zv_open = 0x7f020135;
        public final static int car_top_jinguang = 0x7f020136;
        public final static int car_top_win_off = 0x7f020137;
        public final static int car_top_yuanguang = 0x7f020138;
        public final static int car_top_zhuan = 0x7f020139;
        public final static int car_tou = 0x7f02013a;
        public final static int car_yuangang = 0x7f02013b;
        public final static int car_yuanguang = 0x7f02013c;
        public final static int cars_quan = 0x7f02013d;
        public final static int cartype_model = 0x7f02013e;
        public final static int check_status_green = 0x7f02013f;
        public final static int checking_view_button_ling = 0x7f020140;
        public final static int checking_view_close = 0x7f020141;
        public final static int checking_view_close_hl = 0x7f020142;
        public final static int checking_view_close_nl = 0x7f020143;
        public final static int checking_view_divier_long = 0x7f020144;
        public final static int checking_view_divier_short = 0x7f020145;
        public final static int checkmark = 0x7f020146;
        public final static int checkmark_check = 0x7f020147;
        public final static int clock_search_history = 0x7f020148;
        public final static int close_license_pressed = 0x7f020149;
        public final static int cm_baoyang = 0x7f02014a;
        public final static int cm_receive = 0x7f02014b;
        public final static int cm_refresh = 0x7f02014c;
        public final static int cm_remove = 0x7f02014d;
        public final static int collect_manager = 0x7f02014e;
        public final static int common_btn_center = 0x7f02014f;
        public final static int common_btn_center_hl = 0x7f020150;
        public final static int common_btn_down = 0x7f020151;
        public final static int common_btn_down_hl = 0x7f020152;
        public final static int common_btn_left = 0x7f020153;
        public final static int common_btn_left_hl = 0x7f020154;
        public final static int common_btn_mid = 0x7f020155;
        public final static int common_btn_mid_hl = 0x7f020156;
        public final static int common_btn_right = 0x7f020157;
        public final static int common_btn_right_hl = 0x7f020158;
        public final static int common_btn_top = 0x7f020159;
        public final static int common_search_bar = 0x7f02015a;
        public final static int common_search_bar_hl = 0x7f02015b;
        public final static int common_title_map = 0x7f02015c;
        /**
         * These are four groups of three, each ordered base, not_select, select. The bases are
         * 0x7f02015d, 0x7f020160, 0x7f020163 and 0x7f020166, three apart.
         */
        public final static int content_first = 0x7f02015d;
        public final static int content_first_not_select = 0x7f02015e;
        public final static int content_first_select = 0x7f02015f;
        public final static int content_last = 0x7f020160;
        public final static int content_last_not_select = 0x7f020161;
        public final static int content_last_select = 0x7f020162;
        public final static int content_middle = 0x7f020163;
        public final static int content_middle_not_select = 0x7f020164;
        public final static int content_middle_select = 0x7f020165;
        public final static int content_single = 0x7f020166;
        public final static int content_single_not_select = 0x7f020167;
        public final static int content_single_select = 0x7f020168;
        public final static int corners_bg = 0x7f020169;
        public final static int cricle_blue_bg = 0x7f02016a;
        public final static int cricle_gray_bg = 0x7f02016b;
        public final static int cricle_green2_bg = 0x7f02016c;
        public final static int cricle_green_bg = 0x7f02016d;
        public final static int cricle_white_alpha_43_bg = 0x7f02016e;
        public final static int da_marker_red = 0x7f02016f;
        public final static int da_marker_red_bak = 0x7f020170;
        public final static int da_marker_touming = 0x7f020171;
        public final static int dashboard_bg = 0x7f020172;
        public final static int dashi_num_bg = 0x7f020173;
        public final static int day0 = 0x7f020174;
        public final static int default_car = 0x7f020175;
        public final static int default_car_icon = 0x7f020176;
        public final static int default_weather = 0x7f020177;
        public final static int delete_account = 0x7f020178;
        public final static int delete_account_pressed = 0x7f020179;
        public final static int delete_icon = 0x7f02017a;
        public final static int demo_fa = 0x7f02017b;
        public final static int des_driver_7 = 0x7f02017c;
        public final static int desktop_page_one = 0x7f02017d;
        public final static int detail_bg = 0x7f02017e;
        public final static int detail_description_bg = 0x7f02017f;
        public final static int detail_fault_description_bg = 0x7f020180;
        public final static int detail_normal_description_bg = 0x7f020181;
        public final static int device_activite = 0x7f020182;
        /**
         * String order puts dian10 between dian1 and dian2, so these values do not follow the
         * digits. dian1 is 0x7f020183, dian10 is 0x7f020184, dian2 is 0x7f020185 and dian9 is
         * 0x7f02018c. For n from 2 through 9, dian n is dian1 plus n, while dian10 is dian1 plus
         * 1.
         */
        public final static int dian1 = 0x7f020183;
        public final static int dian10 = 0x7f020184;
        public final static int dian2 = 0x7f020185;
        public final static int dian3 = 0x7f020186;
        public final static int dian4 = 0x7f020187;
        public final static int dian5 = 0x7f020188;
        public final static int dian6 = 0x7f020189;
        public final static int dian7 = 0x7f02018a;
        public final static int dian8 = 0x7f02018b;
        public final static int dian9 = 0x7f02018c;
        public final static int dianping = 0x7f02018d;
        public final static int dipped_headlight = 0x7f02018e;
        public final static int divider_horizontal = 0x7f02018f;
        public final static int divider_listview = 0x7f020190;
        public final static int door_off = 0x7f020191;
        public final static int door_on = 0x7f020192;
        public final static int dost = 0x7f020193;
        public final static int down = 0x7f020194;
        public final static int down_arrow = 0x7f020195;
        public final static int downarrow = 0x7f020196;
        public final static int downloadingprogressbar_layer = 0x7f020197;
        public final static int drawer_right_bg = 0x7f020198;
        public final static int drawer_right_line = 0x7f020199;
        public final static int drawer_right_location = 0x7f02019a;
        public final static int drive_2 = 0x7f02019b;
        public final static int drive_action_big = 0x7f02019c;
        public final static int edit = 0x7f02019d;
        public final static int edittext_back = 0x7f02019e;
        public final static int electromotion_close = 0x7f02019f;
        public final static int electromotion_open = 0x7f0201a0;
        public final static int emoticon_3 = 0x7f0201a1;
        public final static int emoticon_4 = 0x7f0201a2;
        public final static int empty_photo = 0x7f0201a3;
        public final static int engine_off = 0x7f0201a4;
        public final static int engine_on = 0x7f0201a5;
        public final static int escort_for_you = 0x7f0201a6;
        public final static int fault_info_title_bg = 0x7f0201a7;
        public final static int flag_hide = 0x7f0201a8;
        public final static int flag_show = 0x7f0201a9;
        public final static int footprint_big = 0x7f0201aa;
        public final static int fortify_off = 0x7f0201ab;
        public final static int fortify_on = 0x7f0201ac;
        public final static int fortifyorstop = 0x7f0201ad;
        public final static int fortifyorstop_bg = 0x7f0201ae;
        /**
         * These are fifteen entries in three groups of five: bottom, normal and top. Each group is
         * ordered plain, focus, press, selected, unselected. The group bases are 0x7f0201af,
         * 0x7f0201b4 and 0x7f0201b9, five apart. So a state's value is its group base plus 0 to 4,
         * in that order.
         */
        public final static int g_uitableview_bottom = 0x7f0201af;
        public final static int g_uitableview_bottom_focus = 0x7f0201b0;
        public final static int g_uitableview_bottom_press = 0x7f0201b1;
        public final static int g_uitableview_bottom_selected = 0x7f0201b2;
        public final static int g_uitableview_bottom_unselected = 0x7f0201b3;
        public final static int g_uitableview_normal = 0x7f0201b4;
        public final static int g_uitableview_normal_focus = 0x7f0201b5;
        public final static int g_uitableview_normal_press = 0x7f0201b6;
        public final static int g_uitableview_normal_selected = 0x7f0201b7;
        public final static int g_uitableview_normal_unselected = 0x7f0201b8;
        public final static int g_uitableview_top = 0x7f0201b9;
        public final static int g_uitableview_top_focus = 0x7f0201ba;
        public final static int g_uitableview_top_press = 0x7f0201bb;
        public final static int g_uitableview_top_selected = 0x7f0201bc;
        public final static int g_uitableview_top_unselected = 0x7f0201bd;
        public final static int gaode_icon_bank = 0x7f0201be;
        public final static int gaode_icon_choise_on_map = 0x7f0201bf;
        public final static int gaode_icon_eating = 0x7f0201c0;
        public final static int gaode_icon_favorite = 0x7f0201c1;
        public final static int gaode_icon_hotel = 0x7f0201c2;
        public final static int gaode_icon_more = 0x7f0201c3;
        public final static int gaode_icon_my_location = 0x7f0201c4;
        public final static int gaode_icon_navi_craspedodrome = 0x7f0201c5;
        public final static int gaode_icon_navi_cross_walk = 0x7f0201c6;
        public final static int gaode_icon_navi_end = 0x7f0201c7;
        public final static int gaode_icon_navi_huandao = 0x7f0201c8;
        public final static int gaode_icon_navi_left = 0x7f0201c9;
        public final static int gaode_icon_navi_left_back = 0x7f0201ca;
        public final static int gaode_icon_navi_left_handed = 0x7f0201cb;
        public final static int gaode_icon_navi_none = 0x7f0201cc;
        public final static int gaode_icon_navi_out_huandao = 0x7f0201cd;
        public final static int gaode_icon_navi_over_pass = 0x7f0201ce;
        public final static int gaode_icon_navi_right = 0x7f0201cf;
        public final static int gaode_icon_navi_right_back = 0x7f0201d0;
        public final static int gaode_icon_navi_right_handed = 0x7f0201d1;
        public final static int gaode_icon_navi_service_area = 0x7f0201d2;
        public final static int gaode_icon_navi_start = 0x7f0201d3;
        public final static int gaode_icon_navi_toll_gate = 0x7f0201d4;
        public final static int gaode_icon_navi_tunnel = 0x7f0201d5;
        public final static int gaode_icon_navi_turn_round = 0x7f0201d6;
        public final static int gaode_icon_navi_under_pass = 0x7f0201d7;
        public final static int gaode_icon_navi_way_point = 0x7f0201d8;
        public final static int gaode_icon_oil_station = 0x7f0201d9;
        public final static int gaode_icon_scenic = 0x7f0201da;
        public final static int gaode_icon_tip_near = 0x7f0201db;
        public final static int gaode_icon_tip_search = 0x7f0201dc;
        public final static int generic_right_arrow_icon = 0x7f0201dd;
        public final static int gray_circle = 0x7f0201de;
        public final static int gray_circle_bg = 0x7f0201df;
        public final static int gray_clock = 0x7f0201e0;
        public final static int gray_point = 0x7f0201e1;
        public final static int green_circle_bg = 0x7f0201e2;
        public final static int grid_stroke = 0x7f0201e3;
        public final static int gride_selector = 0x7f0201e4;
        public final static int group_bg = 0x7f0201e5;
        public final static int group_divider = 0x7f0201e6;
        public final static int group_item_bg = 0x7f0201e7;
        public final static int grouplist_fixed_item_bg = 0x7f0201e8;
        public final static int grouplist_item_bg = 0x7f0201e9;
        public final static int grouplist_item_bg_sel = 0x7f0201ea;
        public final static int guid_add = 0x7f0201eb;
        public final static int guid_up = 0x7f0201ec;
        public final static int guide_bg = 0x7f0201ed;
        public final static int guide_person = 0x7f0201ee;
        public final static int guzhang_bg = 0x7f0201ef;
        public final static int guzhang_cord = 0x7f0201f0;
        public final static int gzks = 0x7f0201f1;
        public final static int high_beam = 0x7f0201f2;
        public final static int history_button = 0x7f0201f3;
        public final static int ic_behavior_loading = 0x7f0201f4;
        public final static int ic_checked = 0x7f0201f5;
        public final static int ic_delete = 0x7f0201f6;
        public final static int ic_launcher = 0x7f0201f7;
        public final static int ic_maps_next = 0x7f0201f8;
        public final static int ic_page_indicator = 0x7f0201f9;
        public final static int ic_page_indicator_focused = 0x7f0201fa;
        public final static int ic_remote_contral_title = 0x7f0201fb;
        public final static int ic_remote_look_car_title = 0x7f0201fc;
        public final static int icon_about_app = 0x7f0201fd;
        public final static int icon_action_one_arrow = 0x7f0201fe;
        public final static int icon_action_three_arrow = 0x7f0201ff;
        public final static int icon_action_two_arrow = 0x7f020200;
        public final static int icon_all_mileage = 0x7f020201;
        public final static int icon_app_upload = 0x7f020202;
        public final static int icon_app_upload_service = 0x7f020203;
        public final static int icon_arrow_black = 0x7f020204;
        public final static int icon_arrow_blue = 0x7f020205;
        public final static int icon_arrow_down = 0x7f020206;
        public final static int icon_arrow_gray = 0x7f020207;
        public final static int icon_avatar_technician = 0x7f020208;
        public final static int icon_bias_line = 0x7f020209;
        public final static int icon_call_technician = 0x7f02020a;
        public final static int icon_car_msg_read = 0x7f02020b;
        public final static int icon_car_msg_unread = 0x7f02020c;
        public final static int icon_car_on = 0x7f02020d;
        public final static int icon_change_country = 0x7f02020e;
        public final static int icon_change_phone = 0x7f02020f;
        public final static int icon_change_pwd = 0x7f020210;
        public final static int icon_charge_on = 0x7f020211;
        public final static int icon_check_message = 0x7f020212;
        public final static int icon_class_petrolstation = 0x7f020213;
        public final static int icon_clear_input = 0x7f020214;
        public final static int icon_close = 0x7f020215;
        public final static int icon_delete = 0x7f020216;
        public final static int icon_en = 0x7f020217;
        public final static int icon_enl = 0x7f020218;
        public final static int icon_fault_item = 0x7f020219;
        public final static int icon_have_error = 0x7f02021a;
        public final static int icon_history_normal = 0x7f02021b;
        public final static int icon_history_select = 0x7f02021c;
        public final static int icon_info = 0x7f02021d;
        public final static int icon_lable = 0x7f02021e;
        public final static int icon_language = 0x7f02021f;
        public final static int icon_left = 0x7f020220;
        public final static int icon_left_arrow = 0x7f020221;
        public final static int icon_license_arrow = 0x7f020222;
        public final static int icon_list_normal = 0x7f020223;
        public final static int icon_list_press = 0x7f020224;
        public final static int icon_listview_load_more = 0x7f020225;
        public final static int icon_login_account = 0x7f020226;
        public final static int icon_login_pwd = 0x7f020227;
        public final static int icon_love_calendar = 0x7f020228;
        /**
         * The numeric suffixes are sorted as strings, not as numbers. _10 is followed by _1000
         * through _1006 and then _11, and _2 comes after _19. The suffixes also skip values, such
         * as 1, 3, 18 and 21 through 24. So a value cannot be computed from the number in a name.
         * This group spans 0x7f020229 to 0x7f020261, which is 57 names.
         */
        public final static int icon_main_menu_10 = 0x7f020229;
        public final static int icon_main_menu_1000 = 0x7f02022a;
        public final static int icon_main_menu_1001 = 0x7f02022b;
        public final static int icon_main_menu_1002 = 0x7f02022c;
        public final static int icon_main_menu_1003 = 0x7f02022d;
        public final static int icon_main_menu_1004 = 0x7f02022e;
        public final static int icon_main_menu_1005 = 0x7f02022f;
        public final static int icon_main_menu_1006 = 0x7f020230;
        public final static int icon_main_menu_11 = 0x7f020231;
        public final static int icon_main_menu_12 = 0x7f020232;
        public final static int icon_main_menu_13 = 0x7f020233;
        public final static int icon_main_menu_14 = 0x7f020234;
        public final static int icon_main_menu_15 = 0x7f020235;
        public final static int icon_main_menu_16 = 0x7f020236;
        public final static int icon_main_menu_17 = 0x7f020237;
        /**
         * This group has no _18 entry, so _19 is 0x7f020238, one above _17 at 0x7f020237.
         */
        public final static int icon_main_menu_19 = 0x7f020238;
        public final static int icon_main_menu_2 = 0x7f020239;
        public final static int icon_main_menu_20 = 0x7f02023a;
        public final static int icon_main_menu_25 = 0x7f02023b;
        public final static int icon_main_menu_26 = 0x7f02023c;
        public final static int icon_main_menu_27 = 0x7f02023d;
        public final static int icon_main_menu_28 = 0x7f02023e;
        public final static int icon_main_menu_29 = 0x7f02023f;
        public final static int icon_main_menu_30 = 0x7f020240;
        public final static int icon_main_menu_31 = 0x7f020241;
        public final static int icon_main_menu_32 = 0x7f020242;
        public final static int icon_main_menu_33 = 0x7f020243;
        public final static int icon_main_menu_34 = 0x7f020244;
        public final static int icon_main_menu_35 = 0x7f020245;
        public final static int icon_main_menu_36 = 0x7f020246;
        public final static int icon_main_menu_37 = 0x7f020247;
        public final static int icon_main_menu_38 = 0x7f020248;
        public final static int icon_main_menu_39 = 0x7f020249;
        public final static int icon_main_menu_4 = 0x7f02024a;
        public final static int icon_main_menu_41 = 0x7f02024b;
        public final static int icon_main_menu_42 = 0x7f02024c;
        public final static int icon_main_menu_43 = 0x7f02024d;
        public final static int icon_main_menu_44 = 0x7f02024e;
        public final static int icon_main_menu_45 = 0x7f02024f;
        public final static int icon_main_menu_46 = 0x7f020250;
        public final static int icon_main_menu_47 = 0x7f020251;
        public final static int icon_main_menu_48 = 0x7f020252;
        public final static int icon_main_menu_49 = 0x7f020253;
        public final static int icon_main_menu_50 = 0x7f020254;
        public final static int icon_main_menu_51 = 0x7f020255;
        public final static int icon_main_menu_52 = 0x7f020256;
        public final static int icon_main_menu_53 = 0x7f020257;
        public final static int icon_main_menu_54 = 0x7f020258;
        public final static int icon_main_menu_55 = 0x7f020259;
        public final static int icon_main_menu_56 = 0x7f02025a;
        public final static int icon_main_menu_57 = 0x7f02025b;
        public final static int icon_main_menu_58 = 0x7f02025c;
        public final static int icon_main_menu_59 = 0x7f02025d;
        public final static int icon_main_menu_6 = 0x7f02025e;
        public final static int icon_main_menu_60 = 0x7f02025f;
        public final static int icon_main_menu_64 = 0x7f020260;
        public final static int icon_main_menu_999 = 0x7f020261;
        public final static int icon_main_menu_y_10 = 0x7f020262;
        public final static int icon_main_menu_y_1000 = 0x7f020263;
        public final static int icon_main_menu_y_1001 = 0x7f020264;
        public final static int icon_main_menu_y_1002 = 0x7f020265;
        public final static int icon_main_menu_y_1003 = 0x7f020266;
        public final static int icon_main_menu_y_1004 = 0x7f020267;
        public final static int icon_main_menu_y_1005 = 0x7f020268;
        public final static int icon_main_menu_y_1006 = 0x7f020269;
        public final static int icon_main_menu_y_11 = 0x7f02026a;
        public final static int icon_main_menu_y_12 = 0x7f02026b;
        public final static int icon_main_menu_y_13 = 0x7f02026c;
        public final static int icon_main_menu_y_14 = 0x7f02026d;
        public final static int icon_main_menu_y_15 = 0x7f02026e;
        public final static int icon_main_menu_y_16 = 0x7f02026f;
        public final static int icon_main_menu_y_17 = 0x7f020270;
        /**
         * This is the only suffix in this group with no matching name in the group above, which
         * has no icon_main_menu_18 field.
         */
        public final static int icon_main_menu_y_18 = 0x7f020271;
        public final static int icon_main_menu_y_19 = 0x7f020272;
        public final static int icon_main_menu_y_2 = 0x7f020273;
        public final static int icon_main_menu_y_20 = 0x7f020274;
        public final static int icon_main_menu_y_25 = 0x7f020275;
        public final static int icon_main_menu_y_26 = 0x7f020276;
        public final static int icon_main_menu_y_27 = 0x7f020277;
        public final static int icon_main_menu_y_28 = 0x7f020278;
        public final static int icon_main_menu_y_29 = 0x7f020279;
        public final static int icon_main_menu_y_30 = 0x7f02027a;
        public final static int icon_main_menu_y_31 = 0x7f02027b;
        public final static int icon_main_menu_y_32 = 0x7f02027c;
        public final static int icon_main_menu_y_33 = 0x7f02027d;
        public final static int icon_main_menu_y_34 = 0x7f02027e;
        public final static int icon_main_menu_y_35 = 0x7f02027f;
        public final static int icon_main_menu_y_36 = 0x7f020280;
        public final static int icon_main_menu_y_37 = 0x7f020281;
        public final static int icon_main_menu_y_38 = 0x7f020282;
        public final static int icon_main_menu_y_39 = 0x7f020283;
        public final static int icon_main_menu_y_4 = 0x7f020284;
        public final static int icon_main_menu_y_41 = 0x7f020285;
        public final static int icon_main_menu_y_42 = 0x7f020286;
        public final static int icon_main_menu_y_43 = 0x7f020287;
        public final static int icon_main_menu_y_44 = 0x7f020288;
        public final static int icon_main_menu_y_45 = 0x7f020289;
        public final static int icon_main_menu_y_46 = 0x7f02028a;
        public final static int icon_main_menu_y_47 = 0x7f02028b;
        public final static int icon_main_menu_y_48 = 0x7f02028c;
        public final static int icon_main_menu_y_49 = 0x7f02028d;
        public final static int icon_main_menu_y_50 = 0x7f02028e;
        public final static int icon_main_menu_y_51 = 0x7f02028f;
        public final static int icon_main_menu_y_52 = 0x7f020290;
        public final static int icon_main_menu_y_53 = 0x7f020291;
        public final static int icon_main_menu_y_54 = 0x7f020292;
        public final static int icon_main_menu_y_55 = 0x7f020293;
        public final static int icon_main_menu_y_56 = 0x7f020294;
        public final static int icon_main_menu_y_57 = 0x7f020295;
        public final static int icon_main_menu_y_58 = 0x7f020296;
        public final static int icon_main_menu_y_59 = 0x7f020297;
        public final static int icon_main_menu_y_6 = 0x7f020298;
        public final static int icon_main_menu_y_60 = 0x7f020299;
        public final static int icon_main_menu_y_64 = 0x7f02029a;
        public final static int icon_main_menu_y_999 = 0x7f02029b;
        public final static int icon_main_title = 0x7f02029c;
        public final static int icon_maintain_setting = 0x7f02029d;
        public final static int icon_maintain_time = 0x7f02029e;
        public final static int icon_msg_item = 0x7f02029f;
        public final static int icon_new_state_warning = 0x7f0202a0;
        public final static int icon_no_error = 0x7f0202a1;
        public final static int icon_personal_avatar_login = 0x7f0202a2;
        public final static int icon_personal_avatar_unlogin = 0x7f0202a3;
        public final static int icon_personal_divice_manage = 0x7f0202a4;
        public final static int icon_personal_login_ic_maintain = 0x7f0202a5;
        public final static int icon_personal_login_manage = 0x7f0202a6;
        public final static int icon_point_detail_buy = 0x7f0202a7;
        public final static int icon_point_detail_quota = 0x7f0202a8;
        public final static int icon_point_detail_rent = 0x7f0202a9;
        public final static int icon_point_detail_try = 0x7f0202aa;
        public final static int icon_register = 0x7f0202ab;
        public final static int icon_remote_authorization = 0x7f0202ac;
        public final static int icon_remote_contral_phone = 0x7f0202ad;
        public final static int icon_remote_contral_signal_on = 0x7f0202ae;
        public final static int icon_remote_phone = 0x7f0202af;
        public final static int icon_remote_setting_key = 0x7f0202b0;
        public final static int icon_remote_setting_mute = 0x7f0202b1;
        public final static int icon_remote_setting_pwd = 0x7f0202b2;
        public final static int icon_remote_setting_sms = 0x7f0202b3;
        public final static int icon_remote_setting_up_win = 0x7f0202b4;
        public final static int icon_remote_signal_off = 0x7f0202b5;
        public final static int icon_remote_signal_on = 0x7f0202b6;
        public final static int icon_residue_electric = 0x7f0202b7;
        public final static int icon_residue_mileage = 0x7f0202b8;
        public final static int icon_right = 0x7f0202b9;
        public final static int icon_scan = 0x7f0202ba;
        public final static int icon_search = 0x7f0202bb;
        public final static int icon_set_mileage = 0x7f0202bc;
        public final static int icon_settind_down_arrow = 0x7f0202bd;
        public final static int icon_setting_time = 0x7f0202be;
        public final static int icon_share = 0x7f0202bf;
        public final static int icon_share_button_title = 0x7f0202c0;
        public final static int icon_share_menu_qq = 0x7f0202c1;
        public final static int icon_share_menu_sina = 0x7f0202c2;
        public final static int icon_share_menu_wechat = 0x7f0202c3;
        public final static int icon_share_menu_wechatmoment = 0x7f0202c4;
        public final static int icon_share_sns = 0x7f0202c5;
        public final static int icon_share_tips = 0x7f0202c6;
        public final static int icon_share_tips_icon = 0x7f0202c7;
        public final static int icon_share_top = 0x7f0202c8;
        public final static int icon_sliding_menu_chest = 0x7f0202c9;
        public final static int icon_sliding_menu_share = 0x7f0202ca;
        public final static int icon_st = 0x7f0202cb;
        public final static int icon_start_green = 0x7f0202cc;
        public final static int icon_start_red = 0x7f0202cd;
        public final static int icon_start_time_setting = 0x7f0202ce;
        public final static int icon_status_warming = 0x7f0202cf;
        public final static int icon_stl = 0x7f0202d0;
        public final static int icon_white_arrow_down = 0x7f0202d1;
        public final static int image_indicator = 0x7f0202d2;
        public final static int image_indicator_focus = 0x7f0202d3;
        public final static int img_cancel = 0x7f0202d4;
        public final static int index_chenlian = 0x7f0202d5;
        public final static int index_chuanyi = 0x7f0202d6;
        public final static int index_guangjie = 0x7f0202d7;
        public final static int index_jiaotong = 0x7f0202d8;
        /**
         * This is the last and highest value in the group, 0x7f0202d9, whose low 16 bits are
         * 0x02d9, or 729.
         */
        public final static int index_lukuang = 0x7f0202d9;
    }
}
