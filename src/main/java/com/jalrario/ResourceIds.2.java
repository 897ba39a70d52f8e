package com.jalrario;

// Holds the string resource identifiers, grouped in the nested StringIds class.
public final class ResourceIds {

	
	/**
	 * Every field is a static final int set from a literal, so each one is a compile-time
	 * constant. The compiler copies the value into any class that reads it, and a class compiled
	 * against an older value keeps that older number until it is rebuilt. Because they are
	 * constants, the fields can also be used as case labels in a switch. No two fields here share
	 * a value, so such a switch has no duplicate labels.
	 */
	public static final class StringIds {

		/**
		 * Fields are listed in ASCII order of their names: upper case before underscore, and
		 * underscore before lower case. That is why carModel comes before car_calendar and
		 * fault_ADBSX comes before fault_absZD. Apart from the low block at cancel and
		 * date_picker, the values rise by one in that same order, starting at 2131296509 here.
		 * Inserting a field into the run without renumbering would either repeat a value or break
		 * the one-step pattern its neighbours follow.
		 */
		public static final int audio_tips_0 = 2131296509;

		public static final int audio_tips_1 = 2131296510;

		public static final int automatic_update_wifi = 2131296511;

		public static final int averageSpeed = 2131296512;

		public static final int avg_youhao = 2131296513;

		public static final int back_and_login = 2131296514;

		public static final int baiZu = 2131296515;

		public static final int bao_jia = 2131296516;

		public static final int bao_jia1 = 2131296517;

		public static final int baoyang_guo = 2131296518;

		public static final int baoyang_jijiang = 2131296519;

		public static final int baoyang_zheng = 2131296520;

		public static final int barometricPressure = 2131296521;

		public static final int base_bate_versiong = 2131296522;

		public static final int behavior_day_statistics = 2131296523;

		public static final int behavior_driving_behavior = 2131296524;

		public static final int behavior_end_pager = 2131296525;

		public static final int behavior_load_fial = 2131296526;

		public static final int behavior_month_statistics = 2131296527;

		public static final int behavior_one_pager = 2131296528;

		public static final int beijing = 2131296529;

		public static final int beijing_dazhong = 2131296530;

		public static final int beijing_fengtai = 2131296531;

		public static final int bin_contentText = 2131296532;
		public static final int bin_contentTitle = 2131296533;

		public static final int bind = 2131296534;

		public static final int bind_bingding = 2131296535;

		public static final int bind_btchecking = 2131296536;

		public static final int bind_commit_verify = 2131296537;

		/**
		 * bind_end1 to bind_end7 have single-digit suffixes, so text order matches numeric order
		 * and the values run from 2131296538 to 2131296544 without a gap. A field named bind_end10
		 * would sort between bind_end1 and bind_end2.
		 */
		public static final int bind_end1 = 2131296538;

		public static final int bind_end2 = 2131296539;

		public static final int bind_end3 = 2131296540;

		public static final int bind_end4 = 2131296541;

		public static final int bind_end5 = 2131296542;

		public static final int bind_end6 = 2131296543;

		public static final int bind_end7 = 2131296544;

		public static final int bind_engineText = 2131296545;

		public static final int bind_finding = 2131296546;

		public static final int bind_no_car_insure = 2131296547;

		public static final int bind_no_car_maintain = 2131296548;

		public static final int bind_no_car_models = 2131296549;

		public static final int bind_no_car_num = 2131296550;

		public static final int bind_no_car_series = 2131296551;

		public static final int bind_nobind = 2131296552;

		public static final int bind_nook = 2131296553;

		public static final int bind_ok = 2131296554;

		public static final int bind_start = 2131296555;

		public static final int bind_start1 = 2131296556;

		public static final int bind_startbtn = 2131296557;

		public static final int bind_title = 2131296558;

		public static final int bind_toas = 2131296559;

		public static final int bind_unbind = 2131296560;

		public static final int bind_unbindok = 2131296561;

		public static final int bind_unbingding = 2131296562;

		public static final int bind_verifying = 2131296563;

		public static final int bindwxz = 2131296564;

		public static final int bindwxz_desc = 2131296565;

		public static final int binver = 2131296566;

		public static final int boda_fuwuzhan = 2131296567;

		public static final int boda_kehu = 2131296568;

		public static final int boda_kehu_edit_hint = 2131296569;

		public static final int bonus = 2131296570;

		public static final int bonus_details = 2131296571;

		public static final int bonus_exchange = 2131296572;

