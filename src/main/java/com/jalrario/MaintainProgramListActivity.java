/*
 * Lists up to ten of the newest stored maintenance-plan summaries for one user and opens the
 * detail screen for a chosen entry. The user comes from the "msg_idc" extra or, without it, the
 * current user. loadSolutions then prunes old rows, refills the shared solutions list and
 * refreshes the adapter that renders it. Returning from the detail screen reloads the list, and
 * the title-bar clear button deletes the user's summaries and main messages after a confirmation.
 */
package com.jalrario;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.cnshipping.zhonghainew.R;
import com.jalrario.adapter.BaseListAdapter;
import com.jalrario.adapter.holder.ViewHolder;
import com.jalrario.bean.SolutionData;
import com.jalrario.bean.SolutionDetailedData;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.MainMsgDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.WDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/*
 * 保养方案查询
 */
public class MaintainProgramListActivity extends BaseActivity {

    @Bind(R.id.action_track_list)
    ListView trackListView;

    /**
     * Passed by reference to the adapter in initAdapter, so it must be changed in place
     * (clear/addAll) and never reassigned.
     */
    private List<SolutionData> solutions = new ArrayList<>();
    private BaseListAdapter adapter;
    /**
     * Null when the idc lookup finds no one or there is no current user; in that case no list is
     * loaded.
     */
    private UserInfo user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_plan_list);

        // The user must be resolved before loadSolutions, and the adapter must exist before it,
        // because loadSolutions calls adapter.notifyDataSetChanged.
        loadCurrentUser();
        initTitleBar();
        initAdapter();
        if (user != null) loadSolutions(user.idc);

    }

    private void loadCurrentUser() {

        String idc = getIntent().getStringExtra("msg_idc");

        // A non-empty extra wins over mCurUser even when getUserByIdc returns null, which leaves
        // user null.
        if (!JalraRioDataUtil.isEmptyString(idc)) {
            UserInfoDao dao = UserInfoDao.getInstance(this);
            user = dao.getUserByIdc(idc);
        } else {
            user = mCurUser;
        }
    }

    @OnItemClick(R.id.action_track_list)
    void onItemViewClick(int position) {
        // The position indexes solutions directly, because that list is the adapter's data.
        SolutionData solution = solutions.get(position);
        // Entries with an empty max ID show a toast and do not open the detail screen.
        if(JalraRioDataUtil.isEmptyString(solution.getMaxID())) {
            ToastUtils.show(mContext, getString(R.string.maintain_scheme_null));
            return;
        }
        Intent intent = new Intent(this, MaintainProgramActivity.class);
        intent.putExtra("MAINTAIN_TIME", solution.getCreateTime());
        // currTime is sent as a String, so the receiving screen has to read it with
        // getStringExtra.
        intent.putExtra("currentTime", String.valueOf(solution.getCurrTime()));
        intent.putExtra("msg_idc", user == null ? "" : user.idc);
        // Request code 1; onActivityResult reloads the list for any request and result code.
        startActivityForResult(intent, 1);
    }

    private void initAdapter() {
        adapter = new BaseListAdapter<SolutionData>(this, solutions, R.layout.maintenance_program_list_item) {
            @Override
            public void bindViewHolder(ViewHolder holder, SolutionData item, int position) {

                holder.setText2(R.id.textCenter, item.getCreateTime());

                // "0".equals also handles a null flag, which falls into the read branch along with
                // every value other than "0".
                if("0".equals(item.getReadOrUnread())){
                    holder.setBackgroundRes(R.id.imageIcon, R.drawable.icon_car_msg_unread);
                    holder.setTextColor2(R.id.textCenter, JalraRioApp.getInstance().getResources().getColor(R.color.white));
                }else{
                    holder.setBackgroundRes(R.id.imageIcon, R.drawable.icon_car_msg_read);
                    holder.setTextColor2(R.id.textCenter, JalraRioApp.getInstance().getResources().getColor(R.color.alpha_50_percent_white));
                }
            }
        };

        trackListView.setAdapter(adapter);
    }

    private void initTitleBar() {
        title.setText(R.string.main_fangan);
        if(!AppUtils.isChineseLanguage(mContext)){
            title.setLineSpacing(0.0f,0.8f);
            title.setText(R.string.main_fangan_en);
            title.setLines(2);
        }

        TextView clearBtn = (TextView) findViewById(R.id.title3);
        clearBtn.setVisibility(View.VISIBLE);
        clearBtn.setText(R.string.f_clear);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearConfirm();
            }
        });
    }

    public void loadSolutions(String idc) {
        // drop entries older than three days
        DataSupport.deleteAll(SolutionData.class, "currTime < ?", String.valueOf(System.currentTimeMillis()- 259200000L));
        // Detailed rows are pruned by comparing inID with the same millisecond cutoff used for
        // currTime.
        DataSupport.deleteAll(SolutionDetailedData.class, "inID < ?", String.valueOf(System.currentTimeMillis()- 259200000L));

        solutions.clear();
        // Newest first by currTime, at most 10 rows, filtered by the given idc.
        List<SolutionData> solutionList = DataSupport.where("idc = ?",idc).order("currTime desc").limit(10).find(SolutionData.class);
        // Both branches notify the adapter, so an empty result also blanks any rows shown before.
        if (solutionList.isEmpty()) {
            adapter.notifyDataSetChanged();
            ToastUtils.show(mContext, getString(R.string.no_maintain_scheme));
        } else {
            solutions.addAll(solutionList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (user != null) {
            loadSolutions(user.idc);
        }
    }

    public void showClearConfirm() {
        WDialog dialog = new WDialog(this);
        dialog.setTitleText(getString(R.string.delete_title));
        dialog.setMessageText(getString(R.string.is_clear_maintain_log));
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes only this idc's summary rows, then its main messages. The broadcast lets
                // other screens that listen for "com.jalrario.msg.changed" refresh. With no user,
                // the empty idc is used as the filter.
                DataSupport.deleteAll(SolutionData.class, "idc = ?", user == null ? "" : user.idc);
                solutions.clear();
                adapter.notifyDataSetChanged();

                MainMsgDao mainMsgDao = new MainMsgDao();
                mainMsgDao.deleteByIdc(user == null ? "" : user.idc);
                sendBroadcast(new Intent("com.jalrario.msg.changed"));
            }
        });

        // The negative button does nothing in its own listener.
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialog.show();
    }
}
