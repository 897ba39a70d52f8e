package com.jalrario;

// Resource id constants: view ids in Id, layout ids in LayoutIds.
public final class ResourceIds {
    /**
     * Each value packs three fields as 0xPPTTEEEE: package byte, type byte, then a 16-bit entry
     * index. Every constant in this class has type byte 0x0c, so they all index the same resource
     * type and differ only in the low 16 bits. The names are in ASCII order, with capitals before
     * lower case, but the values are not. For example, acc_image is 0x0059 while action_track_list
     * is 0x0032. So no id can be worked out from its neighbour's value.
     */
    public static final class Id {
        /**
         * These are compile-time constants, so the Java compiler copies the number into every
         * class that reads it. A changed value takes effect only where callers are recompiled.
         * Older class files keep looking up the previous id.
         */
        public static final int CONTENT_VIEW_ID = 0x7f0c0000;
        public static final int FILL = 0x7f0c0011;
        public static final int FR_Window = 0x7f0c00f6;
        public static final int ItemImage = 0x7f0c03c9;
        public static final int ItemText = 0x7f0c03ca;
        /**
         * SunRoof, LF_Window, LR_Window, RR_Window and FR_Window hold the consecutive entries
         * 0x00f2 through 0x00f6. The run goes SunRoof, LF, LR, RR, FR, which is not their
         * alphabetical order. A loop from the lowest value to the highest would visit them in that
         * run order.
         */
        public static final int LF_Window = 0x7f0c00f3;
        public static final int LR_Window = 0x7f0c00f4;
        public static final int LinearLayout03 = 0x7f0c0658;
        public static final int LinearLayout07 = 0x7f0c066b;
        public static final int LinearLayout08 = 0x7f0c0672;
        public static final int LinearLayoutPopup = 0x7f0c054e;
        /**
         * Entry 0x0001 sits directly after CONTENT_VIEW_ID's 0x0000. These two are the only ids
         * here with upper-case names whose entries are 0 and 1. No other constant shown may reuse
         * either value.
         */
        public static final int MENU_VIEW_ID = 0x7f0c0001;
        public static final int MaintenanceOnlin = 0x7f0c0192;
        public static final int RR_Window = 0x7f0c00f5;
        public static final int RelativeLayout01 = 0x7f0c0680;
        public static final int STROKE = 0x7f0c0012;
        public static final int ScrollLayout = 0x7f0c0440;
        public static final int SunRoof = 0x7f0c00f2;
        public static final int TextView02 = 0x7f0c0681;
        public static final int TypeEngine = 0x7f0c0333;
        public static final int about = 0x7f0c023d;
        public static final int about_app = 0x7f0c023c;
        public static final int acc_image = 0x7f0c0059;
        public static final int according_button = 0x7f0c01d8;
        public static final int according_button_off = 0x7f0c01da;
        public static final int according_button_on = 0x7f0c01d9;
        public static final int according_to_traffic_light = 0x7f0c01d5;
        public static final int according_to_traffic_light_off = 0x7f0c01d7;
        public static final int according_to_traffic_light_on = 0x7f0c01d6;
        public static final int account = 0x7f0c0375;
        public static final int action = 0x7f0c027a;
        public static final int action_cancel = 0x7f0c0140;
        public static final int action_layout = 0x7f0c0389;
        public static final int action_phone = 0x7f0c0131;
        public static final int action_service_history = 0x7f0c0141;
        public static final int action_track_list = 0x7f0c0032;
        /**
         * The same name appears in LayoutIds as 0x7f040051. The two differ in the type byte (0x0c
         * here, 0x04 there), so they are separate ids. Passing this one where a layout id is
         * expected points at an unrelated entry, or at none.
         */
        public static final int activity_point_detail = 0x7f0c0270;
        public static final int add_adv = 0x7f0c0642;
        public static final int add_car_delete_car_btn = 0x7f0c0640;
        public static final int add_car_desc_tv = 0x7f0c063d;
        public static final int add_car_engine_num_ll = 0x7f0c0635;
        public static final int add_car_info_ll = 0x7f0c0638;
        public static final int add_car_num_et = 0x7f0c0632;
    }

