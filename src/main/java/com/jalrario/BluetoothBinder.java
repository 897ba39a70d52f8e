/*
 * Drives an Android flow that binds a user account to one nearby Bluetooth device named
 * "jalrario", and can also clear that binding on the server. startBind shows a prompt, then starts
 * countdownTask and verifyTask on worker threads. verifyTask turns Bluetooth on if needed, scans,
 * sends the found addresses to the check URL, and posts an alert or a confirm dialog. Confirming
 * starts bindTask, which posts the single remaining address to the bind URL. startUnbind runs
 * unbindTask the same way. Worker threads never touch views directly: they post codes to
 * messageHandler, and all share the cancelled flag, foundDevices and progressDialog.
 */
package com.jalrario;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.UserInfo;
import com.jalrario.log.AppLog;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.HttpHelper;
import com.jalrario.network.HttpResponse2;
import com.jalrario.network.LocationHelper;
import com.jalrario.util.AppConfig;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class BluetoothBinder {

    UserInfo userInfo;
    DeviceActivity activity;

    /**
     * Keeps the activity for dialogs, strings and receiver registration, and the user whose
     * account and password go into every request and whose mac field is updated after a successful
     * bind or unbind.
     */
    public BluetoothBinder(DeviceActivity deviceActivity ,UserInfo user) {
        userInfo = user;
        activity = deviceActivity;

    }

    WDialog progressDialog;

    boolean cancelled;
    boolean discoveryDone;
    /**
     * Cleared at the start of each flow and filled by discoveryReceiver during a scan. verifyTask
     * reads it after the scan and may shrink it to one address, and bindTask always binds entry 0.
     */
    ArrayList<String> foundDevices = new ArrayList<String>();
    /**
     * Set only when enableBluetooth had to switch the adapter on, so verifyTask turns Bluetooth
     * back off only in that case.
     */
    boolean bluetoothEnabledByApp=false;
    /**
     * On a device without Bluetooth this is null; the resulting exception in enableBluetooth is
     * caught, so the flow ends with the bind_end5 alert.
     */
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * The no-argument Handler delivers on the thread that built this binder, so dialogs change
     * there while worker threads only send codes. 10 closes the progress dialog, 11 replaces its
     * text, 12 shows the finding text plus elapsed time, 21 and 31 close it and open an alert or
     * confirm dialog, and 100 asks the activity to refresh.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 10) { // close dialog
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } else if (msg.what == 11) { // set message
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setMessageText((String) msg.obj);
                }
            } else if (msg.what == 12) { // set message
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.setMessageText(activity.getResources().getString(R.string.bind_finding) + (String) msg.obj);
                }
            } else if (msg.what == 21) { // alert message
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showMessageDialog((String) msg.obj);
            } else if (msg.what == 31) { // confirm message
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showConfirmDialog((String) msg.obj);
            } else if (msg.what == 100) {
                activity.refreshOrFinish();
            }
            super.handleMessage(msg);
        }
    };

    private void showProgressDialog(String message) {
        // Each progress dialog starts a new attempt, so any earlier cancel is cleared before the
        // worker threads are started.
        cancelled = false;
        progressDialog=new WDialog(activity);
        progressDialog.setProgressVisible(true);
        progressDialog.setTitleText(activity.getString(R.string.bind_title) +" - " + userInfo.account);
        progressDialog.setMessageText(message);
        progressDialog.setAutoDismiss(false);
        progressDialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Both countdownTask and the scan and wait loops poll this flag.
                        // Dismissing the dialog here also ends countdownTask, which runs only
                        // while the dialog is showing.
                        cancelled = true;
                        dialog.dismiss();
                    }
                });
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        progressDialog.show();
    }

    private void showMessageDialog(String message) {
        WDialog d= new WDialog(activity);
        d.setTitleText(activity.getString(R.string.bind_title) +" - " + userInfo.account);
        d.setMessageText(message);
        d.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        d.show();
    }

    /**
     * Shown only through code 31. By then verifyTask has left exactly the address to bind in
     * foundDevices, which is why the positive button can start bindTask directly.
     */
    private void showConfirmDialog(String message) {
        WDialog d=new WDialog(activity);
        d.setTitleText(activity.getString(R.string.bind_title) +" - " + userInfo.account);
        d.setMessageText(message);
        d.setPositiveButton(R.string.bind_title,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog(activity.getString(R.string.bind_bingding));
                        new Thread(countdownTask).start();
                        new Thread(bindTask).start();
                    }
                });
        d.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        d.show();
    }

    /**
     * Posts "(1秒)", "(2秒)" and so on about once a second. The do-while sends the first tick before
     * checking the dialog; the handler ignores it if the dialog is already gone. The loop stops as
     * soon as any code closes the dialog.
     */
    Runnable countdownTask = new Runnable() {
        public void run() {
            int idx = 1;
            do {
                messageHandler.sendMessage(messageHandler.obtainMessage(12,
                        String.format("(%d秒)", idx++)));
                waitFor(1000, true);
            } while (progressDialog != null
                    && progressDialog.isShowing());
        }
    };

    /**
     * The catch covers only enabling, scanning and disabling. If the user had cancelled, the
     * dialog is just closed; otherwise the bind_end6 alert is shown. The server check that follows
     * has its own catch, so its failures become bind_end7.
     */
    Runnable verifyTask = new Runnable() {
        public void run() {
            try {
                // enableBluetooth also returns true when the user cancels while it is waiting. The
                // cancelled check below then skips the scan, and the adapter is still switched off
                // again because the flag was already set.
                if (!enableBluetooth()) {
                    messageHandler.sendMessage(messageHandler
                            .obtainMessage(21,
                                    activity.getString(R.string.bind_end5)));
                    return;
                }

                if (!cancelled) {
                    scanDevices();
                }
                if(bluetoothEnabledByApp){
                    disableBluetooth();
                }

            } catch (Exception e) {
                if (cancelled) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(10,
                            null));
                } else {
                    messageHandler.sendMessage(messageHandler.obtainMessage(21,
                            activity.getString(R.string.bind_end6)));
                }
                return;
            }
            if (cancelled) {
                return;
            }
            // The cancelled return above means an aborted scan never reaches the server, even if
            // some devices were found.
            if (foundDevices.size() == 0) {
                messageHandler.sendMessage(messageHandler.obtainMessage(21, activity.getString(R.string.bind_end1)));
            } else {
                messageHandler.sendMessage(messageHandler.obtainMessage(11,
                        activity.getString(R.string.bind_verifying)));
                try {
                    // Joins the addresses with "|" and no trailing separator, so ["A", "B"]
                    // becomes "A|B". The server's answer is expected to list the same entries in
                    // the same order.
                    StringBuilder macBuilder = new StringBuilder();
                    for (int i = 0; i < foundDevices.size(); i++) {
                        macBuilder.append(foundDevices.get(i)).append(
                                i == foundDevices.size() - 1 ? "" : "|");
                    }
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("mac", macBuilder.toString());
                    map.put("pwd", userInfo.password);
                    HttpResponse2 result = HttpHelper.postFormRetry(activity, AppConfig.getCheckMacUrl(), map, 2);
                    if (result.success && !JalraRioDataUtil.isEmptyString((String) result.data)) {
                        String str = JalraRioDataUtil.stripJsonArrayQuotes((String) result.data);
                        // A reply starting with "-" counts as a failure and, like a failed request
                        // or an empty reply, ends in the bind_end7 alert.
                        if (str.startsWith("-")) {
                            throw new Exception("");
                        }
                        boolean allowBinder=false;
                        // The "{AllowSame}" prefix is removed before splitting and only sets
                        // allowBinder, which the count == 0 branch reads.
                        if (str.startsWith("{AllowSame}")) {
                            str = str.substring("{AllowSame}".length());
                            allowBinder=true;
                        }
                        // String.split drops trailing empty strings, so "X|" would give one
                        // element for two devices. With "n" appended it becomes "X|n", which gives
                        // two elements, and the "n" is read as unbound below.
                        if (str.endsWith("|")) {
                            str = str + "n";
                        }
                        String[] bindAr = str.split("\\|");
                        // The reply is trusted only when it has exactly one entry per scanned
                        // address. Any other length goes to the bind_end7 alert.
                        if (bindAr.length == foundDevices.size()) {
                            String unBind = null;
                            int count = 0;
                            // An empty entry or "n" marks the address at the same index as
                            // unbound. For example, the reply "n|abc" for two devices gives count
                            // 1 with unBind set to the first address.
                            for (int i = 0; i < bindAr.length; i++) {
                                if (JalraRioDataUtil.isEmptyString(bindAr[i]) || bindAr[i].equals("n")) {
                                    unBind = foundDevices.get(i);
                                    count++;
                                }
                            }
                            // Only one unbound device is accepted. The list is reduced to it so
                            // that bindTask, which uses index 0, binds this address.
                            if (count == 1) {
                                foundDevices.clear();
                                foundDevices.add(unBind);

                                messageHandler.sendMessage(messageHandler
                                        .obtainMessage(
                                                31,
                                                String.format(
                                                        activity.getString(R.string.bind_end3),
                                                        unBind)));
                            } else if (count > 1) {
                                messageHandler.sendMessage(messageHandler
                                        .obtainMessage(21, activity.getString(R.string.bind_end2)));
                            } else if(count == 0){
                                // When every device is already bound, the message lists each
                                // address with its server entry in parentheses.
                                StringBuilder b=new StringBuilder(activity.getString(R.string.bind_end4));

                                for (int i = 0; i < bindAr.length; i++) {
                                    b.append(foundDevices.get(i)).append("(").append(bindAr[i]).append(i == str.length()-1 ? ")" : ")\n");
                                }

                                // This confirm dialog leads to bindTask with foundDevices
                                // untouched. That is only valid because it is limited to a single
                                // scanned device, which is then entry 0.
                                if(allowBinder&&bindAr.length==1){
                                    messageHandler.sendMessage(messageHandler
                                            .obtainMessage(31, b.append(activity.getString(R.string.mac_binder_or_bind)).toString()));

                                }else{
                                    messageHandler.sendMessage(messageHandler
                                            .obtainMessage(21, b.toString()));
                                }
                            }
                        } else {
                            throw new Exception("");
                        }
                    } else {
                        throw new Exception("");
                    }
                } catch (Exception e) {
                    messageHandler.sendMessage(messageHandler
                            .obtainMessage(21, activity.getString(R.string.bind_end7)));
                }
            }
        }
    };

    /**
     * Runs after the confirm dialog. Any reply that does not start with "1", a failed request or
     * an empty body ends in the bind_nook alert.
     */
    Runnable bindTask = new Runnable() {

        public void run() {
            try {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("sn", userInfo.account);
                map.put("pwd", userInfo.password);
                map.put("mac", foundDevices.get(0));
                HttpResponse2 result = HttpHelper.postFormRetry(activity, AppConfig.getBindMacUrl(), map, 2);
                if (result.success && !JalraRioDataUtil.isEmptyString((String) result.data)) {
                    String str = JalraRioDataUtil
                            .stripJsonArrayQuotes((String) result.data);
                    AppLog.debug("<Str>:"+str);
                    if (str.startsWith("1")) {
                        // The bound address is saved locally only after the server accepts it.
                        userInfo.mac = foundDevices.get(0);
                        AppLog.debug("<mac>:"+ userInfo.mac);
                        UserInfoDao.getInstance(activity).saveUserInfo(userInfo);
                        // Both messages go into the same queue, so the activity refreshes before
                        // the success alert opens. That alert also closes the progress dialog,
                        // which ends countdownTask.
                        messageHandler.sendMessage(messageHandler
                                .obtainMessage(100,
                                        null));
                        messageHandler
                                .sendMessage(
                                        messageHandler
                                                .obtainMessage(21,
                                                        activity.getString(R.string.bind_ok)));
                    } else {
                        throw new Exception(str);
                    }
                } else {
                    throw new Exception("");
                }
            } catch (Exception e) {
                AppLog.error(e);
                messageHandler.sendMessage(messageHandler
                        .obtainMessage(21, activity.getString(R.string.bind_nook)));
            }

        }
    };

    /**
     * Uses the same bind URL and the same rules for the reply as bindTask. It sends the fixed
     * value "00000" in place of an address and stores that value locally when the server accepts
     * it.
     */
    Runnable unbindTask = new Runnable() {

        public void run() {
            try {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("sn", userInfo.account);
                map.put("pwd", userInfo.password);
                map.put("mac", "00000");
                HttpResponse2 result = HttpHelper.postFormRetry(activity, AppConfig.getBindMacUrl(), map, 2);
                if (result.success && !JalraRioDataUtil.isEmptyString((String) result.data)) {
                    String str = JalraRioDataUtil
                            .stripJsonArrayQuotes((String) result.data);
                    if (str.startsWith("1")) {
                        userInfo.mac = "00000";
                        UserInfoDao.getInstance(activity).saveUserInfo(userInfo);
                        messageHandler.sendMessage(messageHandler
                                .obtainMessage(100,
                                        null));
                        messageHandler
                                .sendMessage(
                                        messageHandler
                                                .obtainMessage(21,
                                                      activity.getString(R.string.bind_unbindok)));

                    } else {
                        throw new Exception(str);
                    }
                } else {
                    throw new Exception("");
                }
            } catch (Exception e) {
                AppLog.error(e);
                messageHandler.sendMessage(messageHandler
                        .obtainMessage(21,  activity.getString(R.string.bind_nook)));
            }
        }
    };

    /**
     * Stops with a toast when there is no network, because verifyTask needs the check request. The
     * scan itself starts only after the user presses the start button.
     */
    public void startBind(){
        if (!LocationHelper.isNetworkAvailable(activity)) {
            ToastUtils.show(activity, R.string.mac_action_no_network);
            AppLog.debug("[requireWInfo]No Network.");
            return;
        }

        // The flags are reset here as well as in showProgressDialog, so stale devices from an
        // earlier attempt cannot reach the check or bind requests.
        cancelled = false;
        foundDevices.clear();
        WDialog d=new WDialog(activity);
        TextView tv = d.getMessageTextView();

        // The start message is left-aligned and padded horizontally with the app's 10dip
        // dimension.
        tv.setGravity(Gravity.LEFT);
        int padding = (int) (JalraRioApp.getInstance().getResources().getDimension(R.dimen.dimen_10_dip));
        tv.setPadding(padding, 0, padding, 0);

        d.setTitleText(activity.getString(R.string.bind_title) +" - " + userInfo.account);
        d.setMessageText(activity.getString(R.string.bind_start));
        d.setPositiveButton(R.string.bind_startbtn,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog(activity.getString(R.string.bind_finding));
                        new Thread(countdownTask).start();
                        new Thread(verifyTask).start();
                    }
                });
        d.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        d.show();
    }

    // Converts full-width characters to their half-width forms.
    public static String  toHalfWidth(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * Needs no scan, so the confirm button starts unbindTask together with the countdown right
     * away.
     */
    public void startUnbind(){
        if (!LocationHelper.isNetworkAvailable(activity)) {
            AppLog.debug("[requireWInfo]No Network.");
            ToastUtils.show(activity, R.string.mac_action_no_network);
            return;
        }

        cancelled = false;
        foundDevices.clear();
        WDialog d=new WDialog(activity);
        d.setTitleText(activity.getString(R.string.bind_title) +" - " + userInfo.account);
        d.setMessageText(activity.getString(R.string.bind_unbind));
        d.setPositiveButton(R.string.bind_startbtn,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog(activity.getString(R.string.bind_unbingding));
                        new Thread(countdownTask).start();
                        new Thread(unbindTask).start();
                    }
                });
        d.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        d.show();
    }

    /**
     * Returns when discovery finishes, when the user cancels, or after 1200 checks of 100 ms,
     * which is about 120 seconds. Exceptions go up to verifyTask.
     */
    private void scanDevices() throws Exception {
        int idx = 0;
        messageHandler.sendMessage(messageHandler.obtainMessage(
                11, activity.getString(R.string.bind_finding)));
        discoveryDone = false;
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // The receiver is registered before startDiscovery so that no early result is missed, and
        // it is always unregistered after the wait. An exception between these steps would leave
        // it registered.
        activity.registerReceiver(discoveryReceiver, filter);
        bluetoothAdapter.startDiscovery();
        // waitFor returns false once cancelled, and the short-circuit order means idx counts only
        // the checks that actually wait.
        while (!cancelled && !discoveryDone && idx++ < 1200
                && waitFor(100, true)) {
        }
        activity.unregisterReceiver(discoveryReceiver);
        bluetoothAdapter.cancelDiscovery();
    }

    /**
     * Sleeps in 50 ms slices: 1000 gives 20 slices, and any value under 50 returns at once. With
     * userbreak set, a cancel is noticed within about 50 ms and returns false. An interrupt is
     * swallowed and counts as a normal return of true.
     */
    private boolean waitFor(int msec, boolean userbreak) {
        try {
            for (int i = 0; i < msec / 50; i++) {
                if (userbreak && cancelled) {
                    return false;
                }
                Thread.sleep(50);
            }

        } catch (Exception e) {
        }
        return true;
    }


    public boolean enableBluetooth() {
        try {
            bluetoothEnabledByApp=false;
            // Bluetooth that is already on returns true with the flag left false, so verifyTask
            // never turns off a Bluetooth the user had enabled.
            if(!bluetoothAdapter.isEnabled()) {
                messageHandler.sendMessage(messageHandler.obtainMessage(
                        11, activity.getString(R.string.bind_btchecking)));
                bluetoothEnabledByApp=true;
                bluetoothAdapter.enable();
                // Polls about every 100 ms for up to about 10 seconds. Returning false sends the
                // bind_end5 alert from verifyTask.
                for (int i = 0; i < 100; i++) {
                    // A cancel returns true instead of false, so verifyTask takes its cancelled
                    // path rather than reporting that Bluetooth failed to start.
                    if(!waitFor(100,true)){
                        return true;
                    }
                    if (bluetoothAdapter.isEnabled()) {
                        AppLog.debug("Init", "BT Enabled." + i);
                        return true;
                    }
                }
                return false;
            }else {
                return true;
            }
        } catch (Exception e1) {
            AppLog.error("openBT", e1);
            return false;
        }
    }
     /**
      * Called only when this class had switched Bluetooth on. Discovery is stopped before
      * disabling the adapter.
      */
     public void disableBluetooth(){
         bluetoothAdapter.cancelDiscovery();
         bluetoothAdapter.disable();
         for(int i=0;i<100;i++){
             // userbreak is false, so a cancel does not cut this wait short. The adapter gets up
             // to about 10 seconds to report that it is off.
             waitFor(100,false);
             if(!bluetoothAdapter.isEnabled()){
                 AppLog.debug("Init", "BT Disabled." + i);
                 return;
             }
         }
         // If the adapter still reports enabled after the polling, disable is called one more time
         // and the method returns without checking again.
         bluetoothAdapter.disable();
     }

    /**
     * Delivered through the activity while scanDevices waits on a worker thread. The shared
     * discoveryDone and foundDevices are what pass the results back to that loop.
     */
    private BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    String devicename = device.getName();
                    // Only devices whose trimmed name equals "jalrario", ignoring case, are
                    // collected. Unnamed devices are skipped.
                    if (devicename != null
                            && devicename.trim().equalsIgnoreCase("jalrario")) {
                        String mac = device.getAddress();
                        boolean exists = false;
                        // Discovery can report the same device more than once. Addresses are
                        // compared ignoring case, so each one is sent to the server only once.
                        for (String dev : foundDevices) {
                            if (dev.equalsIgnoreCase(mac)) {
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            AppLog.debug("Finding - " + mac);
                            foundDevices.add(device.getAddress());
                        }
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(action)) {
                // Ends the wait loop in scanDevices early instead of letting it run to its roughly
                // 120-second limit.
                discoveryDone = true;
            }
        }
    };

}
