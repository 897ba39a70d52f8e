/*
 * Wraps the base dialog around a single text field. The constructor inflates the field into the
 * message area and shows the title. The title and message setters both write the title text, and
 * the validity and dismiss setters both forward to setAutoDismiss.
 */
package com.jalrario.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.cnshipping.zhonghainew.R;

/**
 * A {@link WDialog} whose message area holds one password field (layout dialog_edittext, EditText
 * pwd_text).
 * <p>
 * The positive button dismisses the dialog after its listener unless the listener calls
 * setAutoDismiss(false), setDismissable(false) or setInputValid(false) (for example after a wrong
 * password, to keep the dialog open and shake the field).
 */
public class InputDialog extends WDialog {

    private EditText inputView;

    public InputDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edittext, null);
        // Kept in a field so text, focus and selection can be handled without looking the view up
        // again.
        inputView = (EditText) view.findViewById(R.id.pwd_text);
        setMessageView(view);
        showTitle();
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title is shown as an empty title instead of failing on toString.
        setTitleText(title == null ? "" : title.toString());
        showTitle();
    }

    public void setMessage(String message) {
        // The message shares the title area, so it replaces any title set before.
        setTitleText(message);
        showTitle();
    }

    public String getInputText() {
        return inputView.getText().toString();
    }

    public void setInputText(String text) {
        inputView.setText(text);
        // Moves the cursor to the end of the new text, so typing continues after it.
        inputView.setSelection(inputView.getText().length());
    }

    public EditText getInputView() {
        return inputView;
    }

    public void setDismissable(boolean dismissable) {
        setAutoDismiss(dismissable);
    }

    /**
     * An invalid input keeps the dialog open after the click and selects the text for retyping.
     */
    public void setInputValid(boolean valid) {
        setAutoDismiss(valid);
        if (!valid) {
            inputView.requestFocus();
            inputView.selectAll();
        }
    }

    @Override
    public void show() {
        // Focus is requested before showing, so the field is the focused view when the window
        // opens.
        inputView.requestFocus();
        super.show();
    }
}
