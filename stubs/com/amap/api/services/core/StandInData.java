/*
 * Stand-in for the AMap (Gaode) SDK: not part of the real SDK. The small table of cities and POIs
 * that the stand-in searches, reverse geocoding, location fixes and offline maps answer from,
 * plus the helpers they share (haversine distance, nearest entry, main-looper delivery).
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Every answer comes from these fixed arrays, so a lookup far from all listed places still returns
 * the nearest entry, however many kilometres away it lies.
 */
public final class StandInData {

    /** One city (a municipality or special region is its own province, listed first, as the SDK does). */
    public static final class City {
        public final String province, name, cityCode, adCode;
        public final double lat, lng;
        public final long size;

        City(String province, String name, String cityCode, String adCode, double lat, double lng, long size) {
            this.province = province;
            this.name = name;
            this.cityCode = cityCode;
            this.adCode = adCode;
            this.lat = lat;
            this.lng = lng;
            this.size = size;
        }
    }

    /** One point of interest. */
    public static final class Poi {
        public final String name, type, city, district, address, tel;
        public final double lat, lng;

        Poi(String name, String type, String city, String district, String address, String tel, double lat, double lng) {
            this.name = name;
            this.type = type;
            this.city = city;
            this.district = district;
            this.address = address;
            this.tel = tel;
            this.lat = lat;
            this.lng = lng;
        }
    }

    /** Name of the province that holds the national overview map. */
    public static final String NATIONAL = "全国概要图";
    /** Version the offline packages carry. */
    public static final String MAP_VERSION = "20160101";

    public static final City[] CITIES = {
            new City(NATIONAL, NATIONAL, "000", "100000", 39.9087, 116.3975, 6200000L),
            new City("北京市", "北京市", "010", "110000", 39.9087, 116.3975, 71000000L),
            new City("上海市", "上海市", "021", "310000", 31.2304, 121.4737, 62000000L),
            new City("天津市", "天津市", "022", "120000", 39.0842, 117.2009, 43000000L),
            new City("重庆市", "重庆市", "023", "500000", 29.5630, 106.5516, 55000000L),
            new City("香港特别行政区", "香港特别行政区", "1852", "810000", 22.3193, 114.1694, 30000000L),
            new City("澳门特别行政区", "澳门特别行政区", "1853", "820000", 22.1987, 113.5439, 8000000L),
            new City("山东省", "青岛市", "0532", "370200", 36.0671, 120.3826, 38000000L),
            new City("山东省", "济南市", "0531", "370100", 36.6512, 117.1201, 35000000L),
            new City("广东省", "广州市", "020", "440100", 23.1291, 113.2644, 58000000L),
            new City("广东省", "深圳市", "0755", "440300", 22.5431, 114.0579, 52000000L),
            new City("江苏省", "南京市", "025", "320100", 32.0603, 118.7969, 47000000L),
            new City("江苏省", "苏州市", "0512", "320500", 31.2990, 120.5853, 41000000L),
            new City("浙江省", "杭州市", "0571", "330100", 30.2741, 120.1551, 49000000L),
            new City("浙江省", "宁波市", "0574", "330200", 29.8683, 121.5440, 40000000L),
    };

