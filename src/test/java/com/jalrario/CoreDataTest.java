/*
 * Exercises the app's storage layer under Robolectric: the user, address, menu-config, fault,
 * message and alarm DAOs, the upgrade of an old database file, and the read-only reference
 * database. Every DAO is obtained from the shared application context, so all tests use the same
 * on-disk "ObdReader" file. NewProcess.reset runs before each test. The default locale is put back
 * to US after each test, because one test switches it to China. The schema helper at the end
 * compares an upgraded database with a fresh one by table and column names only.
 */
package com.jalrario;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalrario.bean.AddressInfo;
import com.jalrario.bean.AlarmInfo;
import com.jalrario.bean.FaultInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.WInfo;
import com.jalrario.bean.appconfig.AppChildConfig;
import com.jalrario.bean.appconfig.AppParentConfig;
import com.jalrario.data.DatabaseHelper;
import com.jalrario.data.DatabaseHelper2;
import com.jalrario.data2.AddressInfoDao;
import com.jalrario.data2.AlarmDao;
import com.jalrario.data2.ChildConfigDao;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.data2.InfoDao;
import com.jalrario.data2.ParentConfigDao;
import com.jalrario.data2.UserInfoDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/** The app's own database ("ObdReader" v24) through its DAOs, its upgrade, and the reference database. */
@RunWith(RobolectricTestRunner.class)
public class CoreDataTest {

    /**
     * Robolectric's application context, passed to every DAO and helper that needs a Context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() throws Exception {
        NewProcess.reset();
    }

    /**
     * Runs after every test so the Chinese locale set by the reference-database test cannot change
     * what a later test gets from getTroubleDescription.
     */
    @After
    public void restoreLocale() {
        Locale.setDefault(Locale.US);
    }

    /**
     * Saving the same idc twice must update one row, not add one. A user saved without a
     * large_customers value must read back "1700". The address table must already hold a "1700"
     * row before any save.
     */
    @Test
    public void usersAndTheResRowAreStoredAndReadBack() {
        UserInfoDao users = UserInfoDao.getInstance(app);
        UserInfo car = new UserInfo();
        car.account = "SN1001";
        car.idc = "13800000001";
        car.carNum = "京A12345";
        car.electricity = "80";
        users.saveUserInfo(car);
        // Same account and idc as before, so the second save replaces carNum in the existing row
        // instead of inserting a second user.
        car.carNum = "京B54321";
        users.saveUserInfo(car);

        assertEquals(1, users.getAllUsers().size());
        UserInfo read = users.getUserByIdc("13800000001");
        assertEquals("SN1001", read.account);
        assertEquals("京B54321", read.carNum);
        assertEquals("80", read.electricity);
        assertEquals("1700", read.large_customers);

        AddressInfoDao res = AddressInfoDao.getInstance(app);
        AddressInfo seed = res.findByCustomer("1700");
        assertEquals("4000000000", seed.hotLine);
        seed.largeCustomer = "1700";
        seed.business = "http://business.example";
        // An empty hotLine is saved on purpose, and the test expects the stored "4000000000" to
        // survive. Empty fields therefore do not overwrite what is already there.
        seed.hotLine = "";
        res.save(seed);
        AddressInfo other = new AddressInfo();
        other.largeCustomer = "1800";
        other.ip = "http://other.example";
        // A different largeCustomer gives a second row, so findAll grows from the seed row to 2.
        res.save(other);
        assertEquals("http://business.example", res.findByCustomer("1700").business);
        assertEquals("4000000000", res.findByCustomer("1700").hotLine);
        assertEquals("http://other.example", res.findByCustomer("1800").ip);
        assertEquals(2, res.findAll().size());
    }

    /**
     * A later save from the server, with the same account and idc, replaces the consultant name
     * and phone. The isSupportNewMileage value of 1 stays, because the server copy does not set
     * that field.
     */
    @Test
    public void aStoredUserTakesTheServersNewConsultantAndKeepsTheBoxsMileageFlag() {
        UserInfoDao users = UserInfoDao.getInstance(app);
        UserInfo car = new UserInfo();
        car.account = "SN1001";
        car.idc = "13800000001";
        car.wxzName = "Wang Fang";
        car.conPhone = "13900000001";
        car.isSupportNewMileage = 1;
        users.saveUserInfo(car);
        UserInfo fromServer = new UserInfo();
        fromServer.account = "SN1001";
        fromServer.idc = "13800000001";
        fromServer.wxzName = "Liu Yang";
        fromServer.conPhone = "13900000002";
        users.saveUserInfo(fromServer);

        UserInfo read = users.getUserByIdc("13800000001");
        assertEquals("Liu Yang", read.wxzName);
        assertEquals("13900000002", read.conPhone);
        assertEquals(1, read.isSupportNewMileage);
    }

