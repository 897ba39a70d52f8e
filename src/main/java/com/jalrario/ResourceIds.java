package com.jalrario;

/**
 * This class holds only nested classes of int constants and int arrays, and it declares no members
 * of its own. Every static final int here has a constant initializer, so javac copies the value
 * into any class that reads it. After a value changes, every class that uses it must be recompiled
 * or it keeps the old number. The int[] fields are not compile-time constants and are read at run
 * time.
 */
public final class ResourceIds {

	/**
	 * The ids run from 0x7f090014 to 0x7f0900fc with no gaps, giving 233 entries, one per line.
	 * They increase with the name in plain character-code order, so every name with an upper-case
	 * first letter sorts before any lower-case one. Since the values are consecutive, keeping that
	 * order when adding a name means renumbering every id after it.
	 */
	public static final class StringIds {

		public static final int COMMAND_CHECK_START = 0x7f090014;
		public static final int COMMAND_CLEAR_FAILURE = 0x7f090015;
		public static final int COMMAND_CLEAR_NOTREPONSE = 0x7f090016;
		public static final int COMMAND_CLEAR_NOTSUPPORT = 0x7f090017;
		public static final int COMMAND_CLEAR_REFUSE = 0x7f090018;
		public static final int COMMAND_CLEAR_RESET = 0x7f090019;
		public static final int COMMAND_CLEAR_RUNNING = 0x7f09001a;
		public static final int COMMAND_CLEAR_SEND = 0x7f09001b;
		public static final int COMMAND_CLEAR_SUCCESS = 0x7f09001c;
		public static final int COMMAND_HAND_END = 0x7f09001d;
		public static final int COMMAND_HAND_START = 0x7f09001e;
		public static final int COMMAND_HAND_VERIFY = 0x7f09001f;
		public static final int COMMAND_INITMIL_FAILURE = 0x7f090020;
		public static final int COMMAND_INITMIL_SEND = 0x7f090021;
		public static final int COMMAND_INIT_START = 0x7f090022;
		public static final int COMMAND_INTI_END = 0x7f090023;
		public static final int COMMAND_READCODE = 0x7f090024;
		public static final int COMMAND_READCODE_ERROR = 0x7f090025;
		public static final int COMMAND_READ_END = 0x7f090026;
		public static final int COMMAND_READ_ERROR = 0x7f090027;
		public static final int COMMAND_READ_RESTART = 0x7f090028;
		public static final int COMMAND_READ_START = 0x7f090029;
		public static final int COMMAND_RUNONCE_FINIDHED = 0x7f09002a;
		public static final int COMMAND_STATUSCHECK_START = 0x7f09002b;
		/**
		 * Close_Hazard_lights takes 0x7f09002c, after all COMMAND_ names, because 'l' has a higher
		 * character code than 'O'.
		 */
		public static final int Close_Hazard_lights = 0x7f09002c;
		public static final int Close_central_locking = 0x7f09002d;
		public static final int Close_headlights = 0x7f09002e;
		public static final int Close_the_window = 0x7f09002f;
		public static final int FaultError_EcuFail = 0x7f090030;
		public static final int FaultError_MatchButNoScan = 0x7f090031;
		public static final int FaultError_NoMatch = 0x7f090032;
		public static final int FaultError_NoScan = 0x7f090033;
		public static final int FaultError_OK_0 = 0x7f090034;
		public static final int FaultError_OK_1 = 0x7f090035;
		public static final int Open_Hazard_lights = 0x7f090036;
		public static final int Open_central_locking = 0x7f090037;
		public static final int Open_headlights = 0x7f090038;
		public static final int Open_the_window = 0x7f090039;
		public static final int Open_trunk = 0x7f09003a;
		public static final int Remote_searching_cars = 0x7f09003b;
		public static final int SOS_guide = 0x7f09003c;
		public static final int SOS_guide_detail = 0x7f09003d;
		public static final int THREAD_CANCEL = 0x7f09003e;
		public static final int THREAD_CONNECT_ERROR = 0x7f09003f;
		public static final int THREAD_CONNECT_START = 0x7f090040;
		public static final int THREAD_END = 0x7f090041;
		public static final int THREAD_ERROR_NOTFOUND = 0x7f090042;
		public static final int THREAD_ERROR_NOTFOUND1 = 0x7f090043;
		public static final int THREAD_OPENBT = 0x7f090044;
		public static final int THREAD_OPENBT_ERROR = 0x7f090045;
		public static final int THREAD_OPENBT_ERROR_WARNING = 0x7f090046;
		public static final int THREAD_SCANBT = 0x7f090047;
		public static final int THREAD_STOPOTHER = 0x7f090048;
		public static final int Turn_off_engine = 0x7f090049;
		public static final int TypeEngine = 0x7f09004a;
		public static final int Upgrade_End = 0x7f09004b;
		public static final int Upgrade_Enforce = 0x7f09004c;
		public static final int Upgrade_Error = 0x7f09004d;
		public static final int Upgrade_Prgress = 0x7f09004e;
		public static final int Upgrade_Start = 0x7f09004f;
		/**
		 * about is the first lower-case name and takes 0x7f090050, directly after Upgrade_Start at
		 * 0x7f09004f.
		 */
		public static final int about = 0x7f090050;
		public static final int about_recommend_body = 0x7f090051;
		public static final int about_soft = 0x7f090052;
		public static final int according_button = 0x7f090053;
		public static final int according_to_traffic_light = 0x7f090054;
		public static final int account = 0x7f090055;
		public static final int account_manager = 0x7f090056;
		public static final int accredit_check_dredge = 0x7f090057;
		public static final int accredit_check_input_phone = 0x7f090058;
		public static final int accredit_check_max_size = 0x7f090059;
		public static final int action = 0x7f09005a;
		public static final int action_settings = 0x7f09005b;
		public static final int action_tips = 0x7f09005c;
		public static final int action_track = 0x7f09005d;
		public static final int action_track1 = 0x7f09005e;
		public static final int actiong_nologin_arrow = 0x7f09005f;
		public static final int actiontrack_mileage = 0x7f090060;
		public static final int activate = 0x7f090061;
		public static final int activate_device = 0x7f090062;
		public static final int activate_device_en = 0x7f090063;
		public static final int activate_ok = 0x7f090064;
		public static final int activate_ok1 = 0x7f090065;
		public static final int activate_ok2 = 0x7f090066;
		public static final int add = 0x7f090067;
		public static final int add_car_certificate = 0x7f090068;
		public static final int add_car_engine_num = 0x7f090069;
		public static final int add_device = 0x7f09006a;
		public static final int add_device1 = 0x7f09006b;
		public static final int add_more_car = 0x7f09006c;
		public static final int adddevice = 0x7f09006d;
		public static final int address_and_phone = 0x7f09006e;
		public static final int advice = 0x7f09006f;
		public static final int again_exit = 0x7f090070;
		public static final int ai_che_rili = 0x7f090071;
		public static final int airIntakeTemp = 0x7f090072;
		public static final int air_pm = 0x7f090073;
		public static final int alarm_mac = 0x7f090074;
		public static final int alarm_no_audio = 0x7f090075;
		public static final int alarm_no_mac = 0x7f090076;
		public static final int alarm_no_monitoring = 0x7f090077;
		public static final int alarm_tips = 0x7f090078;
		public static final int alarm_title = 0x7f090079;
		public static final int alerm_location_address = 0x7f09007a;
		public static final int alerm_location_time = 0x7f09007b;
		public static final int all = 0x7f09007c;
		public static final int all_city = 0x7f09007d;
		public static final int all_device_info = 0x7f09007e;
		public static final int all_province_map = 0x7f09007f;
		public static final int allow = 0x7f090080;
		public static final int amap_add_more = 0x7f090081;
		public static final int amap_lint_details = 0x7f090082;
		public static final int amap_lint_plan = 0x7f090083;
		public static final int amap_lint_planing = 0x7f090084;
		public static final int amap_no_lint = 0x7f090085;
		public static final int amap_no_lint_plan = 0x7f090086;
		public static final int amap_no_more_result = 0x7f090087;
		public static final int amap_no_serch_result = 0x7f090088;
		public static final int amap_planing_way = 0x7f090089;
		public static final int amap_please_wait_for_positioning = 0x7f09008a;
		public static final int amap_positiong_please_wait = 0x7f09008b;
		public static final int amap_positiong_share = 0x7f09008c;
		public static final int amap_save_position = 0x7f09008d;
		public static final int amap_serch_result = 0x7f09008e;
		public static final int amap_service_on_the_internet = 0x7f09008f;
		public static final int amap_start_navigation = 0x7f090090;
		public static final int amap_there = 0x7f090091;
		/**
		 * The ampa_ names follow every amap_ name because 'p' sorts after 'a' in the third letter.
		 * The same rule puts ampa_KFC (0x92) and ampa_MacDonald (0x93), with their upper-case
		 * letters, ahead of ampa_address_error (0x94).
		 */
		public static final int ampa_KFC = 0x7f090092;
		public static final int ampa_MacDonald = 0x7f090093;
		public static final int ampa_address_error = 0x7f090094;
		public static final int ampa_again_line_message = 0x7f090095;
		public static final int ampa_airport = 0x7f090096;
		public static final int ampa_aler_collect = 0x7f090097;
		public static final int ampa_all_city = 0x7f090098;
		public static final int ampa_bank = 0x7f090099;
		public static final int ampa_bath = 0x7f09009a;
		public static final int ampa_billiards = 0x7f09009b;
		public static final int ampa_cake_room = 0x7f09009c;
		public static final int ampa_car_service = 0x7f09009d;
		public static final int ampa_car_station = 0x7f09009e;
		public static final int ampa_chinese_food = 0x7f09009f;
		public static final int ampa_cinema = 0x7f0900a0;
		public static final int ampa_city_search = 0x7f0900a1;
		public static final int ampa_click_show_more_route = 0x7f0900a2;
		public static final int ampa_collect = 0x7f0900a3;
		public static final int ampa_collect_succeed = 0x7f0900a4;
		public static final int ampa_eating = 0x7f0900a5;
		public static final int ampa_eating1 = 0x7f0900a6;
		public static final int ampa_end_address = 0x7f0900a7;
		public static final int ampa_entertainment = 0x7f0900a8;
		public static final int ampa_fast_food = 0x7f0900a9;
		public static final int ampa_fast_hotel = 0x7f0900aa;
		public static final int ampa_favorite = 0x7f0900ab;
		public static final int ampa_finance_bank = 0x7f0900ac;
		public static final int ampa_gas_station = 0x7f0900ad;
		public static final int ampa_hospital = 0x7f0900ae;
		public static final int ampa_hotel = 0x7f0900af;
		public static final int ampa_internet_bar = 0x7f0900b0;
		public static final int ampa_is_clear_collect = 0x7f0900b1;
		public static final int ampa_is_clear_history = 0x7f0900b2;
		public static final int ampa_is_delete = 0x7f0900b3;
		public static final int ampa_is_delete_all = 0x7f0900b4;
		public static final int ampa_is_delete_collect = 0x7f0900b5;
		public static final int ampa_is_delete_company_address = 0x7f0900b6;
		public static final int ampa_is_delete_home_address = 0x7f0900b7;
		public static final int ampa_km = 0x7f0900b8;
		public static final int ampa_library = 0x7f0900b9;
		public static final int ampa_life = 0x7f0900ba;
		public static final int ampa_line_fail_message = 0x7f0900bb;
		public static final int ampa_line_show = 0x7f0900bc;
		public static final int ampa_line_success_message = 0x7f0900bd;
		public static final int ampa_location = 0x7f0900be;
		public static final int ampa_location_fail = 0x7f0900bf;
		public static final int ampa_location_fail_message = 0x7f0900c0;
		public static final int ampa_market = 0x7f0900c1;
		public static final int ampa_metro_station = 0x7f0900c2;
		public static final int ampa_navigation_end = 0x7f0900c3;
		public static final int ampa_nearby = 0x7f0900c4;
		public static final int ampa_nearby_search = 0x7f0900c5;
		public static final int ampa_no_correlationg_result = 0x7f0900c6;
		public static final int ampa_no_error = 0x7f0900c7;
		public static final int ampa_oil_station = 0x7f0900c8;
		public static final int ampa_oil_stations = 0x7f0900c9;
		public static final int ampa_park = 0x7f0900ca;
		public static final int ampa_parking = 0x7f0900cb;
		public static final int ampa_pharmacy = 0x7f0900cc;
		public static final int ampa_plane_ticket = 0x7f0900cd;
		public static final int ampa_please_end_point = 0x7f0900ce;
		public static final int ampa_please_keywords = 0x7f0900cf;
		public static final int ampa_please_search_poi = 0x7f0900d0;
		public static final int ampa_point = 0x7f0900d1;
		public static final int ampa_post_office = 0x7f0900d2;
		public static final int ampa_rest_hotel = 0x7f0900d3;
		public static final int ampa_salon = 0x7f0900d4;
		public static final int ampa_school = 0x7f0900d5;
		public static final int ampa_set_company_address = 0x7f0900d6;
		public static final int ampa_set_home_address = 0x7f0900d7;
		public static final int ampa_shopping = 0x7f0900d8;
		public static final int ampa_store = 0x7f0900d9;
		public static final int ampa_supermarket = 0x7f0900da;
		public static final int ampa_terminus_ad_quem = 0x7f0900db;
		public static final int ampa_toilet = 0x7f0900dc;
		public static final int ampa_train_ticket = 0x7f0900dd;
		public static final int ampa_travel = 0x7f0900de;
		public static final int ampa_wash_car = 0x7f0900df;
		public static final int ampa_western_food = 0x7f0900e0;
		public static final int ampa_whole_journey = 0x7f0900e1;
		public static final int ampa_yaw = 0x7f0900e2;
		public static final int anjidao_rescue = 0x7f0900e3;
		public static final int anquan_text = 0x7f0900e4;
		public static final int aoduo_remote_one = 0x7f0900e5;
		public static final int aoduo_remote_three = 0x7f0900e6;
		public static final int aoduo_remote_two = 0x7f0900e7;
		public static final int app_describ = 0x7f0900e8;
		public static final int app_describ_detail = 0x7f0900e9;
		public static final int app_guide = 0x7f0900ea;
		public static final int app_guide_detail = 0x7f0900eb;
		public static final int app_id = 0x7f0900ec;
		public static final int app_name = 0x7f0900ed;
		public static final int app_share = 0x7f0900ee;
		public static final int app_share_detail = 0x7f0900ef;
		public static final int app_welcome = 0x7f0900f0;
		public static final int appointment = 0x7f0900f1;
		public static final int appre_detail_1 = 0x7f0900f2;
		public static final int appre_detail_2 = 0x7f0900f3;
		public static final int appre_detail_3 = 0x7f0900f4;
		public static final int appre_title_1 = 0x7f0900f5;
		public static final int appre_title_2 = 0x7f0900f6;
		public static final int appre_title_3 = 0x7f0900f7;
		public static final int appreciation = 0x7f0900f8;
		public static final int area = 0x7f0900f9;
		public static final int attention_lamp_horn = 0x7f0900fa;
		public static final int audio_control = 0x7f0900fb;
		public static final int audio_setting = 0x7f0900fc;
	}