		public static final int bonus_exchange_cur = 2131296573;

		public static final int bonus_exchange_detail = 2131296574;

		public static final int booking = 2131296575;

		public static final int booking_btn = 2131296576;

		public static final int bottom_center = 2131296577;

		public static final int bottom_left = 2131296578;

		public static final int bottom_right = 2131296579;

		public static final int bottom_text = 2131296580;

		public static final int break_ban = 2131296581;

		public static final int btn_phone = 2131296582;

		public static final int bu = 2131296583;

		public static final int buYiZu = 2131296584;

		public static final int button_clear = 2131296585;

		public static final int button_refresh = 2131296586;

		public static final int button_send = 2131296587;

		public static final int buy_car = 2131296588;

		public static final int buy_date = 2131296589;

		/**
		 * The weekday fields are in alphabetical order, not calendar order. calender_friday is
		 * 2131296590 and calender_monday is 2131296591, while calender_sunday is 2131296593.
		 * Adding one to a day's value does not give the following weekday, so map each day to its
		 * field directly.
		 */
		public static final int calender_friday = 2131296590;

		public static final int calender_monday = 2131296591;

		public static final int calender_saturday = 2131296592;

		public static final int calender_sunday = 2131296593;

		public static final int calender_thursday = 2131296594;

		public static final int calender_tuesday = 2131296595;

		public static final int calender_wednesday = 2131296596;

		public static final int calibration = 2131296597;

		public static final int calibration_des = 2131296598;

		public static final int calibration_input_prompt = 2131296599;

		public static final int calibration_input_success_num = 2131296600;

		public static final int calibration_max_size = 2131296601;

		public static final int calibration_watting = 2131296602;

		public static final int call_back_notic_title = 2131296603;

		public static final int call_customer = 2131296604;

		public static final int call_kefu = 2131296605;

		public static final int call_online = 2131296606;

		public static final int call_service_phone_ok = 2131296607;

		public static final int call_jalrario = 2131296608;

		public static final int call_jalrario_ok = 2131296609;

		public static final int can_not_bigger = 2131296610;

		public static final int can_not_get_captcha = 2131296611;

		public static final int can_not_null = 2131296612;

		/**
		 * cancel lies outside the run around it. Its value, 2131296256, sits below can_not_null
		 * (2131296612) and cancel_order (2131296613). It cannot be reached by stepping from a
		 * neighbour, and a range check built on the neighbouring values would miss it.
		 */
		public static final int cancel = 2131296256;

		public static final int cancel_order = 2131296613;

		public static final int cancel_order_confirm = 2131296614;

		public static final int cancel_order_ing = 2131296615;

		public static final int cancle1 = 2131296616;

		public static final int cant_found_device = 2131296617;

		public static final int cant_query_data = 2131296618;

		public static final int cant_support = 2131296619;

		public static final int cant_support_s = 2131296620;

		public static final int captcha_is_error = 2131296621;

		public static final int capture_please_tell_phone = 2131296622;

		public static final int capture_richscan = 2131296623;

		public static final int capture_richscan_invitation_code = 2131296624;

		public static final int carModel = 2131296625;

		public static final int carType = 2131296626;

		public static final int carType1 = 2131296627;

		public static final int car_calendar = 2131296628;

		public static final int car_calendar_maintain_detail = 2131296629;

		public static final int car_calendar_maintain_input = 2131296630;

		public static final int car_calendar_maintain_title = 2131296631;

		public static final int car_calendar_maintains = 2131296632;

		public static final int car_calendar_repaire_detail = 2131296633;

		public static final int car_calendar_repaire_input = 2131296634;

		public static final int car_calendar_repaire_title = 2131296635;

		public static final int car_calendar_repaires = 2131296636;

		public static final int car_context = 2131296637;

		public static final int car_context1 = 2131296638;

		public static final int car_info = 2131296639;

		public static final int car_life = 2131296640;

		public static final int car_models = 2131296641;

		public static final int car_num = 2131296642;

		public static final int car_num_demo = 2131296643;

		public static final int car_num_type = 2131296644;

		public static final int car_number = 2131296645;

		public static final int car_number2 = 2131296646;

		public static final int car_number_new = 2131296647;

		public static final int car_position = 2131296648;

		public static final int car_series = 2131296649;

		public static final int car_state = 2131296650;

		public static final int car_state_close_door = 2131296651;

		public static final int car_state_load_text = 2131296652;

		public static final int car_state_move = 2131296653;

