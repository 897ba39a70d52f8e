package com.jalrario;

// Nested classes of resource ID constants for dimensions, colors, attributes, arrays and animations.
public final class ResourceIds {

    /**
     * Each field here is a compile-time int constant, so javac copies the number into every class
     * that reads it. Changing a value only takes effect in classes that are recompiled; the rest
     * keep the old number. In this class the values run one apart, from 2131231465 (y49) to
     * 2131231520 (y99). They follow the text order of the names, one value per field.
     */
    public static final class Dimen {
        public static final int y49 = 2131231465;
        /**
         * y5 sorts between y49 and y50 because the names compare as text, and its value follows
         * that order. y49 is 2131231465 and y5 is 2131231466. Adding 1 to an id gives the next
         * name in text order, not the next number in the name.
         */
        public static final int y5 = 2131231466;
        public static final int y50 = 2131231467;
        public static final int y51 = 2131231468;
        public static final int y52 = 2131231469;
        public static final int y53 = 2131231470;
        public static final int y54 = 2131231471;
        public static final int y55 = 2131231472;
        public static final int y56 = 2131231473;
        public static final int y57 = 2131231474;
        public static final int y58 = 2131231475;
        public static final int y59 = 2131231476;
        /**
         * y6 is 2131231477, eleven past y5 (2131231466), because y50 through y59 take the ten
         * values in between. So y5 + 1 equals y50, not y6.
         */
        public static final int y6 = 2131231477;
        public static final int y60 = 2131231478;
        public static final int y61 = 2131231479;
        public static final int y62 = 2131231480;
        public static final int y63 = 2131231481;
        public static final int y64 = 2131231482;
        public static final int y65 = 2131231483;
        public static final int y66 = 2131231484;
        public static final int y67 = 2131231485;
        public static final int y68 = 2131231486;
        public static final int y69 = 2131231487;
        public static final int y7 = 2131231488;
        public static final int y70 = 2131231489;
        public static final int y71 = 2131231490;
        public static final int y72 = 2131231491;
        public static final int y73 = 2131231492;
        public static final int y74 = 2131231493;
        public static final int y75 = 2131231494;
        public static final int y76 = 2131231495;
        public static final int y77 = 2131231496;
        public static final int y78 = 2131231497;
        public static final int y79 = 2131231498;
        public static final int y8 = 2131231499;
        public static final int y80 = 2131231500;
        public static final int y81 = 2131231501;
        public static final int y82 = 2131231502;
        public static final int y83 = 2131231503;
        public static final int y84 = 2131231504;
        public static final int y85 = 2131231505;
        public static final int y86 = 2131231506;
        public static final int y87 = 2131231507;
        public static final int y88 = 2131231508;
        public static final int y89 = 2131231509;
        public static final int y9 = 2131231510;
        public static final int y90 = 2131231511;
        public static final int y91 = 2131231512;
        public static final int y92 = 2131231513;
        public static final int y93 = 2131231514;
        public static final int y94 = 2131231515;
        public static final int y95 = 2131231516;
        public static final int y96 = 2131231517;
        public static final int y97 = 2131231518;
        public static final int y98 = 2131231519;
        public static final int y99 = 2131231520;
    }