	/**
	 * There are 50 styles, 0x7f0d0000 to 0x7f0d0031, ordered the same way as StringIds. Every name
	 * starting with an upper-case letter, from ACPLDialog to Jalrario_bg, comes before
	 * autoScaleTextView. A name sorts before any longer name it begins, as JalraRio (0x12) comes
	 * before JalraRio_CustomListView (0x13). All JalraRio names come before Jalrario_Button
	 * because 'L' precedes 'l'.
	 */
	public static final class StyleRes {

		public static final int ACPLDialog = 0x7f0d0000;
		public static final int DatePickerTheme = 0x7f0d0001;
		public static final int Loading_Dialog = 0x7f0d0002;
		public static final int NPWidget = 0x7f0d0003;
		public static final int NPWidget_Holo_Light_NumberPicker = 0x7f0d0004;
		public static final int NPWidget_Holo_NumberPicker = 0x7f0d0005;
		public static final int NPWidget_NumberPicker = 0x7f0d0006;
		public static final int SampleTheme = 0x7f0d0007;
		public static final int SampleTheme_Light = 0x7f0d0008;
		public static final int Theme_Dialog_Alert = 0x7f0d0009;
		public static final int Theme_Start = 0x7f0d000a;
		public static final int Theme_UMDefault = 0x7f0d000b;
		public static final int Theme_UMDialog = 0x7f0d000c;
		public static final int Theme_dialog = 0x7f0d000d;
		public static final int Widget = 0x7f0d000e;
		public static final int Widget_DatePicker = 0x7f0d000f;
		public static final int Widget_Holo_DatePicker = 0x7f0d0010;
		public static final int Widget_Holo_Light_DatePicker = 0x7f0d0011;
		public static final int JalraRio = 0x7f0d0012;
		public static final int JalraRio_CustomListView = 0x7f0d0013;
		public static final int JalraRio_Dialog = 0x7f0d0014;
		public static final int JalraRio_windowTitleBackgroundStyle = 0x7f0d0015;
		public static final int Jalrario_Button = 0x7f0d0016;
		public static final int Jalrario_bg = 0x7f0d0017;
		public static final int autoScaleTextView = 0x7f0d0018;
		public static final int background_style = 0x7f0d0019;
		public static final int button_style = 0x7f0d001a;
		public static final int button_style_dq_blue = 0x7f0d001b;
		public static final int button_style_qd = 0x7f0d001c;
		public static final int dialog = 0x7f0d001d;
		public static final int edittext_style = 0x7f0d001e;
		public static final int green_white_button_style = 0x7f0d001f;
		public static final int logout_button_style = 0x7f0d0020;
		public static final int mediumCustomProgressBar = 0x7f0d0021;
		public static final int perference_set_activity = 0x7f0d0022;
		public static final int regist = 0x7f0d0023;
		public static final int register_button_style = 0x7f0d0024;
		public static final int roomRatingBar = 0x7f0d0025;
		public static final int style0 = 0x7f0d0026;
		public static final int style1 = 0x7f0d0027;
		public static final int umeng_socialize_action_bar_item_im = 0x7f0d0028;
		public static final int umeng_socialize_action_bar_item_tv = 0x7f0d0029;
		public static final int umeng_socialize_action_bar_itemlayout = 0x7f0d002a;
		public static final int umeng_socialize_divider = 0x7f0d002b;
		public static final int umeng_socialize_edit_padding = 0x7f0d002c;
		public static final int umeng_socialize_list_item = 0x7f0d002d;
		public static final int umeng_socialize_popup_dialog = 0x7f0d002e;
		public static final int white_bottom_green_edge_button_style = 0x7f0d002f;
		public static final int white_button_style = 0x7f0d0030;
		public static final int yellow_button_style = 0x7f0d0031;
	}

