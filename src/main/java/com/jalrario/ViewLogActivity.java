/*
 * Displays a live log list on screen. Lines arrive as what=0 messages on logHandler, which is
 * handed to the app singleton in onResume and taken back in onPause. They are kept only while the
 * stopped flag is false. The start/stop button flips that flag and, on start, opens a
 * ConnectThread to the saved device MACs. Pausing resets the flag to stopped and cancels
 * obdConnectThread if it is set.
 */
package com.jalrario;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.obd.ConnectThread;
import com.jalrario.obd.pid.BluetoothCommand;
import com.jalrario.obd.pid.CommandFactory;
import com.jalrario.log.AppLog;

import java.util.ArrayList;

public class ViewLogActivity extends BaseActivity implements View.OnClickListener {

    ListView logListView;
    /**
     * Backing list for LogAdapter. getLogLines returns this same list, so clearing or adding
     * through it changes what the adapter shows once it is notified.
     */
    ArrayList<String> logLines = new ArrayList<String>();
    /**
     * Starts true, so nothing is logged until the start button is pressed; resuming does not clear
     * it.
     */
    boolean stopped = true;
    LogAdapter logAdapter;
    Button startStopButton, clearButton, closeButton;
    ListView logScroller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_log);
        ((TextView) findViewById(R.id.title1)).setText(R.string.view_log);
        ((TextView) findViewById(R.id.title2)).setText("");
        logListView = (ListView) findViewById(R.id.listview);
        logAdapter = new LogAdapter(this);
        logListView.setAdapter(logAdapter);

        clearButton = (Button) findViewById(R.id.btnclear);
        closeButton = (Button) findViewById(R.id.btnclose);
        startStopButton = (Button) findViewById(R.id.start_stop);
        clearButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        startStopButton.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        // Detaching the handler in the same step means no further lines are delivered while
        // paused; the "Stopped!" line is added straight to the list.
        stopped = true;
        startStopButton.setText(R.string.log_start);
        getLogLines().add("Stopped!");
        logAdapter.notifyDataSetChanged();
        JalraRioApp.getInstance().setHandler(null);
        if (obdConnectThread != null && obdConnectThread != null) {
            obdConnectThread.cancel();
            obdConnectThread.closeSocket();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only reattaches the log feed; monitoring stays stopped until the button is pressed
        // again.
        JalraRioApp.getInstance().setHandler(logHandler);
    }

    @Override
    protected void onDestroy() {
        if (obdConnectThread != null) {
            obdConnectThread.closeSocket();
        }
        super.onDestroy();
    }

    class LogAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public LogAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return getLogLines().size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.log_item, null);
            }
            TextView title = (TextView) convertView.findViewById(R.id.log_title);
            TextView result = (TextView) convertView.findViewById(R.id.log_result);
            String logInfo = getLogLines().get(position);
            // The text before the first "|" is the title and the rest is the result, so "RPM|1200"
            // shows "RPM" over "1200". A line with no "|", or one that starts with it (index 0),
            // is shown whole with the result row hidden.
            int index = logInfo.indexOf("|");
            if (index > 0) {
                title.setText(logInfo.substring(0, index));
                result.setVisibility(View.VISIBLE);
                result.setText(logInfo.substring(index + 1));
            } else {
                title.setText(logInfo);
                result.setVisibility(View.GONE);
            }
            return convertView;
        }

    }

    Handler logHandler = new Handler() {
        public void handleMessage(Message msg) {
            synchronized (this) {
                try {
                    switch (msg.what) {
                        case 0:
                            if (!stopped && msg.obj != null) {
                                // Once the list holds more than 1000 lines it is emptied in one go
                                // before the new line is added. The list then restarts at a single
                                // entry instead of dropping old lines one by one.
                                if (logLines.size() > 1000) {
                                    logLines.clear();
                                }
                                logLines.add(msg.obj.toString());
                                logAdapter.notifyDataSetChanged();
                                // Keeps the newest line in view.
                                logListView.setSelection(getLogLines().size() - 1);
                            }
                            break;
                    }
                } catch (Exception e) {
                    AppLog.error(e.getMessage());
                }
                super.handleMessage(msg);
            }
        }
    };

    public void onClick(View v) {
        if (v == clearButton) {
            getLogLines().clear();
            logAdapter.notifyDataSetChanged();
        } else if (v == startStopButton) {
            stopped = !stopped;
            // The status line is added straight to the list, so "Stopped!" appears even though the
            // handler now ignores incoming lines.
            getLogLines().add(stopped ? "Stopped!" : "Monitoring...");
            if (!stopped) {
                startMonitor(-1, CommandFactory.createCommands());
                startStopButton.setText(R.string.log_stop);
            } else {
                startStopButton.setText(R.string.log_start);
            }
            logAdapter.notifyDataSetChanged();
        } else if (v == closeButton) {
            finish();
        }
        super.onClick(v);
    }

    public void startMonitor(int cycles, ArrayList<BluetoothCommand> commands) {
        // No connection is attempted when no MACs are stored; the started ConnectThread is not
        // kept in a field.
        ArrayList<String> macs = UserInfoDao.getInstance(getApplicationContext()).getMacs();
        if (macs.size() != 0) {
            new ConnectThread(getApplicationContext(), BluetoothAdapter.getDefaultAdapter(), macs, null).start();
        }
    }

    public ArrayList<String> getLogLines() {
        return logLines;
    }

    @Override
    public void onSNChanged(String sn) {

    }

}
