/*
 * Runs one-off background work on the IntentService worker thread after a login or update
 * broadcast. A login triggers, in order: a WService service-list request, a daytime-only
 * version-check broadcast, a resync of every stored user's maintenance data, a blocking
 * customer-status request, asynchronous RequestManager fetches for banners and message counts, and
 * finally a power-refresh broadcast. The fetch callbacks store their results and broadcast refresh
 * intents. An update broadcast only refetches banners, and the banner and message steps do nothing
 * without a SessionManager registration record.
 */
package com.jalrario.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.volley.VolleyError;
import com.cnshipping.zhonghainew.R;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.AdImageInfo;
import com.jalrario.bean.BaseAdImageUrlInfo;
import com.jalrario.bean.MainMsgData;
import com.jalrario.bean.MegTypeCountBean;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.bean.UserInfo;
import com.jalrario.data.MsgTypeCountReturnData;
import com.jalrario.data2.AppPreferences;
import com.jalrario.data2.SessionManager;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpHelper;
import com.jalrario.network.HttpResponse2;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.receiver.TroubleReceiver;
import com.jalrario.util.AppConfig;
import com.jalrario.util.JalraRioDataUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AppDoService extends IntentService {

  public AppDoService() {
    super("AppDoService");
  }


  public static final String loginSuccessAction = "com.jalrario.login.sucess";
  public static final String updateSuccessAction = "com.jalrario.updata.sucess";

  @Override
  protected void onHandleIntent(Intent intent) {
      // Actions are compared ignoring case, and an intent that matches neither action does
      // nothing.
      if (loginSuccessAction.equalsIgnoreCase(intent.getAction())){
          //请求服务列表
          requestServiceList();
          //白天时检查版本更新
          sendVersionCheckIfDaytime();

          syncUserInfos();

          checkCustomerStatus();
          fetchBanners();
          fetchMessageCounts();

          //刷新电量数据
          sendPowerRefresh();
      }else if (updateSuccessAction.equalsIgnoreCase(intent.getAction())){
          fetchBanners();
      }

  }


  /**
   * Only broadcasts; the refresh itself is done by whichever receiver handles this action.
   */
  private void sendPowerRefresh() {
      String action = "com.cnshipping.zhonghai_com.jalrario.action.refresh.power";
      sendBroadcast(new Intent(action));
  }

  /**
   * Sends no request when no registration is stored. The callback ignores failures and
   * non-AdImageInfo results, so the stored banners stay as they were in those cases.
   */
  private void fetchBanners() {
        SoftRegisterInfo info = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        if (info != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("customerid", info.UserID);
            params.put("CustomerFlag", AppConfig.getCustomerFlag());

            RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getImageUrl(),
                    AdImageInfo.class,
                    "getBannerImageUrl",
                    params,
                    new RequestManager.ResultCallback() {
                        @Override
                        public <T> void onResult(boolean isSuccess, T result, VolleyError error, String msg) {
                            if (isSuccess) {
                                if (result instanceof AdImageInfo) {

                                    AdImageInfo imageInfo = (AdImageInfo) result;
                                    ArrayList<String> adUrls = new ArrayList<String>();
                                    // Only a result of "1" replaces the stored list. The new list
                                    // may be empty if no entry qualifies, and it is then saved as
                                    // is.
                                    if ("1".equals(imageInfo.getResult())) {
                                        for (BaseAdImageUrlInfo info: imageInfo.getValue()) {
                                            // Entries with an empty name or a ".db" suffix are
                                            // dropped; for example, the names "a.jpg", "" and
                                            // "b.db" leave only "a.jpg".
                                            if (!JalraRioDataUtil.isEmptyString(info.getFullName())
                                                    && !info.getFullName().endsWith(".db")) {
                                                adUrls.add(info.getFullName());
                                            }
                                        }

                                        AppPreferences.getInstance(getApplication()).saveAdImageUrls(adUrls);
                                        // The download time is stamped together with the list. The
                                        // same list then goes out in the "banner" extra, so a
                                        // listener can refresh without rereading preferences.
                                        AppPreferences.getInstance(JalraRioApp.getInstance()).setImageDownloadTime(System.currentTimeMillis());

                                        Intent intent = new Intent("com.cnshipping.zhonghai_ACTION_REFRESH_BANNER").putStringArrayListExtra("banner", adUrls);
                                        sendBroadcast(intent);

                                    }
                                }
                            }


                        }
                    });
        }
    }

    /**
     * Makes a synchronous HttpHelper call with the customer ID. It blocks the worker thread until
     * the reply arrives, which delays the banner and message fetches that follow.
     */
    private void checkCustomerStatus() {
  	  SoftRegisterInfo info = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
  	   if (info != null) {
           HashMap<String, String> params = new HashMap<>();
           params.put("customerID", info.UserID);
           HttpResponse2 resp = HttpHelper.getRequest(JalraRioApp.getInstance(), AppConfig.getSetLanguageUrlPlaceholder(), params,
               2);
           if (resp.success) {
             if (!JalraRioDataUtil.isEmptyString((String) resp.body)) {
               if ("1".equals(JalraRioDataUtil.parseBase((String) resp.body).getResult())) {
                 // the result is not used further
               }
             }
           }
         }
	}

    /**
     * Nothing happens when no user is stored, not even the fault-history sync. Otherwise the
     * history is synced once, and then WService.handleMaintain runs for each non-null user with
     * that user's idc as an extra.
     */
    private void syncUserInfos() {
        List<UserInfo> infos = UserInfoDao.getInstance(JalraRioApp.getInstance()).getAllUsers();
        if (infos == null || infos.size() <= 0)
            return;

        TroubleService.syncFaultHistory(JalraRioApp.getInstance());

        for (UserInfo info: infos) {
            if (info != null)
                WService.handleMaintain(JalraRioApp.getInstance(), new Intent().putExtra("idc", info.idc), true);
        }
    }


    private void sendVersionCheckIfDaytime() {
        Calendar calendar = Calendar.getInstance();
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY from 8 to 20 inclusive covers 08:00 through 20:59 local time; at 20:45 h is
        // 20 and the broadcast goes out, at 21:00 it does not. The action is
        // TroubleReceiver.checkVersionAction, whose handler there still applies the interval gate.
        if (h >= 8 && h <= 20) {
            Intent intent = new Intent(TroubleReceiver.checkVersionAction);
            sendBroadcast(intent);
        }
    }

    private void requestServiceList() {
        // Uses the same action that TroubleReceiver forwards winfo requests under, with the added
        // type "servicelist".
        WService.startWorkService(JalraRioApp.getInstance(), new Intent("com.jalrario.action.request.winfo").putExtra("type", "servicelist"));
    }

    /**
     * Returns silently when there is no registration or no network.
     */
    private void fetchMessageCounts() {
        SoftRegisterInfo info = SessionManager.getInstance(JalraRioApp.getInstance()).getRegisterInfo();
        if (info == null) {
            return;
        }

        boolean isNetworkOk = LocationHelper.isNetworkAvailable(getApplicationContext());
        if (!isNetworkOk)
            return;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(JalraRioApp.getInstance());
        // The highest message and recall IDs are stored per user under keys prefixed with the user
        // ID, and "0" is sent when nothing is stored. They are only read here, never written.
        final String maxMsgId = sp.getString(info.UserID + "_MSG_MAX_ID_KEY", "0");
        final String maxReCallId = sp.getString(info.UserID + "_RECALL_MAX_ID_KEY", "0");

        HashMap<String, String> params = new HashMap<>();
        params.put("customerid", info.UserID);
        params.put("messageMaxID", maxMsgId);
        params.put("backMaxID", maxReCallId);


        RequestManager.getInstance(JalraRioApp.getInstance()).get(AppConfig.getTypeCountUrl(), MsgTypeCountReturnData.class,
            "MSG_CONUT_TAG", params, new RequestManager.ResultCallback() {
              @Override
              public <T> void onResult(boolean isSuccess, T result, VolleyError error, String msg) {
                if (isSuccess) {
                  if (result instanceof MsgTypeCountReturnData) {
                    MsgTypeCountReturnData bean = (MsgTypeCountReturnData) result;
                    int res = bean.getResult();

                    // Only a result of 1 with a non-empty list changes any data.
                    if (res == 1) {
                      List<MegTypeCountBean> msgCoutList = bean.getValue();
                      if (msgCoutList != null && msgCoutList.size() > 0) {
                        for (MegTypeCountBean info: msgCoutList) {

                          // Server entries are matched to local rows by localized name strings
                          // from resources. Each category is looked up by name; when it is missing
                          // it is inserted with type 0 for the info centre or type 1 for recall,
                          // and otherwise it is updated.
                          if (getString(R.string.info_center).equals(info.getName())) {
                            List<MainMsgData> msgList = DataSupport.where("name = ?", getString(R.string.info_center)).find(MainMsgData.class);

                            if (msgList == null || msgList.size() == 0) {
                              MainMsgData mainMsgData = new MainMsgData();
                              mainMsgData.setName(getString(R.string.info_center));
                              mainMsgData.setAllCount(info.getAllCount());
                              mainMsgData.setNoReadCount(info.getNoReadCount());
                              mainMsgData.setType(0);
                              mainMsgData.save();
                            } else {
                              MainMsgData mainMsgData = msgList.get(0);
                              mainMsgData.setNoReadCount(info.getNoReadCount());
                              mainMsgData.setAllCount(info.getAllCount());
                              // updateAll writes the new counts to every row with that name, so
                              // any duplicate rows all get the same counts.
                              mainMsgData.updateAll("name = ?", mainMsgData.getName());
                            }

                          } else if (getString(R.string.recall_info).equals(info.getName())) {

                            List<MainMsgData> msgList = DataSupport.where("name = ?", getString(R.string.recall_info)).find(MainMsgData.class);
                            if (msgList == null || msgList.size() == 0) {
                              MainMsgData mainMsgData = new MainMsgData();
                              mainMsgData.setName(getString(R.string.recall_info));
                              mainMsgData.setAllCount(info.getAllCount());
                              mainMsgData.setNoReadCount(info.getNoReadCount());
                              mainMsgData.setType(1);
                              mainMsgData.save();
                            } else {
                              MainMsgData mainMsgData = msgList.get(0);
                              mainMsgData.setNoReadCount(info.getNoReadCount());
                              mainMsgData.setAllCount(info.getAllCount());
                              mainMsgData.updateAll("name = ?", mainMsgData.getName());
                            }
                          }
                        }

                        // Sent once after the loop, even if no entry matched either name.
                        sendBroadcast(new Intent("com.jalrario.msg.changed"));
                      }
                    }
                  }

                }
              }
            });
    }



}
