package com.jalrario;

/**
 * Every field in this file is a static final int set from a literal, so it is a compile-time
 * constant. Java copies the number into each class that reads it. Changing a value here only
 * reaches classes that are recompiled; the others keep the old number. Because they are constants,
 * the fields can also be case labels. No two fields in this file share a value, so any mix of them
 * in one switch stays legal.
 */
public final class ResourceIds {

    /**
     * The string ids fall into two runs. user_age and user_age_title are 2131296274 and
     * 2131296275. The next run starts at 2131298386, leaving 2111 unused values between them.
     * Every string id lies between 0x7F090000 (2131296256) and 0x7F09FFFF (2131361791), so only
     * the low 16 bits differ within this group.
     */
    public static final class StringIds {
        public static final int user_age = 2131296274;
        public static final int user_age_title = 2131296275;

        /**
         * From here down to zun_jing_de, each value is exactly one more than the line above. The
         * run goes from 2131298386 to 2131298699, which is 314 names with no gaps. So every value
         * inside this range is already taken, and a new name cannot get a free number between two
         * existing neighbours.
         */
        public static final int twelve_hour = 2131298386;
        public static final int twelve_month = 2131298387;
        public static final int twenty_four_hour = 2131298388;
        public static final int twitter = 2131298389;
        public static final int two_hour = 2131298390;
        public static final int type_point = 2131298391;
        public static final int umeng_example_home_btn_plus = 2131298392;
        public static final int umeng_socialize_cancel_btn_str = 2131298393;
        public static final int umeng_socialize_content_hint = 2131298394;
        public static final int umeng_socialize_female = 2131298395;
        public static final int umeng_socialize_mail = 2131298396;
        public static final int umeng_socialize_male = 2131298397;
        public static final int umeng_socialize_send_btn_str = 2131298398;
        public static final int umeng_socialize_share = 2131298399;
        public static final int umeng_socialize_sharetodouban = 2131298400;
        public static final int umeng_socialize_sharetolinkin = 2131298401;
        public static final int umeng_socialize_sharetorenren = 2131298402;
        public static final int umeng_socialize_sharetosina = 2131298403;
        public static final int umeng_socialize_sharetotencent = 2131298404;
        public static final int umeng_socialize_sharetotwitter = 2131298405;
        public static final int umeng_socialize_sina = 2131298406;
        public static final int umeng_socialize_sms = 2131298407;
        public static final int umeng_socialize_text_add_custom_platform = 2131298408;
        public static final int umeng_socialize_text_alipay_key = 2131298409;
        public static final int umeng_socialize_text_dingding_key = 2131298410;
        public static final int umeng_socialize_text_douban_key = 2131298411;
        public static final int umeng_socialize_text_dropbox_key = 2131298412;
        public static final int umeng_socialize_text_evernote_key = 2131298413;
        public static final int umeng_socialize_text_facebook_key = 2131298414;
        public static final int umeng_socialize_text_facebookmessager_key = 2131298415;
        public static final int umeng_socialize_text_flickr_key = 2131298416;
        public static final int umeng_socialize_text_foursquare_key = 2131298417;
        public static final int umeng_socialize_text_googleplus_key = 2131298418;
        public static final int umeng_socialize_text_instagram_key = 2131298419;
        public static final int umeng_socialize_text_kakao_key = 2131298420;
        public static final int umeng_socialize_text_laiwangdynamic_key = 2131298421;
        public static final int umeng_socialize_text_line_key = 2131298422;
        public static final int umeng_socialize_text_linkedin_key = 2131298423;
        public static final int umeng_socialize_text_more_key = 2131298424;
        public static final int umeng_socialize_text_pinterest_key = 2131298425;
        public static final int umeng_socialize_text_pocket_key = 2131298426;
        public static final int umeng_socialize_text_qq_key = 2131298427;
        public static final int umeng_socialize_text_qq_zone_key = 2131298428;
        public static final int umeng_socialize_text_renren_key = 2131298429;
        public static final int umeng_socialize_text_sina_key = 2131298430;
        public static final int umeng_socialize_text_tencent_key = 2131298431;
        public static final int umeng_socialize_text_tumblr_key = 2131298432;
        public static final int umeng_socialize_text_twitter_key = 2131298433;
        public static final int umeng_socialize_text_vkontakte_key = 2131298434;
        public static final int umeng_socialize_text_waitting_share = 2131298435;
        public static final int umeng_socialize_text_weixin_circle_key = 2131298436;
        public static final int umeng_socialize_text_weixin_fav_key = 2131298437;
        public static final int umeng_socialize_text_weixin_key = 2131298438;
        /**
         * wenxin_fav follows weixin_key because the whole name decides the order, and "wei" sorts
         * before "wen". The shared umeng_socialize_text_ prefix has no effect on grouping.
         */
        public static final int umeng_socialize_text_wenxin_fav = 2131298439;
        public static final int umeng_socialize_text_whatsapp_key = 2131298440;
        public static final int umeng_socialize_text_ydnote_key = 2131298441;
        public static final int umeng_socialize_text_yixin_key = 2131298442;
        public static final int umeng_socialize_text_yixincircle_key = 2131298443;
        public static final int un_download_tips = 2131298444;
        public static final int un_handle_trouble = 2131298445;
        public static final int un_read_winfo = 2131298446;
        public static final int unbind_device = 2131298447;
        public static final int unbind_maintain = 2131298448;
        public static final int unbind_service = 2131298449;
        public static final int unbind_service1 = 2131298450;
        public static final int unbind_service2 = 2131298451;
        public static final int uninstall = 2131298452;
        public static final int unit_rmb = 2131298453;
        public static final int unit_rmb1 = 2131298454;
        public static final int unknow = 2131298455;
        public static final int unknown_mistake = 2131298456;
        public static final int unlogin = 2131298457;
        public static final int unread_maintain = 2131298458;
        public static final int unused = 2131298459;
        public static final int update = 2131298460;
        /**
         * updateError comes before update_failed_tips because 'E' (0x45) has a lower character
         * code than '_' (0x5F). Upper case sorts ahead of the underscore.
         */
        public static final int updateError = 2131298461;
        public static final int update_failed_tips = 2131298462;
        public static final int update_fault_data = 2131298463;
        public static final int update_user_info = 2131298464;
        public static final int updatesoft = 2131298465;
        public static final int upload_info = 2131298466;
        public static final int use_login_button = 2131298467;
        public static final int use_phone_check_code = 2131298468;
        public static final int used = 2131298469;
        public static final int user_account = 2131298470;
        public static final int user_cancle = 2131298471;
        public static final int user_id_num = 2131298472;
        public static final int user_info = 2131298473;
        public static final int user_info_phone = 2131298474;
        public static final int user_logout = 2131298475;
        public static final int user_name = 2131298476;
        public static final int user_phone = 2131298477;
        public static final int user_register = 2131298478;
        public static final int using_instruction = 2131298479;
        public static final int verifi_retrun_error = 2131298480;
        public static final int verification_code = 2131298481;
        public static final int version = 2131298482;
        public static final int version_auto_title = 2131298483;
        public static final int version_check_default_value = 2131298484;
        public static final int version_manual_title = 2131298485;
        public static final int version_title = 2131298486;
        public static final int view_log = 2131298487;
        public static final int view_log_title = 2131298488;
        public static final int violation_adv = 2131298489;
        public static final int violation_last_query = 2131298490;
        public static final int violation_peccancy = 2131298491;
        public static final int violation_query = 2131298492;
        public static final int violation_query_main = 2131298493;
        public static final int violation_warning_tips = 2131298494;
        public static final int vip_code = 2131298495;
        public static final int vip_code1 = 2131298496;
        public static final int vip_code11 = 2131298497;
        public static final int vip_code_sn = 2131298498;
        public static final int vip_name = 2131298499;
        public static final int vip_num = 2131298500;
        public static final int vip_password = 2131298501;
        public static final int vip_service = 2131298502;
        public static final int vkontakte = 2131298503;
        public static final int voltage = 2131298504;
        public static final int w_info = 2131298505;
        public static final int want_ask = 2131298506;
        public static final int want_buy = 2131298507;
        public static final int want_leave_message = 2131298508;
        public static final int want_service = 2131298509;
        public static final int want_service_1 = 2131298510;
        public static final int want_service_2 = 2131298511;
        public static final int want_service_3 = 2131298512;
        public static final int want_service_4 = 2131298513;
        public static final int want_service_btn = 2131298514;
        public static final int want_service_btn_content = 2131298515;
        public static final int want_service_confirm = 2131298516;
        public static final int want_service_sure = 2131298517;
        public static final int want_service_warning1 = 2131298518;
        public static final int want_service_warning2 = 2131298519;
        public static final int want_service_warning3 = 2131298520;
        public static final int want_service_warning4 = 2131298521;
        public static final int want_service_warning5 = 2131298522;
        public static final int want_service_warning6 = 2131298523;
        public static final int want_service_warning7 = 2131298524;
        public static final int want_share = 2131298525;
        public static final int warm_info = 2131298526;
        public static final int warm_pro = 2131298527;
        public static final int warm_recieved = 2131298528;
        public static final int warning = 2131298529;
        public static final int warning_ctr_result_failed_10 = 2131298530;
        public static final int warning_ctr_result_failed_11 = 2131298531;
        public static final int warning_ctr_result_failed_12 = 2131298532;
        public static final int warning_ctr_result_failed_13 = 2131298533;
        public static final int warning_ctr_result_failed_14 = 2131298534;
        public static final int warning_ctr_result_failed_15 = 2131298535;
        public static final int warning_ctr_result_failed_16 = 2131298536;
        public static final int warning_ctr_result_failed_17 = 2131298537;
        public static final int warning_ctr_result_failed_18 = 2131298538;
        public static final int warning_ctr_result_failed_19 = 2131298539;
        public static final int warning_ctr_result_failed_20 = 2131298540;
        public static final int warning_ctr_result_failed_21 = 2131298541;
        public static final int warning_ctr_result_failed_22 = 2131298542;
        public static final int warning_ctr_result_failed_23 = 2131298543;
        /**
         * failed_9 comes after failed_23 because the names are compared character by character.
         * '9' is greater than '2', so the numeric suffixes are not in numeric order.
         */
        public static final int warning_ctr_result_failed_9 = 2131298544;
        public static final int warning_ctr_result_failed_authorization = 2131298545;
        public static final int warning_ctr_result_failed_busy = 2131298546;
        public static final int warning_ctr_result_failed_identification = 2131298547;
        public static final int warning_ctr_result_failed_nosupport = 2131298548;
        public static final int warning_ctr_result_failed_timeout = 2131298549;
        public static final int warning_ctr_result_failed_unauthorized = 2131298550;
        public static final int warning_ctr_result_not_support = 2131298551;
        public static final int warning_ctr_result_notice_title = 2131298552;
        public static final int warning_ctr_result_sucess = 2131298553;
        public static final int warning_message = 2131298554;
        public static final int warning_state_notice_content = 2131298555;
        public static final int warning_state_notice_title = 2131298556;
        public static final int weather = 2131298557;
        public static final int weather_3day_from_now = 2131298558;
        public static final int weather_after_tomorrow = 2131298559;
        public static final int weather_current = 2131298560;
        public static final int weather_data_error = 2131298561;
        public static final int weather_friday = 2131298562;
        public static final int weather_index = 2131298563;
        public static final int weather_index_cl = 2131298564;
        public static final int weather_index_cy = 2131298565;
        public static final int weather_index_gj = 2131298566;
        public static final int weather_index_jt = 2131298567;
        public static final int weather_index_lk = 2131298568;
        public static final int weather_index_ly = 2131298569;
        public static final int weather_index_ss = 2131298570;
        public static final int weather_index_xc = 2131298571;
        public static final int weather_index_yd = 2131298572;
        public static final int weather_index_zw = 2131298573;
        public static final int weather_info = 2131298574;
        public static final int weather_monday = 2131298575;
        public static final int weather_no_city = 2131298576;
        public static final int weather_saturday = 2131298577;
        public static final int weather_set_city = 2131298578;
        public static final int weather_sunday = 2131298579;
        public static final int weather_thursday = 2131298580;
        public static final int weather_today = 2131298581;
        public static final int weather_tomorrow = 2131298582;
        public static final int weather_tuesday = 2131298583;
        public static final int weather_unkonw = 2131298584;
        public static final int weather_update = 2131298585;
        public static final int weather_wednesday = 2131298586;
        public static final int website = 2131298587;
        public static final int webview_loading = 2131298588;
        public static final int wechat = 2131298589;
        public static final int wechat_client_inavailable = 2131298590;
        public static final int wechatfavorite = 2131298591;
        public static final int wechatmoments = 2131298592;
        public static final int wednesday = 2131298593;
        public static final int wei = 2131298594;
        public static final int weibo_oauth_regiseter = 2131298595;
        public static final int weibo_upload_content = 2131298596;
        public static final int welcome_detail = 2131298597;
        public static final int welcome_detail1 = 2131298598;
        public static final int welcome_detail2 = 2131298599;
        public static final int welcome_detail4 = 2131298600;
        public static final int welcome_detail5 = 2131298601;
        public static final int welcome_message = 2131298602;
        public static final int welcome_title = 2131298603;
        public static final int welcome_title1 = 2131298604;
        public static final int welcome_title2 = 2131298605;
        public static final int welcome_title4 = 2131298606;
        public static final int welcome_title5 = 2131298607;
        public static final int widget_oil_lable = 2131298608;
        public static final int widget_weather_lable = 2131298609;
        public static final int wind_direction = 2131298610;
        public static final int winfo_auto_update_summary = 2131298611;
        public static final int winfo_auto_update_title = 2131298612;
        public static final int winfo_clear_default_value = 2131298613;
        public static final int winfo_clear_entrys_1 = 2131298614;
        public static final int winfo_clear_entrys_2 = 2131298615;
        public static final int winfo_clear_entrys_3 = 2131298616;
        public static final int winfo_clear_title = 2131298617;
        public static final int winfo_contentText = 2131298618;
        public static final int winfo_contentTitle = 2131298619;
        public static final int winfo_frequency_default_value = 2131298620;
        public static final int winfo_frequency_title = 2131298621;
        public static final int winfo_notification_summary = 2131298622;
        public static final int winfo_notification_title = 2131298623;
        public static final int winfo_receive_summary = 2131298624;
        public static final int winfo_receive_title = 2131298625;
        public static final int winfo_recieved = 2131298626;
        public static final int winfo_refresh = 2131298627;
        public static final int winfo_src_service_station = 2131298628;
        public static final int winfo_src_jalrario = 2131298629;
        public static final int winfo_ticker = 2131298630;
        public static final int winfo_title = 2131298631;
        /**
         * winfo_type_ZUI comes before winfo_type_clai because upper-case letters have lower codes
         * than lower-case ones. 'Z' is 0x5A and 'c' is 0x63.
         */
        public static final int winfo_type_ZUI = 2131298632;
        public static final int winfo_type_clai = 2131298633;
        public static final int winfo_type_location = 2131298634;
        public static final int winfo_type_maintenance = 2131298635;
        public static final int winfo_type_monthly = 2131298636;
        public static final int winfo_type_power = 2131298637;
        public static final int winfo_type_service_station = 2131298638;
        public static final int winfo_type_trouble = 2131298639;
        public static final int jalrario_company = 2131298640;
        public static final int jalrario_customer_name = 2131298641;
        public static final int jalrario_wxz_customer_name = 2131298642;
        public static final int work_hard_loading = 2131298643;
        public static final int world = 2131298644;
        public static final int wsm_0 = 2131298645;
        public static final int wsm_1 = 2131298646;
        public static final int wsm_2 = 2131298647;
        public static final int wsm_3 = 2131298648;
        public static final int wsm_4 = 2131298649;
        public static final int wsm_more = 2131298650;
        public static final int wxzmsg = 2131298651;
        public static final int xc_index = 2131298652;
        public static final int xc_index_unkonw = 2131298653;
        public static final int xh_contentText = 2131298654;
        public static final int xh_contentTitle = 2131298655;
        public static final int xian = 2131298656;
        public static final int xianxing_no = 2131298657;
        public static final int xianxing_no_idc = 2131298658;
        public static final int xianxing_no_number = 2131298659;
        public static final int xianxing_num = 2131298660;
        public static final int xianxing_params_error = 2131298661;
        public static final int xianxing_server_error = 2131298662;
        public static final int xianxing_unknow = 2131298663;
        public static final int xianxing_yes = 2131298664;
        public static final int xianzaiqu = 2131298665;
        public static final int xihuo = 2131298666;
        public static final int xing_account = 2131298667;
        public static final int xing_city = 2131298668;
        public static final int xing_name = 2131298669;
        public static final int xing_phone_num = 2131298670;
        public static final int xing_province = 2131298671;
        public static final int xing_pwd = 2131298672;
        public static final int xing_sex = 2131298673;
        public static final int xx_notice_frequency_1 = 2131298674;
        public static final int xx_notice_frequency_2 = 2131298675;
        public static final int xx_notice_frequency_3 = 2131298676;
        public static final int xx_notice_frequency_4 = 2131298677;
        public static final int xx_notice_frequency_5 = 2131298678;
        public static final int xx_notice_frequency_6 = 2131298679;
        public static final int yes = 2131298680;
        public static final int yewujieshao = 2131298681;
        /**
         * yiZu comes before yixin for the same reason: 'Z' (0x5A) is lower than 'x' (0x78). Both
         * values still fit the one-step sequence, 2131298682 followed by 2131298683.
         */
        public static final int yiZu = 2131298682;
        public static final int yixin = 2131298683;
        public static final int yixin_client_inavailable = 2131298684;
        public static final int yixinmoments = 2131298685;
        public static final int yo5d_tip = 2131298686;
        public static final int you_have_a_new_message = 2131298687;
        public static final int youdao = 2131298688;
        public static final int youhao = 2131298689;
        public static final int zangZu = 2131298690;
        public static final int zhe_kou_explain = 2131298691;
        public static final int zhi = 2131298692;
        public static final int zhi_neng = 2131298693;
        public static final int zhidaole = 2131298694;
        public static final int zhineng_num_5 = 2131298695;
        public static final int zhuan = 2131298696;
        public static final int zhuangZu = 2131298697;
        public static final int ziZhiZhou = 2131298698;
        /**
         * This is the last value in the run, 2131298699. Nothing after it in this group is taken,
         * up to the top of the 0x7F09 range.
         */
        public static final int zun_jing_de = 2131298699;
    }

    /**
     * This group has a single id, 2130903040, which is 0x7F030000, so its low 16 bits are zero. It
     * differs from the other groups only in the third byte: 03 here, 07 for Raw, 09 for strings,
     * 0E for Menu. That keeps all four ranges apart.
     */
    public static final class Drawable3 {
        public static final int icon = 2130903040;
    }

    /**
     * The four ids are consecutive, 2131165184 to 2131165187, or 0x7F070000 to 0x7F070003. They
     * follow the names in character order: beep, blow, start, jalrario.
     */
    public static final class Raw {
        public static final int beep = 2131165184;
        public static final int blow = 2131165185;
        public static final int start = 2131165186;
        public static final int jalrario = 2131165187;
    }

    /**
     * The two ids are 2131623936 and 2131623937, or 0x7F0E0000 and 0x7F0E0001. Here too the order
     * follows the names, since activity_main_drawer sorts before menu.
     */
    public static final class Menu {
        public static final int activity_main_drawer = 2131623936;
        public static final int menu = 2131623937;
    }
}
