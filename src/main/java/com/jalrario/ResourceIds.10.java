package com.jalrario;

/**
 * Holder for int constants grouped by nested class. Every field is static final with a literal
 * initializer, which makes each one a compile-time constant. javac copies the number into every
 * class that references it, and those classes keep the old number until they are recompiled as
 * well. The same property lets these fields serve as case labels in a switch.
 */
public final class ResourceIds {
	/**
	 * Every value in this class has the same upper 16 bits, 0x7f0c, and only the lower 16 bits
	 * tell entries apart. Entries are listed alphabetically by name while their values follow no
	 * order, so adding or moving a line never changes any number. For example, tv_start is
	 * 0x7f0c0410, which prints as 2131493904 when shown as a decimal int. That stays positive
	 * because the top byte 0x7f is below 0x80.
	 */
	public static final class Id {
		public static final int tv_start = 0x7f0c0410;
		public static final int tv_start_status = 0x7f0c00ca;
		public static final int tv_start_time = 0x7f0c02e1;
		public static final int tv_state = 0x7f0c03c1;
		public static final int tv_status = 0x7f0c05f0;
		public static final int tv_stop = 0x7f0c0411;
		public static final int tv_stop_time = 0x7f0c0404;
		public static final int tv_sure = 0x7f0c007b;
		public static final int tv_tab_sort = 0x7f0c0273;
		public static final int tv_tab_type = 0x7f0c0275;
		public static final int tv_target_address = 0x7f0c045b;
		public static final int tv_time = 0x7f0c013a;
		public static final int tv_time_price = 0x7f0c0406;
		public static final int tv_tip = 0x7f0c043a;
		public static final int tv_tip_address = 0x7f0c03d7;
		public static final int tv_tip_name = 0x7f0c03d6;
		public static final int tv_tips = 0x7f0c0315;
		public static final int tv_title = 0x7f0c00b6;
		public static final int tv_toast_msg = 0x7f0c062c;
		public static final int tv_tonavi = 0x7f0c0551;
		public static final int tv_total = 0x7f0c03ff;
		public static final int tv_type_name = 0x7f0c0319;
		public static final int tv_unit_mileage = 0x7f0c01a6;
		public static final int tv_use_instruction = 0x7f0c05ee;
		public static final int tv_user_name = 0x7f0c030b;
		public static final int tv_user_phone = 0x7f0c0304;
		public static final int tv_version = 0x7f0c0185;
		public static final int tv_version_frequency = 0x7f0c051a;
		public static final int tv_vip_service = 0x7f0c0176;
		public static final int tv_winfo_frequency = 0x7f0c0515;
		public static final int tv_write_quantity = 0x7f0c03fe;
		public static final int tv_wsm_version = 0x7f0c051c;
		public static final int tv_wsm_version_number = 0x7f0c051d;
		public static final int tv_year = 0x7f0c002a;
		public static final int txtlbl = 0x7f0c0542;
		public static final int type = 0x7f0c04c8;
		/**
		 * The umeng_ entries all fall between 0x05ce and 0x05dd in their low half, but their
		 * alphabetical order here differs from their numeric order. For example, umeng_back is
		 * 0x05d0 while umeng_socialize_titlebar is 0x05ce.
		 */
		public static final int umeng_back = 0x7f0c05d0;
		public static final int umeng_del = 0x7f0c05dd;
		public static final int umeng_image_edge = 0x7f0c05da;
		public static final int umeng_share_btn = 0x7f0c05d1;
		public static final int umeng_share_icon = 0x7f0c05db;
		public static final int umeng_socialize_follow = 0x7f0c05d2;
		public static final int umeng_socialize_follow_check = 0x7f0c05d3;
		public static final int umeng_socialize_share_bottom_area = 0x7f0c05d9;
		public static final int umeng_socialize_share_edittext = 0x7f0c05d7;
		public static final int umeng_socialize_share_titlebar = 0x7f0c05d6;
		public static final int umeng_socialize_share_word_num = 0x7f0c05d8;
		public static final int umeng_socialize_titlebar = 0x7f0c05ce;
		public static final int umeng_title = 0x7f0c05cf;
		public static final int umeng_web_title = 0x7f0c05dc;
		public static final int unReadIcon = 0x7f0c03cb;
		public static final int un_handle_trouble = 0x7f0c04b4;
		public static final int un_handle_trouble_layout = 0x7f0c04b3;
		public static final int un_read_winfo = 0x7f0c04b9;
		public static final int un_read_winfo_layout = 0x7f0c04b8;
		public static final int unread_count = 0x7f0c0365;
		public static final int unread_mt = 0x7f0c04b6;
		public static final int unread_mt_number = 0x7f0c04b7;
		/**
		 * user_info, user_name, user_phone and user_phone_text are distinct from the tv_user_
		 * entries above. For example, user_name is 0x037d while tv_user_name is 0x030b.
		 */
		public static final int user_info = 0x7f0c054b;
		public static final int user_name = 0x7f0c037d;
		public static final int user_phone = 0x7f0c0217;
		public static final int user_phone_text = 0x7f0c0247;
		public static final int vPager = 0x7f0c04ba;
		/**
		 * view1 is 0x0585 and view2 is 0x0587, which are not consecutive. One cannot be derived
		 * from the other by adding one.
		 */
		public static final int view1 = 0x7f0c0585;
		public static final int view2 = 0x7f0c0587;
		public static final int view_lines = 0x7f0c0034;
		public static final int view_pager = 0x7f0c03aa;
		public static final int viewfinder_view = 0x7f0c0088;
		public static final int viewpager_header = 0x7f0c017c;
		public static final int violation_add = 0x7f0c062d;
		public static final int violation_add_other = 0x7f0c0644;
		public static final int violation_edit = 0x7f0c0648;
		public static final int violation_emptyview = 0x7f0c0643;
		public static final int violation_image = 0x7f0c0649;
		public static final int violation_item_top = 0x7f0c0647;
		public static final int violation_lv = 0x7f0c029d;
		public static final int violation_query = 0x7f0c01b9;
		public static final int violation_query_icon = 0x7f0c01ba;
		public static final int violation_select_item = 0x7f0c064e;
		public static final int violation_title_back = 0x7f0c064f;
		public static final int violation_title_text = 0x7f0c0650;
		public static final int vip_account = 0x7f0c02ed;
		public static final int vip_code = 0x7f0c0344;
		public static final int vip_layout = 0x7f0c0373;
		public static final int vip_line = 0x7f0c0372;
		public static final int vip_name = 0x7f0c055b;
		public static final int vip_panel = 0x7f0c0343;
		public static final int vip_password = 0x7f0c02ee;
		/**
		 * viwepager (0x008e), view_pager (0x03aa) and vPager (0x04ba) are distinct constants, and
		 * code written against one of them does not match the others.
		 */
		public static final int viwepager = 0x7f0c008e;
		public static final int voltage = 0x7f0c035d;
		public static final int waitBar = 0x7f0c00d9;
		public static final int wallet_manager = 0x7f0c0234;
		public static final int want_service = 0x7f0c035f;
		public static final int war = 0x7f0c0245;
		public static final int warm_pro = 0x7f0c031e;
		public static final int warning_list = 0x7f0c02f6;
		public static final int weather_degree = 0x7f0c0477;
		public static final int weather_detail = 0x7f0c0476;
		public static final int weather_icon = 0x7f0c0475;
		public static final int weather_icon_after_tomorrow = 0x7f0c0483;
		public static final int weather_icon_tomorrow = 0x7f0c0480;
		public static final int weather_line_city = 0x7f0c068e;
		public static final int weather_line_date = 0x7f0c0691;
		public static final int weather_line_degree = 0x7f0c0693;
		public static final int weather_line_detail = 0x7f0c0692;
		public static final int weather_line_icon = 0x7f0c068d;
		public static final int weather_line_xianxing = 0x7f0c0484;
		public static final int weather_line_xianxing_today = 0x7f0c068b;
		public static final int weather_line_xianxing_tomorrow = 0x7f0c068c;
		public static final int weather_line_xiche = 0x7f0c0694;
		public static final int weather_list_date = 0x7f0c06a8;
		public static final int weather_list_image = 0x7f0c06a7;
		public static final int weather_list_xianxing = 0x7f0c06a9;
		public static final int weather_panel = 0x7f0c0685;
		public static final int weather_refresh_icon = 0x7f0c0479;
		public static final int weather_refresh_layout = 0x7f0c0531;
		public static final int weather_refresh_progressbar = 0x7f0c047a;
		public static final int weather_xianxing_label = 0x7f0c0488;
		public static final int weather_xianxing_today_left = 0x7f0c0489;
		public static final int weather_xianxing_today_right = 0x7f0c048a;
		public static final int weather_xianxing_tomorrow_label = 0x7f0c048b;
		public static final int weather_xianxing_tomorrow_left = 0x7f0c048c;
		public static final int weather_xianxing_tomorrow_right = 0x7f0c048d;
		/**
		 * webView, webView1 and webview are three separate fields with three distinct values. Java
		 * names are case-sensitive, so webView and webview do not refer to the same entry.
		 */
		public static final int webView = 0x7f0c0084;
		public static final int webView1 = 0x7f0c0435;
		public static final int webview = 0x7f0c03a8;
		public static final int welcome_root = 0x7f0c043b;
		public static final int wenti = 0x7f0c00af;
		public static final int wenxintishi = 0x7f0c005f;
		public static final int wiexiu = 0x7f0c01a8;
		public static final int winfo_date = 0x7f0c069b;
		public static final int winfo_detail = 0x7f0c0327;
		public static final int winfo_frequency = 0x7f0c0516;
		public static final int winfo_more = 0x7f0c0328;
		public static final int wxz = 0x7f0c0578;
		public static final int xiaLayout = 0x7f0c0127;
		public static final int xihuo_text = 0x7f0c005c;
		public static final int year = 0x7f0c036c;
		public static final int youhao = 0x7f0c0041;
		public static final int zhong = 0x7f0c025b;
		public static final int zhongkongsuo = 0x7f0c00ef;
		public static final int zhongkongsuo_nonsupport = 0x7f0c0111;
		public static final int zhuan = 0x7f0c0040;
		public static final int zoom_image_view = 0x7f0c012b;
	}
	