    /**
     * Child items are matched per user on num and parent pId. The third save has the same "1"/"10"
     * pair as the first, so it renames that row: 2 rows remain, and pid "10" reads "Locate my
     * car". Parents with different nums each add a row, and "10" is expected first.
     */
    @Test
    public void aMenuItemOrTypeOfAnotherNumIsAddedBesideTheUsersOthers() {
        ChildConfigDao children = new ChildConfigDao();
        children.save(child("1", "10", "Find my car"));
        children.save(child("56", "20", "Book a service"));
        children.save(child("1", "10", "Locate my car"));
        assertEquals(2, children.queryByUserId("13800000001").size());
        assertEquals("Locate my car", children.queryByUserIdAndPid("13800000001", "10").get(0).getName());
        assertEquals("Book a service", children.queryByUserIdAndPid("13800000001", "20").get(0).getName());

        ParentConfigDao parents = new ParentConfigDao();
        AppParentConfig car = new AppParentConfig();
        car.setNum("10");
        car.setName("My car");
        car.setUserId("13800000001");
        parents.save(car);
        AppParentConfig service = new AppParentConfig();
        service.setNum("20");
        service.setName("Service");
        service.setUserId("13800000001");
        parents.save(service);
        assertEquals(2, parents.queryByUserId("13800000001").size());
        assertEquals("My car", parents.queryByUserId("13800000001").get(0).getName());
    }

    /**
     * Builds a child config for the one test user that every query in this test asks for.
     */
    private static AppChildConfig child(String num, String pId, String name) {
        AppChildConfig config = new AppChildConfig();
        config.setNum(num);
        config.setpId(pId);
        config.setName(name);
        config.setUserId("13800000001");
        return config;
    }

    /**
     * A fault re-saved with the same account, timestamp and code keeps one row, holding the latest
     * description. Messages count as unread per type and account until markRead. Alarms count as
     * unread per idc until marked by their recordid.
     */
    @Test
    public void faultsMessagesAndAlarmsAreStoredAndCountedUntilRead() {
        FaultInfo fault = new FaultInfo();
        fault.account = "SN1001";
        fault.idc = "13800000001";
        fault.timestamp = 1700000000000L;
        fault.code = "P0300";
        fault.describe = "misfire";
        FaultInfoDao faults = FaultInfoDao.getInstance(app);
        faults.save(fault, true);
        fault.describe = "random misfire";
        faults.save(fault, true);
        assertEquals(1, faults.queryByAccount("SN1001").size());
        assertEquals("random misfire", faults.queryByAccount("SN1001").get(0).describe);

        InfoDao messages = InfoDao.getInstance(app);
        // Inserts two type-3 messages with timestamps 1 and 2, so both count as unread before any
        // markRead.
        for (long t = 1; t <= 2; t++) {
            WInfo info = new WInfo();
            info.account = "SN1001";
            info.timestamp = t;
            info.typeID = 3;
            info.title = "maintain " + t;
            messages.insert(info);
        }
        assertEquals(2, messages.countUnreadByTypeAndAccount(3, "SN1001"));
        messages.markRead(2);
        assertEquals(1, messages.countUnreadByTypeAndAccount(3, "SN1001"));
        // After marking, the message titled "maintain 2", with the larger timestamp, is expected
        // first in the type-3 list.
        assertEquals("maintain 2", messages.queryByType(3).get(0).title);

        AlarmInfo alarm = new AlarmInfo();
        alarm.recordid = "R1";
        alarm.idc = "13800000001";
        alarm.content = "low voltage";
        AlarmDao alarms = AlarmDao.getInstance(app);
        alarms.saveAlarm(alarm);
        assertEquals(1, alarms.countUnreadByIdc("13800000001"));
        alarms.markRead("R1");
        assertEquals(0, alarms.countUnreadByIdc("13800000001"));
        assertEquals("low voltage", alarms.queryByIdc("13800000001").get(0).content);
    }