	/**
	 * There are four entries, 0x7f060000 to 0x7f060003, in name order.
	 */
	public static final class XmlRes {

		public static final int file_paths = 0x7f060000;
		public static final int preference = 0x7f060001;
		public static final int wsm_oil_widget = 0x7f060002;
		public static final int wsm_weather_widget = 0x7f060003;
	}

	/**
	 * Each int[] lists attribute ids in ascending order. The int constants after it start with the
	 * array's name and an underscore, and they are positions in that array, not ids. Because the
	 * constants are listed by name, their values do not run in order. An index is only valid for
	 * its own array and must stay below that array's length.
	 */
	public static final class Styleable {

		/**
		 * AgePicker_dp_startAge is 0x0 and picks 0x7f010004. AgePicker_dp_internalLayout_age is
		 * 0x3 and picks 0x7f010007, the last of the four entries. Reordering or inserting an
		 * element shifts which id every later index selects.
		 */
		public static final int[] AgePicker = {0x7f010004, 0x7f010005,
				0x7f010006, 0x7f010007};
		public static final int AgePicker_dp_endAge = 0x1;
		public static final int AgePicker_dp_internalLayout_age = 0x3;
		public static final int AgePicker_dp_spinnersShown_age = 0x2;
		public static final int AgePicker_dp_startAge = 0x0;
		/**
		 * This is a one-element array, so its only valid index is 0x0. ConvenientBanner and
		 * ScrimInsetsView below follow the same pattern.
		 */
		public static final int[] AutoScaleTextView = {0x7f010008};
		public static final int AutoScaleTextView_minTextSize = 0x0;
		public static final int[] CircleProgressBar = {0x7f010009, 0x7f01000a,
				0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f};
		public static final int CircleProgressBar_cp_circleWidth = 0x2;
		public static final int CircleProgressBar_cp_firstColor = 0x0;
		public static final int CircleProgressBar_cp_little_radius = 0x4;
		public static final int CircleProgressBar_cp_little_text_size = 0x5;
		public static final int CircleProgressBar_cp_secondColor = 0x1;
		public static final int CircleProgressBar_cp_speed = 0x3;
		public static final int CircleProgressBar_cp_style = 0x6;
		public static final int[] ConvenientBanner = {0x7f010010};
		public static final int ConvenientBanner_canLoop = 0x0;
		/**
		 * This array holds nine ids, so the indexes stop at 0x8. DashboardView_startangel, at 0x0,
		 * picks 0x7f010011, and DashboardView_result, at 0x8, picks 0x7f010019.
		 */
		public static final int[] DashboardView = {0x7f010011, 0x7f010012,
				0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017,
				0x7f010018, 0x7f010019};
		public static final int DashboardView_endangel = 0x1;
		public static final int DashboardView_increment = 0x4;
		public static final int DashboardView_label = 0x6;
		public static final int DashboardView_max = 0x3;
		public static final int DashboardView_min = 0x2;
		public static final int DashboardView_percent = 0x5;
		public static final int DashboardView_rate = 0x7;
		public static final int DashboardView_result = 0x8;
		public static final int DashboardView_startangel = 0x0;
		public static final int[] DatePicker = {0x7f01001a, 0x7f01001b,
				0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020};
		public static final int DatePicker_dp_calendarViewShown = 0x3;
		public static final int DatePicker_dp_endYear = 0x1;
		public static final int DatePicker_dp_internalLayout = 0x6;
		public static final int DatePicker_dp_maxDate = 0x5;
		public static final int DatePicker_dp_minDate = 0x4;
		public static final int DatePicker_dp_spinnersShown = 0x2;
		public static final int DatePicker_dp_startYear = 0x0;
		/**
		 * This array holds 18 ids, 0x7f010021 through 0x7f010032, so valid indexes run from 0x0 to
		 * 0x11. DragSortListView_use_default_controller, at 0x11, names the last one, and
		 * DragSortListView_click_remove_id, at 0x10, names the one before it.
		 */
		public static final int[] DragSortListView = {0x7f010021, 0x7f010022,
				0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027,
				0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c,
				0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,
				0x7f010032};
		public static final int DragSortListView_click_remove_id = 0x10;
		public static final int DragSortListView_collapsed_height = 0x0;
		public static final int DragSortListView_drag_enabled = 0xa;
		public static final int DragSortListView_drag_handle_id = 0xe;
		public static final int DragSortListView_drag_scroll_start = 0x1;
		public static final int DragSortListView_drag_start_mode = 0xd;
		public static final int DragSortListView_drop_animation_duration = 0x9;
		public static final int DragSortListView_fling_handle_id = 0xf;
		public static final int DragSortListView_float_alpha = 0x6;
		public static final int DragSortListView_float_background_color = 0x3;
		public static final int DragSortListView_max_drag_scroll_speed = 0x2;
		public static final int DragSortListView_remove_animation_duration = 0x8;
		public static final int DragSortListView_remove_enabled = 0xc;
		public static final int DragSortListView_remove_mode = 0x4;
		public static final int DragSortListView_slide_shuffle_speed = 0x7;
		public static final int DragSortListView_sort_enabled = 0xb;
		public static final int DragSortListView_track_drag_sort = 0x5;
		public static final int DragSortListView_use_default_controller = 0x11;
		public static final int[] LabelTextView = {0x7f010033, 0x7f010034};
		public static final int LabelTextView_tag = 0x0;
		public static final int LabelTextView_text = 0x1;
		public static final int[] NumberPicker = {0x7f010035, 0x7f010036,
				0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b,
				0x7f01003c, 0x7f01003d, 0x7f01003e};
		public static final int NumberPicker_internalLayout = 0x8;
		public static final int NumberPicker_internalMaxHeight = 0x5;
		public static final int NumberPicker_internalMaxWidth = 0x7;
		public static final int NumberPicker_internalMinHeight = 0x4;
		public static final int NumberPicker_internalMinWidth = 0x6;
		public static final int NumberPicker_selectionDivider = 0x1;
		public static final int NumberPicker_selectionDividerHeight = 0x2;
		public static final int NumberPicker_selectionDividersDistance = 0x3;
		public static final int NumberPicker_solidColor = 0x0;
		public static final int NumberPicker_virtualButtonPressedDrawable = 0x9;
		/**
		 * This array holds 19 ids, 0x7f01003f through 0x7f010051. PullToRefresh_ptrDrawableBottom,
		 * at 0x12, is the highest index and selects 0x7f010051, while
		 * PullToRefresh_ptrRefreshableViewBackground, at 0x0, selects 0x7f01003f.
		 */
		public static final int[] PullToRefresh = {0x7f01003f, 0x7f010040,
				0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045,
				0x7f010046, 0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a,
				0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f,
				0x7f010050, 0x7f010051};
		public static final int PullToRefresh_ptrAdapterViewBackground = 0x10;
		public static final int PullToRefresh_ptrAnimationStyle = 0xc;
		public static final int PullToRefresh_ptrDrawable = 0x6;
		public static final int PullToRefresh_ptrDrawableBottom = 0x12;
		public static final int PullToRefresh_ptrDrawableEnd = 0x8;
		public static final int PullToRefresh_ptrDrawableStart = 0x7;
		public static final int PullToRefresh_ptrDrawableTop = 0x11;
		public static final int PullToRefresh_ptrHeaderBackground = 0x1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 0x3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 0xa;
		public static final int PullToRefresh_ptrHeaderTextColor = 0x2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 0xe;
		public static final int PullToRefresh_ptrMode = 0x4;
		public static final int PullToRefresh_ptrOverScroll = 0x9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0x0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 0xf;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 0xd;
		public static final int PullToRefresh_ptrShowIndicator = 0x5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 0xb;
		/**
		 * This array holds ten ids, so valid indexes are 0x0 to 0x9. RippleBackground_rb_type, at
		 * 0x9, picks 0x7f01005b.
		 */
		public static final int[] RippleBackground = {0x7f010052, 0x7f010053,
				0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058,
				0x7f010059, 0x7f01005a, 0x7f01005b};
		public static final int RippleBackground_rb_color = 0x0;
		public static final int RippleBackground_rb_duration = 0x3;
		public static final int RippleBackground_rb_marginBottom = 0x6;
		public static final int RippleBackground_rb_marginLeft = 0x7;
		public static final int RippleBackground_rb_marginRight = 0x8;
		public static final int RippleBackground_rb_radius = 0x2;
		public static final int RippleBackground_rb_rippleAmount = 0x4;
		public static final int RippleBackground_rb_scale = 0x5;
		public static final int RippleBackground_rb_strokeWidth = 0x1;
		public static final int RippleBackground_rb_type = 0x9;
		/**
		 * This array holds eight ids, so valid indexes are 0x0 to 0x7. RoundProgressBar_style, at
		 * 0x7, picks 0x7f010063.
		 */
		public static final int[] RoundProgressBar = {0x7f01005c, 0x7f01005d,
				0x7f01005e, 0x7f01005f, 0x7f010060, 0x7f010061, 0x7f010062,
				0x7f010063};
		public static final int RoundProgressBar_max_m = 0x5;
		public static final int RoundProgressBar_roundColor = 0x0;
		public static final int RoundProgressBar_roundProgressColor = 0x1;
		public static final int RoundProgressBar_roundWidth = 0x2;
		public static final int RoundProgressBar_style = 0x7;
		public static final int RoundProgressBar_textColor = 0x3;
		public static final int RoundProgressBar_textIsDisplayable = 0x6;
		public static final int RoundProgressBar_textSize = 0x4;
		public static final int[] ScrimInsetsView = {0x7f010064};
		public static final int ScrimInsetsView_insetForeground1 = 0x0;
		/**
		 * SwipeLayout holds the last two attribute ids, 0x7f010065 and 0x7f010066. From AgePicker
		 * on, each array starts one past the end of the previous one, so no attribute id appears
		 * in two arrays.
		 */
		public static final int[] SwipeLayout = {0x7f010065, 0x7f010066};
		public static final int SwipeLayout_drag_edge = 0x0;
		public static final int SwipeLayout_show_mode = 0x1;
	}

}
