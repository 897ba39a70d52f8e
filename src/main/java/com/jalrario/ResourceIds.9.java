package com.jalrario;

/**
 * Holds only nested constant holders and no state or behaviour of its own. It exists to scope
 * names such as ResourceIds.Id.info. Being final, it cannot be subclassed to add or shadow ids.
 */
public final class ResourceIds {
    
    /**
     * Every field is a static final int set from a literal, which makes it a Java constant
     * variable. javac copies the number into each class that reads it, so a changed value only
     * reaches callers once they are recompiled. The fields can also serve as switch case labels.
     * Entries are ordered by name in ASCII order, not by value: upper case sorts before the
     * underscore, and the underscore before lower case (ivDay1, ivTriangle, iv_acc). Keep that
     * order when adding a name so neighbours stay easy to find. All values shown lie between
     * 2131492871 and 2131494574, so none is zero or negative.
     */
    public static final class Id {
        public static final int include4=2131494482;
        public static final int index=2131494217;
        public static final int indicater_layout=2131493805;
        public static final int info=2131493664;
        public static final int info_status=2131493670;
        public static final int inputtext=2131493808;
        public static final int inquiry_btn=2131494094;
        public static final int insure=2131494245;
        public static final int insure_left_day=2131493248;
        public static final int invite_code=2131493451;
        public static final int is_cameras=2131493339;
        /**
         * is_cameras_off sorts before is_cameras_on by name but holds the larger value (2131493341
         * against 2131493340). Code must not assume that name order matches value order.
         */
        public static final int is_cameras_off=2131493341;
        public static final int is_cameras_on=2131493340;
        public static final int itemImageView=2131494144;
        public static final int item_code=2131493644;
        public static final int item_id_num=2131493638;
        public static final int item_ids=2131493646;
        public static final int item_image=2131493787;
        public static final int item_image_update=2131493789;
        public static final int item_layout=2131493786;
        public static final int item_name=2131493641;
        public static final int item_phone=2131493635;
        public static final int item_text=2131493732;
        /**
         * The base day ids step by 6 and then by 7 (2131494497, 2131494503, 2131494510,
         * 2131494517), so the four days cannot be reached as a start value plus a fixed stride.
         * Within a day, the b id is exactly one above its base (2131494497 and 2131494498).
         */
        public static final int ivDay1=2131494497;
        public static final int ivDay1b=2131494498;
        public static final int ivDay2=2131494503;
        public static final int ivDay2b=2131494504;
        public static final int ivDay3=2131494510;
        public static final int ivDay3b=2131494511;
        public static final int ivDay4=2131494517;
        public static final int ivDay4b=2131494518;
        public static final int ivTriangle=2131493943;
        public static final int ivWeather=2131494523;
        public static final int iv_acc=2131493140;
        /**
         * Here the _nonsupport id is one above its base (2131493140 and 2131493141). That does not
         * hold for the other pairs below, so do not rely on it.
         */
        public static final int iv_acc_nonsupport=2131493141;
        public static final int iv_aircondition=2131493093;
        /**
         * This pair differs by 34 (2131493127 - 2131493093), while iv_acc and iv_acc_nonsupport
         * differ by 1. No single offset maps every base id to its _nonsupport id, so each one has
         * to be read by its own name.
         */
        public static final int iv_aircondition_nonsupport=2131493127;
        public static final int iv_boot=2131493536;
        public static final int iv_brake=2131493095;
        public static final int iv_brake_nonsupport=2131493133;
        public static final int iv_coupon_arrow=2131493822;
        public static final int iv_delete_all=2131493394;
        public static final int iv_electrical=2131493100;
        public static final int iv_electrical_nonsupport=2131493132;
        public static final int iv_engine=2131493142;
        public static final int iv_engine_nonsupport=2131493143;
        public static final int iv_foglight=2131493099;
        public static final int iv_foglight_nonsupport=2131493128;
        public static final int iv_group_list_bg_divider=2131493792;
        public static final int iv_hazard_warning_lamp=2131493098;
        public static final int iv_hazard_warning_lamp_nonsupport=2131493135;
        public static final int iv_icon=2131493827;
        public static final int iv_indicator=2131493091;
        public static final int iv_indicator_nonsupport=2131493138;
        public static final int iv_navi_top=2131493322;
        public static final int iv_park=2131493092;
        /**
         * iv_park and iv_park_nonsupport differ by 38 (2131493130 - 2131493092). This is another
         * gap that differs from both the 1 and the 34 seen above.
         */
        public static final int iv_park_nonsupport=2131493130;
        public static final int iv_point_detail_icon=2131493871;
        public static final int iv_seatBelt=2131493094;
        public static final int iv_seatBelt_nonsupport=2131493129;
        public static final int iv_set_current_mileage=2131493469;
        public static final int iv_state=2131493813;
        public static final int iv_title=2131493554;
        public static final int iv_top_img=2131493593;
        public static final int iv_top_light=2131493535;
        public static final int iv_trouble=2131493096;
        public static final int iv_trouble_nonsupport=2131493131;
        public static final int iv_type=2131493848;
        public static final int iv_zv=2131493537;
        public static final int iview=2131494270;
        public static final int jia=2131492926;
        public static final int jian=2131492927;
        public static final int jump=2131493002;
        public static final int knowledge=2131494091;
        public static final int knowledge_layout=2131494106;
        public static final int lable=2131493940;
        public static final int last=2131493208;
        public static final int last_edit_last_maintain_time=2131494111;
        public static final int last_edit_last_mileage=2131494115;
        public static final int last_insure_layout=2131494244;
        public static final int last_insure_time=2131493692;
        public static final int last_layout_last_maintain_time=2131494108;
        public static final int last_layout_last_mileage=2131494112;
        public static final int last_maintain_date=2131494120;
        public static final int last_maintain_layout=2131494246;
        public static final int last_maintain_mile_layout=2131494248;
        public static final int last_more=2131494110;
        public static final int last_mt_mil=2131494101;
        public static final int last_mt_mil_tv=2131494100;
        public static final int last_mt_time=2131494097;
        public static final int last_mt_time_tv=2131494096;
        public static final int last_tv_last_maintain_time=2131494109;
        public static final int last_tv_last_mileage=2131494113;
        public static final int last_tv_unit_mileage=2131494114;
        public static final int last_upload_time=2131493768;
        public static final int later_on=2131493054;
        public static final int launch_product_query=2131492871;
        public static final int lay_down=2131492903;
        public static final int lay_weiti=2131493040;
        public static final int layout=2131493772;
        public static final int layout1=2131493495;
        public static final int layout3=2131494336;
        public static final int layoutIndex=2131494524;
        public static final int layout_address=2131493351;
        public static final int layout_bank=2131494436;
        public static final int layout_blue=2131493475;
        public static final int layout_btn=2131493183;
        public static final int layout_button=2131493479;
        public static final int layout_choice_on_map=2131493354;
        public static final int layout_content=2131493361;
        public static final int layout_cycle=2131493666;
        public static final int layout_eating=2131494440;
        public static final int layout_favorite=2131493356;
        public static final int layout_hotel=2131494438;
        public static final int layout_input=2131493164;
        public static final int layout_last_maintain_time=2131493279;
        public static final int layout_last_mileage=2131493283;
        public static final int layout_location=2131493352;
        public static final int layout_maintain=2131494107;
        public static final int layout_menu=2131493359;
        public static final int layout_more=2131494442;
        public static final int layout_navi_top=2131493321;
        public static final int layout_next=2131494408;
        public static final int layout_num=2131493842;
        public static final int layout_oil_station=2131494432;
        public static final int layout_preference=2131493327;
        public static final int layout_scenic=2131494434;
        public static final int layout_start=2131493858;
        public static final int layout_text=2131494313;
        public static final int layout_title=2131494381;
        public static final int layout_xiangmu=2131493521;
        public static final int left=2131492900;
        public static final int left_button=2131493803;
        public static final int left_frame=2131493951;
        public static final int lian_xi_phone=2131493510;
        public static final int lian_xi_phone_c=2131493509;
        public static final int lian_xi_ren=2131493508;
        public static final int lian_xi_ren_c=2131493507;
        public static final int lianxi_phone=2131493060;
        public static final int license_layout=2131493964;
        public static final int life_line_xianxing=2131494022;
        public static final int life_line_youjia=2131494030;
        public static final int linTop=2131494220;
        public static final int lin_baojia=2131493881;
        public static final int lin_btn=2131493501;
        public static final int lin_layout=2131492948;
        public static final int lin_name=2131493874;
        public static final int lin_state_bottom=2131493134;
        public static final int lin_state_top=2131493126;
        public static final int lin_top_con=2131493504;
        public static final int lin_type=2131493876;
        public static final int line=2131493045;
        public static final int line1=2131493325;
        public static final int line_title=2131493329;
        public static final int linear=2131493362;
        public static final int linearLayout1=2131493499;
        public static final int linearLayout_WeatherIndex=2131494527;
        public static final int linearLayout_index_up=2131494522;
        public static final int lines=2131493365;
        public static final int lingxian_text=2131493466;
        public static final int list=2131493369;
        public static final int listLinearLayout=2131494565;
        public static final int listView=2131493085;
        public static final int listView_detail=2131493326;
        public static final int list_line=2131493174;
        public static final int listview=2131492913;
        public static final int llBody=2131492872;
        public static final int llContent=2131493944;
        public static final int llTitle=2131492873;
        public static final int ll_account=2131493755;
        public static final int ll_add=2131494406;
        public static final int ll_all_mileage=2131493063;
        public static final int ll_bottom=2131493891;
        public static final int ll_bottom_state=2131492968;
        public static final int ll_btn=2131493370;
        public static final int ll_btn_look=2131493570;
        public static final int ll_carTypeEngine=2131493682;
        public static final int ll_car_models=2131493679;
        public static final int ll_car_number=2131493685;
        public static final int ll_car_series=2131493676;
        public static final int ll_check=2131494297;
        public static final int ll_city=2131494302;
        public static final int ll_code=2131493701;
        public static final int ll_conent=2131493890;
        public static final int ll_control_btn=2131493072;
        public static final int ll_cost=2131493261;
        public static final int ll_cotentview=2131494385;
        public static final int ll_distance_price=2131493604;
        public static final int ll_downloadAll=2131493367;
        public static final int ll_gender=2131494300;
        public static final int ll_go=2131492969;
        public static final int ll_history=2131493393;
        public static final int ll_ids_name=2131493400;
        public static final int ll_insure_time=2131493691;
        public static final int ll_invite=2131493651;
        public static final int ll_last_mile=2131493224;
        public static final int ll_last_power=2131493222;
        public static final int ll_left_line=2131493539;
        public static final int ll_loading=2131493971;
        public static final int ll_look_for_car=2131493557;
        public static final int ll_main=2131493840;
        public static final int ll_maintain=2131493694;
        public static final int ll_maintain_content=2131493263;
        public static final int ll_maintain_mile=2131493259;
        public static final int ll_maintain_time=2131493257;
        public static final int ll_mark=2131493852;
        public static final int ll_message_content=2131493203;
        public static final int ll_mile_num=2131493225;
        public static final int ll_mine=2131492971;
        public static final int ll_mot=2131493688;
        public static final int ll_myRoute=2131492972;
        public static final int ll_name=2131493758;
        public static final int ll_nav_header=2131494141;
        public static final int ll_oil_address=2131493384;
        public static final int ll_oil_after=2131493388;
        public static final int ll_oil_amount=2131493376;
        public static final int ll_oil_before=2131493386;
        public static final int ll_oil_differ=2131493390;
        public static final int ll_oil_name=2131493382;
        public static final int ll_oil_num=2131493374;
        public static final int ll_oil_price=2131493378;
        public static final int ll_oil_time=2131493372;
        public static final int ll_oil_total_price=2131493380;
        public static final int ll_panel_idc=2131493674;
        public static final int ll_password=2131493756;
        public static final int ll_pauseAll=2131493368;
        public static final int ll_phone=2131494298;
        public static final int ll_point_detail_head=2131493489;
        public static final int ll_point_detail_sort=2131493490;
        public static final int ll_point_detail_type=2131493492;
        public static final int ll_province=2131494301;
        public static final int ll_ratingbar=2131493200;
        public static final int ll_repaire_content=2131493578;
        public static final int ll_repaire_cost=2131493576;
        public static final int ll_repaire_time=2131493574;
        public static final int ll_right=2131494309;
        public static final int ll_right_listview=2131494395;
        public static final int ll_rootview=2131494380;
        public static final int ll_route=2131492970;
        public static final int ll_route_address=2131493934;
        public static final int ll_share=2131493610;
        public static final int ll_show=2131494404;
        public static final int ll_time_price=2131493606;
        public static final int ll_top=2131493546;
        public static final int ll_top_state=2131493065;
        public static final int ll_up=2131493750;
        public static final int ll_updateAll=2131493366;
        public static final int loPageTurningPoint=2131493807;
        public static final int load_text=2131493144;
        public static final int location=2131493207;
        public static final int location_name=2131494021;
        public static final int log=2131493443;
        public static final int log_clear=2131493986;
        public static final int log_manager=2131493442;
        public static final int log_refresh=2131493987;
        public static final int log_result=2131493991;
        public static final int log_send=2131493988;
        public static final int log_title=2131493990;
        public static final int log_top_line=2131493441;
        public static final int logcheck_bottom=2131493029;
        public static final int login=2131493616;
        public static final int login0=2131493617;
        public static final int loginName=2131493031;
        public static final int loginNamee=2131493032;
        public static final int loginPwd=2131493033;
        public static final int loginPwde=2131493034;
        public static final int login_device_title=2131493611;
        public static final int login_manage=2131493402;
        public static final int logtext=2131493989;
        public static final int longFuelTrim=2131493719;
        public static final int look=2131494316;
        public static final int lv=2131493197;
        public static final int lvGroup=2131493793;
        public static final int lvWeatherIndex=2131494530;
        public static final int lv_behavior=2131492978;
        public static final int lv_drawerlist=2131493255;
        public static final int lv_header=2131494407;
        public static final int lv_oil_history=2131493395;
        public static final int lv_search_history=2131494136;
        public static final int lv_track=2131493627;
        public static final int mTogBtn=2131493629;
        public static final int mac=2131494252;
        public static final int main_title_icon=2131494399;
        public static final int main_un_mt_layout=2131494069;
        public static final int main_xiangmu=2131493276;
        public static final int maintain_info_layout=2131494092;
        public static final int maintain_line=2131493412;
        public static final int maintain_manager=2131493413;
        public static final int maintain_num=2131493247;
        public static final int maintain_panel_mileage=2131494121;
        public static final int maintain_setting=2131493421;
        public static final int maintenance_advice=2131494128;
        public static final int maintenance_advice_text=2131494129;
        public static final int maintenance_plan=2131494315;
        public static final int manualOnly=2131492890;
        public static final int map=2131492935;
        public static final int map_type=2131493978;
        public static final int mapview=2131492962;
        public static final int markerLamp=2131493105;
        /**
         * markerLamp and markerLamp_nonsupport differ by 34 (2131493139 - 2131493105), the same
         * gap as iv_aircondition. That is coincidence of the listed values, not a rule that other
         * pairs follow.
         */
        public static final int markerLamp_nonsupport=2131493139;
        public static final int massAirFlow=2131493713;
        public static final int maxspeed=2131492922;
        public static final int menu_list=2131493360;
        public static final int menu_rootview=2131494137;
        public static final int message=2131493082;
        public static final int message1=2131493083;
        public static final int milageval=2131493724;
        public static final int mile=2131494249;
        public static final int mile_line=2131493516;
        public static final int mileage=2131492921;
        public static final int mileage_more=2131493285;
        public static final int milpanel=2131493723;
        public static final int minute=2131493461;
        public static final int mm_progress_dialog_icon=2131493984;
        public static final int mm_progress_dialog_msg=2131493985;
        public static final int models=2131494242;
        public static final int modfiy=2131494306;
        public static final int money=2131494475;
        public static final int month=2131492977;
        public static final int more=2131493281;
        public static final int more_layout=2131494310;
        public static final int mot_left_day=2131493249;
        public static final int msg_list=2131493008;
        public static final int msg_scrollview=2131494386;
        public static final int mt_name=2131494266;
        public static final int mt_phone=2131494268;
        public static final int mt_time=2131494247;
        public static final int naci_manager=2131493301;
        public static final int naci_manager_icon=2131493302;
        public static final int naci_set_manager=2131493307;
        public static final int naci_set_manager_icon=2131493308;
        public static final int name=2131493862;
        public static final int name_size=2131493864;
        public static final int nav_account=2131494571;
        public static final int nav_check=2131494574;
        public static final int nav_device_active=2131494572;
        public static final int nav_language=2131494573;
        public static final int negative=2131493089;
        public static final int neutral=2131493088;
        public static final int new_password=2131494139;
        public static final int next=2131493043;
        public static final int next_mt_mil=2131494103;
        public static final int next_mt_mil_tv=2131494102;
        public static final int next_mt_time=2131494099;
        public static final int next_mt_time_tv=2131494098;
        public static final int no_high_speed=2131493313;
        public static final int no_pwd=2131493631;
        public static final int not_online=2131492958;
        /**
         * The double underscore belongs to the name. References elsewhere must use np__decrement
         * and np__increment exactly as spelled here.
         */
        public static final int np__decrement=2131492874;
        public static final int np__increment=2131492875;
        public static final int np__numberpicker_input=2131494155;
        public static final int number=2131494243;
        public static final int offline_manager=2131493295;
        public static final int offline_manager_icon=2131493296;
        public static final int oil_empty_view=2131494033;
        public static final int oil_empty_view1=2131494062;
        public static final int oil_empty_view2=2131494040;
        public static final int oil_empty_view3=2131494047;
        public static final int oil_gun_left=2131494186;
        public static final int oil_gun_right=2131494197;
        public static final int oil_label=2131494532;
        public static final int oil_layout=2131494531;
        public static final int oil_line_update_time=2131494196;
        public static final int oil_price=2131494187;
        public static final int oil_price1=2131494188;
        public static final int oil_price23=2131494190;
        public static final int oil_price3=2131494191;
        /**
         * oil_price_00 sorts ahead of oil_price_90 by name yet holds the largest value of its
         * group. It is 2131494063, against 2131494031, 2131494038 and 2131494045 for the 90, 93
         * and 97 entries.
         */
        public static final int oil_price_00=2131494063;
        public static final int oil_price_90=2131494031;
        public static final int oil_price_93=2131494038;
        public static final int oil_price_97=2131494045;
        public static final int oil_price_city=2131494192;
        public static final int oil_price_view=2131494023;
        public static final int oil_price_view0=2131494054;
        public static final int oil_price_view1=2131494034;
        public static final int oil_price_view2=2131494041;
        public static final int oil_price_view3=2131494048;
        /**
         * The digits after oil_price_w do not track the values. oil_price_w1 is 2131494035,
         * oil_price_w10 is 2131494055 and oil_price_w12 is 2131494042. These ids therefore cannot
         * be computed from a base id plus an index and must be listed one by one wherever they are
         * used together.
         */
        public static final int oil_price_w1=2131494035;
        public static final int oil_price_w10=2131494055;
        public static final int oil_price_w11=2131494058;
        public static final int oil_price_w12=2131494042;
        public static final int oil_price_w13=2131494049;
        public static final int oil_price_w2=2131494036;
        public static final int oil_price_w20=2131494056;
        public static final int oil_price_w21=2131494059;
        public static final int oil_price_w22=2131494043;
        public static final int oil_price_w23=2131494050;
        public static final int oil_price_w3=2131494037;
        public static final int oil_price_w30=2131494057;
        public static final int oil_price_w31=2131494060;
        public static final int oil_price_w32=2131494044;
        public static final int oil_price_w33=2131494051;
        public static final int oil_refresh_icon=2131494194;
        public static final int oil_refresh_progressbar=2131494195;
        public static final int oil_type=2131494032;
        public static final int oil_type0=2131494053;
        public static final int oil_type1=2131494039;
        public static final int oil_type2=2131494061;
        public static final int oil_type23=2131494189;
        public static final int oil_type3=2131494046;
        public static final int old_password=2131494138;
        public static final int onDown=2131492885;
        public static final int onLongPress=2131492886;
        public static final int onMove=2131492887;
        /**
         * As with is_cameras, the _off variant sorts first by name but carries the higher value:
         * on_screen_on is 2131493343 and on_screen_off is 2131493344.
         */
        public static final int on_screen=2131493342;
        public static final int on_screen_off=2131493344;
        public static final int on_screen_on=2131493343;
        public static final int online_user_list_item_textview=2131494287;
        public static final int option_line_image=2131494276;
        public static final int option_line_image1=2131494281;
        public static final int order_state=2131494200;
        public static final int order_time=2131494201;
        public static final int order_type=2131494199;
        public static final int otherCity=2131493529;
        public static final int out_days=2131494066;
        public static final int panel=2131494003;
        public static final int panel_binver=2131494253;
        public static final int panel_center=2131494274;
        public static final int panel_consultant=2131494261;
        public static final int panel_devmodel=2131494256;
        public static final int panel_fw=2131494265;
        public static final int panel_idc=2131493675;
        public static final int panel_left=2131494004;
        public static final int panel_mac=2131494251;
        public static final int panel_phone=2131494267;
        public static final int panel_right=2131494008;
        public static final int panel_serialnumber=2131494258;
        public static final int panel_wxz=2131494263;
        public static final int panel_wxzmsg=2131494260;
        public static final int parentPanel=2131493077;
        public static final int password=2131493783;
        public static final int pd_pan0=2131494561;
        public static final int pd_pan1=2131494562;
        public static final int perosn_icon=2131493795;
        public static final int persional=2131494400;
        public static final int persional_pic=2131494401;
        public static final int person=2131493796;
        public static final int personal_avatar=2131493398;
        public static final int phone=2131494236;
        public static final int phone_code=2131494212;
        public static final int phone_company=2131494117;
        public static final int phone_image=2131494214;
        public static final int phone_line=2131494299;
        public static final int phone_name=2131494116;
        public static final int phone_num=2131493759;
        public static final int phone_number=2131494118;
        public static final int phone_select_titlebar=2131492876;
        public static final int pickers=2131493739;
        public static final int pm=2131494012;
        public static final int pm_layout=2131494011;
        public static final int poi_addr=2131494559;
        public static final int poi_dis=2131494564;
        public static final int poi_dist_dir=2131494560;
        public static final int poi_name=2131494558;
        public static final int poi_tel=2131494563;
        public static final int point=2131494476;
        public static final int poisearch_MapView=2131493206;
        public static final int positive=2131493087;
        public static final int preview_view=2131492999;
        public static final int price=2131493277;
        public static final int progressBar=2131493084;
        public static final int progress_bar_parent=2131494356;
        public static final int progress_message=2131494556;
        public static final int province=2131494238;
        public static final int province_spinner=2131494184;
        public static final int ptr_list_view=2131493494;
        /**
         * The four pull entries that end in a direction are adjacent in value, 2131492891 through
         * 2131492894. pull_out, further down, is 2131492904 and is not part of that run.
         */
        public static final int pullDownFromTop=2131492891;
        public static final int pullFromEnd=2131492892;
        public static final int pullFromStart=2131492893;
        public static final int pullUpFromBottom=2131492894;
        public static final int pull_out=2131492904;
        public static final int pull_to_refresh_image=2131494227;
        public static final int pull_to_refresh_progress=2131493972;
        public static final int pull_to_refresh_sub_text=2131494229;
        public static final int pull_to_refresh_text=2131494226;
        public static final int pwd_line=2131494296;
        public static final int pwd_text=2131493767;
        public static final int qd_analyze=2131494232;
        public static final int qd_baojia=2131493883;
        public static final int qd_baojia_c=2131493882;
        public static final int qd_code=2131494231;
        public static final int qd_code_c=2131494230;
        public static final int qd_maintain_lin=2131493520;
        public static final int qd_time=2131493873;
        public static final int qd_type=2131493878;
        public static final int qd_type_c=2131493877;
        public static final int qoSs=2131493497;
        public static final int quit=2131492877;
        public static final int radioGroup=2131493708;
        public static final int radio_btn_time=2131493177;
        public static final int rb_attitude=2131493202;
        public static final int rearLeft=2131493112;
        public static final int rearRight=2131493111;
        public static final int refresh_progressbar=2131493024;
        public static final int reg_last_maintain_time=2131493695;
        public static final int reg_last_mileage=2131494250;
        public static final int register=2131493618;
        public static final int register_login=2131493404;
        public static final int rel_layout=2131492949;
    }
    
}