    /**
     * Values run one apart from 2131427328 (alpha_10_percent_white) to 2131427545 (yellow_two), in
     * the text order of the names. The only exception is selector_bg_get_capture.
     */
    public static final class Color {
        public static final int alpha_10_percent_white = 2131427328;
        public static final int alpha_14_percent_white = 2131427329;
        public static final int alpha_15_percent_white = 2131427330;
        public static final int alpha_17_percent_white = 2131427331;
        public static final int alpha_20_percent_black = 2131427332;
        public static final int alpha_20_percent_white = 2131427333;
        public static final int alpha_24_percent_white = 2131427334;
        public static final int alpha_25_percent_black = 2131427335;
        public static final int alpha_27_percent_white = 2131427336;
        public static final int alpha_28_percent_white = 2131427337;
        public static final int alpha_35_percent_black = 2131427338;
        public static final int alpha_42_percent_white = 2131427339;
        public static final int alpha_43_percent_white = 2131427340;
        public static final int alpha_44_percent_white = 2131427341;
        /**
         * alpha_4_percent_white comes after alpha_44_percent_white because '_' sorts after the
         * digits as text. The same ordering puts alpha_5_ after alpha_55_ and alpha_8_ after
         * alpha_82_, and the values follow it.
         */
        public static final int alpha_4_percent_white = 2131427342;
        public static final int alpha_50_percent_white = 2131427343;
        public static final int alpha_55_percent_white = 2131427344;
        public static final int alpha_5_percent_white = 2131427345;
        public static final int alpha_60_percent_black = 2131427346;
        public static final int alpha_60_percent_white = 2131427347;
        public static final int alpha_70_percent_white = 2131427348;
        public static final int alpha_80_percent_black = 2131427349;
        public static final int alpha_80_percent_white = 2131427350;
        public static final int alpha_82_percent_gray = 2131427351;
        public static final int alpha_8_percent_white = 2131427352;
        public static final int bg_activity = 2131427353;
        public static final int bg_btn_red_normal = 2131427354;
        public static final int bg_btn_red_pressed = 2131427355;
        public static final int bg_device_item_pressed = 2131427356;
        public static final int bg_input = 2131427357;
        public static final int bg_light_green_btn = 2131427358;
        public static final int bg_line = 2131427359;
        public static final int bg_menu_normal = 2131427360;
        public static final int bg_menu_pressed = 2131427361;
        public static final int bg_register_btn = 2131427362;
        public static final int bg_translucence_round = 2131427363;
        public static final int bg_white_btn_pressed = 2131427364;
        public static final int bg_white_pressed = 2131427365;
        public static final int black_25 = 2131427366;
        public static final int black_color_11 = 2131427367;
        public static final int black_color_12 = 2131427368;
        public static final int black_color_13 = 2131427369;
        public static final int black_color_14 = 2131427370;
        public static final int black_color_15 = 2131427371;
        public static final int black_color_eight = 2131427372;
        public static final int black_color_five = 2131427373;
        public static final int black_color_four = 2131427374;
        public static final int black_color_nine = 2131427375;
        public static final int black_color_one = 2131427376;
        public static final int black_color_seven = 2131427377;
        public static final int black_color_six = 2131427378;
        public static final int black_color_ten = 2131427379;
        public static final int black_color_three = 2131427380;
        public static final int black_color_two = 2131427381;
        public static final int black_color_zero = 2131427382;
        public static final int blue_btn_bg = 2131427383;
        public static final int blue_one = 2131427384;
        public static final int blue_two = 2131427385;
        public static final int btn_bg = 2131427386;
        public static final int bule_one = 2131427387;
        public static final int circle_first_color = 2131427388;
        public static final int circle_first_gradient_color = 2131427389;
        public static final int circle_second_color = 2131427390;
        public static final int context_text_bg = 2131427391;
        public static final int coupon_unused = 2131427392;
        public static final int coupon_used = 2131427393;
        public static final int dialog_btn_text = 2131427394;
        public static final int dialog_item_pressed = 2131427395;
        public static final int dialog_list_divider = 2131427396;
        public static final int dialog_title = 2131427397;
        public static final int dodgerblue = 2131427398;
        public static final int faint_yellow = 2131427399;
        public static final int gary = 2131427400;
        public static final int gears_text_color = 2131427401;
        public static final int gears_text_color_new = 2131427402;
        public static final int gray1 = 2131427403;
        public static final int gray2 = 2131427404;
        public static final int gray_lite = 2131427405;
        public static final int green = 2131427406;
        public static final int green_5 = 2131427407;
        public static final int green_6 = 2131427408;
        public static final int green_four = 2131427409;
        public static final int green_one = 2131427410;
        public static final int green_three = 2131427411;
        public static final int green_two = 2131427412;
        public static final int grid_bg1_circle = 2131427413;
        public static final int grid_bg1_exercise = 2131427414;
        public static final int grid_bg_btn0 = 2131427415;
        public static final int grid_bg_btn00 = 2131427416;
        public static final int grid_bg_btn1 = 2131427417;
        public static final int grid_bg_btn11 = 2131427418;
        public static final int grid_bg_btn2 = 2131427419;
        public static final int grid_bg_btn22 = 2131427420;
        public static final int grid_bg_btn3 = 2131427421;
        public static final int grid_bg_btn33 = 2131427422;
        public static final int grid_bg_btn_null = 2131427423;
        public static final int grid_bg_circle = 2131427424;
        public static final int grid_bg_exercise = 2131427425;
        public static final int grid_item_bg = 2131427426;
        public static final int itemInage_bg = 2131427427;
        public static final int lblue = 2131427428;
        public static final int left_menu_pressed = 2131427429;
        public static final int line = 2131427430;
        public static final int line1 = 2131427431;
        public static final int line_gray = 2131427432;
        public static final int line_text_bg = 2131427433;
        public static final int line_vertical = 2131427434;
        public static final int line_white = 2131427435;
        public static final int listview_devider = 2131427436;
        public static final int maintain_checked_text = 2131427437;
        public static final int maintain_knowledge_bg = 2131427438;
        public static final int maintain_knowledge_text = 2131427439;
        public static final int maintain_no_data_text = 2131427440;
        public static final int maintain_set_text = 2131427441;
        public static final int maintain_top_line = 2131427442;
        public static final int maintain_unchecked_text = 2131427443;
        public static final int map_divider = 2131427444;
        public static final int mediumslateblue = 2131427445;
        public static final int news_item = 2131427446;
        public static final int news_list_bg = 2131427447;
        public static final int off_map_city_bg = 2131427448;
        public static final int off_map_city_bg_g = 2131427449;
        public static final int off_map_city_bg_group = 2131427450;
        public static final int offline_down_size = 2131427451;
        public static final int pea_green = 2131427452;
        public static final int pea_green2 = 2131427453;
        public static final int possible_result_points = 2131427454;
        public static final int progress_bg = 2131427455;
        public static final int progress_bgcolor_b = 2131427456;
        public static final int progress_bgcolor_o = 2131427457;
        public static final int progress_bgcolor_r = 2131427458;
        public static final int progress_in = 2131427459;
        public static final int progress_out = 2131427460;
        public static final int qb_maintain_mileage = 2131427461;
        public static final int qd_button_text = 2131427462;
        public static final int qd_color = 2131427463;
        public static final int qd_color_no = 2131427464;
        public static final int qd_price = 2131427465;
        public static final int red = 2131427466;
        public static final int red_one = 2131427467;
        public static final int remote_btn_bg_mc = 2131427468;
        public static final int remote_grid_top = 2131427469;
        public static final int result_view = 2131427470;
        public static final int rippelColor = 2131427471;
        public static final int scan_content = 2131427472;
        public static final int search_bg = 2131427473;
        public static final int search_text_bg = 2131427474;
        /**
         * This entry sits in name order but holds 2131427546, one past yellow_two (2131427545),
         * the highest color value. Its neighbours search_text_bg (2131427474) and service_date
         * (2131427475) are adjacent. So any walk over color ids that takes name order and value
         * order to be the same will misplace this one.
         */
        public static final int selector_bg_get_capture = 2131427546;
        public static final int service_date = 2131427475;
        public static final int sky_blue = 2131427476;
        public static final int slide_title_bg = 2131427477;
        public static final int tab_color_normal = 2131427478;
        public static final int text_70_white = 2131427479;
        public static final int text_black_deep = 2131427480;
        public static final int text_black_light = 2131427481;
        public static final int text_blue = 2131427482;
        public static final int text_blue_light = 2131427483;
        public static final int text_change_phone = 2131427484;
        public static final int text_green = 2131427485;
        public static final int text_hint = 2131427486;
        public static final int text_hint_around = 2131427487;
        public static final int text_hint_line = 2131427488;
        public static final int text_hui = 2131427489;
        public static final int text_main = 2131427490;
        public static final int text_map_history = 2131427491;
        public static final int text_map_item_msg = 2131427492;
        public static final int text_map_item_title = 2131427493;
        public static final int text_menu = 2131427494;
        public static final int text_ps = 2131427495;
        public static final int text_qd_black = 2131427496;
        public static final int text_r = 2131427497;
        public static final int text_red = 2131427498;
        public static final int text_red_msg = 2131427499;
        public static final int text_secound_black = 2131427500;
        public static final int text_time = 2131427501;
        public static final int text_trouble_title = 2131427502;
        public static final int text_with_white_background = 2131427503;
        public static final int theme_background = 2131427504;
        public static final int time_text_bg = 2131427505;
        public static final int title_bar_bg = 2131427506;
        public static final int title_bar_bg_trans = 2131427507;
        public static final int title_text_bg = 2131427508;
        public static final int title_text_bg_zi = 2131427509;
        public static final int translater_color = 2131427510;
        public static final int transparent = 2131427511;
        public static final int trouble_code = 2131427512;
        public static final int trouble_info_parent_text = 2131427513;
        public static final int trouble_info_time_bg = 2131427514;
        public static final int trouble_introduce = 2131427515;
        public static final int umeng_socialize_color_group = 2131427516;
        public static final int umeng_socialize_comments_bg = 2131427517;
        public static final int umeng_socialize_divider = 2131427518;
        public static final int umeng_socialize_edit_bg = 2131427519;
        public static final int umeng_socialize_grid_divider_line = 2131427520;
        public static final int umeng_socialize_list_item_bgcolor = 2131427521;
        public static final int umeng_socialize_list_item_textcolor = 2131427522;
        public static final int umeng_socialize_shareactivity = 2131427523;
        public static final int umeng_socialize_shareactivitydefault = 2131427524;
        public static final int umeng_socialize_text_friends_list = 2131427525;
        public static final int umeng_socialize_text_share_content = 2131427526;
        public static final int umeng_socialize_text_time = 2131427527;
        public static final int umeng_socialize_text_title = 2131427528;
        public static final int umeng_socialize_text_ucenter = 2131427529;
        public static final int umeng_socialize_ucenter_bg = 2131427530;
        public static final int umeng_socialize_web_bg = 2131427531;
        public static final int viewfinder_frame = 2131427532;
        public static final int viewfinder_laser = 2131427533;
        public static final int viewfinder_mask = 2131427534;
        public static final int white = 2131427535;
        public static final int white_10 = 2131427536;
        public static final int white_color_one = 2131427537;
        public static final int yellow_6 = 2131427538;
        public static final int yellow_7 = 2131427539;
        public static final int yellow_8 = 2131427540;
        public static final int yellow_five = 2131427541;
        public static final int yellow_four = 2131427542;
        public static final int yellow_one = 2131427543;
        public static final int yellow_three = 2131427544;
        public static final int yellow_two = 2131427545;
    }

