package com.jalrario;

/**
 * String resource ID constants, held in the nested StringIds class.
 */
public final class ResourceIds {
	/**
	 * Holder for the string ID constants, reached as ResourceIds.StringIds.name. Every field is a
	 * static final int with a literal value, so it is a compile-time constant. Java copies such
	 * values into each class that reads them when that class is compiled. If a number here
	 * changes, every class that uses it must be recompiled too, or it keeps the old number.
	 * Because they are constants, the fields can also serve as case labels in a switch statement.
	 */
	public static final class StringIds {
		/**
		 * The values run with no gaps, rising by exactly one per line, and the lines are sorted by
		 * name in plain character order, not by numeric suffix. This run starts at 2131296980 and
		 * ends at 2131297440 on the last line. That is 2131297440 - 2131296980 = 460 steps, so 461
		 * distinct constants. Adding a name in the middle, while keeping both the sort and the
		 * step of one, would shift the value of every line after it.
		 */
		public static final int fault_types_10=2131296980;
        public static final int fault_types_11=2131296981;
        public static final int fault_types_12=2131296982;
        public static final int fault_types_13=2131296983;
        public static final int fault_types_14=2131296984;
        public static final int fault_types_15=2131296985;
        public static final int fault_types_16=2131296986;
        public static final int fault_types_17=2131296987;
        public static final int fault_types_18=2131296988;
        public static final int fault_types_19=2131296989;
        /**
         * This is where character order, not numeric order, shows. fault_types_19 is 2131296989,
         * fault_types_2 is 2131296990 and fault_types_20 is 2131296991. The character '9' in "19"
         * sorts before the end of "2", and "2" is a prefix of "20". Code that turns a fault number
         * n into a constant by adding n to a base value would give wrong results for these names.
         */
        public static final int fault_types_2=2131296990;
        public static final int fault_types_20=2131296991;
        public static final int fault_types_3=2131296992;
        public static final int fault_types_4=2131296993;
        public static final int fault_types_5=2131296994;
        public static final int fault_types_6=2131296995;
        public static final int fault_types_7=2131296996;
        public static final int fault_types_8=2131296997;
        public static final int fault_types_9=2131296998;
        /**
         * fault_warning follows the fault_types_ group because 'w' sorts after 't'. The group
         * therefore ends at fault_types_9 (2131296998), not at fault_types_20.
         */
        public static final int fault_warning=2131296999;
        public static final int feedback=2131297000;
        public static final int feedback_context_demo=2131297001;
        public static final int feedback_send_error=2131297002;
        public static final int feedback_send_mail=2131297003;
        public static final int feedback_send_null=2131297004;
        public static final int feedback_send_ok=2131297005;
        public static final int feedback_send_server=2131297006;
        public static final int feedback_sending=2131297007;
        public static final int fen=2131297008;
        public static final int find_car_explain=2131297009;
        public static final int fine=2131297010;
        public static final int fine_point=2131297011;
        public static final int finish=2131297012;
        public static final int five_day=2131297013;
        public static final int flickr=2131297014;
        public static final int following_system=2131297015;
        public static final int forget_password=2131297016;
        public static final int forty_eight_hour=2131297017;
        public static final int four_hour=2131297018;
        public static final int foursquare=2131297019;
        public static final int frame_num=2131297020;
        public static final int frequency_title=2131297021;
        public static final int friday=2131297022;
        /**
         * fualt_ok and fuelPressure keep these names exactly as written. 'a' sorts before 'e', so
         * fualt_ok takes the lower value, 2131297023.
         */
        public static final int fualt_ok=2131297023;
        public static final int fuelPressure=2131297024;
        public static final int fuwuzhan_phone=2131297025;
        public static final int gaode_navigation=2131297026;
        public static final int gas_station=2131297027;
        public static final int get_alarms_error=2131297028;
        /**
         * get_captcha (2131297029) and get_captha (2131297030) are two separate constants with
         * different values. One cannot stand in for the other, and switching a caller from one to
         * the other changes which ID it passes.
         */
        public static final int get_captcha=2131297029;
        public static final int get_captha=2131297030;
        public static final int get_file_exception=2131297031;
        public static final int get_maintain_history=2131297032;
        public static final int get_maintain_setting_error=2131297033;
        public static final int get_maintance=2131297034;
        public static final int get_monitor_setting=2131297035;
        public static final int get_no_location=2131297036;
        public static final int get_not_signal=2131297037;
        public static final int get_order_history=2131297038;
        public static final int get_recommand_ids=2131297039;
        public static final int get_route=2131297040;
        public static final int get_route_faild=2131297041;
        public static final int get_service_track_list=2131297042;
        public static final int get_today_news_error=2131297043;
        public static final int get_trouble_style_list=2131297044;
        public static final int get_use_now=2131297045;
        /**
         * get_verification_code has its own value, distinct from both get_captcha entries above.
         */
        public static final int get_verification_code=2131297046;
        public static final int get_want_service_list=2131297047;
        public static final int get_you_hui_info=2131297048;
        public static final int getting_my_location=2131297049;
        public static final int globle_dialog_net_fial=2131297050;
        public static final int go_download=2131297051;
        public static final int go_set=2131297052;
        public static final int go_to_by_device=2131297053;
        public static final int go_to_physical=2131297054;
        public static final int good=2131297055;
        public static final int google_plus_client_inavailable=2131297056;
        public static final int googleplus=2131297057;
        public static final int gpsoff=2131297058;
        public static final int gpson=2131297059;
        public static final int group_title_date=2131297060;
        public static final int group_title_no=2131297061;
        public static final int group_title_yes=2131297062;
        public static final int guid_tips_01=2131297063;
        public static final int guid_tips_02=2131297064;
        public static final int guid_tips_03=2131297065;
        public static final int guid_tips_04=2131297066;
        public static final int guid_tips_05=2131297067;
        public static final int guid_tips_06=2131297068;
        public static final int guid_tips_07=2131297069;
        public static final int guiyang=2131297070;
        /**
         * Uppercase letters sort before lowercase ones here, so haNiZu (2131297071) comes before
         * half_hour (2131297072): 'N' is below 'l' in character order. A case-insensitive sort
         * would put these two lines the other way round.
         */
        public static final int haNiZu=2131297071;
        public static final int half_hour=2131297072;
        public static final int has_been_copied_to_clipboard=2131297073;
        public static final int has_cancle=2131297074;
        public static final int has_complete=2131297075;
        public static final int has_started=2131297076;
        public static final int has_stoped=2131297077;
        public static final int hasadd=2131297078;
        public static final int hello_world=2131297079;
        public static final int help=2131297080;
        public static final int hint_clear_warning_status=2131297081;
        public static final int history_address=2131297082;
        public static final int hold=2131297083;
        public static final int home=2131297084;
        public static final int hotel=2131297085;
        public static final int hour=2131297086;
        public static final int how_to_use_points=2131297087;
        public static final int html5_message_error_1=2131297088;
        public static final int html5_message_error_2=2131297089;
        public static final int html5_message_no_user=2131297090;
        public static final int html5_message_no_user_wxz=2131297091;
        public static final int http_network_error=2131297092;
        public static final int http_server_error=2131297093;
        public static final int huiZu=2131297094;
        public static final int humidity=2131297095;
        public static final int i_get=2131297096;
        public static final int id_num_not_null=2131297097;
        public static final int id_number=2131297098;
        public static final int idc=2131297099;
        public static final int idleDuration=2131297100;
        public static final int in_progress=2131297101;
        public static final int in_review=2131297102;
        public static final int inasantluy_order=2131297103;
        public static final int info_center=2131297104;
        public static final int initmileage_error=2131297105;
        public static final int initmileage_message=2131297106;
        public static final int initmileage_submit_error=2131297107;
        public static final int initmileage_submit_success=2131297108;
        public static final int initmileage_text=2131297109;
        public static final int initmileage_title=2131297110;
        public static final int initmileage_warning=2131297111;
        public static final int input_account=2131297112;
        public static final int input_captcha=2131297113;
        public static final int input_car_number_or_name=2131297114;
        public static final int input_carnumber=2131297115;
        public static final int input_character=2131297116;
        public static final int input_error_date=2131297117;
        public static final int input_id_num=2131297118;
        public static final int input_merchant_code=2131297119;
        public static final int input_new_phone=2131297120;
        public static final int input_num=2131297121;
        public static final int input_original_pwd=2131297122;
        public static final int input_password=2131297123;
        public static final int input_phone_num=2131297124;
        public static final int input_please=2131297125;
        public static final int input_query_date=2131297126;
        public static final int input_right_date=2131297127;
        public static final int input_text=2131297128;
        public static final int input_title=2131297129;
        public static final int inquiry_btn=2131297130;
        public static final int instagram=2131297131;
        public static final int instagram_client_inavailable=2131297132;
        public static final int instantly_order_counselor=2131297133;
        public static final int instantly_order_hot_line=2131297134;
        public static final int instantly_order_month=2131297135;
        public static final int instantly_order_order=2131297136;
        public static final int instantly_order_service_history=2131297137;
        public static final int instantly_order_year=2131297138;
        public static final int instructions=2131297139;
        public static final int insure_manager=2131297140;
        public static final int insure_notice_content=2131297141;
        public static final int insure_notice_title=2131297142;
        public static final int invitation=2131297143;
        public static final int invitation_is_error=2131297144;
        public static final int invite_code=2131297145;
        public static final int is_call_phone_139=2131297146;
        public static final int is_call_jalrario=2131297147;
        public static final int is_call_jalrario_phone=2131297148;
        public static final int is_cameras=2131297149;
        public static final int is_cancle_share_setting=2131297150;
        public static final int is_charging=2131297151;
        public static final int is_clear_maintain_log=2131297152;
        public static final int is_clear_service_log=2131297153;
        public static final int is_getting_userintegral=2131297154;
        public static final int is_looking_for_car=2131297155;
        public static final int is_read_and_analysis_last_data=2131297156;
        public static final int is_readding=2131297157;
        public static final int jia=2131297158;
        public static final int jian=2131297159;
        /**
         * A shorter name that is a prefix of a longer one sorts first. jing is 2131297160 and
         * jingPoZu is 2131297161.
         */
        public static final int jing=2131297160;
        public static final int jingPoZu=2131297161;
        public static final int just_look=2131297162;
        public static final int kaixin=2131297163;
        public static final int keep_network_acess=2131297164;
        public static final int key_fault_auto_scan=2131297165;
        public static final int key_fault_boot_scan=2131297166;
        public static final int key_fault_clear_frequency=2131297167;
        public static final int key_fault_notification=2131297168;
        public static final int key_fault_scan_frequency=2131297169;
        public static final int key_firmware_version=2131297170;
        public static final int key_help=2131297171;
        public static final int key_help_address=2131297172;
        public static final int key_help_fail_message=2131297173;
        public static final int key_help_name=2131297174;
        public static final int key_help_null_message=2131297175;
        public static final int key_help_phone=2131297176;
        /**
         * The trailing underscore is part of this name. key_last_failtoload_ is 2131297177 and has
         * no underscore-free twin in this class.
         */
        public static final int key_last_failtoload_=2131297177;
        public static final int key_last_upload_time=2131297178;
        public static final int key_last_use_time=2131297179;
        public static final int key_server_default=2131297180;
        public static final int key_service_manage=2131297181;
        public static final int key_setting_display_envelope_id=2131297182;
        public static final int key_setting_display_envelope_idc=2131297183;
        public static final int key_setting_display_envelope_time=2131297184;
        public static final int key_setting_display_guid=2131297185;
        public static final int key_setting_display_introduce=2131297186;
        public static final int key_setting_display_light=2131297187;
        public static final int key_setting_display_maintain=2131297188;
        public static final int key_setting_display_mileage=2131297189;
        public static final int key_setting_display_remote_control=2131297190;
        public static final int key_setting_display_remote_find_car=2131297191;
        public static final int key_setting_display_welcome=2131297192;
        public static final int key_setting_image_show=2131297193;
        public static final int key_setting_news_notify=2131297194;
        public static final int key_setting_others_default=2131297195;
        public static final int key_setting_sound=2131297196;
        public static final int key_soft_last_check=2131297197;
        public static final int key_version_check_auto=2131297198;
        public static final int key_version_check_manual=2131297199;
        public static final int key_version_check_version=2131297200;
        public static final int key_version_checkbin_version=2131297201;
        public static final int key_winfo_auto_update=2131297202;
        public static final int key_winfo_clear_frequency=2131297203;
        public static final int key_winfo_notification=2131297204;
        public static final int key_winfo_receiveable=2131297205;
        public static final int key_winfo_update_frequency=2131297206;
        public static final int key_zero_trouble=2131297207;
        public static final int kilometer=2131297208;
        public static final int konw_more=2131297209;
        public static final int language_set=2131297210;
        public static final int last_insure_cant_bigger_than_now=2131297211;
        public static final int last_insure_time=2131297212;
        public static final int last_maintain_cant_bigger_than_now=2131297213;
        public static final int last_maintain_date=2131297214;
        public static final int last_maintain_time=2131297215;
        public static final int last_maintain_time1=2131297216;
        public static final int last_manager_time=2131297217;
        public static final int last_mileage=2131297218;
        public static final int last_scan_time=2131297219;
        public static final int last_time=2131297220;
        public static final int last_time_text=2131297221;
        public static final int last_time_tijian=2131297222;
        public static final int last_update=2131297223;
        public static final int last_upload_time=2131297224;
        public static final int lastest_maintain=2131297225;
        public static final int lastest_mileage=2131297226;
        public static final int later_on=2131297227;
        public static final int later_update=2131297228;
        public static final int len_no=2131297229;
        /**
         * liSuZu (2131297230) comes before lian_xi_phone because uppercase 'S' sorts below
         * lowercase 'a'.
         */
        public static final int liSuZu=2131297230;
        public static final int lian_xi_phone=2131297231;
        public static final int lian_xi_ren=2131297232;
        public static final int lianxi_message=2131297233;
        public static final int license_cancel=2131297234;
        public static final int license_content=2131297235;
        public static final int license_ok=2131297236;
        public static final int limit_beijing=2131297237;
        public static final int limit_date=2131297238;
        public static final int limit_frame=2131297239;
        public static final int line=2131297240;
        public static final int line_client_inavailable=2131297241;
        public static final int linkedin=2131297242;
        public static final int list_friends=2131297243;
        public static final int location=2131297244;
        public static final int location_faild=2131297245;
        public static final int location_ing=2131297246;
        public static final int location_loading=2131297247;
        public static final int location_setting=2131297248;
        public static final int location_setting_item0=2131297249;
        public static final int location_setting_item1=2131297250;
        public static final int location_setting_msg=2131297251;
        public static final int location_setting_title=2131297252;
        public static final int log=2131297253;
        public static final int log_clear=2131297254;
        public static final int log_cleared=2131297255;
        public static final int log_close=2131297256;
        public static final int log_notfound=2131297257;
        public static final int log_send_error=2131297258;
        public static final int log_send_ok=2131297259;
        public static final int log_sending=2131297260;
        public static final int log_start=2131297261;
        public static final int log_stop=2131297262;
        public static final int log_test=2131297263;
        public static final int login=2131297264;
        /**
         * loginName and loginPwd come before login_device_title because 'N' and 'P' sort below
         * '_'. The whole login_ group therefore starts at 2131297267, two above loginName.
         */
        public static final int loginName=2131297265;
        public static final int loginPwd=2131297266;
        public static final int login_device_title=2131297267;
        public static final int login_error_2=2131297268;
        public static final int login_error_3=2131297269;
        public static final int login_feedback_0=2131297270;
        /**
         * login_feedback_1 (2131297271) and login_feedback_1_ (2131297272) are different
         * constants. The same holds for login_feedback_2 and login_feedback_2_ below. Dropping the
         * underscore from a reference silently picks the other value.
         */
        public static final int login_feedback_1=2131297271;
        public static final int login_feedback_1_=2131297272;
        public static final int login_feedback_2=2131297273;
        public static final int login_feedback_2_=2131297274;
        /**
         * The suffixes sort as text. login_feedback_3 is followed by 31, 32 and 33 before 4
         * appears at 2131297279. The 5 group follows the same pattern.
         */
        public static final int login_feedback_3=2131297275;
        public static final int login_feedback_31=2131297276;
        public static final int login_feedback_32=2131297277;
        public static final int login_feedback_33=2131297278;
        public static final int login_feedback_4=2131297279;
        public static final int login_feedback_41=2131297280;
        public static final int login_feedback_42=2131297281;
        public static final int login_feedback_43=2131297282;
        public static final int login_feedback_5=2131297283;
        public static final int login_feedback_51=2131297284;
        public static final int login_feedback_52=2131297285;
        public static final int login_feedback_53=2131297286;
        public static final int login_feedback_6=2131297287;
        public static final int login_feedback_7=2131297288;
        public static final int login_feedback_8=2131297289;
        public static final int login_feedback_9=2131297290;
        /**
         * The named login_feedback_ entries sort after every numbered one, because letters sort
         * above digits.
         */
        public static final int login_feedback_downbin_error=2131297291;
        public static final int login_feedback_downbin_nofile=2131297292;
        public static final int login_feedback_other=2131297293;
        public static final int login_history_clear=2131297294;
        public static final int login_history_title=2131297295;
        public static final int login_info=2131297296;
        public static final int login_manage=2131297297;
        public static final int login_pwd_d=2131297298;
        public static final int login_pwd_null=2131297299;
        public static final int login_register=2131297300;
        public static final int login_register_detail=2131297301;
        public static final int login_title=2131297302;
        public static final int login_vip_code=2131297303;
        public static final int login_vip_password=2131297304;
        public static final int login_wxz_account=2131297305;
        public static final int login_wxz_psw=2131297306;
        public static final int login_wxz_title=2131297307;
        public static final int logo_position=2131297308;
        public static final int logout=2131297309;
        public static final int longFuelTrim=2131297310;
        public static final int longtime_nouse_contentText=2131297311;
        public static final int longtime_nouse_contentTitle=2131297312;
        public static final int longtime_nouse_ticker=2131297313;
        public static final int look=2131297314;
        public static final int look_remote_pwd=2131297315;
        public static final int mac=2131297316;
        public static final int mac_action_no_network=2131297317;
        public static final int mac_binder_or_bind=2131297318;
        public static final int main_add_oil=2131297319;
        public static final int main_baojia=2131297320;
        public static final int main_buy_device=2131297321;
        public static final int main_car_test=2131297322;
        public static final int main_context=2131297323;
        public static final int main_defphone=2131297324;
        public static final int main_designated_driving=2131297325;
        public static final int main_fangan=2131297326;
        public static final int main_fangan_en=2131297327;
        public static final int main_life_name_1=2131297328;
        public static final int main_life_name_2=2131297329;
        public static final int main_life_name_3=2131297330;
        public static final int main_life_name_4=2131297331;
        /**
         * The main_location_itmes_ names keep this spelling exactly. Each one has two numbers: the
         * first selects a group, the second an entry within it. Values rise through group 0 first,
         * then group 1, and so on.
         */
        public static final int main_location_itmes_0_1=2131297332;
        public static final int main_location_itmes_0_2=2131297333;
        public static final int main_location_itmes_0_3=2131297334;
        public static final int main_location_itmes_0_4=2131297335;
        public static final int main_location_itmes_1_1=2131297336;
        public static final int main_location_itmes_1_2=2131297337;
        public static final int main_location_itmes_1_3=2131297338;
        public static final int main_location_itmes_1_4=2131297339;
        public static final int main_location_itmes_1_5=2131297340;
        public static final int main_location_itmes_1_6=2131297341;
        public static final int main_location_itmes_1_7=2131297342;
        public static final int main_location_itmes_1_8=2131297343;
        public static final int main_location_itmes_2_1=2131297344;
        public static final int main_location_itmes_2_2=2131297345;
        public static final int main_location_itmes_2_3=2131297346;
        public static final int main_location_itmes_2_4=2131297347;
        public static final int main_location_itmes_2_5=2131297348;
        public static final int main_location_itmes_2_6=2131297349;
        public static final int main_location_itmes_3_1=2131297350;
        public static final int main_location_itmes_3_2=2131297351;
        public static final int main_location_itmes_3_3=2131297352;
        public static final int main_location_itmes_3_4=2131297353;
        public static final int main_location_itmes_3_5=2131297354;
        public static final int main_location_itmes_3_6=2131297355;
        public static final int main_location_itmes_3_7=2131297356;
        public static final int main_location_itmes_3_8=2131297357;
        public static final int main_location_itmes_4_1=2131297358;
        public static final int main_location_itmes_4_2=2131297359;
        public static final int main_location_itmes_4_3=2131297360;
        public static final int main_location_itmes_4_4=2131297361;
        public static final int main_location_itmes_4_5=2131297362;
        public static final int main_location_itmes_4_6=2131297363;
        public static final int main_location_itmes_4_7=2131297364;
        public static final int main_location_itmes_4_8=2131297365;
        /**
         * Within group 5 the second number again sorts as text. main_location_itmes_5_1 is
         * 2131297366 and main_location_itmes_5_10 is 2131297367, while main_location_itmes_5_2
         * does not come until 2131297373. Groups with at most nine entries, such as 1 or 7, keep
         * numeric and text order the same.
         */
        public static final int main_location_itmes_5_1=2131297366;
        public static final int main_location_itmes_5_10=2131297367;
        public static final int main_location_itmes_5_11=2131297368;
        public static final int main_location_itmes_5_12=2131297369;
        public static final int main_location_itmes_5_13=2131297370;
        public static final int main_location_itmes_5_14=2131297371;
        public static final int main_location_itmes_5_15=2131297372;
        public static final int main_location_itmes_5_2=2131297373;
        public static final int main_location_itmes_5_3=2131297374;
        public static final int main_location_itmes_5_4=2131297375;
        public static final int main_location_itmes_5_5=2131297376;
        public static final int main_location_itmes_5_6=2131297377;
        public static final int main_location_itmes_5_7=2131297378;
        public static final int main_location_itmes_5_8=2131297379;
        public static final int main_location_itmes_5_9=2131297380;
        public static final int main_location_itmes_6_1=2131297381;
        public static final int main_location_itmes_6_2=2131297382;
        public static final int main_location_itmes_6_3=2131297383;
        public static final int main_location_itmes_6_4=2131297384;
        public static final int main_location_itmes_6_5=2131297385;
        public static final int main_location_itmes_6_6=2131297386;
        public static final int main_location_itmes_7_1=2131297387;
        public static final int main_location_itmes_7_2=2131297388;
        public static final int main_location_itmes_7_3=2131297389;
        public static final int main_location_itmes_7_4=2131297390;
        public static final int main_location_itmes_7_5=2131297391;
        public static final int main_location_itmes_7_6=2131297392;
        public static final int main_location_itmes_7_7=2131297393;
        public static final int main_location_itmes_7_8=2131297394;
        public static final int main_location_itmes_7_9=2131297395;
        /**
         * main_location_name_ entries sort after main_location_itmes_ ones because "n" sorts after
         * "i". The def_ variants come next, since 'd' sorts above the digits.
         */
        public static final int main_location_name_1=2131297396;
        public static final int main_location_name_2=2131297397;
        public static final int main_location_name_3=2131297398;
        public static final int main_location_name_4=2131297399;
        public static final int main_location_name_5=2131297400;
        public static final int main_location_name_6=2131297401;
        public static final int main_location_name_7=2131297402;
        public static final int main_location_name_def_1=2131297403;
        public static final int main_location_name_def_2=2131297404;
        public static final int main_location_name_def_3=2131297405;
        public static final int main_location_name_def_4=2131297406;
        public static final int main_location_name_def_5=2131297407;
        public static final int main_location_name_def_6=2131297408;
        public static final int main_location_name_def_7=2131297409;
        public static final int main_location_name_def_8=2131297410;
        public static final int main_look_for_car=2131297411;
        /**
         * main_menu_list_1 to main_menu_list_6 are consecutive, from 2131297412 to 2131297417.
         * Within a numbered group with single-digit suffixes, the value minus that of the _1 entry
         * equals the suffix minus one.
         */
        public static final int main_menu_list_1=2131297412;
        public static final int main_menu_list_2=2131297413;
        public static final int main_menu_list_3=2131297414;
        public static final int main_menu_list_4=2131297415;
        public static final int main_menu_list_5=2131297416;
        public static final int main_menu_list_6=2131297417;
        public static final int main_more_name_1=2131297418;
        public static final int main_more_name_2=2131297419;
        public static final int main_more_name_3=2131297420;
        public static final int main_more_name_4=2131297421;
        public static final int main_more_name_5=2131297422;
        public static final int main_more_name_6=2131297423;
        public static final int main_nearby=2131297424;
        /**
         * main_obd_name_1 to main_obd_name_8 are consecutive, from 2131297425 to 2131297432. This
         * follows the same offset rule as the other single-digit groups.
         */
        public static final int main_obd_name_1=2131297425;
        public static final int main_obd_name_2=2131297426;
        public static final int main_obd_name_3=2131297427;
        public static final int main_obd_name_4=2131297428;
        public static final int main_obd_name_5=2131297429;
        public static final int main_obd_name_6=2131297430;
        public static final int main_obd_name_7=2131297431;
        public static final int main_obd_name_8=2131297432;
        public static final int main_one_key_help=2131297433;
        public static final int main_order_state=2131297434;
        public static final int main_order_time=2131297435;
        public static final int main_page_designated_driver=2131297436;
        public static final int main_page_flag_error=2131297437;
        public static final int main_remote_control=2131297438;
        public static final int main_share_title=2131297439;
        /**
         * This is the highest value in the class, 2131297440, still well inside the int range,
         * whose maximum is 2147483647. No two fields share a value. If two did, a switch over both
         * would fail to compile with a duplicate case label.
         */
        public static final int main_smart_name_1=2131297440;
	}

}