	/**
	 * Every value in this class has the upper 16 bits 0x7f02, unlike the 0x7f0c used in Id, so a
	 * value from one class never equals a value from the other. Unlike Id, the entries here run
	 * consecutively in name order from 0x7f020000, one step per line, with bv_trans as the single
	 * exception. For example, bg_white is the 172nd entry and its value is 0x7f0200ab, low half
	 * 171.
	 */
	public static final class Drawable2 {
		/**
		 * The run starts at low half 0x0000, and each later line adds one. For example,
		 * arrow_left, the 16th entry, is 0x7f02000f.
		 */
		public static final int about_icon2 = 0x7f020000;
		public static final int above_shadow = 0x7f020001;
		public static final int account = 0x7f020002;
		public static final int act_bg = 0x7f020003;
		public static final int act_scanning_03 = 0x7f020004;
		/**
		 * activate (0x05) and activite (0x06) are separate constants whose names differ by one
		 * letter. Each has its own value.
		 */
		public static final int activate = 0x7f020005;
		public static final int activite = 0x7f020006;
		public static final int add_bg = 0x7f020007;
		public static final int add_car_desc_tv_icon = 0x7f020008;
		public static final int adv = 0x7f020009;
		public static final int alarm1 = 0x7f02000a;
		public static final int all_city_search_icon = 0x7f02000b;
		public static final int all_poi_btn = 0x7f02000c;
		public static final int all_poi_hl = 0x7f02000d;
		public static final int all_poi_nl = 0x7f02000e;
		public static final int arrow_left = 0x7f02000f;
		public static final int arrow_left_focus = 0x7f020010;
		public static final int arrow_left_selector = 0x7f020011;
		public static final int arrow_right = 0x7f020012;
		public static final int arrow_right_focus = 0x7f020013;
		public static final int arrow_right_selector = 0x7f020014;
		public static final int arrow_select = 0x7f020015;
		public static final int audio_tips = 0x7f020016;
		public static final int back_bg_normal = 0x7f020017;
		public static final int back_bg_pressed = 0x7f020018;
		public static final int background = 0x7f020019;
		public static final int background_corner = 0x7f02001a;
		public static final int banner_01 = 0x7f02001b;
		public static final int baoyang_baojia = 0x7f02001c;
		public static final int baoyang_bg = 0x7f02001d;
		public static final int baoyang_context = 0x7f02001e;
		public static final int baoyang_xianmu = 0x7f02001f;
		public static final int below_shadow = 0x7f020020;
		public static final int bg_action_one = 0x7f020021;
		public static final int bg_action_three = 0x7f020022;
		public static final int bg_action_track = 0x7f020023;
		public static final int bg_action_track_abnomal = 0x7f020024;
		public static final int bg_action_track_nomal = 0x7f020025;
		public static final int bg_action_two = 0x7f020026;
		public static final int bg_alpha_10_white_4_corner = 0x7f020027;
		public static final int bg_alpha_10_white_bottom_corner = 0x7f020028;
		public static final int bg_alpha_14_white_4_corner = 0x7f020029;
		public static final int bg_alpha_15_white_4_corner = 0x7f02002a;
		public static final int bg_alpha_20_white = 0x7f02002b;
		public static final int bg_alpha_20_white_4_corner = 0x7f02002c;
		public static final int bg_alpha_20_white_top_4_corner = 0x7f02002d;
		public static final int bg_alpha_24_white = 0x7f02002e;
		public static final int bg_alpha_25_black_4_corner = 0x7f02002f;
		public static final int bg_alpha_25_black_top_4_corner_corner = 0x7f020030;
		public static final int bg_alpha_35_black_4_corner_corner = 0x7f020031;
		public static final int bg_alpha_35_black_bottom_4_corner_corner = 0x7f020032;
		public static final int bg_alpha_42_white_4_corner = 0x7f020033;
		public static final int bg_alpha_4_white_4_corner = 0x7f020034;
		public static final int bg_alpha_60_black_top_4_corner_corner = 0x7f020035;
		public static final int bg_alpha_70_white_4_corner = 0x7f020036;
		public static final int bg_alpha_80_white_4_corner = 0x7f020037;
		public static final int bg_blue_left = 0x7f020038;
		public static final int bg_blue_right = 0x7f020039;
		public static final int bg_btn_blue_line = 0x7f02003a;
		public static final int bg_btn_change_mileage = 0x7f02003b;
		public static final int bg_btn_close_acc = 0x7f02003c;
		public static final int bg_btn_last = 0x7f02003d;
		public static final int bg_btn_next = 0x7f02003e;
		public static final int bg_btn_open_acc = 0x7f02003f;
		public static final int bg_btn_remote_contral_success = 0x7f020040;
		public static final int bg_btn_remote_look_car_normal = 0x7f020041;
		public static final int bg_btn_remote_look_car_pressed = 0x7f020042;
		public static final int bg_btn_remote_look_car_success = 0x7f020043;
		public static final int bg_btn_reset = 0x7f020044;
		public static final int bg_calendar_btn_left_normal = 0x7f020045;
		public static final int bg_calendar_btn_left_pressed = 0x7f020046;
		public static final int bg_calendar_btn_right_normal = 0x7f020047;
		public static final int bg_calendar_btn_right_pressed = 0x7f020048;
		public static final int bg_calendar_now_day = 0x7f020049;
		public static final int bg_cancel = 0x7f02004a;
		public static final int bg_cancel_gride = 0x7f02004b;
		public static final int bg_cancelitem = 0x7f02004c;
		public static final int bg_check_btn_off = 0x7f02004d;
		public static final int bg_check_btn_on = 0x7f02004e;
		public static final int bg_checking = 0x7f02004f;
		public static final int bg_checking_view = 0x7f020050;
		public static final int bg_context = 0x7f020051;
		public static final int bg_coupon_detail = 0x7f020052;
		public static final int bg_dialog_btn_cancel_normal = 0x7f020053;
		public static final int bg_dialog_btn_cancel_pressed = 0x7f020054;
		public static final int bg_dialog_btn_delete_normal = 0x7f020055;
		public static final int bg_dialog_btn_delete_pressed = 0x7f020056;
		public static final int bg_green_dashed = 0x7f020057;
		public static final int bg_green_two_4_corner = 0x7f020058;
		public static final int bg_grid_btn0 = 0x7f020059;
		public static final int bg_grid_btn1 = 0x7f02005a;
		public static final int bg_grid_btn2 = 0x7f02005b;
		public static final int bg_grid_btn3 = 0x7f02005c;
		public static final int bg_grid_circle = 0x7f02005d;
		public static final int bg_grid_exercise = 0x7f02005e;
		public static final int bg_griditem = 0x7f02005f;
		public static final int bg_guide = 0x7f020060;
		public static final int bg_guide_focus = 0x7f020061;
		public static final int bg_half_white_round = 0x7f020062;
		public static final int bg_handle = 0x7f020063;
		public static final int bg_input = 0x7f020064;
		public static final int bg_input_blue = 0x7f020065;
		public static final int bg_input_edit = 0x7f020066;
		public static final int bg_input_gray = 0x7f020067;
		public static final int bg_input_search = 0x7f020068;
		public static final int bg_instantly_order = 0x7f020069;
		public static final int bg_instantly_order_s = 0x7f02006a;
		public static final int bg_item_coupon = 0x7f02006b;
		public static final int bg_left = 0x7f02006c;
		public static final int bg_login_history = 0x7f02006d;
		public static final int bg_look_car_normal = 0x7f02006e;
		public static final int bg_look_car_pressed = 0x7f02006f;
		public static final int bg_main_bottom_btn = 0x7f020070;
		public static final int bg_main_mile = 0x7f020071;
		public static final int bg_main_pager_btn = 0x7f020072;
		public static final int bg_main_power = 0x7f020073;
		public static final int bg_main_refresh = 0x7f020074;
		public static final int bg_main_score = 0x7f020075;
		public static final int bg_maintain_btn_right_normal = 0x7f020076;
		public static final int bg_maintain_btn_right_pressed = 0x7f020077;
		public static final int bg_menu_part = 0x7f020078;
		public static final int bg_navi_reute_info_top = 0x7f020079;
		public static final int bg_offlin_map_item = 0x7f02007a;
		public static final int bg_offlin_map_item_group = 0x7f02007b;
		public static final int bg_oil_price_no = 0x7f02007c;
		public static final int bg_oil_price_yes = 0x7f02007d;
		public static final int bg_qd_comment_input = 0x7f02007e;
		public static final int bg_qiang_dan_item_normal = 0x7f02007f;
		public static final int bg_qiang_dan_item_pressed = 0x7f020080;
		public static final int bg_read_car_status = 0x7f020081;
		public static final int bg_read_car_status_top = 0x7f020082;
		public static final int bg_register_round = 0x7f020083;
		public static final int bg_remind = 0x7f020084;
		public static final int bg_remind_blue_left = 0x7f020085;
		public static final int bg_remind_blue_right = 0x7f020086;
		public static final int bg_remind_white_10_left = 0x7f020087;
		public static final int bg_remind_white_10_right = 0x7f020088;
		public static final int bg_remind_white_55_left = 0x7f020089;
		public static final int bg_remind_white_55_right = 0x7f02008a;
		public static final int bg_remind_white_left = 0x7f02008b;
		public static final int bg_remind_white_right = 0x7f02008c;
		public static final int bg_remote_contral_off = 0x7f02008d;
		public static final int bg_remote_contral_on = 0x7f02008e;
		public static final int bg_remote_look_car = 0x7f02008f;
		public static final int bg_remote_look_car_bg = 0x7f020090;
		public static final int bg_remote_look_car_on = 0x7f020091;
		public static final int bg_restriction_btn = 0x7f020092;
		public static final int bg_restriction_btn1 = 0x7f020093;
		public static final int bg_restriction_btn2 = 0x7f020094;
		public static final int bg_round_corner_panel = 0x7f020095;
		public static final int bg_search = 0x7f020096;
		public static final int bg_shadow = 0x7f020097;
		public static final int bg_shape = 0x7f020098;
		public static final int bg_share_integral = 0x7f020099;
		public static final int bg_share_round = 0x7f02009a;
		public static final int bg_share_top = 0x7f02009b;
		public static final int bg_state_top = 0x7f02009c;
		public static final int bg_status_warning = 0x7f02009d;
		public static final int bg_tab_left_green = 0x7f02009e;
		public static final int bg_tab_left_white = 0x7f02009f;
		public static final int bg_tab_mid_green = 0x7f0200a0;
		public static final int bg_tab_mid_white = 0x7f0200a1;
		public static final int bg_tab_right_green = 0x7f0200a2;
		public static final int bg_tab_right_white = 0x7f0200a3;
		public static final int bg_tijian_day = 0x7f0200a4;
		public static final int bg_tijian_day_green = 0x7f0200a5;
		public static final int bg_translate_4_corner = 0x7f0200a6;
		/**
		 * bg_translate_4_corner (0xa6) and this entry (0xa7) are separate constants whose names
		 * differ by one letter. Each has its own value.
		 */
		public static final int bg_translaute_4_corner = 0x7f0200a7;
		public static final int bg_translucence = 0x7f0200a8;
		public static final int bg_translucence_round = 0x7f0200a9;
		public static final int bg_translucence_round_top = 0x7f0200aa;
		public static final int bg_white = 0x7f0200ab;
		public static final int bg_white_alpha_42_percent_bottom_round = 0x7f0200ac;
		public static final int bg_white_alpha_42_percent_round = 0x7f0200ad;
		public static final int bg_white_alpha_42_percent_top_round = 0x7f0200ae;
		public static final int bg_white_alpha_60_percent_round = 0x7f0200af;
		public static final int bg_white_alpha_60_percent_top_round = 0x7f0200b0;
		public static final int bg_white_bottom_corner = 0x7f0200b1;
		public static final int bg_white_left = 0x7f0200b2;
		public static final int bg_white_right = 0x7f0200b3;
		public static final int bg_white_round = 0x7f0200b4;
		public static final int bg_white_top_corner = 0x7f0200b5;
		public static final int bg_jalrario_dialog_bottom = 0x7f0200b6;
		public static final int bg_jalrario_dialog_title = 0x7f0200b7;
		public static final int bg_wservice_tab_btn = 0x7f0200b8;
		public static final int bg_xianxing_list_item = 0x7f0200b9;
		public static final int bg_xianxing_list_item_selector = 0x7f0200ba;
		public static final int bg_yellow_round = 0x7f0200bb;
		public static final int big_default_ad01 = 0x7f0200bc;
		public static final int big_default_ad02 = 0x7f0200bd;
		public static final int big_default_ad03 = 0x7f0200be;
		public static final int blank = 0x7f0200bf;
		public static final int block_blue_bg = 0x7f0200c0;
		public static final int block_gray_bg = 0x7f0200c1;
		public static final int block_orange_bg = 0x7f0200c2;
		public static final int blue_btn = 0x7f0200c3;
		public static final int blue_btn_normal = 0x7f0200c4;
		public static final int blue_btn_pressed = 0x7f0200c5;
		public static final int blue_circle = 0x7f0200c6;
		public static final int bonus_detail = 0x7f0200c7;
		public static final int bonus_help = 0x7f0200c8;
		public static final int bonus_points = 0x7f0200c9;
		public static final int border = 0x7f0200ca;
		public static final int box = 0x7f0200cb;
		public static final int box0 = 0x7f0200cc;
		public static final int bt_calendar_last = 0x7f0200cd;
		public static final int bt_calendar_next = 0x7f0200ce;
		public static final int btn_back_nor = 0x7f0200cf;
		public static final int btn_bg_shape = 0x7f0200d0;
		public static final int btn_cancel_back = 0x7f0200d1;
		public static final int btn_carback_default = 0x7f0200d2;
		public static final int btn_carback_pressed = 0x7f0200d3;
		public static final int btn_delete_account = 0x7f0200d4;
		public static final int btn_map_normal = 0x7f0200d5;
		public static final int btn_map_pressed = 0x7f0200d6;
		public static final int btn_map_selector = 0x7f0200d7;
		public static final int btn_next = 0x7f0200d8;
		public static final int btn_next_up_disabled = 0x7f0200d9;
		public static final int btn_next_up_normal = 0x7f0200da;
		public static final int btn_prev_down_disabled = 0x7f0200db;
		public static final int btn_prev_down_normal = 0x7f0200dc;
		public static final int btn_radio = 0x7f0200dd;
		public static final int btn_tab = 0x7f0200de;
		public static final int btn_traffic_normal = 0x7f0200df;
		public static final int btn_traffic_open = 0x7f0200e0;
		public static final int btn_winfo_src_select = 0x7f0200e1;
		public static final int btn_winfo_src_unselect = 0x7f0200e2;
		/**
		 * This value breaks the otherwise consecutive run in this class. The entry before it is
		 * 0x7f0200e2, and the entry after it, calendar, resumes at 0x7f0200e3. Its low half,
		 * 0x0583 (1411), lies far beyond the last entry listed here (0x0128), so no entry's value
		 * can be worked out from its position in the list.
		 */
		public static final int bv_trans = 0x7f020583;
		public static final int calendar = 0x7f0200e3;
		public static final int calendar_bg_tag = 0x7f0200e4;
		public static final int calendar_day_bg = 0x7f0200e5;
		public static final int cancel_in = 0x7f0200e6;
		public static final int cancel_in_dialog = 0x7f0200e7;
		public static final int cancel_out = 0x7f0200e8;
		public static final int cancel_out_dialog = 0x7f0200e9;
		public static final int captcha = 0x7f0200ea;
		public static final int car = 0x7f0200eb;
		public static final int car0 = 0x7f0200ec;
		public static final int car1 = 0x7f0200ed;
		public static final int car_annual = 0x7f0200ee;
		public static final int car_bottom_jinguang = 0x7f0200ef;
		public static final int car_bottom_yuanguang = 0x7f0200f0;
		public static final int car_bottom_zhuan = 0x7f0200f1;
		public static final int car_calendar = 0x7f0200f2;
		public static final int car_door_left_hou_off = 0x7f0200f3;
		public static final int car_door_left_hou_on = 0x7f0200f4;
		public static final int car_door_left_qian_off = 0x7f0200f5;
		public static final int car_door_left_qian_on = 0x7f0200f6;
		public static final int car_door_right_hou_off = 0x7f0200f7;
		public static final int car_door_right_hou_on = 0x7f0200f8;
		public static final int car_door_right_qian_off = 0x7f0200f9;
		public static final int car_door_right_qian_on = 0x7f0200fa;
		public static final int car_hou = 0x7f0200fb;
		public static final int car_hou_bei_xiang_off = 0x7f0200fc;
		public static final int car_hou_bei_xiang_on = 0x7f0200fd;
		public static final int car_jinguang = 0x7f0200fe;
		public static final int car_left_win_hou = 0x7f0200ff;
		public static final int car_left_win_qian = 0x7f020100;
		public static final int car_m = 0x7f020101;
		public static final int car_right_win_hou = 0x7f020102;
		public static final int car_right_win_qian = 0x7f020103;
		public static final int car_status_acc_nonsupport = 0x7f020104;
		public static final int car_status_acc_off = 0x7f020105;
		public static final int car_status_acc_on = 0x7f020106;
		public static final int car_status_airconditioning_nonsupport = 0x7f020107;
		public static final int car_status_airconditioning_off = 0x7f020108;
		public static final int car_status_airconditioning_on = 0x7f020109;
		public static final int car_status_bottom_close = 0x7f02010a;
		public static final int car_status_bottom_open = 0x7f02010b;
		public static final int car_status_brake_nonsupport = 0x7f02010c;
		public static final int car_status_brake_off = 0x7f02010d;
		public static final int car_status_brake_on = 0x7f02010e;
		public static final int car_status_electrical_nonsupport = 0x7f02010f;
		public static final int car_status_electrical_off = 0x7f020110;
		public static final int car_status_electrical_on = 0x7f020111;
		public static final int car_status_engine_nonsupport = 0x7f020112;
		public static final int car_status_engine_off = 0x7f020113;
		public static final int car_status_engine_on = 0x7f020114;
		public static final int car_status_foglight_nonsupport = 0x7f020115;
		public static final int car_status_foglight_off = 0x7f020116;
		public static final int car_status_foglight_on = 0x7f020117;
		public static final int car_status_gears_bg = 0x7f020118;
		public static final int car_status_gears_nonsupport = 0x7f020119;
		public static final int car_status_indicator_left = 0x7f02011a;
		public static final int car_status_indicator_left1 = 0x7f02011b;
		public static final int car_status_indicator_nonsupport = 0x7f02011c;
		public static final int car_status_indicator_nonsupport1 = 0x7f02011d;
		public static final int car_status_indicator_off = 0x7f02011e;
		public static final int car_status_indicator_off1 = 0x7f02011f;
		public static final int car_status_indicator_on = 0x7f020120;
		public static final int car_status_indicator_right = 0x7f020121;
		public static final int car_status_indicator_right1 = 0x7f020122;
		public static final int car_status_middle = 0x7f020123;
		public static final int car_status_park_nonsupport = 0x7f020124;
		public static final int car_status_park_off = 0x7f020125;
		public static final int car_status_park_on = 0x7f020126;
		public static final int car_status_seatbelt_nonsupport = 0x7f020127;
		public static final int car_status_seatbelt_off = 0x7f020128;
	}
}