    /**
     * Values here are not in name order: autoScaleTextViewStyle is 2130771968 while canLoop is
     * 2130771984. Each number from 2130771968 to 2130772070 is used exactly once across the 103
     * fields. A field's place in this list says nothing about its value, so refer to these only by
     * name.
     */
    public static final class Attr {
        public static final int autoScaleTextViewStyle = 2130771968;
        public static final int canLoop = 2130771984;
        public static final int click_remove_id = 2130772017;
        public static final int collapsed_height = 2130772001;
        /**
         * The cp_ fields take the run 2130771977 to 2130771983, but not in name order.
         * cp_firstColor has the lowest value and cp_style the highest.
         */
        public static final int cp_circleWidth = 2130771979;
        public static final int cp_firstColor = 2130771977;
        public static final int cp_little_radius = 2130771981;
        public static final int cp_little_text_size = 2130771982;
        public static final int cp_secondColor = 2130771978;
        public static final int cp_speed = 2130771980;
        public static final int cp_style = 2130771983;
        public static final int datePickerStyle = 2130771969;
        public static final int dp_calendarViewShown = 2130771997;
        public static final int dp_endAge = 2130771973;
        public static final int dp_endYear = 2130771995;
        public static final int dp_internalLayout = 2130772000;
        public static final int dp_internalLayout_age = 2130771975;
        public static final int dp_maxDate = 2130771999;
        public static final int dp_minDate = 2130771998;
        public static final int dp_spinnersShown = 2130771996;
        public static final int dp_spinnersShown_age = 2130771974;
        public static final int dp_startAge = 2130771972;
        public static final int dp_startYear = 2130771994;
        public static final int drag_edge = 2130772069;
        public static final int drag_enabled = 2130772011;
        public static final int drag_handle_id = 2130772015;
        public static final int drag_scroll_start = 2130772002;
        public static final int drag_start_mode = 2130772014;
        public static final int drop_animation_duration = 2130772010;
        public static final int endangel = 2130771986;
        public static final int fling_handle_id = 2130772016;
        public static final int float_alpha = 2130772007;
        public static final int float_background_color = 2130772004;
        public static final int increment = 2130771989;
        public static final int insetForeground1 = 2130772068;
        public static final int internalLayout = 2130772029;
        public static final int internalMaxHeight = 2130772026;
        public static final int internalMaxWidth = 2130772028;
        public static final int internalMinHeight = 2130772025;
        public static final int internalMinWidth = 2130772027;
        public static final int label = 2130771991;
        public static final int max = 2130771988;
        public static final int max_drag_scroll_speed = 2130772003;
        public static final int max_m = 2130772065;
        public static final int min = 2130771987;
        public static final int minTextSize = 2130771976;
        public static final int numberPickerStyle = 2130771970;
        public static final int percent = 2130771990;
        public static final int ptrAdapterViewBackground = 2130772047;
        public static final int ptrAnimationStyle = 2130772043;
        public static final int ptrDrawable = 2130772037;
        public static final int ptrDrawableBottom = 2130772049;
        public static final int ptrDrawableEnd = 2130772039;
        public static final int ptrDrawableStart = 2130772038;
        public static final int ptrDrawableTop = 2130772048;
        public static final int ptrHeaderBackground = 2130772032;
        public static final int ptrHeaderSubTextColor = 2130772034;
        public static final int ptrHeaderTextAppearance = 2130772041;
        public static final int ptrHeaderTextColor = 2130772033;
        public static final int ptrListViewExtrasEnabled = 2130772045;
        public static final int ptrMode = 2130772035;
        public static final int ptrOverScroll = 2130772040;
        public static final int ptrRefreshableViewBackground = 2130772031;
        public static final int ptrRotateDrawableWhilePulling = 2130772046;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130772044;
        public static final int ptrShowIndicator = 2130772036;
        public static final int ptrSubHeaderTextAppearance = 2130772042;
        public static final int rate = 2130771992;
        /**
         * The rb_ fields fill the ten consecutive values 2130772050 to 2130772059, from rb_color
         * to rb_type. roundColor follows at 2130772060.
         */
        public static final int rb_color = 2130772050;
        public static final int rb_duration = 2130772053;
        public static final int rb_marginBottom = 2130772056;
        public static final int rb_marginLeft = 2130772057;
        public static final int rb_marginRight = 2130772058;
        public static final int rb_radius = 2130772052;
        public static final int rb_rippleAmount = 2130772054;
        public static final int rb_scale = 2130772055;
        public static final int rb_strokeWidth = 2130772051;
        public static final int rb_type = 2130772059;
        public static final int remove_animation_duration = 2130772009;
        public static final int remove_enabled = 2130772013;
        public static final int remove_mode = 2130772005;
        public static final int result = 2130771993;
        public static final int roundColor = 2130772060;
        public static final int roundProgressColor = 2130772061;
        public static final int roundWidth = 2130772062;
        public static final int selectionDivider = 2130772022;
        public static final int selectionDividerHeight = 2130772023;
        public static final int selectionDividersDistance = 2130772024;
        public static final int show_mode = 2130772070;
        public static final int slide_shuffle_speed = 2130772008;
        public static final int solidColor = 2130772021;
        public static final int sort_enabled = 2130772012;
        public static final int startangel = 2130771985;
        public static final int style = 2130772067;
        public static final int tag = 2130772019;
        public static final int text = 2130772020;
        public static final int textColor = 2130772063;
        public static final int textIsDisplayable = 2130772066;
        public static final int textSize = 2130772064;
        public static final int timePickerStyle = 2130771971;
        public static final int track_drag_sort = 2130772006;
        public static final int use_default_controller = 2130772018;
        public static final int virtualButtonPressedDrawable = 2130772030;
    }

