/*
 * Shows a vehicle maintenance program for one user and lets the user submit a mileage to request a
 * custom program. onCreate picks the user from the "msg_idc" extra or the current user and then
 * takes one of three paths. It either uses a SolutionDetailedData passed in "Maintains", or runs a
 * LitePal lookup keyed by the MAINTAIN_TIME extra that also marks the message read, or shows a
 * demo screen. The lookup result chooses between the warm prompt layout and the program layout,
 * and the shared solution field feeds both show methods. The action button opens a mileage dialog
 * whose value submitMaintain sends, and onResult redraws the program layout from the reply.
 */
package com.jalrario;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.cnshipping.zhonghainew.R;
import com.jalrario.bean.SolutionData;
import com.jalrario.bean.SolutionDetailedData;
import com.jalrario.bean.UserInfo;
import com.jalrario.data2.ChildConfigDao;
import com.jalrario.data2.UserInfoDao;
import com.jalrario.network.LocationHelper;
import com.jalrario.network.RequestManager;
import com.jalrario.util.AppConfig;
import com.jalrario.util.AppUtils;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;
import com.jalrario.widget.LoadingDialog;
import com.jalrario.widget.WDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.litepal.crud.DataSupport;

/**
 * @Description：保养方案
 */
public class MaintainProgramActivity extends BaseActivity
        implements RequestManager.ResultCallback{

    /**
     * Intent extra key; its value is the inID used to find the stored solution and the CreateTime
     * used to mark its message read.
     */
    public static final String MAINTAIN_TIME_KEY = "MAINTAIN_TIME";

    @Nullable
    @Bind(R.id.car_logo)
    ImageView carLogo;

    @Nullable
    @Bind(R.id.car_text)
    TextView carText;

    @Nullable
    @Bind(R.id.context_mian)
    TextView contentMaintain;

    @Nullable
    @Bind(R.id.top_content)
    TextView topContent;

    @Nullable
    @Bind(R.id.main_xiangmu)
    TextView project;

    @Nullable
    @Bind(R.id.top_xiang)
    TextView topProject;

    @Nullable
    @Bind(R.id.price)
    TextView price;

    /**
     * Shared handler for the repair and submit buttons. For repair, a missing softInfo opens the
     * login screen and an empty IdsName shows a toast. Otherwise InstantlyOrderActivity opens with
     * service type "2" and this user's idc, or empty text when no user is loaded.
     */
    @Nullable
    @OnClick({R.id.action, R.id.MaintenanceOnlin})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.MaintenanceOnlin:
                //预约维修
                if (null == softInfo) {
                    startActivity(new Intent(this, SoftLoginActivity.class));
                    return;
                }

                if (JalraRioDataUtil.isEmptyString(softInfo.IdsName)) {
                    ToastUtils.showToastRes(mContext, R.string.unbind_service2);
                    return;
                }
                startActivity(new Intent(this, InstantlyOrderActivity.class)
                        .putExtra("service_type", "2")
                        .putExtra("msg_idc", userInfo == null ? "" : userInfo.idc));
                break;
            case R.id.action:
                //提交保养
                showMileageDialog();
                break;
        }
    }

    @Nullable
    @Bind(R.id.action)
    TextView action;

    @Nullable
    @Bind(R.id.warm_pro)
    TextView warmPro;

    @Nullable
    @Bind(R.id.image_demo)
    ImageView imageDemo;

    @Nullable
    @Bind(R.id.MaintenanceOnlin)
    TextView repaireView;

    /**
     * inID of the wanted solution and CreateTime of its message, read from the MAINTAIN_TIME
     * extra.
     */
    private String maintainTime;
    /**
     * Fallback inID used when no stored solution matches maintainTime for this user.
     */
    private String currentTime;
    /**
     * Tag shared by the submit request and both cancelAll calls, so dismissing the loader or
     * destroying the screen cancels it.
     */
    private String requestTag = "MaintainProgramActivity";
    private String timeStamp;

    private UserInfo userInfo;

    /**
     * Created anew on each submit; onResult and onDestroy dismiss it.
     */
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maintainTime = getIntent().getStringExtra(MAINTAIN_TIME_KEY);
        currentTime = getIntent().getStringExtra("currentTime");
        loadUser();

        // A program handed on by the warm prompt screen is shown as it is. Otherwise the real
        // solution loads only with a user and at least one registered user; without them a
        // demo layout with sample texts is shown, and nothing is queried or marked read.
        if (getIntent().getSerializableExtra("Maintains") != null) {
            setContentView(R.layout.activity_maintain_program);
            refreshCarInfo();
            solution = (SolutionDetailedData) getIntent().getSerializableExtra("Maintains");
            showSolutionDetails();
        } else if ((null != userInfo && null != softInfo && null != softInfo.userInfos && !softInfo
                .userInfos.isEmpty())) {
            loadSolution(maintainTime);
            markRead(maintainTime);//标记保养消息为已读
            sendBroadcast(new Intent("com.jalrario.msg.changed"));
        } else {
            setContentView(R.layout.activity_maintain_program);
            // The demo path shows the demo logo, the demo overlay and sample texts, and hides the
            // repair button; the action button still opens the mileage dialog.
            Glide.with(this).load(R.drawable.logo_demo).into(carLogo);
            imageDemo.setVisibility(View.VISIBLE);
            title.setText(R.string.main_fangan);
            repaireView.setVisibility(View.GONE);
            carText.setText("车型");
            contentMaintain.setText(R.string.maintain_content);
            project.setText(R.string.maintain_item);
            price.setText(R.string.maintain_price);

        }
    }

    /**
     * A non-empty "msg_idc" extra selects that stored user, which is null when none matches;
     * otherwise the current user is used.
     */
    private void loadUser() {
        String userIdc = getIntent().getStringExtra("msg_idc");
        if (!JalraRioDataUtil.isEmptyString(userIdc)) {
            userInfo = UserInfoDao.getInstance(this).getUserByIdc(userIdc);
        } else {
            userInfo = mCurUser;
        }

    }

    /**
     * Must run after the program layout is set, since it writes to carLogo, carText and
     * repaireView. The repair button is hidden unless parseRemoteButtons accepts "13" for the
     * child config stored under this user's idc.
     */
    private void refreshCarInfo() {
        title.setText(R.string.main_fangan);
        if (null != userInfo) {
            Glide.with(this).load(userInfo.CarSerialUrl)
                    .placeholder(R.drawable.logo_demo).into(carLogo);
            carText.setText(userInfo.CarModelName);
            if (!JalraRioDataUtil.parseRemoteButtons(new ChildConfigDao().queryByUserId(userInfo.idc),
                    String.valueOf(13))) {
                repaireView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Looks up stored solutions by inID = maintainTime and the user's idc, then falls back to inID
     * = currentTime, and uses the first row found. For example, no row for maintainTime with this
     * idc but rows under currentTime loads the first currentTime row. An isSolution that is empty
     * or "0" shows the warm prompt, any other value shows the full program, and no match shows a
     * data error toast and closes.
     */
    public void loadSolution(String maintainTime) {
        final String idc = userInfo == null ? "" : userInfo.idc;
        List<SolutionDetailedData> solutionDetailes = DataSupport.where(
                "inID = ? and idc = ?", maintainTime, idc)
                .find(SolutionDetailedData.class);

        if (null == solutionDetailes || solutionDetailes.isEmpty()) {
            // The fallback filters on inID only, without idc; a missing currentTime is passed as
            // empty text.
            solutionDetailes = DataSupport.where("inID = ?", JalraRioDataUtil.isEmptyString(currentTime)? "" : currentTime).find(SolutionDetailedData.class);
        }

        if (null != solutionDetailes && !solutionDetailes.isEmpty()) {
            solution = solutionDetailes.get(0);
            if (JalraRioDataUtil.isEmptyString(solution.getIsSolution())
                    || solution.getIsSolution().equals("0")) {
                setContentView(R.layout.activity_warm_prompt);
                showWarmPrompt();
            } else {
                setContentView(R.layout.activity_maintain_program);
                refreshCarInfo();
                showSolutionDetails();
            }
        } else {
            ToastUtils.showToast(this,
                    JalraRioApp.getInstance().getResources()
                            .getString(R.string.data_error));
            finish();
        }

    }

    /**
     * Expects solution to be set and the warm prompt layout to be current; the two full-width
     * spaces indent the first line of the text.
     */
    public void showWarmPrompt() {
        title.setText(R.string.remote_text0);
        warmPro.setText("　　" + solution.getSchemeContent());
    }

    /**
     * Shared by onCreate, loadSolution, showWarmPrompt and showSolutionDetails; each path sets it
     * before calling a show method.
     */
    private SolutionDetailedData solution = null;

    /**
     * An empty content or item section is hidden and its header gets the fully rounded background;
     * a non-empty one shows its text and gives its header the top-rounded background. For the
     * price, Chinese locales put the amount before the oil_modify_y text and others after it, so
     * "300" becomes "300 " plus the label, or the label plus " 300". No price shows no_quotation.
     */
    public void showSolutionDetails() {
        if (JalraRioDataUtil.isEmptyString(solution.getSchemeContent())) {
            contentMaintain.setVisibility(View.GONE);
            topContent
                    .setBackgroundResource(R.drawable.bg_alpha_35_black_4_corner_corner);
        } else {
            contentMaintain.setVisibility(View.VISIBLE);
            contentMaintain.setText(solution.getSchemeContent());
            topContent
                    .setBackgroundResource(R.drawable.bg_alpha_25_black_top_4_corner_corner);
        }
        if (JalraRioDataUtil.isEmptyString(solution.getSchemeItme())) {
            project.setVisibility(View.GONE);
            topProject
                    .setBackgroundResource(R.drawable.bg_alpha_35_black_4_corner_corner);
        } else {
            project.setVisibility(View.VISIBLE);
            project.setText(solution.getSchemeItme());
            topProject
                    .setBackgroundResource(R.drawable.bg_alpha_25_black_top_4_corner_corner);
        }
        if (!JalraRioDataUtil.isEmptyString(solution.getPrice())) {

            if (AppUtils.isChineseLanguage(mContext)) {
                price.setText(solution.getPrice() + " "
                        + getResources().getString(R.string.oil_modify_y));
            } else {
                price.setText(getResources().getString(R.string.oil_modify_y) + " " + solution.getPrice());
            }
        } else {
            price.setText(getResources().getString(R.string.no_quotation));
        }
    }

    /**
     * 里程数
     */
    private void showMileageDialog() {
        // Builds a dialog around one numeric field whose watcher allows at most six digits and no
        // lone leading zero; OK submits only non-empty text.
        final WDialog dialog = new WDialog(this);
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_edittext, null);
        view.setPadding(0,
                (int) JalraRioApp.getInstance().getResources()
                        .getDimension(R.dimen.dimen_20_dip), 0,
                (int) JalraRioApp.getInstance().getResources()
                        .getDimension(R.dimen.dimen_20_dip));
        view.findViewById(R.id.text_td).setVisibility(View.GONE);
        final EditText input = (EditText) view.findViewById(R.id.pwd_text);
        input.setHint(getResources().getString(
                R.string.please_input_mileage));
        // The length filter allows 8 characters, but the watcher trims text longer than 6. A
        // pasted 8-digit value goes to 7 and then, as setText fires the watcher again, to 6.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        // The phone keypad also offers symbols such as + and *, which the watcher removes because
        // they fail isNumeric.
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        // After 100 ms a timer thread toggles the soft keyboard, which opens it while the dialog
        // is showing.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
        input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before,
                                          int count) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Non-digit text loses its last character, so typing "12a" leaves "12" with a
                // toast, and the cursor is moved back to the end.
                if (edit.length() > 0
                        && !isNumeric(edit.toString())) {
                    input.setText(edit.subSequence(0,
                            edit.length() - 1));
                    input.setSelection(input.getText()
                            .length());
                    ToastUtils.showToast(mContext, getResources()
                            .getString(R.string.input_num));
                }

                // A field holding only "0" is cleared with a toast, so the value cannot start with
                // zero when typed from the left.
                if (edit.length() == 1) {
                    if (edit.toString().equals("0")) {
                        ToastUtils.showToast(
                                mContext,
                                getResources().getString(
                                        R.string.mileage_not_low_0));

                        input.setText(edit.subSequence(0,
                                edit.length() - 1));
                        input.setSelection(input.getText()
                                .length());
                    }
                }

                // A seventh character is removed with a toast, capping the value at six digits,
                // such as 999999.
                if (edit.length() > 6) {
                    ToastUtils.showToast(
                            mContext,
                            getResources().getString(
                                    R.string.mileage_not_big_6));
                    input.setText(edit.subSequence(0,
                            edit.length() - 1));
                    input.setSelection(input.getText()
                            .length());
                }
            }
        });
        dialog.setMessageView(view);
        dialog.setTitleText(getString(R.string.delete_title));
        dialog.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                        if (JalraRioDataUtil.isEmptyString(input.getText().toString())) {
                            ToastUtils.showToast(mContext, getResources()
                                    .getString(
                                            R.string.mileage_not_null));
                        } else {
                            // A missing user or soft account sends its fields as empty strings.
                            submitMaintain(userInfo == null ? "" : userInfo.idc,
                                    input.getText().toString(),
                                    softInfo == null ? "" : softInfo.UserAccount,
                                    softInfo == null ? "" : softInfo.Pwd);
                        }
                    }
                });
        dialog.setNegativeButton(net.simonvt.datepicker.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                    }
                });
        dialog.show();

    }

    /**
     * 保养提交
     */
    public void submitMaintain(String IDC, String Maintains, String userAccount,
                               String userPwd) {
        // With no network only the no-network dialog shows. Otherwise the loader shows and
        // RequestManager sends IDC, Maintains (the mileage), userAccount and userPwd to the custom
        // solution URL, expecting SolutionData, with this activity as the callback.
        if (!LocationHelper.isNetworkAvailable
                (JalraRioApp.getInstance())) {
            AppUtils.showNoNetworkDialog(MaintainProgramActivity.this);
        } else {
            progressDialog = new LoadingDialog(this);
            progressDialog.setTitle(getString(R.string.track_loading));
            progressDialog.setCanceledOnTouchOutside(false);
            // Dismissing the loader, including by back, cancels every request under requestTag.
            progressDialog.setDismissListener(new LoadingDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(requestTag);
                }
            });
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("IDC", IDC);
            paramsMap.put("Maintains", Maintains);
            paramsMap.put("userAccount", userAccount);
            paramsMap.put("userPwd", userPwd);
            progressDialog.show();
            RequestManager.getInstance(JalraRioApp.getInstance())
                    .get(AppConfig.getSolutionMaintainsCustomUrl(),
                            SolutionData.class, requestTag, paramsMap,
                            this);
        }
    }

    /**
     * On success the loader is dismissed. A SolutionData with result "1" swaps in the program
     * layout and fills it from the first entry of value, the same way showSolutionDetails fills it
     * from solution. Any other result shows the server's message as a toast.
     */
    @Override
    public <T> void onResult(boolean isSuccess, T result, VolleyError error, String taq) {
        if (isSuccess) {
            progressDialog.dismiss();
            if (result instanceof SolutionData) {
                SolutionData sData = (SolutionData) result;
                if (sData.getResult() != null
                        && sData.getResult().equals("1")) {
                    // 内容
                    setContentView(R.layout.activity_maintain_program);
                    refreshCarInfo();
                    if (JalraRioDataUtil.isEmptyString(sData.value.get(0)
                            .getSchemeContent())) {
                        contentMaintain.setVisibility(View.GONE);
                        topContent
                                .setBackgroundResource(R.drawable.bg_alpha_35_black_4_corner_corner);
                    } else {
                        contentMaintain.setVisibility(View.VISIBLE);
                        contentMaintain.setText(sData.value.get(0)
                                .getSchemeContent());
                        topContent
                                .setBackgroundResource(R.drawable.bg_alpha_25_black_top_4_corner_corner);
                    }
                    // 项目
                    if (JalraRioDataUtil.isEmptyString(sData.value.get(0)
                            .getSchemeItme())) {
                        project.setVisibility(View.GONE);
                        topProject
                                .setBackgroundResource(R.drawable.bg_alpha_35_black_4_corner_corner);
                    } else {
                        project.setVisibility(View.VISIBLE);
                        project.setText(sData.value.get(0)
                                .getSchemeItme());
                        topProject
                                .setBackgroundResource(R.drawable.bg_alpha_25_black_top_4_corner_corner);
                    }

                    // 价格
                    if (!JalraRioDataUtil.isEmptyString(sData.value.get(0)
                            .getPrice())) {
                        if (AppUtils.isChineseLanguage(mContext)) {
                            price.setText(sData.value.get(0).getPrice() + " "
                                    + getString(R.string.oil_modify_y));
                        } else {
                            price.setText(getString(R.string.oil_modify_y) + " " + sData.value.get(0).getPrice());
                        }
                    } else {
                        price.setText(getString(R.string.no_quotation));
                    }
                } else {
                    ToastUtils.showToast(mContext, sData.message);
                }
            }
        }
    }


    /**
     * Sets readOrUnread to "1" on every SolutionData row with this CreateTime and the user's idc;
     * when no row matches, nothing changes.
     */
    private void markRead(String createTime) {
        ContentValues values = new ContentValues();
        values.put("readOrUnread", "1");
        final String idc = userInfo == null ? "" : userInfo.idc;
        DataSupport.updateAll(SolutionData.class, values,
                "CreateTime = ? and idc =?", createTime, idc);
    }

    // 检测Back键
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event of a press is handled here, returning RESULT_OK and closing;
        // repeats from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(RESULT_OK, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isNumeric(String str) {
        // The pattern must match the whole string, so empty text also counts as numeric; the
        // watcher calls this only on non-empty text.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    protected void onDestroy() {
        // Cancels any submit still pending under requestTag, then dismisses a loader that is still
        // showing so it does not outlive the activity.
        RequestManager.getInstance(JalraRioApp.getInstance()).cancelAll(requestTag);
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
