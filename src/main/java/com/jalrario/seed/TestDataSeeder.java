/*
 * Static helpers that fill the local stores with sample records through the DAO singletons: a
 * registration, users, faults, info messages, welcome messages and appreciation messages. Most
 * seeders insert only when their store is empty, so calling them again adds nothing.
 * seedWelcomeMessages has no such check. seedAppreciationMessages rebuilds its rows whenever their
 * count differs from the resource array. upgradeDatabase runs the schema upgrade step directly.
 */
package com.jalrario.seed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.FaultInfo;
import com.jalrario.bean.RegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.bean.WInfo;
import com.jalrario.data.DatabaseHelper;
import com.jalrario.data.DatabaseHelper2;
import com.jalrario.data2.FaultInfoDao;
import com.jalrario.data2.InfoDao;
import com.jalrario.data2.RegisterInfoDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.util.JalraRioDataUtil;

import java.util.List;

public class TestDataSeeder {
    /**
     * Indexed by message typeID; seedWInfos only uses indexes 1 to 8, so the empty entry at 0 is
     * never read.
     */
    private static final String[] categoryNames = new String[] {
            "",// 0
            "故障信息",// 1
            "保养信息",// 2
            "维修站提示",// 3
            "云驰提示",// 4
            "车况月报信息",// 5
            "位置查询",// 6
            "开机通知",// 7
            "索赔"// 8
    };

    /**
     * Runs the helper's onUpgrade on the open database from the stored version to one above it,
     * for example 5 to 6, without going through the helper's own version check.
     */
    public static void upgradeDatabase(Context context) {
        DatabaseHelper dh = new DatabaseHelper(context);
        int oldVersion = dh.getReadableDatabase().getVersion();
        SQLiteDatabase db = dh.getWritableDatabase();
        dh.onUpgrade(db, oldVersion, oldVersion + 1);
    }