    public static final Poi[] POIS = {
            new Poi("天安门", "风景名胜", "北京市", "东城区", "东长安街", "010-63095745", 39.9087, 116.3975),
            new Poi("故宫博物院", "风景名胜", "北京市", "东城区", "景山前街4号", "010-85007421", 39.9163, 116.3972),
            new Poi("颐和园", "风景名胜", "北京市", "海淀区", "新建宫门路19号", "010-62881144", 39.9999, 116.2755),
            new Poi("中国石化加油站(建国门)", "加油站", "北京市", "东城区", "建国门内大街18号", "010-65120011", 39.9075, 116.4346),
            new Poi("中国石油加油站(西直门)", "加油站", "北京市", "西城区", "西直门外大街1号", "010-68351234", 39.9407, 116.3524),
            new Poi("中国银行(王府井支行)", "银行", "北京市", "东城区", "王府井大街19号", "010-65128899", 39.9136, 116.4108),
            new Poi("北京饭店", "酒店", "北京市", "东城区", "东长安街33号", "010-65137766", 39.9093, 116.4083),
            new Poi("全聚德(前门店)", "餐饮", "北京市", "东城区", "前门大街30号", "010-67011379", 39.8976, 116.3976),
            new Poi("北京汽车维修中心(朝阳)", "汽车维修", "北京市", "朝阳区", "东三环北路8号", "010-65001234", 39.9334, 116.4612),
            new Poi("外滩", "风景名胜", "上海市", "黄浦区", "中山东一路", "021-63210000", 31.2400, 121.4903),
            new Poi("中国石化加油站(延安路)", "加油站", "上海市", "静安区", "延安中路1000号", "021-62471234", 31.2252, 121.4551),
            new Poi("中国工商银行(南京东路支行)", "银行", "上海市", "黄浦区", "南京东路300号", "021-63223456", 31.2377, 121.4805),
            new Poi("锦江饭店", "酒店", "上海市", "黄浦区", "茂名南路59号", "021-32189888", 31.2155, 121.4588),
            new Poi("上海汽车维修服务站(徐汇)", "汽车维修", "上海市", "徐汇区", "漕溪北路88号", "021-64381234", 31.1950, 121.4369),
            new Poi("天津之眼", "风景名胜", "天津市", "河北区", "三岔河口永乐桥", "022-26288830", 39.1535, 117.1811),
            new Poi("中国石油加油站(南京路)", "加油站", "天津市", "和平区", "南京路200号", "022-27111234", 39.1203, 117.1945),
            new Poi("解放碑", "风景名胜", "重庆市", "渝中区", "民族路177号", "023-63841234", 29.5576, 106.5773),
            new Poi("中国石化加油站(两路口)", "加油站", "重庆市", "渝中区", "中山三路100号", "023-63601234", 29.5525, 106.5433),
            new Poi("栈桥", "风景名胜", "青岛市", "市南区", "太平路12号", "0532-82889999", 36.0618, 120.3189),
            new Poi("五四广场", "风景名胜", "青岛市", "市南区", "东海西路", "0532-85911234", 36.0621, 120.3847),
            new Poi("崂山风景区", "风景名胜", "青岛市", "崂山区", "崂山路", "0532-88949999", 36.1546, 120.6175),
            new Poi("中国石化加油站(香港中路)", "加油站", "青岛市", "市南区", "香港中路50号", "0532-85761234", 36.0654, 120.3935),
            new Poi("中国石化加油站(辽阳西路)", "加油站", "青岛市", "市北区", "辽阳西路120号", "0532-85621234", 36.0893, 120.3921),
            new Poi("中国石油加油站(重庆中路)", "加油站", "青岛市", "李沧区", "重庆中路600号", "0532-84661234", 36.1601, 120.3846),
            new Poi("中国银行(青岛分行)", "银行", "青岛市", "市南区", "香港中路59号", "0532-85829999", 36.0645, 120.3883),
            new Poi("青岛银行(东海路支行)", "银行", "青岛市", "市南区", "东海西路40号", "0532-85701234", 36.0595, 120.3748),
            new Poi("海景花园大酒店", "酒店", "青岛市", "市南区", "延安三路48号", "0532-82877777", 36.0565, 120.3487),
            new Poi("香格里拉大酒店(青岛)", "酒店", "青岛市", "市南区", "香港中路9号", "0532-83883838", 36.0640, 120.3797),
            new Poi("劈柴院", "餐饮", "青岛市", "市南区", "中山路江宁路口", "0532-82821234", 36.0684, 120.3195),
            new Poi("船歌鱼水饺(闽江路店)", "餐饮", "青岛市", "市南区", "闽江路58号", "0532-85751234", 36.0713, 120.3925),
            new Poi("青岛汽车维修中心(市北)", "汽车维修", "青岛市", "市北区", "山东路168号", "0532-85671234", 36.0937, 120.3809),
            new Poi("一汽大众4S店(青岛)", "汽车维修", "青岛市", "李沧区", "金水路1号", "0532-87651234", 36.1705, 120.4221),
            new Poi("青岛汽车救援中心", "汽车维修", "青岛市", "崂山区", "海尔路100号", "0532-88911234", 36.1003, 120.4561),
            new Poi("趵突泉", "风景名胜", "济南市", "历下区", "趵突泉南路1号", "0531-86920680", 36.6608, 117.0150),
            new Poi("大明湖", "风景名胜", "济南市", "历下区", "大明湖路271号", "0531-86920781", 36.6755, 117.0252),
            new Poi("中国石化加油站(经十路)", "加油站", "济南市", "历下区", "经十路100号", "0531-86121234", 36.6573, 117.0592),
            new Poi("济南汽车维修中心(历城)", "汽车维修", "济南市", "历城区", "工业北路200号", "0531-88121234", 36.6941, 117.1388),
            new Poi("广州塔", "风景名胜", "广州市", "海珠区", "阅江西路222号", "020-89338222", 23.1066, 113.3245),
            new Poi("中国石化加油站(环市东路)", "加油站", "广州市", "越秀区", "环市东路300号", "020-83841234", 23.1388, 113.2906),
            new Poi("白天鹅宾馆", "酒店", "广州市", "荔湾区", "沙面南街1号", "020-81886968", 23.1076, 113.2417),
            new Poi("世界之窗", "风景名胜", "深圳市", "南山区", "深南大道9037号", "0755-26608000", 22.5367, 113.9736),
            new Poi("中国石化加油站(深南大道)", "加油站", "深圳市", "福田区", "深南大道6000号", "0755-83451234", 22.5402, 114.0419),
            new Poi("招商银行(深圳分行)", "银行", "深圳市", "福田区", "深南大道7088号", "0755-83195555", 22.5395, 114.0231),
            new Poi("中山陵", "风景名胜", "南京市", "玄武区", "石象路7号", "025-84431174", 32.0634, 118.8487),
            new Poi("中国石化加油站(中山路)", "加油站", "南京市", "鼓楼区", "中山路300号", "025-83241234", 32.0673, 118.7797),
            new Poi("拙政园", "风景名胜", "苏州市", "姑苏区", "东北街178号", "0512-67510286", 31.3249, 120.6287),
            new Poi("西湖", "风景名胜", "杭州市", "西湖区", "龙井路1号", "0571-87179617", 30.2460, 120.1508),
            new Poi("中国石油加油站(延安路)", "加油站", "杭州市", "上城区", "延安路100号", "0571-87021234", 30.2531, 120.1658),
    };