    /**
     * Values run one apart from 2131361792 (appre_detail) to 2131361848 (xx_notice_frequency), in
     * name order, one per field.
     */
    public static final class Array {
        public static final int appre_detail = 2131361792;
        public static final int appre_title = 2131361793;
        public static final int array_week_days = 2131361794;
        public static final int clear_confirm = 2131361795;
        public static final int device_mores = 2131361796;
        public static final int device_mores1 = 2131361797;
        public static final int device_mores2 = 2131361798;
        public static final int fault_frequency_entrys = 2131361799;
        public static final int fault_frequency_values = 2131361800;
        public static final int fault_scan = 2131361801;
        public static final int fault_systems = 2131361802;
        public static final int fault_types = 2131361803;
        public static final int help_contents = 2131361804;
        public static final int help_titles = 2131361805;
        public static final int language_set = 2131361806;
        public static final int main_life_name = 2131361807;
        /**
         * The eight main_location_itmes_ ids are consecutive: 2131361808 for _0 through 2131361815
         * for _7. So _0 plus an index from 0 to 7 gives the matching entry, while index 8 reaches
         * main_location_name (2131361816).
         */
        public static final int main_location_itmes_0 = 2131361808;
        public static final int main_location_itmes_1 = 2131361809;
        public static final int main_location_itmes_2 = 2131361810;
        public static final int main_location_itmes_3 = 2131361811;
        public static final int main_location_itmes_4 = 2131361812;
        public static final int main_location_itmes_5 = 2131361813;
        public static final int main_location_itmes_6 = 2131361814;
        public static final int main_location_itmes_7 = 2131361815;
        public static final int main_location_name = 2131361816;
        public static final int main_location_name_def = 2131361817;
        public static final int main_menu_list = 2131361818;
        public static final int main_more_name = 2131361819;
        public static final int main_obd_name = 2131361820;
        public static final int main_smart_name = 2131361821;
        public static final int maintain_types = 2131361822;
        public static final int menu_icons = 2131361823;
        public static final int menu_mores = 2131361824;
        public static final int menu_names = 2131361825;
        public static final int menu_names_left = 2131361826;
        public static final int menu_names_mid = 2131361827;
        public static final int menu_names_right = 2131361828;
        public static final int monitor_time = 2131361829;
        public static final int oil_list = 2131361830;
        public static final int push_style1 = 2131361831;
        public static final int push_style2 = 2131361832;
        public static final int reg_gender = 2131361833;
        public static final int remore_wenti = 2131361834;
        public static final int rescue_service = 2131361835;
        public static final int server_entries = 2131361836;
        public static final int server_values = 2131361837;
        public static final int service_list = 2131361838;
        public static final int show_types = 2131361839;
        public static final int version_check_entries = 2131361840;
        public static final int version_check_values = 2131361841;
        public static final int want_service = 2131361842;
        public static final int winfo_clear_entrys = 2131361843;
        public static final int winfo_clear_values = 2131361844;
        public static final int winfo_frequency_entrys = 2131361845;
        public static final int winfo_frequency_values = 2131361846;
        public static final int winfo_types = 2131361847;
        public static final int xx_notice_frequency = 2131361848;
    }