    /**
     * Every constant in this class has type byte 0x04, and the entries run without a gap from
     * 0x0000 to 0x01a6. That is 423 layouts, numbered in name order. Inserting or removing one
     * name shifts the entry of every later name by one. So these numbers must change together with
     * the resource table they index, never one at a time.
     */
    public static final class LayoutIds {
        /**
         * First layout entry, index 0. Because it is the lowest value, 0x7f040000 is the base that
         * every other layout id here is offset from.
         */
        public static final int action_track_activity = 0x7f040000;
        public static final int action_track_listview_item = 0x7f040001;
        public static final int action_track_routeplan = 0x7f040002;
        public static final int activity_about = 0x7f040003;
        public static final int activity_action_nologin = 0x7f040004;
        public static final int activity_activate = 0x7f040005;
        public static final int activity_add_car_row = 0x7f040006;
        public static final int activity_aoduo_remote_start = 0x7f040007;
        public static final int activity_basic_amap = 0x7f040008;
        public static final int activity_behavior = 0x7f040009;
        public static final int activity_bonus_exchange_detail = 0x7f04000a;
        public static final int activity_bonus_points_exchange = 0x7f04000b;
        public static final int activity_bonus_points_manager = 0x7f04000c;
        public static final int activity_break_rules = 0x7f04000d;
        public static final int activity_calibration = 0x7f04000e;
        public static final int activity_capture = 0x7f04000f;
        public static final int activity_car_calendar = 0x7f040010;
        public static final int activity_car_location = 0x7f040011;
        public static final int activity_car_message = 0x7f040012;
        public static final int activity_car_shops_list = 0x7f040013;
        public static final int activity_change_id_num = 0x7f040014;
        public static final int activity_change_name = 0x7f040015;
        public static final int activity_change_phone = 0x7f040016;
        public static final int activity_change_phone_code = 0x7f040017;
        public static final int activity_change_pwd = 0x7f040018;
        public static final int activity_check_car = 0x7f040019;
        public static final int activity_check_device_pwd = 0x7f04001a;
        public static final int activity_check_user_pwd = 0x7f04001b;
        public static final int activity_choise_on_map = 0x7f04001c;
        public static final int activity_city_list = 0x7f04001d;
        public static final int activity_city_list_item = 0x7f04001e;
        public static final int activity_city_listview = 0x7f04001f;
        public static final int activity_coupon_list_detail = 0x7f040020;
        public static final int activity_device_activate = 0x7f040021;
        public static final int activity_device_manager = 0x7f040022;
        public static final int activity_device_pwd = 0x7f040023;
        public static final int activity_dialog = 0x7f040024;
        public static final int activity_electrocar_control = 0x7f040025;
        public static final int activity_envelope_animation = 0x7f040026;
        public static final int activity_globle_dialog = 0x7f040027;
        public static final int activity_gridview_remote_start = 0x7f040028;
        public static final int activity_gridview_remote_start_new = 0x7f040029;
        public static final int activity_ids_list = 0x7f04002a;
        public static final int activity_imageview = 0x7f04002b;
        public static final int activity_input_world = 0x7f04002c;
        public static final int activity_instantly_order = 0x7f04002d;
        public static final int activity_instroduce_ads = 0x7f04002e;
        public static final int activity_insure_manager = 0x7f04002f;
        public static final int activity_language_set = 0x7f040030;
        public static final int activity_leave_message = 0x7f040031;
        public static final int activity_load_res = 0x7f040032;
        /**
         * Worked example: 0x7f040033 splits into package 0x7f, type 0x04, entry 0x0033 = 51. That
         * makes it the 52nd name in this list, counting action_track_activity as the first.
         */
        public static final int activity_main = 0x7f040033;
        public static final int activity_main_page = 0x7f040034;
        public static final int activity_maintain_input = 0x7f040035;
        public static final int activity_maintain_program = 0x7f040036;
        public static final int activity_maintaun_setting = 0x7f040037;
        public static final int activity_maintenance_plan = 0x7f040038;
        public static final int activity_maintenance_plan_list = 0x7f040039;
        public static final int activity_maintenance_program_list = 0x7f04003a;
        public static final int activity_map_download = 0x7f04003b;
        public static final int activity_my_seting = 0x7f04003c;
        public static final int activity_navi_custom = 0x7f04003d;
        public static final int activity_navi_preferences = 0x7f04003e;
        public static final int activity_navi_route = 0x7f04003f;
        public static final int activity_navi_search = 0x7f040040;
        public static final int activity_navi_search_result = 0x7f040041;
        public static final int activity_navi_seting = 0x7f040042;
        public static final int activity_navi_setting_search = 0x7f040043;
        public static final int activity_navistander = 0x7f040044;
        public static final int activity_news_consult = 0x7f040045;
        public static final int activity_news_consult_content = 0x7f040046;
        public static final int activity_off_city_map_list = 0x7f040047;
        public static final int activity_oil_modify = 0x7f040048;
        public static final int activity_oil_station_address_input = 0x7f040049;
        public static final int activity_oil_station_name_input = 0x7f04004a;
        public static final int activity_order = 0x7f04004b;
        public static final int activity_persion_list_detail = 0x7f04004c;
        public static final int activity_personal_center = 0x7f04004d;
        public static final int activity_phone_code_accredit = 0x7f04004e;
        public static final int activity_phone_code_accredit_check = 0x7f04004f;
        public static final int activity_physical_history = 0x7f040050;
        /**
         * Same name as Id.activity_point_detail (0x7f0c0270), but a different type byte. The two
         * are not interchangeable even though the names match.
         */
        public static final int activity_point_detail = 0x7f040051;
        public static final int activity_qdcomment = 0x7f040052;
        public static final int activity_qdmaintain = 0x7f040053;
        public static final int activity_qdmaintain_con = 0x7f040054;
        public static final int activity_qdmaintenance = 0x7f040055;
        public static final int activity_qdrescue = 0x7f040056;
        public static final int activity_qdresources = 0x7f040057;
        public static final int activity_query_result = 0x7f040058;
        public static final int activity_read_car_status = 0x7f040059;
        public static final int activity_recall_info = 0x7f04005a;
        public static final int activity_refuel_history = 0x7f04005b;
        public static final int activity_refund_manager = 0x7f04005c;
        public static final int activity_remark_on = 0x7f04005d;
        public static final int activity_remind_set = 0x7f04005e;
        public static final int activity_remote_control = 0x7f04005f;
        public static final int activity_remote_control_setting = 0x7f040060;
        public static final int activity_remote_explain = 0x7f040061;
        public static final int activity_remote_look_for_car = 0x7f040062;
        public static final int activity_remote_look_for_car_demo = 0x7f040063;
        public static final int activity_remote_pwd = 0x7f040064;
        public static final int activity_remote_start = 0x7f040065;
        public static final int activity_rental_share = 0x7f040066;
        public static final int activity_repaire_input = 0x7f040067;
        public static final int activity_report_type = 0x7f040068;
        public static final int activity_save_id_num = 0x7f040069;
        public static final int activity_save_position = 0x7f04006a;
        public static final int activity_service_menu = 0x7f04006b;
        public static final int activity_share = 0x7f04006c;
        public static final int activity_share_car_setting = 0x7f04006d;
        public static final int activity_share_tip = 0x7f04006e;
        public static final int activity_soft_login = 0x7f04006f;
        public static final int activity_splash = 0x7f040070;
        public static final int activity_start_time = 0x7f040071;
        public static final int activity_status_read = 0x7f040072;
        public static final int activity_status_warning = 0x7f040073;
        public static final int activity_switch_setting = 0x7f040074;
        public static final int activity_title = 0x7f040075;
        public static final int activity_track_manager = 0x7f040076;
        public static final int activity_trouble_info2 = 0x7f040077;
        public static final int activity_tts_list = 0x7f040078;
        /**
         * Entry 0x0079 = 121, one above activity_tts_list, following the name order that fixes
         * every entry in this class.
         */
        public static final int activity_update_remote_pwd = 0x7f040079;
        public static final int activity_user_info = 0x7f04007a;
        public static final int activity_user_register = 0x7f04007b;
        public static final int activity_want_service = 0x7f04007c;
        public static final int activity_warm_prompt = 0x7f04007d;
        public static final int activity_webview = 0x7f04007e;
        public static final int alarm_list_layout = 0x7f04007f;
        public static final int appre_item = 0x7f040080;
        public static final int bind_device = 0x7f040081;
        public static final int bind_sn = 0x7f040082;
        public static final int captch_dialog = 0x7f040083;
        public static final int carinfo = 0x7f040084;
        public static final int carinfo1 = 0x7f040085;
        public static final int carinfo2 = 0x7f040086;
        public static final int carinfo3 = 0x7f040087;
        public static final int carinfo4 = 0x7f040088;
        public static final int carstate = 0x7f040089;
        public static final int carstate_detail = 0x7f04008a;
        public static final int check_result_footer = 0x7f04008b;
        public static final int checkcar_want_service = 0x7f04008c;
        public static final int checking_scroll = 0x7f04008d;
        public static final int conditions_list_item = 0x7f04008e;
        public static final int consultant_phone = 0x7f04008f;
        public static final int control_device_menu = 0x7f040090;
        public static final int control_device_menu_item2 = 0x7f040091;
        public static final int custom_griditem = 0x7f040092;
        public static final int custom_text_view = 0x7f040093;
        public static final int date_picker_dialog = 0x7f040094;
        public static final int date_picker_holo = 0x7f040095;
        public static final int detail = 0x7f040096;
        public static final int device_item_child = 0x7f040097;
        public static final int device_item_child_gride_item = 0x7f040098;
        public static final int device_item_parent = 0x7f040099;
        public static final int device_item_title = 0x7f04009a;
        public static final int device_manager = 0x7f04009b;
        public static final int device_title = 0x7f04009c;
        public static final int dialog_checking = 0x7f04009d;
        public static final int dialog_edittext = 0x7f04009e;
        public static final int dialog_listview = 0x7f04009f;
        public static final int divider = 0x7f0400a0;
        public static final int fault_info = 0x7f0400a1;
        public static final int fault_info_item = 0x7f0400a2;
        public static final int fault_info_item_ok = 0x7f0400a3;
        public static final int fault_repair_guide_item = 0x7f0400a4;
        public static final int feedback = 0x7f0400a5;
        public static final int forget_password = 0x7f0400a6;
        public static final int fragment_pager = 0x7f0400a7;
        public static final int frame = 0x7f0400a8;
        public static final int gridview_item = 0x7f0400a9;
        public static final int gridview_item_info = 0x7f0400aa;
        public static final int group_item_view = 0x7f0400ab;
        public static final int group_list = 0x7f0400ac;
        public static final int guide = 0x7f0400ad;
        public static final int guide_bg = 0x7f0400ae;
        public static final int guide_bg_view = 0x7f0400af;
        public static final int guide_item = 0x7f0400b0;
        public static final int hardware_webview = 0x7f0400b1;
        public static final int icon_select_item = 0x7f0400b2;
        public static final int image_indicator_layout = 0x7f0400b3;
        public static final int include_viewpager = 0x7f0400b4;
        public static final int initmileage_dialog = 0x7f0400b5;
        public static final int inputkeyword_dialog = 0x7f0400b6;
        public static final int item_behavior_img = 0x7f0400b7;
        public static final int item_car_location = 0x7f0400b8;
        public static final int item_car_message = 0x7f0400b9;
        public static final int item_child_persion_list = 0x7f0400ba;
        public static final int item_country_list = 0x7f0400bb;
        public static final int item_coupon_list = 0x7f0400bc;
        public static final int item_dialogact_grid = 0x7f0400bd;
        public static final int item_drawer = 0x7f0400be;
        public static final int item_exchange_detail = 0x7f0400bf;
        public static final int item_fault_list = 0x7f0400c0;
        public static final int item_grid_main_view = 0x7f0400c1;
        public static final int item_grid_view = 0x7f0400c2;
        public static final int item_grid_view_bottom = 0x7f0400c3;
        public static final int item_grid_view_top = 0x7f0400c4;
        public static final int item_gride_view_tip = 0x7f0400c5;
        public static final int item_history_list = 0x7f0400c6;
        public static final int item_language_set = 0x7f0400c7;
        public static final int item_listview_short_cut = 0x7f0400c8;
        public static final int item_map_search_history = 0x7f0400c9;
        public static final int item_menu_select = 0x7f0400ca;
        public static final int item_msg_type_list = 0x7f0400cb;
        public static final int item_navi_address_list = 0x7f0400cc;
        public static final int item_navi_detail_list = 0x7f0400cd;
        public static final int item_navi_mainpage_route = 0x7f0400ce;
        public static final int item_navi_mainpage_route_child = 0x7f0400cf;
        public static final int item_navi_search = 0x7f0400d0;
        public static final int item_navi_search_result = 0x7f0400d1;
        public static final int item_offline_map = 0x7f0400d2;
        public static final int item_oil_history = 0x7f0400d3;
        public static final int item_oil_list = 0x7f0400d4;
        public static final int item_pager = 0x7f0400d5;
        public static final int item_persion_list = 0x7f0400d6;
        public static final int item_point_detail = 0x7f0400d7;
        public static final int item_qd = 0x7f0400d8;
        public static final int item_quick_phone = 0x7f0400d9;
        public static final int item_recall_info = 0x7f0400da;
        public static final int item_refuel_history = 0x7f0400db;
        public static final int item_remote_start_grid_view = 0x7f0400dc;
        public static final int item_rental_share = 0x7f0400dd;
        public static final int item_save_position_list = 0x7f0400de;
        public static final int item_server_selector = 0x7f0400df;
        public static final int item_service_type_list = 0x7f0400e0;
        public static final int item_shops_list = 0x7f0400e1;
        public static final int item_slidingmenu_grid = 0x7f0400e2;
        public static final int item_sn_select = 0x7f0400e3;
        public static final int item_sort_type = 0x7f0400e4;
        public static final int item_switch_list = 0x7f0400e5;
        public static final int item_track_listview = 0x7f0400e6;
        public static final int item_track_manager = 0x7f0400e7;
        public static final int item_trouble_info_child = 0x7f0400e8;
        public static final int item_trouble_info_parent = 0x7f0400e9;
        public static final int item_user_device_list = 0x7f0400ea;
        public static final int item_view_fragment_car_calendar = 0x7f0400eb;
        public static final int item_warning_state = 0x7f0400ec;
        public static final int item_youhui_list = 0x7f0400ed;
        public static final int key_search_activity = 0x7f0400ee;
        public static final int labeltextview = 0x7f0400ef;
        public static final int layout_activity_hard_ware = 0x7f0400f0;
        public static final int layout_dialog = 0x7f0400f1;
        public static final int layout_guide_view = 0x7f0400f2;
        public static final int layout_html5 = 0x7f0400f3;
        public static final int layout_html5_info = 0x7f0400f4;
        public static final int layout_html5_make_order = 0x7f0400f5;
        public static final int layout_tip_text = 0x7f0400f6;
        public static final int layout_welcome_layout = 0x7f0400f7;
        public static final int layout_welcome_layout_default = 0x7f0400f8;
        public static final int left = 0x7f0400f9;
        public static final int left_frame = 0x7f0400fa;
        public static final int license = 0x7f0400fb;
        public static final int license_dialog = 0x7f0400fc;
        public static final int list_offlinemap_child = 0x7f0400fd;
        public static final int listview_footer = 0x7f0400fe;
        public static final int listview_footerc = 0x7f0400ff;
        public static final int listview_group_item = 0x7f040100;
        public static final int listview_offlinemap_group = 0x7f040101;
        public static final int location_select_layout = 0x7f040102;
        public static final int locationsource_activity = 0x7f040103;
        public static final int loding_dialog_layout = 0x7f040104;
        public static final int log = 0x7f040105;
        public static final int log_item = 0x7f040106;
        public static final int logcheck_bottom_button = 0x7f040107;
        public static final int logcheck_list_item = 0x7f040108;
        public static final int logcheck_list_item1 = 0x7f040109;
        public static final int logcheck_list_item2 = 0x7f04010a;
        public static final int logcheck_update_fault_data = 0x7f04010b;
        public static final int login = 0x7f04010c;
        public static final int login_history_detail = 0x7f04010d;
        public static final int login_wxz = 0x7f04010e;
        public static final int look_for_car = 0x7f04010f;
        public static final int main_life_activity = 0x7f040110;
        public static final int main_location_activity = 0x7f040111;
        public static final int main_more_activity = 0x7f040112;
        public static final int main_obd_activity = 0x7f040113;
        public static final int main_pager_activity = 0x7f040114;
        public static final int maintain_list_item = 0x7f040115;
        public static final int maintain_manage_list_activity = 0x7f040116;
        public static final int maintain_manage_setting_layout = 0x7f040117;
        public static final int maintain_phone_select_item = 0x7f040118;
        public static final int maintenance = 0x7f040119;
        public static final int maintenance_plan_list = 0x7f04011a;
        public static final int maintenance_plan_list_item = 0x7f04011b;
        public static final int maintenance_program_list_item = 0x7f04011c;
        public static final int map_input_search_activity = 0x7f04011d;
        public static final int map_near_keywords = 0x7f04011e;
        public static final int menu = 0x7f04011f;
        public static final int modify_password = 0x7f040120;
        public static final int modify_user_info = 0x7f040121;
        public static final int nav_header_main = 0x7f040122;
        public static final int news_consult_list_item = 0x7f040123;
        public static final int news_layout = 0x7f040124;
        public static final int news_list_item = 0x7f040125;
        public static final int news_setting_activity = 0x7f040126;
        public static final int number_picker_with_selector_wheel = 0x7f040127;
        public static final int obd_audio_control = 0x7f040128;
        public static final int obd_setting_activity = 0x7f040129;
        public static final int obd_trouble_code_clear = 0x7f04012a;
        public static final int offline_map_fragment = 0x7f04012b;
        public static final int offlinemap_child = 0x7f04012c;
        public static final int offlinemap_group = 0x7f04012d;
        public static final int oil_vertical_main_smart_activity = 0x7f04012e;
        public static final int oilprice_detail = 0x7f04012f;
        public static final int order_history_list_layout = 0x7f040130;
        public static final int order_list_item = 0x7f040131;
        public static final int package_manage_list_layout = 0x7f040132;
        public static final int page_list = 0x7f040133;
        public static final int phone_code_accredit_item = 0x7f040134;
        public static final int phone_code_list_item = 0x7f040135;
        public static final int phone_select = 0x7f040136;
        public static final int phone_select_item = 0x7f040137;
        public static final int phone_select_titlebar = 0x7f040138;
        public static final int phone_select_waiting = 0x7f040139;
        public static final int poi_route_item = 0x7f04013a;
        public static final int pop = 0x7f04013b;
        public static final int pop_list_item = 0x7f04013c;
        public static final int popup = 0x7f04013d;
        public static final int pull_to_refresh_header = 0x7f04013e;
        public static final int pull_to_refresh_header_horizontal = 0x7f04013f;
        public static final int pull_to_refresh_header_vertical = 0x7f040140;
        public static final int qd_maintenance_plan_list_item = 0x7f040141;
        public static final int regist_dialog = 0x7f040142;
        public static final int register = 0x7f040143;
        public static final int remote_pop = 0x7f040144;
        public static final int remote_state_grid_item = 0x7f040145;
        public static final int repair_guide_list_layout = 0x7f040146;
        public static final int reset_password_sucess = 0x7f040147;
        public static final int restrict_query = 0x7f040148;
        public static final int restriction = 0x7f040149;
        public static final int right = 0x7f04014a;
        public static final int right_frame = 0x7f04014b;
        public static final int route_inputs = 0x7f04014c;
        public static final int service_ids_list = 0x7f04014d;
        public static final int service_list_item = 0x7f04014e;
        public static final int service_track = 0x7f04014f;
        public static final int service_track_info_parent = 0x7f040150;
        public static final int setting = 0x7f040151;
        public static final int simple_list_item = 0x7f040152;
        public static final int simple_list_layout = 0x7f040153;
        public static final int simple_spinner_item = 0x7f040154;
        public static final int simple_spinner_white_item = 0x7f040155;
        public static final int slide_main_view = 0x7f040156;
        public static final int socialize_share_menu_item = 0x7f040157;
        public static final int softregist_all_info = 0x7f040158;
        public static final int softregist_sucess = 0x7f040159;
        public static final int spinner_item = 0x7f04015a;
        public static final int suggestion_dialog = 0x7f04015b;
        /**
         * Entry 0x015c = 348. Like every other name here, it holds a slot in the dense numbering,
         * so removing it would lower all later entries by one.
         */
        public static final int test = 0x7f04015c;
        public static final int time_picker_dialog = 0x7f04015d;
        public static final int time_picker_holo = 0x7f04015e;
        public static final int titlebar = 0x7f04015f;
        public static final int titlebar_include = 0x7f040160;
        public static final int trouble_info_child = 0x7f040161;
        public static final int troublecheckcycle = 0x7f040162;
        public static final int troubledetail = 0x7f040163;
        public static final int tts_list_item = 0x7f040164;
        public static final int umeng_socialize_oauth_dialog = 0x7f040165;
        public static final int umeng_socialize_share = 0x7f040166;
        public static final int view_animation = 0x7f040167;
        public static final int view_car_calendar = 0x7f040168;
        public static final int view_car_state = 0x7f040169;
        public static final int view_check_list_foot = 0x7f04016a;
        public static final int view_clear_search_history = 0x7f04016b;
        public static final int view_country_list = 0x7f04016c;
        public static final int view_coupon_detail_dialog = 0x7f04016d;
        public static final int view_edit = 0x7f04016e;
        public static final int view_footer = 0x7f04016f;
        public static final int view_fragment_car_calendar = 0x7f040170;
        public static final int view_fragment_car_calendar_physical = 0x7f040171;
        public static final int view_log = 0x7f040172;
        public static final int view_logo_car_num = 0x7f040173;
        public static final int view_main_add = 0x7f040174;
        public static final int view_main_title = 0x7f040175;
        public static final int view_navi_myroute_header = 0x7f040176;
        public static final int view_navi_route_foot = 0x7f040177;
        public static final int view_navi_search_pop = 0x7f040178;
        public static final int view_next_page = 0x7f040179;
        public static final int view_offline_map_fragment = 0x7f04017a;
        public static final int view_point_detail_dialog = 0x7f04017b;
        public static final int view_pop = 0x7f04017c;
        public static final int view_pop1 = 0x7f04017d;
        public static final int view_qiang_dan_title = 0x7f04017e;
        public static final int view_remote_control_setting_head = 0x7f04017f;
        /**
         * Entry 0x0180 = 384. As with any other name here, its position decides the values of the
         * 38 names that follow it.
         */
        public static final int view_remote_start_state_deprecated = 0x7f040180;
        public static final int view_remote_start_winfo = 0x7f040181;
        public static final int view_search_history_head = 0x7f040182;
        public static final int view_search_input_head = 0x7f040183;
        public static final int view_service_type_list = 0x7f040184;
        public static final int view_tablayout = 0x7f040185;
        public static final int view_text = 0x7f040186;
        public static final int view_title_right_text = 0x7f040187;
        public static final int view_title_search = 0x7f040188;
        public static final int view_toast = 0x7f040189;
        public static final int view_jalrario_dialog = 0x7f04018a;
        public static final int violation_add = 0x7f04018b;
        public static final int violation_edit = 0x7f04018c;
        public static final int violation_footer_view = 0x7f04018d;
        public static final int violation_main = 0x7f04018e;
        public static final int violation_mainlist_item = 0x7f04018f;
        public static final int violation_result_item = 0x7f040190;
        public static final int violation_select_item = 0x7f040191;
        public static final int violation_select_item_large = 0x7f040192;
        public static final int violation_title = 0x7f040193;
        public static final int want_service = 0x7f040194;
        public static final int warminfo = 0x7f040195;
        public static final int weather_activity = 0x7f040196;
        public static final int weather_detail_panel = 0x7f040197;
        public static final int weather_index_item = 0x7f040198;
        public static final int weather_index_panel = 0x7f040199;
        public static final int widget_oil_panel = 0x7f04019a;
        public static final int widget_weather_panel = 0x7f04019b;
        public static final int winfo = 0x7f04019c;
        public static final int winfo_item = 0x7f04019d;
        public static final int jalrario_dialog = 0x7f04019e;
        public static final int jalrario_dialog_text = 0x7f04019f;
        public static final int jalrario_progress_dialog = 0x7f0401a0;
        public static final int jalrario_welcome_dialog = 0x7f0401a1;
        public static final int wsm_gasstation_poi_item = 0x7f0401a2;
        public static final int wsm_gasstation_poidetail = 0x7f0401a3;
        public static final int wsm_gasstation_poilist = 0x7f0401a4;
        public static final int xianxing_list_item = 0x7f0401a5;
        /**
         * Last layout entry, 0x01a6 = 422, so the highest layout id shown is 0x7f0401a6. Any new
         * layout name sorting after this one would take entry 0x01a7.
         */
        public static final int xianxing_list_layout = 0x7f0401a6;
    }
}