    private static Handler mainHandler;

    private StandInData() {
    }

    /** Handler on the main looper: the stand-in delivers its callbacks through it. */
    public static synchronized Handler main() {
        // Created once on first use; the method is synchronized so that concurrent first calls
        // share one Handler.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** Great-circle distance in metres (haversine, mean earth radius). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371008.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static City cityOf(Poi poi) {
        for (City c : CITIES) {
            if (c.name.equals(poi.city)) {
                return c;
            }
        }
        return null;
    }

    /** A city by name ("青岛" or "青岛市"), city code or ad code; null when none matches. */
    public static City findCity(String key) {
        if (key == null || key.trim().length() == 0) {
            return null;
        }
        // Cities are tried in array order, and a key of two or more characters also matches any
        // city name it begins, so the first such city in CITIES wins; "青岛" matches 青岛市 through the
        // added "市".
        String k = key.trim();
        for (City c : CITIES) {
            if (c.cityCode.equals(k) || c.adCode.equals(k) || c.name.equals(k) || c.name.equals(k + "市")
                    || (k.length() >= 2 && c.name.startsWith(k))) {
                return c;
            }
        }
        return null;
    }

    public static Poi nearestPoi(double lat, double lng) {
        Poi best = null;
        double bestD = Double.MAX_VALUE;
        for (Poi p : POIS) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    public static City nearestCity(double lat, double lng) {
        City best = null;
        double bestD = Double.MAX_VALUE;
        for (City c : CITIES) {
            // The national entry has exactly the coordinates of 北京市 and comes first, so without
            // this skip a point in Beijing would tie and, because only a strictly smaller distance
            // replaces the best, return the national map instead.
            if (NATIONAL.equals(c.name)) {
                continue;
            }
            double d = distance(lat, lng, c.lat, c.lng);
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return best;
    }

    /** POIs whose name, type or address holds the keyword. */
    public static List<Poi> match(String keyword) {
        List<Poi> out = new ArrayList<Poi>();
        if (keyword == null || keyword.trim().length() == 0) {
            return out;
        }
        String k = keyword.trim();
        for (Poi p : POIS) {
            // k.contains(p.type) lets a longer keyword that holds a type word, such as "附近加油站",
            // match every POI of that type.
            if (p.name.contains(k) || p.type.contains(k) || k.contains(p.type) || p.address.contains(k)) {
                out.add(p);
            }
        }
        return out;
    }
}
