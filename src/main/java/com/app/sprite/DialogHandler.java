/*
 * Builds and shows the text-input dialog on the main thread when it receives the message posted by
 * InputDialog.show. It reads the title, context and starting text from InputDialog's static
 * fields, and writes the new layout, edit field and dialog back into them. Because of this, show
 * must set those fields before posting. The field is wired to EditorActionHandler for submission
 * and to ByteLimitWatcher for the byte limit, and a delayed message to SoftKeyboardHandler opens
 * the keyboard.
 */
package com.app.sprite;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

class DialogHandler extends Handler
{
    DialogHandler(Looper looper)
    {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg)
    {
        InputDialog.layout = new LinearLayout(InputDialog.context);
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        InputDialog.layout.setLayoutParams(params);
        InputDialog.layout.setGravity(Gravity.CENTER);

        InputDialog.input = new EditText(InputDialog.context);
        InputDialog.layout.addView(InputDialog.input);
        LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams)InputDialog.input.getLayoutParams();
        inputParams.width = 300;
        inputParams.height = LayoutParams.WRAP_CONTENT;
        InputDialog.input.setLayoutParams(inputParams);
        InputDialog.input.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        InputDialog.input.setSingleLine();
        InputDialog.input.setText(InputDialog.text);
        // Puts the cursor at the end of the starting text.
        InputDialog.input.setSelection(InputDialog.input.getText().length(), InputDialog.input.getText().length());

        SoftKeyboardHandler handler = new SoftKeyboardHandler(this, Looper.getMainLooper());
        // The delayed message runs after this method returns. By then InputDialog.dialog has been
        // created and shown, which SoftKeyboardHandler checks for.
        handler.sendEmptyMessageDelayed(0, 100);

        InputDialog.input.setOnEditorActionListener(new EditorActionHandler(this));
        InputDialog.input.addTextChangedListener(new ByteLimitWatcher(this));

        InputDialog.dialog = new AlertDialog.Builder(InputDialog.context).
                setTitle(InputDialog.title).setView(InputDialog.layout).
                create();
        // Back presses do not close the dialog. It closes through InputDialog.dismiss, which the
        // editor action calls.
        InputDialog.dialog.setCancelable(false);
        InputDialog.dialog.show();
    }
}
