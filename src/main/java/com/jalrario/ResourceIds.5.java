package com.jalrario;

// The nested StringIds class holds integer identifiers for string resources.
public final class ResourceIds {

    /**
     * Every field below is a compile-time constant, so javac copies the number into each class
     * that reads it instead of looking it up when the program runs. A changed value only reaches a
     * caller after that caller is recompiled, and until then the two sides disagree about which
     * resource an identifier means. Being constants, these fields can also serve as switch case
     * labels. An int here is only a key for a resource lookup and does not contain the text.
     */
    public static final class StringIds {
        /**
         * Fields are sorted by name in character-code order, and in the main run each value is one
         * more than the field before it. Apart from the time_picker block, the run starts at
         * 2131297913 here and ends at 2131298385 on tumblr, which makes 473 consecutive numbers
         * with no gaps and no repeats. No value in this class is 0, which Android treats as "no
         * resource". The largest value, 2131298385, is 16185262 below Integer.MAX_VALUE
         * (2147483647), so every number fits in a signed int.
         */
        public static final int reg_no_account_length=2131297913;
        public static final int reg_no_city=2131297914;
        public static final int reg_no_code=2131297915;
        public static final int reg_no_gender=2131297916;
        public static final int reg_no_insure=2131297917;
        public static final int reg_no_invite=2131297918;
        public static final int reg_no_mile=2131297919;
        public static final int reg_no_models=2131297920;
        public static final int reg_no_mt_time=2131297921;
        public static final int reg_no_name=2131297922;
        public static final int reg_no_name1=2131297923;
        public static final int reg_no_number=2131297924;
        public static final int reg_no_pass=2131297925;
        public static final int reg_no_pass_length=2131297926;
        public static final int reg_no_phone=2131297927;
        public static final int reg_no_provice=2131297928;
        public static final int reg_no_series=2131297929;
        public static final int reg_vip_code=2131297930;
        public static final int regist_user_activity_tips=2131297931;
        public static final int regist_user_type_tips=2131297932;
        public static final int register=2131297933;
        public static final int register_bind_fininsh=2131297934;
        /**
         * The trailing underscore makes register_commit_ a separate field from the
         * register_commit_* names that follow, with its own value, 2131297935.
         */
        public static final int register_commit_=2131297935;
        public static final int register_commit_account=2131297936;
        public static final int register_commit_begin=2131297937;
        public static final int register_commit_begin_login=2131297938;
        public static final int register_commit_captcha=2131297939;
        public static final int register_commit_check_captcha=2131297940;
        public static final int register_commit_checkbin=2131297941;
        public static final int register_commit_data=2131297942;
        public static final int register_commit_fininsh=2131297943;
        public static final int register_commit_logining=2131297944;
        public static final int register_commit_verify=2131297945;
        public static final int register_commit_verifying=2131297946;
        public static final int register_error_checkbin=2131297947;
        /**
         * The register_feedback_* names follow character-code order, not numeric order. Digit '0'
         * (48) sorts before '_' (95), so register_feedback_10_ (2131297950) comes before
         * register_feedback_1_ (2131297951). Names with and without a trailing underscore, such as
         * register_feedback_2 and register_feedback_2_, are distinct fields with adjacent values.
         */
        public static final int register_feedback_0=2131297948;
        public static final int register_feedback_1=2131297949;
        public static final int register_feedback_10_=2131297950;
        public static final int register_feedback_1_=2131297951;
        public static final int register_feedback_2=2131297952;
        public static final int register_feedback_2_=2131297953;
        public static final int register_feedback_3=2131297954;
        public static final int register_feedback_3_=2131297955;
        public static final int register_feedback_4=2131297956;
        public static final int register_feedback_4_=2131297957;
        public static final int register_feedback_5_=2131297958;
        public static final int register_feedback_6_=2131297959;
        public static final int register_feedback_maintain=2131297960;
        public static final int register_feedback_maintain_1=2131297961;
        public static final int register_feedback_other=2131297962;
        public static final int register_feedback_paramerror_phone=2131297963;
        public static final int register_getfaultfileterpolicy=2131297964;
        public static final int register_info_feedback_0=2131297965;
        public static final int register_info_feedback_1_=2131297966;
        public static final int register_info_feedback_2_=2131297967;
        public static final int register_sucess=2131297968;
        public static final int register_winfo_obdposition=2131297969;
        public static final int register_winfo_title=2131297970;
        public static final int rejected=2131297971;
        public static final int release_time=2131297972;
        public static final int release_to_refresh=2131297973;
        public static final int remark=2131297974;
        public static final int remark_car_tips=2131297975;
        public static final int remark_explain=2131297976;
        public static final int remark_name=2131297977;
        public static final int remark_on=2131297978;
        public static final int remind=2131297979;
        /**
         * Each *_en name is a separate constant from its counterpart, for example remind_capacity
         * 2131297980 and remind_capacity_en 2131297981. Picking one of the pair means choosing
         * that field; nothing in this class links the two.
         */
        public static final int remind_capacity=2131297980;
        public static final int remind_capacity_en=2131297981;
        public static final int remind_set=2131297982;
        public static final int remind_way=2131297983;
        public static final int remo_pwd_error=2131297984;
        public static final int remo_pwd_null=2131297985;
        public static final int remore_wenti_1=2131297986;
        public static final int remore_wenti_2=2131297987;
        public static final int remore_wenti_3=2131297988;
        public static final int remore_wenti_4=2131297989;
        public static final int remore_wenti_5=2131297990;
        public static final int remore_wenti_6=2131297991;
        public static final int remore_wenti_7=2131297992;
        public static final int remore_wenti_8=2131297993;
        public static final int remore_wenti_9=2131297994;
        public static final int remote_brake=2131297995;
        public static final int remote_car=2131297996;
        public static final int remote_caution_light=2131297997;
        public static final int remote_central_locking=2131297998;
        public static final int remote_clearance_lamp=2131297999;
        public static final int remote_condition=2131298000;
        public static final int remote_control_explain_tips=2131298001;
        public static final int remote_control_setting_key=2131298002;
        public static final int remote_control_setting_key_tips=2131298003;
        public static final int remote_control_setting_pwd=2131298004;
        public static final int remote_control_setting_sms=2131298005;
        public static final int remote_device_pwd=2131298006;
        public static final int remote_device_pwdx=2131298007;
        public static final int remote_device_pwdy=2131298008;
        public static final int remote_device_pwdz=2131298009;
        public static final int remote_device_size=2131298010;
        public static final int remote_dipped_headlight=2131298011;
        public static final int remote_engine=2131298012;
        public static final int remote_foglight=2131298013;
        public static final int remote_gears=2131298014;
        public static final int remote_gears_p=2131298015;
        public static final int remote_headlights=2131298016;
        public static final int remote_jingyin=2131298017;
        public static final int remote_left_front_door=2131298018;
        public static final int remote_left_front_window=2131298019;
        public static final int remote_left_rear_door=2131298020;
        public static final int remote_left_rear_window=2131298021;
        public static final int remote_loading=2131298022;
        public static final int remote_parking_brake=2131298023;
        public static final int remote_pwd=2131298024;
        public static final int remote_pwd0=2131298025;
        public static final int remote_pwd1=2131298026;
        public static final int remote_pwd2=2131298027;
        public static final int remote_pwd3=2131298028;
        public static final int remote_pwd_daan_null=2131298029;
        public static final int remote_pwd_en=2131298030;
        public static final int remote_pwd_loading=2131298031;
        public static final int remote_pwd_null=2131298032;
        public static final int remote_pwd_size=2131298033;
        public static final int remote_pwd_two_no=2131298034;
        public static final int remote_pwd_wenti_null=2131298035;
        public static final int remote_pwdx=2131298036;
        public static final int remote_pwdx_en=2131298037;
        public static final int remote_pwdy=2131298038;
        public static final int remote_pwdz=2131298039;
        public static final int remote_pwdz_en=2131298040;
        public static final int remote_right_front_door=2131298041;
        public static final int remote_right_front_window=2131298042;
        public static final int remote_right_rear_door=2131298043;
        public static final int remote_right_rear_window=2131298044;
        public static final int remote_safety_belt=2131298045;
        public static final int remote_send_success=2131298046;
        public static final int remote_shengchuang=2131298047;
        public static final int remote_skylight=2131298048;
        public static final int remote_start=2131298049;
        public static final int remote_state=2131298050;
        public static final int remote_text0=2131298051;
        public static final int remote_text1=2131298052;
        public static final int remote_text2=2131298053;
        public static final int remote_text3=2131298054;
        public static final int remote_text4=2131298055;
        public static final int remote_text_no_device=2131298056;
        public static final int remote_text_no_login=2131298057;
        public static final int remote_trouble_light=2131298058;
        public static final int remote_trunk=2131298059;
        public static final int remote_turn=2131298060;
        public static final int remote_turn_light=2131298061;
        public static final int remote_windshield_wiper=2131298062;
        public static final int remove=2131298063;
        public static final int renren=2131298064;
        public static final int rent=2131298065;
        public static final int rent_car=2131298066;
        public static final int rent_qualification=2131298067;
        public static final int rental_end=2131298068;
        public static final int rental_start=2131298069;
        public static final int repair_guide=2131298070;
        public static final int repair_info=2131298071;
        public static final int repair_suggest=2131298072;
        public static final int report_type=2131298073;
        public static final int request_details=2131298074;
        public static final int request_permission_location=2131298075;
        public static final int request_permission_phone=2131298076;
        public static final int request_permission_store=2131298077;
        public static final int request_send_sucess=2131298078;
        public static final int require_carmodels=2131298079;
        public static final int require_carmodels_error=2131298080;
        public static final int require_carmodels_mustselectcartypefirstly=2131298081;
        public static final int require_cartypes=2131298082;
        public static final int require_cartypes_error=2131298083;
        public static final int require_cartypes_nosn=2131298084;
        public static final int require_cartypes_snerror=2131298085;
        public static final int require_obdimage=2131298086;
        /**
         * Uppercase letters sort before '_' in character-code order, so rescueTel (2131298087)
         * comes before rescue_service (2131298088) even though the two names share a prefix.
         */
        public static final int rescueTel=2131298087;
        public static final int rescue_service=2131298088;
        public static final int reset=2131298089;
        public static final int reset_password=2131298090;
        public static final int reset_password_message=2131298091;
        public static final int reset_pwd_sucess_tips=2131298092;
        public static final int restrict_number=2131298093;
        public static final int restriction_info=2131298094;
        public static final int retry=2131298095;
        public static final int route_navi=2131298096;
        public static final int runDuration=2131298097;
        public static final int saturday=2131298098;
        public static final int save=2131298099;
        public static final int save_changes=2131298100;
        public static final int save_dialog=2131298101;
        public static final int save_file_exception=2131298102;
        public static final int scan_start=2131298103;
        public static final int scan_stop=2131298104;
        public static final int scanning=2131298105;
        public static final int scenic_spots=2131298106;
        public static final int scores=2131298107;
        public static final int screen=2131298108;
        public static final int search=2131298109;
        public static final int search_all_city=2131298110;
        public static final int search_all_country=2131298111;
        public static final int search_history=2131298112;
        public static final int search_ing=2131298113;
        public static final int search_key=2131298114;
        public static final int search_near=2131298115;
        public static final int searching=2131298116;
        public static final int second=2131298117;
        public static final int select_by_register=2131298118;
        public static final int select_confirm=2131298119;
        public static final int select_confirm_and_clear=2131298120;
        public static final int select_one_plat_at_least=2131298121;
        public static final int select_order_sn=2131298122;
        public static final int select_xx_city=2131298123;
        public static final int self_service=2131298124;
        public static final int send_message=2131298125;
        public static final int send_trouble_style=2131298126;
        public static final int send_want_service=2131298127;
        public static final int serialnumber=2131298128;
        public static final int server_change_msg=2131298129;
        public static final int server_change_title=2131298130;
        public static final int server_default_value=2131298131;
        public static final int server_entries_1=2131298132;
        public static final int server_entries_2=2131298133;
        public static final int server_title=2131298134;
        public static final int service=2131298135;
        public static final int service_attitude=2131298136;
        public static final int service_condition=2131298137;
        public static final int service_date=2131298138;
        public static final int service_developer=2131298139;
        public static final int service_hot_line=2131298140;
        public static final int service_leixing=2131298141;
        public static final int service_manage=2131298142;
        public static final int service_name=2131298143;
        public static final int service_private_tips=2131298144;
        public static final int service_request=2131298145;
        public static final int service_time=2131298146;
        public static final int service_time1=2131298147;
        public static final int service_time_no_current=2131298148;
        public static final int service_track=2131298149;
        public static final int service_track_back_time=2131298150;
        public static final int service_track_gw_btn=2131298151;
        public static final int service_track_message=2131298152;
        public static final int service_track_message_fail=2131298153;
        public static final int service_track_message_fail2=2131298154;
        public static final int service_track_phone=2131298155;
        public static final int service_track_state=2131298156;
        public static final int service_track_type=2131298157;
        public static final int service_track_zj_btn=2131298158;
        public static final int service_type=2131298159;
        public static final int service_type_buy=2131298160;
        public static final int service_type_rent=2131298161;
        public static final int service_type_try=2131298162;
        public static final int set_company_address=2131298163;
        public static final int set_home_address=2131298164;
        public static final int set_monitor_time=2131298165;
        public static final int set_switch=2131298166;
        public static final int set_switch_en=2131298167;
        public static final int setting=2131298168;
        public static final int setting_display=2131298169;
        public static final int setting_display_forceupgrade=2131298170;
        public static final int setting_display_forceupgrade_summary=2131298171;
        public static final int setting_display_light=2131298172;
        public static final int setting_display_light_summary=2131298173;
        public static final int setting_display_welcome=2131298174;
        public static final int setting_display_welcome_summary=2131298175;
        public static final int setting_enable_sound=2131298176;
        public static final int setting_general=2131298177;
        public static final int setting_news=2131298178;
        public static final int setting_news_iamge=2131298179;
        public static final int setting_news_image_detail=2131298180;
        public static final int setting_news_notify=2131298181;
        public static final int setting_news_notify_detail=2131298182;
        public static final int setting_news_show=2131298183;
        public static final int setting_oK=2131298184;
        public static final int setting_others=2131298185;
        public static final int setting_others_default=2131298186;
        public static final int setting_others_default_msg=2131298187;
        public static final int setting_sound=2131298188;
        public static final int seven_day=2131298189;
        public static final int seventy_two_hour=2131298190;
        public static final int shake2share=2131298191;
        public static final int shanghai=2131298192;
        public static final int share=2131298193;
        public static final int share_canceled=2131298194;
        public static final int share_completed=2131298195;
        public static final int share_content=2131298196;
        public static final int share_failed=2131298197;
        public static final int share_now=2131298198;
        public static final int share_persion_invite_code=2131298199;
        public static final int share_setting=2131298200;
        public static final int share_tips=2131298201;
        public static final int share_title=2131298202;
        public static final int share_to=2131298203;
        public static final int share_to_mingdao=2131298204;
        public static final int share_to_qq=2131298205;
        public static final int share_to_qzone=2131298206;
        public static final int share_to_qzone_default=2131298207;
        public static final int shared_car=2131298208;
        public static final int sharing=2131298209;
        public static final int shefang=2131298210;
        public static final int shop_mass=2131298211;
        public static final int shortFuelTrim=2131298212;
        public static final int shortmessage=2131298213;
        public static final int show_car_number=2131298214;
        public static final int show_dashboard=2131298215;
        public static final int show_driver=2131298216;
        public static final int show_notify_dialog=2131298217;
        public static final int show_text=2131298218;
        public static final int sim_num_none=2131298219;
        public static final int simple_chinese=2131298220;
        public static final int simulate_navigation=2131298221;
        public static final int sinaweibo=2131298222;
        public static final int six_month=2131298223;
        public static final int sj_address=2131298224;
        public static final int sj_name=2131298225;
        public static final int skip=2131298226;
        public static final int smsdetail_after_day=2131298227;
        public static final int smsdetail_after_hour=2131298228;
        public static final int smsdetail_after_min=2131298229;
        public static final int smsdetail_before_day=2131298230;
        public static final int smsdetail_before_hour=2131298231;
        public static final int smsdetail_before_min=2131298232;
        public static final int sn=2131298233;
        public static final int snatch_notice_title=2131298234;
        public static final int soft_contentText=2131298235;
        public static final int soft_contentTitle=2131298236;
        public static final int soft_downloading=2131298237;
        public static final int soft_introduce=2131298238;
        public static final int soft_modfiy_rest_password=2131298239;
        public static final int soft_modfiy_user_info=2131298240;
        public static final int soft_modfiy_user_info_ing=2131298241;
        public static final int soft_ticker=2131298242;
        public static final int soft_update=2131298243;
        public static final int soft_updating=2131298244;
        public static final int soft_user_info=2131298245;
        public static final int soft_version=2131298246;
        public static final int sohumicroblog=2131298247;
        public static final int sohusuishenkan=2131298248;
        public static final int sos=2131298249;
        public static final int sos_call=2131298250;
        public static final int sos_getgps=2131298251;
        public static final int sos_getgps_error=2131298252;
        public static final int sos_gps_off=2131298253;
        public static final int sos_use_gps=2131298254;
        public static final int sos_warning=2131298255;
        public static final int speed=2131298256;
        public static final int speed_priority=2131298257;
        public static final int start=2131298258;
        public static final int start_end_near=2131298259;
        public static final int start_off=2131298260;
        public static final int start_time1=2131298261;
        public static final int start_time_m=2131298262;
        public static final int start_time_setting=2131298263;
        public static final int starting_engine=2131298264;
        public static final int starttime_to_endtime=2131298265;
        public static final int state=2131298266;
        public static final int state_warning=2131298267;
        public static final int status_warming=2131298268;
        public static final int stop=2131298269;
        public static final int string_aes=2131298270;
        public static final int submit=2131298271;
        public static final int sunday=2131298272;
        public static final int sure_add=2131298273;
        public static final int sure_booking=2131298274;
        public static final int sure_contact=2131298275;
        public static final int sure_delete_refuel=2131298276;
        public static final int sure_exchange=2131298277;
        public static final int switch_state_notice=2131298278;
        public static final int tencentweibo=2131298279;
        public static final int text_btn_back=2131298280;
        public static final int text_btn_change_account=2131298281;
        public static final int text_btn_go_scan=2131298282;
        public static final int text_go_see=2131298283;
        public static final int text_main_title_message=2131298284;
        public static final int text_main_title_persional=2131298285;
        public static final int text_no_data=2131298286;
        public static final int text_title=2131298287;
        public static final int the_night_mode=2131298288;
        public static final int the_shortest_distance=2131298289;
        public static final int this_city_no_result=2131298290;
        public static final int thread_cancle=2131298291;
        public static final int thread_connected=2131298292;
        public static final int thread_end=2131298293;
        public static final int thread_error_nofound=2131298294;
        public static final int thread_error_openbt=2131298295;
        public static final int thread_openbt=2131298296;
        public static final int thread_scanbt=2131298297;
        public static final int three_day=2131298298;
        public static final int three_hour=2131298299;
        public static final int three_month=2131298300;
        public static final int throttlePosition=2131298301;
        public static final int thursday=2131298302;
        public static final int tianjin=2131298303;
        public static final int tijian_history=2131298304;
        public static final int tijian_text=2131298305;
        public static final int tijiao_liuyan=2131298306;
        public static final int time_limit=2131298307;
        public static final int time_or_elude=2131298308;
        /**
         * The eight time_picker_* fields sit here in name order but use a separate, lower range,
         * 2131296266 through 2131296273. For these, a field's position in the list does not
         * predict its value. This range does not overlap the main run, so any value added to
         * either range must stay clear of both. Two names sharing one number would resolve to the
         * same resource.
         */
        public static final int time_picker_decrement_hour_button=2131296266;
        public static final int time_picker_decrement_minute_button=2131296267;
        public static final int time_picker_decrement_set_am_button=2131296268;
        public static final int time_picker_dialog_title=2131296269;
        public static final int time_picker_increment_hour_button=2131296270;
        public static final int time_picker_increment_minute_button=2131296271;
        public static final int time_picker_increment_set_pm_button=2131296272;
        /**
         * The time_picker range ends at 2131296273. The next field goes back to the main run.
         */
        public static final int time_picker_separator=2131296273;
        /**
         * The main run resumes at 2131298309, one past time_or_elude's 2131298308. The time_picker
         * values between them take no numbers from the main run.
         */
        public static final int time_sort_up=2131298309;
        public static final int tip_update=2131298310;
        public static final int tips_choise_end_time=2131298311;
        public static final int tips_choise_start_time=2131298312;
        public static final int tips_end_time_error=2131298313;
        public static final int tips_input_price=2131298314;
        public static final int tips_liquidated_damages=2131298315;
        public static final int tips_no_share_car=2131298316;
        public static final int tips_share_car_money=2131298317;
        public static final int tips_share_car_money2=2131298318;
        public static final int tips_share_car_money3=2131298319;
        public static final int tips_start_time_error=2131298320;
        public static final int title_activity_load_res=2131298321;
        public static final int title_carshops=2131298322;
        public static final int title_name1=2131298323;
        public static final int title_name2=2131298324;
        public static final int title_owner_client=2131298325;
        public static final int title_tips=2131298326;
        public static final int title_verification_code=2131298327;
        public static final int today_oil=2131298328;
        public static final int today_xh=2131298329;
        public static final int tomorrow_xh=2131298330;
        public static final int tong_zhi=2131298331;
        public static final int total_break=2131298332;
        public static final int total_driving_time=2131298333;
        public static final int total_size=2131298334;
        public static final int tourist_experience=2131298335;
        public static final int track_at=2131298336;
        public static final int track_average_speed=2131298337;
        public static final int track_base_fuel=2131298338;
        public static final int track_end=2131298339;
        public static final int track_fuel=2131298340;
        public static final int track_fuel_data=2131298341;
        public static final int track_idel_time=2131298342;
        public static final int track_loading=2131298343;
        public static final int track_max_speed=2131298344;
        public static final int track_mile=2131298345;
        public static final int track_mileage_data=2131298346;
        public static final int track_no_line_message=2131298347;
        public static final int track_rad=2131298348;
        public static final int track_rapid=2131298349;
        public static final int track_run_duration=2131298350;
        public static final int track_saving_fuel=2131298351;
        public static final int track_score=2131298352;
        public static final int track_start=2131298353;
        public static final int track_startfuel_endfuel=2131298354;
        public static final int track_startmile_endmile=2131298355;
        public static final int traffic_index=2131298356;
        public static final int traffic_information=2131298357;
        public static final int treasure_box=2131298358;
        public static final int trick_manager=2131298359;
        public static final int trobule_demo_code=2131298360;
        public static final int trobule_demo_code2=2131298361;
        public static final int trobule_demo_code3=2131298362;
        public static final int trobule_demo_levelName=2131298363;
        public static final int trouble_code_clear=2131298364;
        public static final int trouble_contentText=2131298365;
        public static final int trouble_contentTitle=2131298366;
        public static final int trouble_demo_describe=2131298367;
        public static final int trouble_demo_describe2=2131298368;
        public static final int trouble_demo_describe3=2131298369;
        public static final int trouble_info=2131298370;
        public static final int trouble_info_detail=2131298371;
        public static final int trouble_info_settting=2131298372;
        public static final int trouble_info_settting_model1=2131298373;
        public static final int trouble_info_settting_model2=2131298374;
        public static final int trouble_info_settting_title=2131298375;
        public static final int trouble_scan_finished=2131298376;
        public static final int trouble_ticker=2131298377;
        public static final int troublecheckcycle_days=2131298378;
        public static final int troublecheckcyclesetting=2131298379;
        public static final int try_control_car=2131298380;
        public static final int try_driving=2131298381;
        public static final int try_update_state=2131298382;
        public static final int tts_set=2131298383;
        public static final int tuesday=2131298384;
        /**
         * Last field in the main run, 2131298385. This is 472 past reg_no_account_length's
         * 2131297913, which matches 473 consecutive values.
         */
        public static final int tumblr=2131298385;

    }

}
