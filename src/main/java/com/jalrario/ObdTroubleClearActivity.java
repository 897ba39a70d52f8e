/*
 * Confirmation screen for clearing trouble codes. Its action button is enabled according to the
 * current user's supportcc and mac fields, or whenever a serial is selected. Pressing it opens a
 * multi-choice dialog in which every item must be checked. Only then does OK set RESULT_OK and
 * finish; otherwise the user sees a toast and the dialog reopens.
 */
package com.jalrario;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cnshipping.zhonghainew.R;
import com.jalrario.util.ToastUtils;
import com.jalrario.util.JalraRioDataUtil;

public class ObdTroubleClearActivity extends BaseActivity {

    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.obd_trouble_code_clear);

        initViews();

        // Without softInfo a toast is shown, but the screen still opens.
        if (softInfo == null) {
            ToastUtils.show(this, R.string.maintain_no_login);
        }
        mSlidingMenu.setSlideEnabled(false, true);
        // Clearing the listener stops the status bar from reacting to taps on this screen.
        findViewById(R.id.statebar_layout).setOnClickListener(null);
    }

    @Override
    public void onSNChanged(String sn) {

        // Any serial change enables the button, whatever the earlier checks decided in initViews.
        confirmButton.setEnabled(true);
    }

    private void initViews() {

        ((TextView) findViewById(R.id.title1)).setText(R.string.trouble_code_clear);
        confirmButton = (Button) findViewById(R.id.action);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });
        // With no user the button is disabled. A non-empty supportcc disables it only when it
        // equals "0". An empty supportcc falls back to mac, and an empty mac disables it. In every
        // other case the layout's default state stays.
        if (mCurUser == null) {
            confirmButton.setEnabled(false);
        } else {
            if (!JalraRioDataUtil.isEmpty(mCurUser.supportcc)) {
                if (mCurUser.supportcc.equals("0")) {
                    confirmButton.setEnabled(false);
                }
            } else {
                if (JalraRioDataUtil.isEmpty(mCurUser.mac)) {
                    confirmButton.setEnabled(false);
                }
            }
        }
    }

    private void showConfirmDialog() {
        final String[] items = getResources().getStringArray(
                R.array.clear_confirm);
        // One flag per confirmation item, all unchecked each time the dialog is built.
        final boolean[] selection = new boolean[]{false, false, false};
        // A one-element array so the inner listeners can change the all-checked result.
        final boolean[] confirm = new boolean[]{false};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.select_confirm);
        builder.setMultiChoiceItems(items, selection,
                new DialogInterface.OnMultiChoiceClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int which,
                                        boolean check) {
                        // After each tap the flag is recomputed over every item, so it is true
                        // only while all three are checked, and unchecking any item clears it.
                        selection[which] = check;
                        confirm[0] = true;
                        for (int i = 0; i < selection.length; i++) {
                            if (!selection[i]) {
                                confirm[0] = false;
                            }
                        }
                    }
                });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int which) {
                        // If any item is unchecked, the dialog is rebuilt from scratch, so the
                        // user must check all items again.
                        if (confirm[0]) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show(mContext,
                                    R.string.select_confirm_and_clear);
                            showConfirmDialog();
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