    /**
     * Values run one apart from 2131034112 (act_anim_alpha) to 2131034152 (slide_out_to_top), in
     * name order. The five nested classes use separate ranges that do not overlap, so an id from
     * one class here never equals an id from another.
     */
    public static final class Anim {
        public static final int act_anim_alpha = 2131034112;
        public static final int act_anim_rotate = 2131034113;
        public static final int act_anim_translate_in = 2131034114;
        public static final int act_anim_translate_out = 2131034115;
        public static final int alpha_in = 2131034116;
        public static final int alpha_out = 2131034117;
        public static final int alpha_welcome = 2131034118;
        public static final int anim_add_one = 2131034119;
        public static final int anim_scale_itemview_click = 2131034120;
        public static final int anim_scale_outday_start = 2131034121;
        public static final int anim_scale_outday_stop = 2131034122;
        public static final int anim_scale_scanview_start = 2131034123;
        public static final int anim_scale_scanview_stop = 2131034124;
        public static final int anim_scale_translation = 2131034125;
        public static final int bottom_btn_right_in = 2131034126;
        public static final int bottom_btn_right_out = 2131034127;
        public static final int bottom_image_translation = 2131034128;
        public static final int bottom_image_translation_out = 2131034129;
        public static final int bottom_tv_translation = 2131034130;
        public static final int bottom_tv_translation_out = 2131034131;
        public static final int cycle_7 = 2131034132;
        public static final int door_frame = 2131034133;
        public static final int door_frame1 = 2131034134;
        public static final int introduce_anim_alpha = 2131034135;
        public static final int new_slide_append_in = 2131034136;
        public static final int new_slide_down_in = 2131034137;
        public static final int new_slide_left_in = 2131034138;
        public static final int new_slide_right_in = 2131034139;
        public static final int null_anim = 2131034140;
        public static final int push_left_in = 2131034141;
        public static final int push_left_out = 2131034142;
        public static final int push_right_in = 2131034143;
        public static final int push_right_out = 2131034144;
        public static final int remote_anim_alpha = 2131034145;
        public static final int remote_anim_alpha_win = 2131034146;
        public static final int scan_car_loop = 2131034147;
        public static final int shake = 2131034148;
        public static final int slide_in_from_bottom = 2131034149;
        public static final int slide_in_from_top = 2131034150;
        public static final int slide_out_to_bottom = 2131034151;
        public static final int slide_out_to_top = 2131034152;
    }
}
