/*
 * Keeps the schema of the app's local SQLite database and carries older database files forward to
 * the current layout. SQLiteOpenHelper decides which path runs. A new file gets onCreate, which
 * calls one private builder per table, and each builder emits a full "create table if not exists"
 * statement. An older file gets onUpgrade, which runs every numbered step newer than the stored
 * version, in order. Those steps reuse the same builders for tables added later and otherwise add
 * columns with ALTER TABLE. The builders hold the full current layout, so a new install needs no
 * upgrade steps.
 */
package com.jalrario.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.jalrario.util.AppUtils;

/**
 * 数据库连接
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper
{

    /**
     * db 表名
     */
    public final static String TABLE_USER = "user";
    /**
     * Table names shared by the builders, by onUpgrade and by other code that queries these
     * tables. Neither onCreate nor onUpgrade renames a table. Changing a value here would point
     * every statement at a table that existing database files do not have.
     */
    public final static String TABLE_FAULT_INFO = "fault_info";
    public final static String TABLE_W_INFO = "w_info";
    public final static String TABLE_REGISTER = "register";
    public final static String TABLE_WINFO_ALARM = "winfo_alarm";
    public final static String TABLE_RES = "res";
    public final static String TABLE_MAP_SEARCH_HISTORY = "map_search_history";

    // 违章查询和爱车成长相关
    public final static String TABLE_VIOLATION = "violation";
    /**
     * These four tables are built together, both in onCreate and in the version 16 upgrade step.
     */
    public final static String TABLE_VIOLATION_RESULT = "violation_result";
    public final static String TABLE_PARAM = "param";
    public final static String TABLE_PARAM_COUNT = "param_count";

    // 车身检测结果表
    public final static String TABLE_CHECK_RESULT = "check_result";
    /**
     * 数据库名称
     */
    private static final String DB_NAME = "ObdReader";

    /**
     * 数据库版本
     */
    private static final int DB_VERSION = 24;

    /**
     * 构造方法
     *
     * @param context
     */
    public DatabaseHelper(Context context)
    {
        // A null CursorFactory gives the platform's default cursors. Opening a file stored at a
        // version below DB_VERSION runs onUpgrade with that old version. A file with no version
        // yet runs onCreate.
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Runs only when the database file is new. The twelve builders together produce every table in
     * its current form, including all columns that onUpgrade adds. Each builder runs its own
     * independent statement, so their order here carries no dependency. createResTable also
     * inserts the one seed row of the res table.
     */
    @Override
    public void onCreate(SQLiteDatabase arg0)
    {
        createUserTable(arg0);
        createFaultInfoTable(arg0);
        createWInfoTable(arg0);
        createRegisterTable(arg0);
        createWinfoAlarmTable(arg0);
        // Unlike the other builders, this one inserts a default row right after creating the
        // table.
        createResTable(arg0);
        createMapSearchHistoryTable(arg0);
        createViolationTable(arg0);
        createViolationResultTable(arg0);
        createParamTable(arg0);
        createParamCountTable(arg0);
        createCheckResultTable(arg0);
    }

    /**
     * The checks are separate ifs, not else-ifs, so an old file passes through every later step in
     * ascending order. For example, a file at version 15 runs the steps for 16, 17, 18 and so on
     * up to 24, and a file at 23 runs only the step for 24. SQLiteOpenHelper runs this inside a
     * transaction and records the new version only after success. If any statement throws, the
     * whole upgrade rolls back and is retried on the next open.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // The version 8 step adds car model columns to the user and register tables. A plain
        // varchar column with no default leaves existing rows NULL.
        if (oldVersion < 8)
        {
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "car_model"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_REGISTER, "car_model"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_REGISTER, "car_modelid"));
        }
        if (oldVersion < 9)
        {
            // Adding a column with a default fills existing w_info rows with 0 rather than NULL.
            db.execSQL(String.format("ALTER TABLE %s ADD %s integer default 0", TABLE_W_INFO, "src_id"));
        }
        if (oldVersion < 10)
        {
            // The version 10 step is the largest. It adds many user columns and creates the alarm
            // table. It then strips a leading "86" from idc values in four tables.
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_FAULT_INFO, "idc"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "wxzID"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "wxzName"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "conPhone"));
            // The declared type "long" contains none of SQLite's affinity keywords, so these
            // columns get NUMERIC affinity. The "varchar" columns get TEXT affinity and the
            // "float" ones get REAL affinity.
            db.execSQL(String.format("ALTER TABLE %s ADD %s long default 0", TABLE_USER, "regTime"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s integer default 0", TABLE_USER, "isAudio"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "devModeName"));
            // Existing user rows receive the literal text '?' as devModeFlag, the same default the
            // create statement declares.
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar default '?'", TABLE_USER, "devModeFlag"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "devModeCode"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s long default 0", TABLE_USER, "modifiedTime"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s integer default 0", TABLE_USER, "isNewCar"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "name"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "lastMaintainTime"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "lastMaintainMileage"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "lastInsureTime"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "gender"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "dev_id"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s integer default 0", TABLE_USER, "realdata_mil"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s float default 0", TABLE_USER, "realdata_vol"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s integer default 0", TABLE_USER, "realdata_rpm"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s integer default 0", TABLE_USER, "realdata_temp"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s integer default 1", TABLE_USER, "audio_open"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "next_mt_time"));
            // Rows already in an upgraded user table get -1 in these source id columns.
            db.execSQL(String.format("ALTER TABLE %s ADD %s long default -1", TABLE_USER, "hsrcid"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s long default -1", TABLE_USER, "isrcid"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "mt_status"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "mt_type"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "next_mt_mile"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "mt_time"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "mt_mile"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s long default -1", TABLE_USER, "vsrcid"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s integer default 0", TABLE_USER, "has_maitain"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "login_time"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "ordertime"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "supportcc"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "mt_name"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "supportv"));
            // The alarm table must exist before the idc UPDATE on it further down in this step.
            // The builder uses "if not exists", so it does nothing when the table is already
            // there.
            createWinfoAlarmTable(db);
            // These columns join w_info at version 10. createWInfoTable also declares them, so a
            // new install matches an upgraded one.
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_W_INFO, "tid"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_W_INFO, "idc"));
            // In String.format, '%%' becomes a single '%', so the SQL pattern is LIKE '86%'.
            // SQLite's SUBSTR is 1-based. Position 3 skips the two prefix characters and keeps at
            // most 11 characters. For example, '86' followed by 'ABCDEFGHIJK' becomes
            // 'ABCDEFGHIJK'.
            db.execSQL(String.format("UPDATE %s SET %s = SUBSTR(%s, 3, 11) WHERE %s LIKE '86%%'", TABLE_USER, "idc", "idc", "idc"));
            db.execSQL(String.format("UPDATE %s SET %s = SUBSTR(%s, 3, 11) WHERE %s LIKE '86%%'", TABLE_REGISTER, "idc", "idc", "idc"));
            db.execSQL(String.format("UPDATE %s SET %s = SUBSTR(%s, 3, 11) WHERE %s LIKE '86%%'", TABLE_FAULT_INFO, "idc", "idc", "idc"));
            // This UPDATE targets the table created just above in the same step. Moving the create
            // call below it would make the UPDATE fail on files that lack the table.
            db.execSQL(String.format("UPDATE %s SET %s = SUBSTR(%s, 3, 11) WHERE %s LIKE '86%%'", TABLE_WINFO_ALARM, "idc", "idc", "idc"));
        }
        if (oldVersion < 11)
        {
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "customer_flag"));
        }
        if (oldVersion < 12)
        {
            // The res table is created with its seed row and already includes Hot_line and the
            // four address columns. Later steps must check for those columns before adding them.
            createResTable(db);
        }
        if (oldVersion < 13)
        {
            // If the version 12 step ran in this same upgrade, res already has Hot_line. Adding it
            // again would be rejected as a duplicate column and would abort the whole upgrade, so
            // the existing column is checked first.
            if (!AppUtils.hasColumn(db, DatabaseHelper.TABLE_RES, "Hot_line"))
            {
                db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", DatabaseHelper.TABLE_RES, "Hot_line"));
            }
        }
        if (oldVersion < 14)
        {
            // These user and fault_info columns are added without a check. The step relies on
            // tables older than version 14 not having them yet.
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "wxzAddress"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "ZJName"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "ZJtel"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "rescueTele"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "callCenterName"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "serviceTele"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_FAULT_INFO, "level_name"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_FAULT_INFO, "level_detail"));
        }
        if (oldVersion < 15)
        {
            // The map search history table first appears at version 15. The builder is the same
            // one onCreate uses.
            createMapSearchHistoryTable(db);
        }
        if (oldVersion < 16)
        {
            // Creates the violation and car growth tables. "if not exists" keeps these calls
            // harmless when a table is already present.
            createViolationTable(db);
            createViolationResultTable(db);
            createParamTable(db);
            createParamCountTable(db);
        }
        if (oldVersion < 17)
        {
            // The check_result table comes from the same builder as onCreate, so it already
            // contains MaintainStatus and ShowInfo. The version 18 step therefore checks for them
            // before adding.
            createCheckResultTable(db);
        }
        if (oldVersion < 18)
        {
            //防止已经存在该字段的表重复添加该字段
            //check_result表中是否有"MaintainStatus"、"ShowInfo"字段
            if (!AppUtils.hasColumn(db, DatabaseHelper.TABLE_CHECK_RESULT, "MaintainStatus"))
            {
                db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_CHECK_RESULT, "MaintainStatus"));
            }
            if (!AppUtils.hasColumn(db, DatabaseHelper.TABLE_CHECK_RESULT, "ShowInfo"))
            {
                db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_CHECK_RESULT, "ShowInfo"));
            }
            // These user columns are added without a check. As with every unguarded ALTER, SQLite
            // rejects a column that already exists, and the whole upgrade then rolls back.
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "fSolution"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "mSolution"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "DeviceWarning"));

            // res表若在本次升级中新建，已包含以下字段
            if (!AppUtils.hasColumn(db, DatabaseHelper.TABLE_RES, "MESSAGES"))
            {
                db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_RES, "MESSAGES"));
            }
            if (!AppUtils.hasColumn(db, DatabaseHelper.TABLE_RES, "BUSINESS"))
            {
                db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_RES, "BUSINESS"));
            }
            if (!AppUtils.hasColumn(db, DatabaseHelper.TABLE_RES, "NOTICE"))
            {
                db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_RES, "NOTICE"));
            }
            if (!AppUtils.hasColumn(db, DatabaseHelper.TABLE_RES, "remoteCtrl"))
            {
                db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_RES, "remoteCtrl"));
            }

            // These flag columns default to 0, so upgraded rows start with each flag cleared
            // instead of NULL.
            db.execSQL(String.format("ALTER TABLE %s ADD %s integer default 0", TABLE_USER, "isStateWarning"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s integer default 0", TABLE_USER, "isRemoteFindCar"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s integer default 0", TABLE_USER, "isRomoteStartCar"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s integer default 0", TABLE_USER, "isCarStateRead"));

            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "SIM_NUM"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "CTRL_PWD"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "CarSerialUrl"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "isTTS"));

            db.execSQL(String.format("ALTER TABLE %s ADD %s integer default 0", TABLE_USER, "isGps"));

        }
        if (oldVersion < 19)
        {
            // Each of the steps for versions 19 to 24 only appends columns to the user table.
            // createUserTable declares every one of them, so new installs match.
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "remote_control_config"));
        }

        if (oldVersion < 20)
        {
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "remote_button_control_config"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "FORM_ORDER"));
        }
        if (oldVersion < 21)
        {
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "APPMENUCONFIG"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "form"));
        }
        if (oldVersion < 22)
        {
            db.execSQL(String.format("ALTER TABLE %s ADD %s integer default 0", TABLE_USER, "carClass"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "carEngineCode"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "carEngineID"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "carEngineName"));
        }
        if (oldVersion < 23)
        {
            // All eight version 23 columns are varchar, including the day counts. Existing rows
            // get NULL for each.
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "Next_Effect_Insurance_Days"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "Next_Effect_Annual_SurveyDays"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "Annual_Survey"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "CarSerial_Name"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "CarModel_Name"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "ctrlKeyPwd"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "VIN"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "engineNo"));
        }
        if (oldVersion < 24)
        {
            // These are the last columns added by the current DB_VERSION. A new upgrade step must
            // use the next higher number and must also add its columns to the matching builder.
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "CarSerialID"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "CarsModelID"));
            // createUserTable has these three too; without them UserInfoDao cannot read an upgraded user table
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "electricity"));
            // With these two columns the upgraded user table holds everything createUserTable
            // declares.
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "enduranceMileage"));
            db.execSQL(String.format("ALTER TABLE %s ADD %s varchar", TABLE_USER, "totalMileage"));
        }
    }

    /**
     * 建立车身检测表
     *
     * @param db
     */
    private void createCheckResultTable(SQLiteDatabase db)
    {
        // Builds the body check results table. It runs both from onCreate and from the version 17
        // step. "if not exists" leaves an existing table and its rows untouched.
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("create table if not exists ");
        sbuf.append(TABLE_CHECK_RESULT).append(" ( ");
        sbuf.append("_id integer primary key autoincrement, ");
        sbuf.append("timestamp varchar, ");
        sbuf.append("IDC varchar, ");
        sbuf.append("examinationScore varchar, ");
        sbuf.append("examinationCount varchar, ");
        sbuf.append("leadPercent varchar, ");
        sbuf.append("boolMileage varchar, ");
        sbuf.append("remindRank varchar, ");
        sbuf.append("currentMileage varchar, ");
        sbuf.append("nextMaintenanceMileage varchar, ");
        sbuf.append("lastMaintenanceTime varchar, ");
        sbuf.append("lastMaintenanceMileage varchar, ");
        sbuf.append("MaintainStatus varchar, ");
        sbuf.append("ShowInfo varchar, ");
        // The final column carries no trailing comma before the closing parenthesis. A new column
        // appended after it must add one, or the statement fails.
        sbuf.append("nextMaintenanceDays varchar");
        sbuf.append(")");
        db.execSQL(sbuf.toString());
    }

    /**
     * 建立用户信息表
     *
     * @param db
     */
    private void createUserTable(SQLiteDatabase db)
    {
        // Defines the current user table with every column the upgrade steps add, so a new install
        // equals a fully upgraded one. A column added here must also get its own upgrade step, or
        // older files will lack it.
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("create table if not exists ");
        sbuf.append(TABLE_USER).append(" ( ");
        sbuf.append("_id integer primary key autoincrement, ");
        sbuf.append("account varchar, ");
        sbuf.append("password varchar, ");
        sbuf.append("mac varchar, ");
        sbuf.append("idc varchar, ");
        sbuf.append("serialnum varchar, ");
        sbuf.append("date varchar, ");
        sbuf.append("car_type varchar, ");
        sbuf.append("car_model varchar, ");
        sbuf.append("car_num varchar, ");
        sbuf.append("latest_mt varchar, ");
        sbuf.append("mileage varchar, ");
        sbuf.append("active integer, ");
        sbuf.append("wxzID varchar, ");
        sbuf.append("wxzName varchar, ");
        sbuf.append("conPhone varchar, ");
        sbuf.append("wxzAddress varchar, ");
        sbuf.append("ZJName varchar, ");
        sbuf.append("ZJtel varchar, ");
        sbuf.append("callCenterName varchar, ");
        sbuf.append("rescueTele varchar, ");
        sbuf.append("serviceTele varchar, ");
        // These defaults match the values the version 10 step uses for the same columns.
        sbuf.append("regTime long default 0, ");
        sbuf.append("isAudio integer default 0, ");
        sbuf.append("devModeName varchar, ");
        sbuf.append("devModeFlag varchar default '?', ");
        sbuf.append("devModeCode varchar, ");
        sbuf.append("modifiedTime long default 0, ");
        sbuf.append("isNewCar integer default 0, ");
        sbuf.append("name varchar, ");
        sbuf.append("lastMaintainTime varchar, ");
        sbuf.append("lastMaintainMileage varchar, ");
        sbuf.append("lastInsureTime varchar, ");
        sbuf.append("gender varchar, ");
        sbuf.append("dev_id varchar, ");
        sbuf.append("realdata_mil integer default 0, ");
        sbuf.append("realdata_vol float default 0, ");
        sbuf.append("realdata_rpm integer default 0, ");
        sbuf.append("realdata_temp integer default 0, ");
        sbuf.append("audio_open integer default 1, ");
        sbuf.append("next_mt_time varchar, ");
        sbuf.append("hsrcid long default 0, ");
        sbuf.append("isrcid long default 0, ");
        sbuf.append("mt_status varchar, ");
        sbuf.append("mt_type varchar, ");
        sbuf.append("next_mt_mile varchar, ");
        sbuf.append("mt_time varchar, ");
        sbuf.append("mt_mile varchar, ");
        sbuf.append("vsrcid long default 0, ");
        sbuf.append("has_maitain integer default 0, ");
        sbuf.append("login_time varchar, ");
        sbuf.append("ordertime varchar, ");
        sbuf.append("supportcc varchar, ");
        sbuf.append("mt_name varchar, ");
        sbuf.append("supportv varchar, ");
        sbuf.append("mSolution varchar, ");
        sbuf.append("DeviceWarning varchar, ");
        sbuf.append("fSolution varchar, ");
        sbuf.append("CarSerialUrl varchar, ");
        sbuf.append("isTTS varchar, ");

        sbuf.append("isStateWarning integer default 0, ");
        sbuf.append("isRemoteFindCar integer default 0, ");
        sbuf.append("isRomoteStartCar integer default 0, ");
        sbuf.append("isCarStateRead integer default 0, ");

        sbuf.append("isGps integer default 0, ");
        sbuf.append("SIM_NUM varchar, ");

        sbuf.append("CTRL_PWD varchar, ");
        sbuf.append("ctrlKeyPwd varchar, ");
        sbuf.append("remote_control_config varchar, ");
        sbuf.append("remote_button_control_config varchar, ");

        sbuf.append("FORM_ORDER varchar, ");
        sbuf.append("carClass integer default 0, ");
        sbuf.append("carEngineCode varchar, ");
        sbuf.append("carEngineID varchar, ");
        sbuf.append("carEngineName varchar, ");

        sbuf.append("APPMENUCONFIG varchar, ");

        sbuf.append("Next_Effect_Insurance_Days varchar, ");
        sbuf.append("Next_Effect_Annual_SurveyDays varchar, ");
        sbuf.append("Annual_Survey varchar, ");
        sbuf.append("CarSerial_Name varchar, ");
        sbuf.append("CarModel_Name varchar, ");
        sbuf.append("CarSerialID varchar, ");
        sbuf.append("CarsModelID varchar, ");
        sbuf.append("form varchar, ");

        sbuf.append("VIN varchar, ");
        sbuf.append("engineNo varchar, ");

        sbuf.append("electricity varchar, ");
        sbuf.append("enduranceMileage varchar, ");
        sbuf.append("totalMileage varchar, ");

        // customer_flag is last and takes no comma. Every earlier entry must end with ", " for the
        // statement to parse.
        sbuf.append("customer_flag varchar");

        sbuf.append(")");
        db.execSQL(sbuf.toString());
    }

    /**
     * 建立违章信息表
     *
     * @param db
     */
    private void createViolationTable(SQLiteDatabase db)
    {
        // Built by onCreate and by the version 16 step. It holds one row per query setup, and
        // apart from _id all its columns are text.
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("create table if not exists ");
        sbuf.append(TABLE_VIOLATION).append(" ( ");
        sbuf.append("_id integer primary key autoincrement, ");
        sbuf.append("timeStamp varchar, ");
        sbuf.append("currentCityName varchar, ");
        sbuf.append("carno varchar, ");
        sbuf.append("apikey varchar, ");
        sbuf.append("needCap varchar");
        sbuf.append(")");
        db.execSQL(sbuf.toString());
    }

    /**
     * 建立违章结果表
     *
     * @param db
     */
    private void createViolationResultTable(SQLiteDatabase db)
    {
        // Holds individual violation entries. The entries can be tied to a vehicle through carNum,
        // and the table declares no key or index on it.
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("create table if not exists ");
        sbuf.append(TABLE_VIOLATION_RESULT).append(" ( ");
        sbuf.append("_id integer primary key autoincrement, ");
        sbuf.append("address varchar, ");
        sbuf.append("date varchar, ");
        sbuf.append("detail varchar, ");
        sbuf.append("money varchar, ");
        sbuf.append("carNum varchar, ");
        sbuf.append("point varchar");
        sbuf.append(")");
        db.execSQL(sbuf.toString());
    }

    /**
     * 建立爱车成长记录表
     *
     * @param db
     */
    private void createParamTable(SQLiteDatabase db)
    {
        // Stores code, name and value text per vehicle in carnum. The table has no uniqueness
        // rule, so repeated inserts can store the same parameter more than once.
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("create table if not exists ");
        sbuf.append(TABLE_PARAM).append(" ( ");
        sbuf.append("_id integer primary key autoincrement, ");
        sbuf.append("carnum varchar, ");
        sbuf.append("code varchar, ");
        sbuf.append("name varchar, ");
        sbuf.append("value varchar");
        sbuf.append(")");
        db.execSQL(sbuf.toString());
    }

    /**
     * 建立爱车成长
     *
     * @param db
     */
    private void createParamCountTable(SQLiteDatabase db)
    {
        // Has only the autoincrement key and a carnum column.
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("create table if not exists ");
        sbuf.append(TABLE_PARAM_COUNT).append(" ( ");
        sbuf.append("_id integer primary key autoincrement, ");
        sbuf.append("carnum varchar");
        sbuf.append(")");
        db.execSQL(sbuf.toString());
    }

    /**
     * 建立车辆故障信息表
     *
     * @param db
     */
    private void createFaultInfoTable(SQLiteDatabase db)
    {
        // Fault records. A new install has idc, level_name and level_detail directly, and older
        // files gain them in the steps for versions 10 and 14.
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("create table if not exists ");
        sbuf.append(TABLE_FAULT_INFO).append(" ( ");
        sbuf.append("_id integer primary key autoincrement, ");
        sbuf.append("account varchar, ");
        sbuf.append("mac varchar, ");
        sbuf.append("idc varchar, ");
        // The type "long" gives timestamp NUMERIC affinity in SQLite, so numeric values are kept
        // as numbers.
        sbuf.append("timestamp long, ");
        sbuf.append("code varchar, ");
        sbuf.append("level varchar, ");
        sbuf.append("accident integer, ");
        sbuf.append("describe varchar, ");
        sbuf.append("flag integer, ");
        sbuf.append("upload_code varchar, ");
        sbuf.append("level_name varchar, ");
        sbuf.append("level_detail varchar");
        sbuf.append(")");
        db.execSQL(sbuf.toString());
    }

    /**
     * 建立全车信息和车主消息表
     *
     * @param db
     */
    private void createWInfoTable(SQLiteDatabase db)
    {
        // The src_id column here has no default. On files upgraded through version 9 it has
        // default 0, so rows inserted without it differ: NULL on new installs and 0 on upgraded
        // ones.
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("create table if not exists ");
        sbuf.append(TABLE_W_INFO).append(" ( ");
        sbuf.append("_id integer primary key autoincrement, ");
        sbuf.append("account varchar, ");
        sbuf.append("mac varchar, ");
        sbuf.append("idc varchar, ");
        sbuf.append("timestamp long, ");
        sbuf.append("title varchar, ");
        sbuf.append("detail varchar, ");
        sbuf.append("src_id integer, ");
        sbuf.append("type_id integer, ");
        sbuf.append("type_name varchar, ");
        sbuf.append("date varchar, ");
        // The missing space after the comma does not matter to SQLite, since the next appended
        // string still starts a new column definition.
        sbuf.append("flag integer,");
        sbuf.append("tid varchar");
        sbuf.append(")");
        db.execSQL(sbuf.toString());
    }

    /**
     * 建立注册信息表
     *
     * @param db
     */
    private void createRegisterTable(SQLiteDatabase db)
    {
        // Registration details. car_model and car_modelid also appear in the version 8 step, so a
        // new install and an upgraded one end up with the same columns.
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("create table if not exists ");
        sbuf.append(TABLE_REGISTER).append(" ( ");
        sbuf.append("_id integer primary key autoincrement, ");
        sbuf.append("phone varchar, ");
        sbuf.append("account varchar, ");
        sbuf.append("pwd varchar, ");
        sbuf.append("idc varchar, ");
        sbuf.append("province varchar, ");
        sbuf.append("city varchar, ");
        sbuf.append("car_type varchar, ");
        sbuf.append("car_typeid varchar, ");
        sbuf.append("car_model varchar, ");
        sbuf.append("car_modelid varchar, ");
        sbuf.append("car_num varchar, ");
        // The trailing space before the closing parenthesis is harmless. What matters is that the
        // last column has no comma.
        sbuf.append("latest_mt varchar ");
        sbuf.append(")");
        db.execSQL(sbuf.toString());
    }

    /**
     * 报警信息表
     *
     * @param db
     */
    private void createWinfoAlarmTable(SQLiteDatabase db)
    {
        // Built by onCreate and by the version 10 step, which must run it before its idc UPDATE on
        // this table. type_id and flag default to 0.
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("create table if not exists ");
        sbuf.append(TABLE_WINFO_ALARM).append(" ( ");
        sbuf.append("_id integer primary key autoincrement, ");
        sbuf.append("recordid varchar, ");
        sbuf.append("receivetime varchar, ");
        sbuf.append("idc varchar, ");
        sbuf.append("value2 varchar, ");
        sbuf.append("content varchar, ");
        sbuf.append("type_id integer default 0, ");
        sbuf.append("type_name varchar, ");
        sbuf.append("flag integer default 0");
        sbuf.append(")");
        db.execSQL(sbuf.toString());
    }

    /**
     * 生产环境配置对开表
     *
     * @param db
     */
    private void createResTable(SQLiteDatabase db)
    {
        // Builds the res table, then inserts one default row. The insert runs whenever this method
        // runs, not only when the create statement actually made a new table.
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("create table if not exists ");
        sbuf.append(TABLE_RES).append(" ( ");
        sbuf.append("_id integer primary key autoincrement, ");
        sbuf.append("customer_flag varchar, ");
        sbuf.append("ip varchar, ");
        sbuf.append("tcp_ip varchar, ");
        sbuf.append("ip_test varchar, ");
        sbuf.append("tcp_ip_test varchar, ");
        sbuf.append("file_name varchar, ");
        sbuf.append("img_url varchar, ");
        sbuf.append("img_url2 varchar, ");

        sbuf.append("MESSAGES varchar, ");
        sbuf.append("BUSINESS varchar, ");
        sbuf.append("NOTICE varchar, ");
        sbuf.append("remoteCtrl varchar, ");
        sbuf.append("Hot_line varchar");
        sbuf.append(")");
        db.execSQL(sbuf.toString());
        // Only the listed keys are set. img_url and img_url2 get no value, so the seed row stores
        // NULL in them. SQLiteDatabase.insert returns -1 on failure rather than throwing, and the
        // result is not checked here.
        ContentValues initialValues = new ContentValues();
        initialValues.put("customer_flag", "1700");
        initialValues.put("ip", "http://server.example");
        initialValues.put("tcp_ip", "tcp://server.example");
        initialValues.put("ip_test", "");
        initialValues.put("tcp_ip_test", "");

        initialValues.put("MESSAGES", "http://server.example:8809/WstpISMS45v530");
        initialValues.put("BUSINESS", "http://server.example:9807/WSM530");
        initialValues.put("NOTICE", "tcp://server.example@1883");
        initialValues.put("remoteCtrl", "");

        initialValues.put("file_name", "\u7535\u52a8\u751f\u6d3b");
        initialValues.put("Hot_line", "4000000000");
        // Insert it into the database.
        db.insert(TABLE_RES, null, initialValues);
    }

    /**
     * 地图搜索历史表
     *
     * @param db
     */
    private void createMapSearchHistoryTable(SQLiteDatabase db)
    {
        // Single text column besides the key. No uniqueness rule, so searching the same text twice
        // can store two rows.
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("create table if not exists ");
        sbuf.append(TABLE_MAP_SEARCH_HISTORY).append(" ( ");
        sbuf.append("_id integer primary key autoincrement, ");
        sbuf.append("searchinfo varchar ");
        sbuf.append(")");
        db.execSQL(sbuf.toString());
    }

}
