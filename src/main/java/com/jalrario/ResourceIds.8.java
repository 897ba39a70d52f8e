package com.jalrario;

// Groups generated resource identifiers.
// The nested Id class holds the view identifiers.
public final class ResourceIds {

	/**
	 * Every field is a public static final int set to a constant, so the compiler copies the
	 * number into each class that reads it. Changing a value here does nothing for callers
	 * compiled earlier until they are rebuilt. Fields are listed by name in plain character order,
	 * not by value.
	 */
	public static final class Id {
		/**
		 * Every value in this class has the same upper 16 bits, 0x7f0c. Only the low 16 bits tell
		 * entries apart, so a value that differs from this pattern breaks the pattern every other
		 * entry follows.
		 */
		public static final int add_car_query_city_ll = 0x7f0c0633;
		public static final int add_car_remark_et = 0x7f0c063c;
		public static final int add_car_storage_car_btn = 0x7f0c0641;
		public static final int add_car_type_name_image = 0x7f0c063a;
		public static final int add_car_type_name_ll = 0x7f0c0639;
		public static final int add_car_type_name_tv = 0x7f0c063b;
		public static final int address = 0x7f0c064d;
		public static final int after_tomorrow_weather = 0x7f0c0482;
		public static final int airIntakeTemp = 0x7f0c034f;
		public static final int all_poi = 0x7f0c0159;
		public static final int amPm = 0x7f0c05b0;
		public static final int animation = 0x7f0c009e;
		public static final int animator = 0x7f0c00d3;
		public static final int arrow = 0x7f0c00ba;
		public static final int attitude = 0x7f0c02a6;
		/**
		 * auto_focus, cb_item_tag, decode, decode_failed and decode_succeeded hold the lowest low
		 * halves, 0x0002 to 0x0006. Alphabetical order scatters them through the list.
		 */
		public static final int auto_focus = 0x7f0c0002;
		/**
		 * The three automatic_update_wifi entries run 0x01e4, 0x01e5 (on), 0x01e6 (off). Name
		 * order lists off before on, so file position does not follow value order.
		 */
		public static final int automatic_update_wifi = 0x7f0c01e4;
		public static final int automatic_update_wifi_off = 0x7f0c01e6;
		public static final int automatic_update_wifi_on = 0x7f0c01e5;
		public static final int averageSpeed = 0x7f0c003d;
		public static final int avg_youhao = 0x7f0c0042;
		public static final int back = 0x7f0c02f9;
		public static final int back_login = 0x7f0c0581;
		public static final int back_time = 0x7f0c053d;
		public static final int baioti = 0x7f0c01f3;
		public static final int bao_jia = 0x7f0c0287;
		public static final int bao_jia_c = 0x7f0c0288;
		public static final int baoyang_text = 0x7f0c0259;
		public static final int barometricPressure = 0x7f0c0350;
		public static final int bg_explain = 0x7f0c02b4;
		public static final int bg_rel_layout = 0x7f0c005a;
		public static final int binver = 0x7f0c056e;
		public static final int bmapsView = 0x7f0c008f;
		/**
		 * bookig_btn (0x038a) and booking_btn (0x04cd) are two separate identifiers. Renaming
		 * either to match the other would give two fields the same name and fail to compile.
		 */
		public static final int bookig_btn = 0x7f0c038a;
		public static final int booking_btn = 0x7f0c04cd;
		public static final int boot = 0x7f0c00f0;
		public static final int both = 0x7f0c0018;
		public static final int bottom = 0x7f0c0023;
		/**
		 * bottomLayout01 comes before bottom_flags because an uppercase letter (0x4C for L) sorts
		 * below the underscore (0x5F).
		 */
		public static final int bottomLayout01 = 0x7f0c044d;
		public static final int bottom_flags = 0x7f0c0447;
		public static final int bottom_image = 0x7f0c0469;
		public static final int bottom_text = 0x7f0c0293;
		public static final int box_display = 0x7f0c050e;
		public static final int box_image = 0x7f0c050a;
		public static final int box_notify = 0x7f0c0507;
		public static final int box_scan = 0x7f0c0510;
		public static final int box_sound = 0x7f0c0513;
		public static final int bt_back = 0x7f0c04f5;
		public static final int bt_city_search = 0x7f0c045e;
		public static final int bt_location_shar = 0x7f0c045f;
		public static final int bt_near_search = 0x7f0c045d;
		public static final int bt_tosearch = 0x7f0c04f7;
		public static final int btn = 0x7f0c0439;
		/**
		 * Identifiers must not be computed by adding to a neighbour. btn1 + 1 equals btn2 (0x0268
		 * + 1 = 0x0269), but btn2 + 1 is 0x026a, while btn3 is 0x0391.
		 */
		public static final int btn1 = 0x7f0c0268;
		public static final int btn2 = 0x7f0c0269;
		public static final int btn3 = 0x7f0c0391;
		public static final int btn_activate = 0x7f0c0329;
		public static final int btn_add_car_city = 0x7f0c0634;
		public static final int btn_add_car_num_type = 0x7f0c062f;
		public static final int btn_add_car_num_type_ll = 0x7f0c062e;
		public static final int btn_calibration = 0x7f0c025c;
		public static final int btn_car_license_show = 0x7f0c0637;
		public static final int btn_clear = 0x7f0c012f;
		public static final int btn_close = 0x7f0c00d2;
		public static final int btn_commite_message = 0x7f0c014f;
		public static final int btn_complete = 0x7f0c01fb;
		public static final int btn_delete = 0x7f0c03cc;
		public static final int btn_display = 0x7f0c050c;
		public static final int btn_finish = 0x7f0c027e;
		public static final int btn_get_code = 0x7f0c009a;
		public static final int btn_get_name = 0x7f0c024d;
		public static final int btn_go = 0x7f0c0605;
		public static final int btn_history = 0x7f0c02ec;
		public static final int btn_image = 0x7f0c0508;
		public static final int btn_info = 0x7f0c042c;
		public static final int btn_input = 0x7f0c0188;
		public static final int btn_lin = 0x7f0c0294;
		public static final int btn_locate = 0x7f0c068f;
		public static final int btn_location = 0x7f0c0067;
		public static final int btn_logout = 0x7f0c0300;
		public static final int btn_modify = 0x7f0c03fc;
		public static final int btn_name = 0x7f0c0377;
		public static final int btn_navi = 0x7f0c01c5;
		public static final int btn_negative = 0x7f0c05f6;
		public static final int btn_next = 0x7f0c0093;
		public static final int btn_notify = 0x7f0c0505;
		public static final int btn_ok = 0x7f0c00b4;
		public static final int btn_open = 0x7f0c00d1;
		public static final int btn_order = 0x7f0c013e;
		public static final int btn_other_default = 0x7f0c0526;
		public static final int btn_phone = 0x7f0c027f;
		public static final int btn_positive = 0x7f0c05f3;
		/**
		 * btn_read (0x00fe) is not part of the btn_read1 and btn_read2 pair (0x0128, 0x0129). Its
		 * value is far from theirs.
		 */
		public static final int btn_read = 0x7f0c00fe;
		public static final int btn_read1 = 0x7f0c0128;
		public static final int btn_read2 = 0x7f0c0129;
		public static final int btn_refresh = 0x7f0c0471;
		public static final int btn_refuel = 0x7f0c02a2;
		public static final int btn_remote = 0x7f0c02b1;
		public static final int btn_reset = 0x7f0c025f;
		/**
		 * btn_save (0x0086) and btnsave (0x053f) are different identifiers that differ only by the
		 * underscore.
		 */
		public static final int btn_save = 0x7f0c0086;
		public static final int btn_scan = 0x7f0c024a;
		public static final int btn_search = 0x7f0c012d;
		public static final int btn_server = 0x7f0c0523;
		public static final int btn_service = 0x7f0c0521;
		public static final int btn_share_qq = 0x7f0c02db;
		public static final int btn_share_sina = 0x7f0c02de;
		public static final int btn_share_wechat = 0x7f0c02dc;
		public static final int btn_share_wechatmoment = 0x7f0c02dd;
		public static final int btn_sound = 0x7f0c0511;
		public static final int btn_sunmit = 0x7f0c009d;
		public static final int btn_sure = 0x7f0c02a9;
		public static final int btn_version = 0x7f0c0519;
		public static final int btn_winfo_frequency = 0x7f0c0514;
		public static final int btn_wsm_version = 0x7f0c051b;
		/**
		 * The btn* names without an underscore come after every btn_ name, because the underscore
		 * (0x5F) sorts below lowercase letters.
		 */
		public static final int btnclear = 0x7f0c0540;
		public static final int btnclose = 0x7f0c0541;
		public static final int btnpause = 0x7f0c053e;
		public static final int btnsave = 0x7f0c053f;
		public static final int bu_text_con = 0x7f0c0292;
		public static final int buttonPanel = 0x7f0c00de;
		public static final int by_text = 0x7f0c028e;
		public static final int calendar = 0x7f0c0135;
		public static final int calendar_last_month = 0x7f0c0133;
		public static final int calendar_month = 0x7f0c0132;
		public static final int calendar_next_month = 0x7f0c0134;
		public static final int call_mt = 0x7f0c053a;
		public static final int cancel = 0x7f0c00a2;
		public static final int capacity = 0x7f0c02af;
		public static final int captch = 0x7f0c0348;
		public static final int captch_imgView = 0x7f0c0347;
		public static final int captch_title = 0x7f0c0346;
		/**
		 * car and carLayout (0x011a, 0x0119) sit just below the car_left, car_right, car_top,
		 * car_deng, car_zhuan and car_hou block. That block spans 0x011b to 0x0126, but
		 * alphabetical order spreads it over many lines.
		 */
		public static final int car = 0x7f0c011a;
		public static final int carLayout = 0x7f0c0119;
		public static final int carType = 0x7f0c01d2;
		public static final int car_context = 0x7f0c0196;
		public static final int car_context_weixiu = 0x7f0c01aa;
		public static final int car_deng = 0x7f0c0124;
		public static final int car_engine_num = 0x7f0c0636;
		public static final int car_hou = 0x7f0c0126;
		public static final int car_layout = 0x7f0c029e;
		public static final int car_left_hou = 0x7f0c011c;
		public static final int car_left_hou_win = 0x7f0c0120;
		/**
		 * The car_ corner entries alternate in value: car_left_qian 0x011b, car_left_hou 0x011c,
		 * car_right_qian 0x011d, car_right_hou 0x011e. The matching _win entries follow at 0x011f
		 * to 0x0122.
		 */
		public static final int car_left_qian = 0x7f0c011b;
		public static final int car_left_qian_win = 0x7f0c011f;
		public static final int car_logo = 0x7f0c0162;
		public static final int car_mileage = 0x7f0c0165;
		public static final int car_models = 0x7f0c0330;
		public static final int car_modelst = 0x7f0c004f;
		public static final int car_name = 0x7f0c0164;
		public static final int car_num = 0x7f0c0163;
		public static final int car_num_ll = 0x7f0c0630;
		public static final int car_number = 0x7f0c0336;
		public static final int car_query_violation = 0x7f0c063e;
		public static final int car_right_hou = 0x7f0c011e;
		public static final int car_right_hou_win = 0x7f0c0122;
		public static final int car_right_qian = 0x7f0c011d;
		public static final int car_right_qian_win = 0x7f0c0121;
		/**
		 * car_series (0x032d), car_series1 (0x0561) and car_seriest (0x004c) are three unrelated
		 * values. The suffix does not mark an offset from car_series.
		 */
		public static final int car_series = 0x7f0c032d;
		public static final int car_series1 = 0x7f0c0561;
		public static final int car_seriest = 0x7f0c004c;
		public static final int car_text = 0x7f0c0194;
		public static final int car_title = 0x7f0c0195;
		public static final int car_top_win = 0x7f0c0123;
		public static final int car_type = 0x7f0c040a;
		public static final int car_zhuan = 0x7f0c0125;
		public static final int care_mileage = 0x7f0c04ca;
		public static final int care_time = 0x7f0c04c9;
		public static final int cbLoopViewPager = 0x7f0c03ae;
		public static final int cb_item_tag = 0x7f0c0003;
		public static final int cb_traffic = 0x7f0c0066;
		public static final int center = 0x7f0c0198;
		public static final int change_account = 0x7f0c0382;
		public static final int change_id_num = 0x7f0c0308;
		public static final int change_name = 0x7f0c030a;
		public static final int change_phone = 0x7f0c0305;
		public static final int change_pwd = 0x7f0c0381;
		public static final int chcek_rootview = 0x7f0c0383;
		public static final int check = 0x7f0c00bd;
		public static final int check_info = 0x7f0c0380;
		public static final int check_listview = 0x7f0c0385;
		public static final int check_range = 0x7f0c0384;
		public static final int check_redio_button = 0x7f0c042b;
		public static final int check_result_header_tv = 0x7f0c026d;
		public static final int check_result_layout = 0x7f0c026a;
		public static final int check_result_lv = 0x7f0c026f;
		public static final int check_version = 0x7f0c023b;
		public static final int check_version_manager = 0x7f0c023a;
		public static final int checkbox = 0x7f0c0398;
		public static final int checking_panel = 0x7f0c00a6;
		public static final int child_devide = 0x7f0c05bf;
		public static final int chooseAccount = 0x7f0c04e7;
		public static final int circleProgress = 0x7f0c05de;
		public static final int city = 0x7f0c055f;
		public static final int cityLayout = 0x7f0c0653;
		public static final int city_listview = 0x7f0c00b8;
		public static final int city_name = 0x7f0c00b9;
		public static final int city_select_layout = 0x7f0c0527;
		public static final int city_spinner = 0x7f0c0529;
		public static final int city_title = 0x7f0c03e5;
		public static final int cityimage = 0x7f0c03e9;
		public static final int ck_is_show_flag = 0x7f0c0459;
		public static final int clean = 0x7f0c047f;
		public static final int clean_car_layout = 0x7f0c047e;
		public static final int clear = 0x7f0c0502;
		public static final int clickRemove = 0x7f0c0013;
		public static final int close = 0x7f0c0360;
		public static final int close_all = 0x7f0c02cd;
		public static final int close_all_layout = 0x7f0c02cc;
		public static final int close_btn = 0x7f0c0548;
		public static final int close_eye = 0x7f0c02d0;
		public static final int close_eye_layout = 0x7f0c02cf;
		public static final int close_eye_way = 0x7f0c02d6;
		public static final int close_eye_way_layout = 0x7f0c02d5;
		public static final int close_way = 0x7f0c02d3;
		public static final int close_way_layout = 0x7f0c02d2;
		public static final int code = 0x7f0c004e;
		public static final int code_ll = 0x7f0c059f;
		public static final int code_textview = 0x7f0c05a1;
		public static final int collect_manager = 0x7f0c01b1;
		public static final int collect_manager_icon = 0x7f0c01b2;
		public static final int commit = 0x7f0c04fc;
		public static final int consult_phone = 0x7f0c00c1;
		public static final int consultant = 0x7f0c0576;
		public static final int contact_btn = 0x7f0c04cf;
		public static final int contact_service = 0x7f0c038b;
		public static final int content = 0x7f0c01c7;
		public static final int contentListview = 0x7f0c006f;
		/**
		 * contentPanel (0x00d7) and contentpanel (0x036d) differ only in letter case. Java names
		 * are case-sensitive, so they are two fields.
		 */
		public static final int contentPanel = 0x7f0c00d7;
		public static final int contentViewpager = 0x7f0c017b;
		public static final int contentpanel = 0x7f0c036d;
		public static final int context_mian = 0x7f0c019a;
		public static final int context_text = 0x7f0c0501;
		public static final int convenientBanner = 0x7f0c015e;
		public static final int coolantTemp = 0x7f0c0355;
		public static final int cost = 0x7f0c01bf;
		public static final int cost_or_elude = 0x7f0c01c3;
		public static final int count = 0x7f0c064a;
		public static final int country_list = 0x7f0c05eb;
		public static final int cur_mt_mil = 0x7f0c04d9;
		public static final int cur_mt_mil_tv = 0x7f0c04d8;
		public static final int currentCity = 0x7f0c0298;
		public static final int currentWeather = 0x7f0c0657;
		public static final int custom_btn = 0x7f0c0698;
		public static final int customnavimap = 0x7f0c01bd;
		public static final int cycle_time = 0x7f0c0325;
		public static final int cycle_time_layout = 0x7f0c0323;
		public static final int date = 0x7f0c0374;
		public static final int datePicker = 0x7f0c0368;
		/**
		 * day0 and day1 are adjacent (0x04b0, 0x04b1), while day (0x0070) is unrelated to them.
		 */
		public static final int day = 0x7f0c0070;
		public static final int day0 = 0x7f0c04b0;
		public static final int day1 = 0x7f0c04b1;
		public static final int day_end = 0x7f0c0044;
		public static final int day_start = 0x7f0c0036;
		public static final int decode = 0x7f0c0004;
		public static final int decode_failed = 0x7f0c0005;
		public static final int decode_succeeded = 0x7f0c0006;
		public static final int describle = 0x7f0c035e;
		public static final int detail = 0x7f0c0503;
		public static final int detail_content = 0x7f0c0370;
		public static final int detail_image = 0x7f0c0371;
		public static final int detail_title = 0x7f0c036e;
		public static final int deviceSN = 0x7f0c02ae;
		public static final int device_activate = 0x7f0c00c0;
		public static final int device_carstyle = 0x7f0c02ad;
		public static final int device_lasttime = 0x7f0c02ac;
		public static final int device_list = 0x7f0c0310;
		public static final int device_manager = 0x7f0c021e;
		public static final int device_more = 0x7f0c0379;
		public static final int device_user = 0x7f0c0378;
		public static final int device_vipcode = 0x7f0c02ab;
		public static final int devmodelname = 0x7f0c0571;
		public static final int diagnosis = 0x7f0c04ec;
		public static final int diagnosis_text = 0x7f0c04ed;
		public static final int dialog_btn_cancle = 0x7f0c0369;
		public static final int dialog_btn_done = 0x7f0c036a;
		public static final int dialog_noti_cancel = 0x7f0c044f;
		public static final int dialog_noti_ok = 0x7f0c044e;
		public static final int dialog_title = 0x7f0c0367;
		public static final int dippedHeadlight = 0x7f0c00ed;
		public static final int disabled = 0x7f0c0019;
		public static final int divider = 0x7f0c05af;
		/**
		 * The dividers step by 3 and skip a number: divider_0 is 0x04bb, divider_2 is 0x04be, and
		 * divider_3 to divider_5 are 0x04c1, 0x04c4 and 0x04c7. No divider_1 exists, so a loop
		 * over suffixes 0 to 5 would hit a missing field.
		 */
		public static final int divider_0 = 0x7f0c04bb;
		public static final int divider_2 = 0x7f0c04be;
		public static final int divider_3 = 0x7f0c04c1;
		public static final int divider_4 = 0x7f0c04c4;
		public static final int divider_5 = 0x7f0c04c7;
		public static final int door_image = 0x7f0c0057;
		public static final int download_item_container = 0x7f0c03e4;
		public static final int download_progress_status = 0x7f0c03e7;
		public static final int download_progressbar = 0x7f0c039c;
		public static final int drawer_header = 0x7f0c0184;
		public static final int drawer_layout = 0x7f0c015b;
		public static final int drivingScore = 0x7f0c0043;
		public static final int edit_code = 0x7f0c009c;
		public static final int edit_idnumber = 0x7f0c0312;
		public static final int edit_invite = 0x7f0c0314;
		public static final int edit_last_maintain_time = 0x7f0c01a2;
		public static final int edit_last_mileage = 0x7f0c01a7;
		public static final int edit_name = 0x7f0c0094;
		public static final int edit_name1 = 0x7f0c0311;
		public static final int edit_phone = 0x7f0c0098;
		public static final int edit_pwd = 0x7f0c0092;
		public static final int edit_verification_code = 0x7f0c0248;
		public static final int edittext = 0x7f0c027c;
		public static final int empty = 0x7f0c0033;
		public static final int end_location = 0x7f0c0046;
		public static final int end_time = 0x7f0c0045;
		public static final int enginLoad = 0x7f0c0359;
		public static final int engine = 0x7f0c00fb;
		public static final int engineRPM = 0x7f0c0353;
		public static final int engineRunTime = 0x7f0c0352;
		public static final int engine_image = 0x7f0c0056;
		public static final int environmental = 0x7f0c02a8;
		public static final int et = 0x7f0c05f9;
		public static final int et_address = 0x7f0c012e;
		public static final int et_content = 0x7f0c013d;
		public static final int et_distance_price = 0x7f0c02e5;
		public static final int et_liquidated_damages = 0x7f0c02e9;
		public static final int et_maintain_content = 0x7f0c0190;
		public static final int et_maintain_cost = 0x7f0c018e;
		public static final int et_maintain_mile = 0x7f0c018c;
		public static final int et_message_content = 0x7f0c0154;
		public static final int et_mileage = 0x7f0c0085;
		public static final int et_name = 0x7f0c0065;
		public static final int et_oil_address = 0x7f0c0209;
		public static final int et_oil_after = 0x7f0c020d;
		public static final int et_oil_amount = 0x7f0c0201;
		public static final int et_oil_before = 0x7f0c020b;
		public static final int et_oil_differ = 0x7f0c020f;
		public static final int et_oil_name = 0x7f0c0207;
		public static final int et_oil_price = 0x7f0c0203;
		public static final int et_oil_text = 0x7f0c0210;
		public static final int et_oil_total_price = 0x7f0c0205;
		public static final int et_other = 0x7f0c031d;
		public static final int et_points = 0x7f0c0077;
		public static final int et_repaire_content = 0x7f0c02cb;
		public static final int et_repaire_cost = 0x7f0c02c9;
		public static final int et_search_text = 0x7f0c04f6;
		public static final int et_time_price = 0x7f0c02e7;
		/**
		 * expandableListView (0x00bb), expandable_listview (0x02fc) and expandablelistview
		 * (0x0609) are three distinct identifiers that differ only by case and underscores.
		 */
		public static final int expandableListView = 0x7f0c00bb;
		public static final int expandable_listview = 0x7f0c02fc;
		public static final int expandablelistview = 0x7f0c0609;
		public static final int expandlist = 0x7f0c01ac;
		public static final int experience = 0x7f0c05a4;
		public static final int fault_analysis = 0x7f0c04ee;
		public static final int fault_analysis_text = 0x7f0c04ef;
		public static final int fault_code = 0x7f0c038e;
		public static final int fault_describe = 0x7f0c038f;
		public static final int fault_image = 0x7f0c038d;
		public static final int fault_layout = 0x7f0c0390;
		public static final int feedback_context_demo = 0x7f0c0392;
		public static final int feedback_send_mail = 0x7f0c0394;
		public static final int feedback_send_panel = 0x7f0c0393;
		public static final int feedback_send_server = 0x7f0c0395;
		public static final int feedback_text = 0x7f0c0396;
		public static final int fenzhong = 0x7f0c02f5;
		public static final int fenzhong_text = 0x7f0c02f4;
		public static final int figure = 0x7f0c0254;
		public static final int fillRipple = 0x7f0c0021;
		public static final int fl_inner = 0x7f0c0554;
		public static final int fl_rootview = 0x7f0c0061;
		public static final int flingRemove = 0x7f0c0014;
		public static final int flip = 0x7f0c001f;
		public static final int fm_likes = 0x7f0c0143;
		public static final int folder_list_item = 0x7f0c046b;
		public static final int folder_list_item_btn_cancel = 0x7f0c046f;
		public static final int folder_list_item_btn_clear = 0x7f0c0470;
		public static final int folder_list_item_btn_ok = 0x7f0c046e;
		public static final int folder_list_item_flag = 0x7f0c046c;
		public static final int folder_list_item_image = 0x7f0c046d;
		public static final int folder_list_item_title = 0x7f0c0468;
		public static final int folder_list_listview = 0x7f0c0543;
		public static final int footer = 0x7f0c00a3;
		public static final int footer_tv = 0x7f0c0266;
		public static final int forget_password = 0x7f0c02ef;
		public static final int fraction = 0x7f0c0253;
		public static final int frame = 0x7f0c0399;
		/**
		 * frameLayout (0x0250) and framelayout (0x03a7) differ only in case and have different
		 * values.
		 */
		public static final int frameLayout = 0x7f0c0250;
		public static final int frame_bin_version = 0x7f0c051e;
		public static final int framelayout = 0x7f0c03a7;
		public static final int frequency_spinner = 0x7f0c058d;
		public static final int frontLeft = 0x7f0c00fa;
		public static final int frontRight = 0x7f0c00f9;
		public static final int fuelPressure = 0x7f0c035a;
		public static final int gender = 0x7f0c055d;
		public static final int get_current = 0x7f0c0656;
		/**
		 * get_now1 to get_now3 are contiguous, 0x0048 to 0x004a.
		 */
		public static final int get_now1 = 0x7f0c0048;
		public static final int get_now2 = 0x7f0c0049;
		public static final int get_now3 = 0x7f0c004a;
		/**
		 * grid_view (0x04a4) and gridview (0x02d8) are separate identifiers.
		 */
		public static final int grid_view = 0x7f0c04a4;
		public static final int grideLayout = 0x7f0c012a;
		public static final int gridview = 0x7f0c02d8;
		public static final int gridview_dialog = 0x7f0c00c5;
		public static final int group = 0x7f0c031f;
		public static final int groupAll = 0x7f0c039f;
		public static final int groupItem = 0x7f0c039e;
		public static final int group_date = 0x7f0c0458;
		public static final int group_image = 0x7f0c0456;
		public static final int group_text = 0x7f0c0457;
		public static final int guide_detail = 0x7f0c03a5;
		public static final int guide_more = 0x7f0c03a6;
		public static final int guidelist = 0x7f0c03a2;
		public static final int guzhang = 0x7f0c0257;
		public static final int guzhang_layout = 0x7f0c0256;
		public static final int guzhangfen_text = 0x7f0c0258;
		public static final int gv_add = 0x7f0c0182;
		public static final int gv_content = 0x7f0c03cf;
		public static final int gv_top = 0x7f0c05fd;
		public static final int gview = 0x7f0c00fd;
		public static final int gview_remote_state = 0x7f0c0105;
		public static final int handle = 0x7f0c01c8;
		public static final int head = 0x7f0c037a;
		public static final int header = 0x7f0c017a;
		public static final int help = 0x7f0c05b6;
		public static final int help_webview = 0x7f0c069d;
		public static final int highBeam = 0x7f0c00ee;
		public static final int history_layout = 0x7f0c053b;
		public static final int history_list = 0x7f0c060a;
		public static final int history_listView = 0x7f0c0130;
		public static final int hour = 0x7f0c05ae;
		public static final int ic_device = 0x7f0c021f;
		public static final int ic_device1 = 0x7f0c021d;
		public static final int ic_login = 0x7f0c021b;
		public static final int ic_maintain = 0x7f0c0226;
		public static final int ic_wallet = 0x7f0c0235;
		/**
		 * The numbered icons are not in value order: icon1 is 0x0610, icon2 is 0x043c and icon3 is
		 * 0x0615, so icon2 is lower than both of the others.
		 */
		public static final int icon = 0x7f0c0096;
		public static final int icon1 = 0x7f0c0610;
		public static final int icon2 = 0x7f0c043c;
		public static final int icon3 = 0x7f0c0615;
		public static final int icon_maintain_setting = 0x7f0c022e;
		public static final int icon_now_idc = 0x7f0c03b2;
		public static final int icon_repwd = 0x7f0c022c;
		public static final int icon_select_image = 0x7f0c0362;
		public static final int icon_select_text = 0x7f0c03a9;
		public static final int icon_start_time_setting = 0x7f0c0229;
		public static final int icon_status_warming = 0x7f0c0230;
		public static final int icon_tts_set = 0x7f0c0233;
		public static final int idc = 0x7f0c056f;
		public static final int idleDuration = 0x7f0c003c;
		public static final int im_btn_close_lincese = 0x7f0c0452;
		public static final int im_btn_close_regist = 0x7f0c055a;
		public static final int im_leave_message = 0x7f0c014e;
		public static final int im_load_more = 0x7f0c05fa;
		public static final int image = 0x7f0c0504;
		/**
		 * image0 to image3 are contiguous, 0x0441 to 0x0444. Unlike the btn entries, this run has
		 * no gap.
		 */
		public static final int image0 = 0x7f0c0441;
		public static final int image1 = 0x7f0c0442;
		public static final int image2 = 0x7f0c0443;
		public static final int image3 = 0x7f0c0444;
		public static final int imageDrawable = 0x7f0c0679;
		public static final int imageIcon = 0x7f0c04f2;
		public static final int imageMore = 0x7f0c04f4;
		public static final int imageMorep = 0x7f0c04eb;
		public static final int imageV = 0x7f0c03c4;
		public static final int image_carModel = 0x7f0c004d;
		public static final int image_carType = 0x7f0c0050;
		public static final int image_demo = 0x7f0c019e;
		public static final int image_r = 0x7f0c03f7;
		public static final int image_state = 0x7f0c057f;
		public static final int image_view = 0x7f0c03bf;
		public static final int image_w = 0x7f0c03f8;
		public static final int img = 0x7f0c03b1;
		/**
		 * img1 (0x05bc), imv1 (0x05be) and imv2 (0x05c1) are close in value but belong to
		 * different name families. Only their names tell them apart.
		 */
		public static final int img1 = 0x7f0c05bc;
		public static final int imgCar = 0x7f0c0342;
		public static final int img_nav = 0x7f0c04fe;
		public static final int img_negative = 0x7f0c05f7;
		public static final int img_positive = 0x7f0c05f4;
		public static final int imv = 0x7f0c0155;
		public static final int imv1 = 0x7f0c05be;
		public static final int imv2 = 0x7f0c05c1;
		public static final int imv3 = 0x7f0c0616;
		public static final int imv_adv = 0x7f0c0646;
		public static final int imv_all = 0x7f0c02ce;
		public static final int imv_arrow = 0x7f0c0426;
		public static final int imv_back = 0x7f0c006d;
		public static final int imv_bonus = 0x7f0c0075;
		/**
		 * The imv_cal entries step by 3: 0x033a, 0x033d, 0x0340. The imv_more entries do the same:
		 * 0x032e, 0x0331, 0x0334. Adding 1 to one of them does not give the next.
		 */
		public static final int imv_cal1 = 0x7f0c033a;
		public static final int imv_cal2 = 0x7f0c033d;
		public static final int imv_cal3 = 0x7f0c0340;
		public static final int imv_car = 0x7f0c02bc;
		public static final int imv_car_life = 0x7f0c0172;
		public static final int imv_change_maintain = 0x7f0c0260;
		public static final int imv_check = 0x7f0c03c7;
		public static final int imv_clock = 0x7f0c03da;
		public static final int imv_delete = 0x7f0c0420;
		public static final int imv_detail = 0x7f0c0083;
		public static final int imv_drag = 0x7f0c03de;
		public static final int imv_envelope = 0x7f0c00d4;
		public static final int imv_ev_pointer = 0x7f0c02ba;
		public static final int imv_eye = 0x7f0c02d1;
		public static final int imv_eye_way = 0x7f0c02d7;
		public static final int imv_help = 0x7f0c007f;
		public static final int imv_icon = 0x7f0c03c8;
		public static final int imv_instroduce_ad = 0x7f0c0142;
		public static final int imv_language = 0x7f0c0239;
		public static final int imv_left = 0x7f0c026c;
		public static final int imv_like = 0x7f0c006e;
		public static final int imv_likes = 0x7f0c0144;
		public static final int imv_lincese = 0x7f0c0451;
		public static final int imv_line = 0x7f0c03e0;
		public static final int imv_logo = 0x7f0c0100;
		public static final int imv_look = 0x7f0c02c1;
		public static final int imv_mark = 0x7f0c03dd;
		public static final int imv_message = 0x7f0c0148;
		public static final int imv_more1 = 0x7f0c032e;
		public static final int imv_more2 = 0x7f0c0331;
		public static final int imv_more3 = 0x7f0c0334;
		public static final int imv_my_box = 0x7f0c0178;
		public static final int imv_my_fav = 0x7f0c016f;
		public static final int imv_navigation = 0x7f0c0237;
		public static final int imv_pen = 0x7f0c0337;
		public static final int imv_plus = 0x7f0c03c6;
		public static final int imv_pointer = 0x7f0c02b7;
		public static final int imv_regist = 0x7f0c0559;
		public static final int imv_search = 0x7f0c0064;
		public static final int imv_select = 0x7f0c03ce;
		public static final int imv_share = 0x7f0c0147;
		public static final int imv_vip_service = 0x7f0c0175;
		public static final int imv_way = 0x7f0c02d4;
		/**
		 * include1 is 0x0651, but include2 and include3 are 0x0699 and 0x069a. The first of the
		 * three is far from the other two.
		 */
		public static final int include1 = 0x7f0c0651;
		public static final int include2 = 0x7f0c0699;
		public static final int include3 = 0x7f0c069a;
	}
}
