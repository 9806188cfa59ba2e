/*
 * Opens the soft keyboard for the dialog's edit field when the delayed message posted by
 * DialogHandler arrives on the main thread.
 */
package com.app.sprite;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

class SoftKeyboardHandler extends Handler
{
    final DialogHandler outer;
    SoftKeyboardHandler(DialogHandler outer, Looper looper)
    {
        super(looper);
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Skips the request when the dialog was dismissed before the delay ran out, since dismiss
        // sets context and dialog to null.
        if (InputDialog.context != null &&
            InputDialog.dialog != null)
        {
            InputMethodManager inputManager = (InputMethodManager)InputDialog.context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(InputDialog.input, InputMethodManager.SHOW_FORCED);
        }
    }
}