		public static final int car_state_trunk_open = 2131296654;

		public static final int car_state_unlawful_open = 2131296655;

		public static final int car_state_unlock = 2131296656;

		public static final int car_state_vibration = 2131296657;

		public static final int car_state_voltage_low = 2131296658;

		public static final int car_style = 2131296659;

		public static final int car_style11 = 2131296660;

		public static final int car_system = 2131296661;

		public static final int car_title = 2131296662;

		public static final int car_total_mileage_demo = 2131296663;

		public static final int car_type = 2131296664;

		public static final int car_type_ = 2131296665;

		public static final int carcalendar_fault_code = 2131296666;

		public static final int carcalendar_fault_code1 = 2131296667;

		public static final int carcalendar_fault_no = 2131296668;

		public static final int carcalendar_fault_no_tips = 2131296669;

		public static final int carcalendar_fault_num = 2131296670;

		public static final int carcalendar_input_content = 2131296671;

		public static final int carcalendar_input_cost = 2131296672;

		public static final int carcalendar_input_length_limit = 2131296673;

		public static final int carcalendar_input_maintain_length_limit = 2131296674;

		public static final int carcalendar_input_mile = 2131296675;

		public static final int carcalendar_input_point_limit = 2131296676;

		public static final int carcalendar_input_repaire_content = 2131296677;

		public static final int carcalendar_input_repaire_time = 2131296678;

		public static final int carcalendar_input_repaire_time_no_current = 2131296679;

		public static final int carcalendar_input_time = 2131296680;

		public static final int carcalendar_input_time_no_current = 2131296681;

		public static final int carcalendar_maintain_content = 2131296682;

		public static final int carcalendar_maintain_cost = 2131296683;

		public static final int carcalendar_maintain_mile = 2131296684;

		public static final int carcalendar_maintain_time = 2131296685;

		public static final int carcalendar_repaire_content = 2131296686;

		public static final int carcalendar_repaire_time = 2131296687;

		public static final int cart_type_empty = 2131296688;

		public static final int center_lock_the_lamp_is_not_closed = 2131296689;

		public static final int ceshi_time = 2131296690;

		public static final int ceshi_zuobiao = 2131296691;

		/**
		 * Each _en field sorts directly after its base name, so the two are adjacent values.
		 * chack_device1 is 2131296692 and chack_device1_en is 2131296693.
		 */
		public static final int chack_device1 = 2131296692;

		public static final int chack_device1_en = 2131296693;

		public static final int chack_device2 = 2131296694;

		public static final int chack_device2_en = 2131296695;

		public static final int change_account = 2131296696;

		public static final int change_phone = 2131296697;

		public static final int change_pwd_account = 2131296698;

		public static final int change_pwd_input_new_pwd = 2131296699;

		public static final int change_pwd_new_pwd = 2131296700;

		public static final int change_pwd_success = 2131296701;

		public static final int change_pwd_verification_code = 2131296702;

		public static final int change_sucess = 2131296703;

		public static final int change_user_id_num = 2131296704;

		public static final int chao_guo = 2131296705;

		public static final int chao_zheng = 2131296706;

		public static final int charging_position = 2131296707;

		public static final int che_liang = 2131296708;

		public static final int check = 2131296709;

		public static final int checkBinVersion = 2131296710;

		public static final int checkVersion = 2131296711;

		public static final int check_address = 2131296712;

		public static final int check_carModel = 2131296713;

		public static final int check_carType = 2131296714;

		public static final int check_exchange_detail = 2131296715;

		public static final int check_matching = 2131296716;

		public static final int check_no_fault = 2131296717;

		public static final int check_old_version_btn = 2131296718;

		public static final int check_old_version_content = 2131296719;

		public static final int check_version = 2131296720;

		public static final int check_warning = 2131296721;

		public static final int checked = 2131296722;

		public static final int checkfault = 2131296723;

		/**
		 * checkfault_OK_0 and checkfault_OK_1 are consecutive, 2131296724 and 2131296725. They sit
		 * apart from checking_FaultError_OK_0 and _1 (2131296727 and 2131296728) because
		 * checkingVersion sorts between them.
		 */
		public static final int checkfault_OK_0 = 2131296724;

		public static final int checkfault_OK_1 = 2131296725;

		public static final int checkingVersion = 2131296726;

		public static final int checking_FaultError_OK_0 = 2131296727;

		public static final int checking_FaultError_OK_1 = 2131296728;

