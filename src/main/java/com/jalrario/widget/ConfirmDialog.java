/*
 * Dialog on top of WDialog's views that fills in the title row and turns the negative button into
 * a single styled bottom button.
 */
package com.jalrario.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;

import com.cnshipping.zhonghainew.R;
import com.jalrario.JalraRioApp;

public class ConfirmDialog extends WDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    /**
     * Shows the title row, which then gets the given background and text.
     */
    public void setHeader(String title, int bgResId) {
        titleLayout.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundResource(bgResId);
        tvTitle.setText(title);
    }

    public void setBottomButton(int negStringId, int colorId,
                                  int negImageId, int backgroundId, float heightPx,
                                  final DialogInterface.OnClickListener listener) {
        negativeBtn.setVisibility(View.VISIBLE);
        textNegative.setPadding(0, (int) (JalraRioApp.getInstance()
                .getResources().getDimension(R.dimen.dimen_5_dip)), 0, 0);

        // Each resource id is used only when above zero, so 0 keeps the current text, color, image
        // or background; heightPx always applies, cut to an int.
        if (negStringId > 0)
            textNegative.setText(JalraRioApp.getInstance().getString(negStringId));
        if (colorId > 0) {
            ColorStateList color = JalraRioApp.getInstance()
                    .getResources().getColorStateList(colorId);
            if (color != null) {
                textNegative.setTextColor(color);
            }
        }
        if (negImageId > 0)
            imgNegative.setBackgroundResource(negImageId);
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) ll_btn.getLayoutParams();
        llParams.height = (int) heightPx;
        ll_btn.setLayoutParams(llParams);
        if (backgroundId > 0)
            ll_btn.setBackgroundResource(backgroundId);
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissOnClick is reset to true on each click and read again after the listener
                // returns, so the dialog closes unless it was cleared in between; the listener
                // gets which = 1.
                dismissOnClick = true;
                if (listener != null) {
                    listener.onClick(ConfirmDialog.this, 1);
                }
                if (dismissOnClick) {
                    dismiss();
                }
            }
        });
    }

}