    public static void seedRegisterInfo(Context context) {
        RegisterInfoDao rd = RegisterInfoDao.getInstance(context);
        // Inserts the single sample registration only into an empty store.
        if (rd.isEmpty()){
            RegisterInfo info = new RegisterInfo();
            info.phone = ("18612345678");
            info.sn = ("11001");
            info.pwd = ("123456");
            info.idc = "12345678909";
            info.province = "上海";
            info.LatestMT = "2012-1-4";
            info.carType = "8818";
            info.carNum = "沪A12345";
            rd.insert(info);
        }
    }
    public static void seedUserInfos(Context context) {
        UserInfoDao dao = UserInfoDao.getInstance(context);
        // Runs only when allMacsEmpty is true, then adds 15 users: accounts "11000" to "110014",
        // macs "mac0" to "mac14" and car types "8810" to "88114".
        if (dao.allMacsEmpty()){
            for (int i = 0; i < 15; i++) {
                UserInfo info = new UserInfo();
                info.account = "1100" + i;
                info.password = "123456";
                info.mac = "mac" + i;
                info.idc = "idc" + i;
                info.date=JalraRioDataUtil.formatDateTimeSlash(System.currentTimeMillis());// 格式化日期
                info.carType = "881" + i;
                dao.saveUserInfo(info);
            }
        }
    }
    public static void seedFaultInfos(Context context) {
        FaultInfoDao dao = FaultInfoDao.getInstance(context);
        if (dao.isEmpty()) {
            for (int i = 0; i < 15; i++) {
                FaultInfo info= new FaultInfo();
                // i%5 spreads the 15 faults over five accounts and macs, so i=7 goes to "11002"
                // and "mac2".
                info.account="1100" + i%5;
                info.mac = "mac" + i%5 ;
                info.timestamp=System.currentTimeMillis();
                // Codes are padded to two digits: i=3 gives "P0003" and uploadCode "0003", i=12
                // gives "P0012"; accident alternates 0 and 1 by parity.
                info.code= "P00"+ (i<10 ? ("0"+i):i);
                info.uploadCode  = "00"+ (i<10 ? ("0"+i):i);
                info.level="" + i;
                info.accident=(i%2==0 ? 0:1);
                info.flag=0;
                String trouble = null;
                    trouble = DatabaseHelper2.getInstance(context).getTroubleDescription(info.code, 6);
                // A code with no description from DatabaseHelper2 is skipped, so fewer than 15
                // faults may be inserted.
                if (trouble != null) {
                    info.describe = trouble;
                    dao.insert(info);
                }
            }
        }
    }
    public static void seedWInfos(Context context) {
        InfoDao dao = InfoDao.getInstance(context);
        if (dao.isEmpty()) {
            // Loop runs i = 1 to 19, giving 19 messages.
            for (int i = 1; i < 20; i++) {
                WInfo info = new WInfo();
                // Each timestamp is one day ago, minus 10 ms, plus i, so the values are distinct
                // and rise with i; i=1 gives now - 86400000 - 9.
                info.timestamp=(System.currentTimeMillis() - 1000L * 60 * 60 * 24 - 10 + i);
                // 用户id
                info.account="1100" + i%5 ;
                info.mac="mac" + i%5 ;
                // typeID cycles through 2 to 8 and then 1; i=7 gives 8 and i=8 gives 1.
                info.typeID=i%8+1;
                info.typeName=categoryNames[i%8+1];
                // The title is built before typeName is cleared on the next lines, so it keeps the
                // category name; i=1 gives "保养信息1-云驰无忧信息".
                info.title=info.typeName+i+"-云驰无忧信息";
                info.detail="云驰-车主无忧驾驶系统\n\n无忧信息...";
                info.typeName="";
                info.date="2011/12/31 23:59";
                info.flag=0;
                dao.insert(info);
            }
        }
    }
    public static void seedWelcomeMessages(Context context) {
        // There is no emptiness check here, so every call inserts three more type -1 messages with
        // fixed timestamps 0, 3 and 4.
        InfoDao dao = InfoDao.getInstance(context);
        WInfo info = new WInfo();
        info.timestamp = 0;
        info.typeID =-1;
        info.title=context.getString(R.string.welcome_title1);
        info.detail=context.getString(R.string.welcome_detail1);
        info.date=JalraRioDataUtil.formatDateTimeSlash(System.currentTimeMillis());// 格式化日期
        info.flag=0;
        dao.insert(info);

        WInfo info3 = new WInfo();
        info3.timestamp = 3;
        info3.typeID=-1;
        info3.title=context.getString(R.string.welcome_title4);
        info3.detail=context.getString(R.string.welcome_detail4);
        info3.date=JalraRioDataUtil.formatDateTimeSlash(System.currentTimeMillis());// 格式化日期
        info3.flag=0;
        dao.insert(info3);

        WInfo info4 = new WInfo();
        info4.timestamp = 4;
        info4.typeID=-1;
        info4.title=context.getString(R.string.welcome_title5);
        info4.detail=context.getString(R.string.welcome_detail5);
        info4.date=JalraRioDataUtil.formatDateTimeSlash(System.currentTimeMillis());// 格式化日期
        info4.flag=0;
        dao.insert(info4);
    }
    public static void seedAppreciationMessages(Context context) {
        InfoDao dao = InfoDao.getInstance(context);
        InfoDao ids = InfoDao.getInstance(context);
        List<WInfo> infoList = ids.queryByType(-2);
        String[] titles = context.getResources().getStringArray(R.array.appre_title);
        // 如果消息条数不符合（未插入或减少），删除并重新插入
        if (infoList.size() != titles.length) {
            InfoDao.getInstance(context).deleteByType(-2);
            // The same WInfo object is refilled and passed to insert on every iteration.
            WInfo msg = new WInfo();
            String[] details = context.getResources().getStringArray(R.array.appre_detail);
            for (int i = 0; i < titles.length; i++) {
                msg.typeID = -2;
                msg.title = titles[i];
                // appre_detail needs at least as many entries as appre_title, or this index goes
                // out of bounds.
                msg.detail = details[i];
                msg.date = JalraRioDataUtil.formatDateTimeSlash(System.currentTimeMillis());// 格式化日期
                // The +i keeps the appreciation timestamps in the array's order, all just after
                // now.
                msg.timestamp = (System.currentTimeMillis() + i + 100);
                msg.flag = 0;
                dao.insert(msg);
            }
        }
    }
}