		public static final int checking_btn_cancel = 2131296729;

		public static final int checking_btn_clear = 2131296730;

		public static final int checking_btn_ok = 2131296731;

		public static final int checking_clear_warning = 2131296732;

		public static final int checking_done = 2131296733;

		public static final int checkresult_title = 2131296734;

		public static final int chenage_max_size = 2131296735;

		public static final int chenage_name_alter_name = 2131296736;

		public static final int chenage_name_edit_name = 2131296737;

		public static final int chenage_name_finish = 2131296738;

		public static final int chenage_name_name = 2131296739;

		public static final int chenage_phone_code_condition = 2131296740;

		public static final int chenage_phone_code_max_size = 2131296741;

		public static final int chenage_phone_code_sgain = 2131296742;

		public static final int chenage_phone_loading = 2131296743;

		public static final int chenage_phone_net_exception = 2131296744;

		public static final int chenage_please_input_name = 2131296745;

		public static final int chenage_submit = 2131296746;

		public static final int chengdu = 2131296747;

		public static final int china = 2131296748;

		public static final int choice_on_map = 2131296749;

		public static final int choise_car = 2131296750;

		public static final int choise_date = 2131296751;

		public static final int choise_end_time = 2131296752;

		public static final int choise_order_time = 2131296753;

		public static final int choise_other_time = 2131296754;

		public static final int choise_service_name = 2131296755;

		public static final int choise_service_time = 2131296756;

		public static final int choise_service_type = 2131296757;

		public static final int choise_start_time = 2131296758;

		public static final int choise_time = 2131296759;

		public static final int chongqing = 2131296760;

		public static final int choose_account = 2131296761;

		public static final int choose_maintaintype = 2131296762;

		public static final int choosetype = 2131296763;

		public static final int city = 2131296764;

		public static final int city_zh = 2131296765;

		public static final int clean_car_index = 2131296766;

		public static final int clear = 2131296767;

		public static final int clear_cache = 2131296768;

		public static final int clear_confirm_1 = 2131296769;

		public static final int clear_confirm_2 = 2131296770;

		public static final int clear_confirm_3 = 2131296771;

		public static final int clear_history = 2131296772;

		public static final int click_add_more = 2131296773;

		public static final int click_choise_time = 2131296774;

		public static final int click_for_more = 2131296775;

		public static final int click_get_name = 2131296776;

		public static final int click_refresh = 2131296777;

		public static final int close = 2131296778;

		public static final int close_all = 2131296779;

		public static final int close_audio = 2131296780;

		public static final int close_eye = 2131296781;

		public static final int close_eye_way = 2131296782;

		public static final int close_way = 2131296783;

		public static final int cloudy = 2131296784;

		public static final int cloudy_to_sunny = 2131296785;

		public static final int code = 2131296786;

		public static final int collect_manager = 2131296787;

		public static final int command_obd_error = 2131296788;

		public static final int command_obd_init = 2131296789;

		public static final int command_obd_ok = 2131296790;

		public static final int command_read = 2131296791;

		public static final int command_runonce_finish = 2131296792;

		public static final int commit = 2131296793;

		public static final int commit_message = 2131296794;

		public static final int company = 2131296795;

		public static final int company_describ = 2131296796;

		public static final int company_describ_detail = 2131296797;

		public static final int complete_input = 2131296798;

		public static final int confirm = 2131296799;

		public static final int congratuations_regist_sucess = 2131296800;

		public static final int consult_phone = 2131296801;

		public static final int consultantphone = 2131296802;

		public static final int consultantphone_desc = 2131296803;

		public static final int consultantphone_error_fix = 2131296804;

		public static final int consultantphone_error_nobindwxz = 2131296805;

		public static final int contact_btn = 2131296806;

		public static final int content_cant_be_null = 2131296807;

		public static final int continue_bind_device = 2131296808;

		public static final int control_authorization = 2131296809;

		public static final int control_setting = 2131296810;

		public static final int coolantTemp = 2131296811;

		public static final int cooperateTel = 2131296812;

		public static final int copy = 2131296813;

		public static final int copy_right = 2131296814;

		public static final int corrent_phone = 2131296815;

		public static final int cost = 2131296816;

		public static final int cost_or_elude = 2131296817;

		public static final int count_down_update = 2131296818;

		public static final int coupon_list = 2131296819;

		public static final int crash_log = 2131296820;

		public static final int ctrl_remote_no_pwd = 2131296821;