    /** A database of version 7 (before every upgrade step) ends with the schema of a fresh install and keeps its rows. */
    @Test
    public void upgradeFromVersion7GivesTheFreshSchemaAndKeepsTheRows() {
        // Hand-builds a version-7 file, with only four tables and their columns of that time, at
        // the path DatabaseHelper opens.
        File file = app.getDatabasePath("ObdReader");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("create table user (_id integer primary key autoincrement, account varchar, password varchar, mac varchar,"
                + " idc varchar, serialnum varchar, date varchar, car_type varchar, car_num varchar, latest_mt varchar,"
                + " mileage varchar, active integer)");
        old.execSQL("create table fault_info (_id integer primary key autoincrement, account varchar, mac varchar,"
                + " timestamp long, code varchar, level varchar, accident integer, describe varchar, flag integer, upload_code varchar)");
        old.execSQL("create table w_info (_id integer primary key autoincrement, account varchar, mac varchar, timestamp long,"
                + " title varchar, detail varchar, type_id integer, type_name varchar, date varchar, flag integer)");
        old.execSQL("create table register (_id integer primary key autoincrement, phone varchar, account varchar, pwd varchar,"
                + " idc varchar, province varchar, city varchar, car_type varchar, car_typeid varchar, car_num varchar, latest_mt varchar)");
        ContentValues user = new ContentValues();
        user.put("account", "SN7");
        // Stored with the 86 prefix, yet the lookup below finds it by the bare 11-digit number
        // "13800000007".
        user.put("idc", "8613800000007");
        user.put("car_num", "沪C77777");
        old.insert("user", null, user);
        // Setting version 7 makes getWritableDatabase run every upgrade step from 7 up to the
        // current version, 24.
        old.setVersion(7);
        old.close();

        SQLiteDatabase upgraded = new DatabaseHelper(app).getWritableDatabase();
        assertEquals(24, upgraded.getVersion());
        // An in-memory database given onCreate directly yields the fresh-install schema to compare
        // with the upgraded file.
        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        new DatabaseHelper(app).onCreate(fresh);
        assertEquals(schema(fresh), schema(upgraded));
        upgraded.close();

        UserInfo user7 = UserInfoDao.getInstance(app).getUserByIdc("13800000007");
        assertEquals("SN7", user7.account);
        assertEquals("沪C77777", user7.carNum);
        // The upgrade must also add the "1700" address row that a fresh install starts with.
        assertNotNull(AddressInfoDao.getInstance(app).findByCustomer("1700"));
    }

    /**
     * Beijing is a municipality, so its only city is itself, and the city maps back to it. The
     * plate prefix 京 maps to code 110000, and an unknown prefix gives an empty string. Trouble
     * descriptions follow the default locale at the time of the call, as the switch to China
     * shows.
     */
    @Test
    public void referenceDatabaseAnswersPlacesPlatesAndTroubleCodesInTheUsersLanguage() {
        DatabaseHelper2 reference = DatabaseHelper2.getInstance(app);
        assertTrue(java.util.Arrays.asList(reference.getProvinces()).contains("北京"));
        assertArrayEquals(new String[]{"北京"}, reference.getCities("北京"));
        assertEquals("北京", reference.getProvinceByCity("北京"));
        assertEquals("110000", reference.getAnchiId("京"));
        assertEquals("", reference.getAnchiId("none"));
        assertEquals("Random/multiple cylinder misfire detected", reference.getTroubleDescription("P0300", 0));
        Locale.setDefault(Locale.CHINA);
        assertEquals("检测到随机/多缸失火", reference.getTroubleDescription("P0300", 0));
    }

    /** table -> its column names, from the database's own schema. */
    private static Map<String, TreeSet<String>> schema(SQLiteDatabase db) {
        // The sorted map and sets make equality independent of the order in which sqlite_master
        // and table_info list things.
        Map<String, TreeSet<String>> tables = new TreeMap<String, TreeSet<String>>();
        // Skips SQLite's internal tables, such as sqlite_sequence from autoincrement columns, and
        // Android's android_metadata. They are bookkeeping tables, not part of the app's schema.
        Cursor names = db.rawQuery("select name from sqlite_master where type = 'table' and name not like 'sqlite_%'"
                + " and name != 'android_metadata'", null);
        while (names.moveToNext()) {
            TreeSet<String> columns = new TreeSet<String>();
            Cursor info = db.rawQuery("pragma table_info(" + names.getString(0) + ")", null);
            while (info.moveToNext()) {
                // Lower-casing lets a column that differs only in letter case between the create
                // and alter statements count as the same column.
                columns.add(info.getString(info.getColumnIndex("name")).toLowerCase(Locale.US));
            }
            info.close();
            tables.put(names.getString(0), columns);
        }
        names.close();
        return tables;
    }
}