		public static final int ctrl_remote_pwd = 2131296822;

		public static final int curVersion = 2131296823;

		public static final int cur_maintain_mileage_3 = 2131296824;

		public static final int cur_maintain_time = 2131296825;

		public static final int cur_order_state = 2131296826;

		public static final int cur_order_time = 2131296827;

		public static final int cur_order_type = 2131296828;

		public static final int current_all_points = 2131296829;

		public static final int current_bonus_points = 2131296830;

		public static final int current_position = 2131296831;

		public static final int current_version = 2131296832;

		public static final int d_level = 2131296833;

		public static final int d_r_level = 2131296834;

		public static final int daiZu = 2131296835;

		public static final int data = 2131296836;

		public static final int data_error = 2131296837;

		public static final int data_loading = 2131296838;

		public static final int data_type = 2131296839;

		public static final int date = 2131296840;

		public static final int date_error = 2131296841;

		/**
		 * The date_picker and date_time fields join cancel in a separate low block, 2131296256 to
		 * 2131296265. Within it the values rise by one in name order: decrement day, month, year,
		 * then increment day, month, year, then the dialog title and the two date_time fields.
		 */
		public static final int date_picker_decrement_day_button = 2131296257;

		public static final int date_picker_decrement_month_button = 2131296258;

		public static final int date_picker_decrement_year_button = 2131296259;

		public static final int date_picker_dialog_title = 2131296260;

		public static final int date_picker_increment_day_button = 2131296261;

		public static final int date_picker_increment_month_button = 2131296262;

		public static final int date_picker_increment_year_button = 2131296263;

		public static final int date_time_done = 2131296264;

		public static final int date_time_set = 2131296265;

		/**
		 * day rejoins the main run one step past date_error, going from 2131296841 to 2131296842.
		 */
		public static final int day = 2131296842;

		public static final int delete = 2131296843;

		public static final int delete_message = 2131296844;

		public static final int delete_phone_code = 2131296845;

		public static final int delete_title = 2131296846;

		public static final int delete_violation_car = 2131296847;

		public static final int demo_data = 2131296848;

		public static final int denied = 2131296849;

		public static final int des_message = 2131296850;

		public static final int designated_driver = 2131296851;

		public static final int device_account = 2131296852;

		public static final int device_activate = 2131296853;

		public static final int device_activate_a = 2131296854;

		public static final int device_activate_en = 2131296855;

		public static final int device_activate_please_bind_device = 2131296856;

		public static final int device_activite = 2131296857;

		public static final int device_chushihua = 2131296858;

		public static final int device_delete_success = 2131296859;

		public static final int device_deleteing = 2131296860;

		public static final int device_info = 2131296861;

		public static final int device_manage = 2131296862;

		public static final int device_manager_consult_phone = 2131296863;

		public static final int device_manege = 2131296864;

		public static final int device_manege_en = 2131296865;

		public static final int device_no_support = 2131296866;

		public static final int device_not_support = 2131296867;

		public static final int device_ont_online_tips = 2131296868;

		public static final int device_pwdy = 2131296869;

		public static final int device_sn = 2131296870;

		public static final int devmenu_item_bind = 2131296871;

		public static final int devmenu_item_delete = 2131296872;

		public static final int devmenu_item_init_user = 2131296873;

		public static final int devmenu_item_initmileage = 2131296874;

		public static final int devmenu_item_lookup = 2131296875;

		public static final int devmenu_item_modify = 2131296876;

		public static final int devmenu_item_rebind = 2131296877;

		public static final int devmenu_item_unbind = 2131296878;

		public static final int devmodelname = 2131296879;

		public static final int diagnosis = 2131296880;

		public static final int dialog_clearcode_cancel = 2131296881;

		public static final int dialog_clearcode_start = 2131296882;

		public static final int dialog_clearcode_title = 2131296883;

		public static final int dianping = 2131296884;

		public static final int dianping_y = 2131296885;

		public static final int discount = 2131296886;

		public static final int doday_news = 2131296887;

		public static final int dongZu = 2131296888;

		public static final int douban = 2131296889;

		public static final int down_address_feedback_other_1 = 2131296890;

		public static final int down_address_feedback_other_2 = 2131296891;

		public static final int down_address_feedback_other_3 = 2131296892;

		public static final int down_address_feedback_other_4 = 2131296893;

		public static final int driving_behavior = 2131296894;

		public static final int dropbox = 2131296895;

		public static final int dump_energy = 2131296896;

		public static final int eight_hour = 2131296897;

		public static final int email = 2131296898;

		public static final int endurance_mileage = 2131296899;

		public static final int enginLoad = 2131296900;

		public static final int engineRPM = 2131296901;

		public static final int engineRunTime = 2131296902;

		public static final int engineText = 2131296903;

		public static final int english = 2131296904;

		public static final int equipment_info = 2131296905;

		public static final int error_key = 2131296906;

		public static final int error_network = 2131296907;

		public static final int error_other = 2131296908;

		public static final int escort_for_you = 2131296909;

		public static final int ev_control = 2131296910;

		public static final int evaluate = 2131296911;

		public static final int evernote = 2131296912;

		public static final int every_time = 2131296913;

		public static final int every_time_en = 2131296914;

		public static final int exchange_detail = 2131296915;

		public static final int exchange_detail_title = 2131296916;

		public static final int exchange_phone = 2131296917;

		public static final int exit = 2131296918;

		public static final int f_clear = 2131296919;

		public static final int facebook = 2131296920;

		public static final int fail_login = 2131296921;

		public static final int faild_network = 2131296922;

		public static final int fatigue_driving = 2131296923;

		public static final int fault_ADBSX = 2131296924;

		public static final int fault_AQQN = 2131296925;

		public static final int fault_absZD = 2131296926;

		public static final int fault_accident = 2131296927;

		public static final int fault_all = 2131296928;

		public static final int fault_amg = 2131296929;

		public static final int fault_analysis = 2131296930;

		public static final int fault_auto_scan_title = 2131296931;

		public static final int fault_boot_scan_summary = 2131296932;

		public static final int fault_boot_scan_title = 2131296933;

		public static final int fault_check = 2131296934;

		public static final int fault_check_history = 2131296935;

		public static final int fault_code = 2131296936;

		public static final int fault_count = 2131296937;

		public static final int fault_definition = 2131296938;

		public static final int fault_desc = 2131296939;

		public static final int fault_describe = 2131296940;

		public static final int fault_describe_ext = 2131296941;

		public static final int fault_failupload = 2131296942;

		public static final int fault_frequency_default_value = 2131296943;

		public static final int fault_guide = 2131296944;

		public static final int fault_guide_detail = 2131296945;

		public static final int fault_level = 2131296946;

		public static final int fault_nodesc = 2131296947;

		public static final int fault_notification_summary = 2131296948;

		public static final int fault_notification_title = 2131296949;

		public static final int fault_recieved = 2131296950;

		public static final int fault_reupload = 2131296951;

		public static final int fault_scan_1 = 2131296952;

		public static final int fault_scan_2 = 2131296953;

		public static final int fault_scan_3 = 2131296954;

		public static final int fault_scan_summary = 2131296955;

		public static final int fault_scan_title = 2131296956;

		public static final int fault_serious_message = 2131296957;

		public static final int fault_slight_message = 2131296958;

		public static final int fault_system = 2131296959;

		/**
		 * Numbered names sort as text, so _10 to _16 fall between _1 and _2. For example,
		 * fault_systems_1 is 2131296960, fault_systems_10 is 2131296961 and fault_systems_2 is
		 * 2131296968. The expression fault_systems_1 + (n - 1) therefore picks the intended field
		 * only for n = 1. Map each number to its field explicitly instead of adding an offset.
		 */
		public static final int fault_systems_1 = 2131296960;

		public static final int fault_systems_10 = 2131296961;

		public static final int fault_systems_11 = 2131296962;

		public static final int fault_systems_12 = 2131296963;

		public static final int fault_systems_13 = 2131296964;

		public static final int fault_systems_14 = 2131296965;

		public static final int fault_systems_15 = 2131296966;

		public static final int fault_systems_16 = 2131296967;

		public static final int fault_systems_2 = 2131296968;

		public static final int fault_systems_3 = 2131296969;

		public static final int fault_systems_4 = 2131296970;

		public static final int fault_systems_5 = 2131296971;

		public static final int fault_systems_6 = 2131296972;

		public static final int fault_systems_7 = 2131296973;

		public static final int fault_systems_8 = 2131296974;

		public static final int fault_systems_9 = 2131296975;

		public static final int fault_title = 2131296976;

		public static final int fault_title_suffix = 2131296977;

		public static final int fault_type = 2131296978;

		/**
		 * fault_types_1 holds the highest value in this class, 2131296979.
		 */
		public static final int fault_types_1 = 2131296979;

	}

}
