/*
 * A static holder for one text-input dialog. show stores the title, context, callback, starting
 * text and byte limit, then posts to the main looper, where DialogHandler builds the dialog. All
 * the helper classes share these static fields, so a second show overwrites the state of the
 * first. dismiss clears the fields and cancels the dialog.
 */
package com.app.sprite;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InputDialog
{
    static LinearLayout layout;
    static EditText input;
    static AlertDialog dialog;
    static String text;

    static InputCallback callback;
    static Context context;
    static String title;
    static int maxBytes;

    public static void show(String title, Context context, InputCallback callback, String defaultText, int maxBytes)
    {
        InputDialog.title = title;
        InputDialog.context = context;
        InputDialog.callback = callback;
        InputDialog.text = defaultText;
        InputDialog.maxBytes = maxBytes;

        DialogHandler handler = new DialogHandler(Looper.getMainLooper());
        // Posting lets show be called from any thread, while the views are built on the main
        // thread.
        handler.sendEmptyMessageDelayed(0, 0);
    }

    public static void dismiss()
    {
        callback = null;
        layout = null;
        input = null;
        context = null;
        title = null;
        text = null;
        if (dialog != null)
        {
            dialog.cancel();
            dialog = null;
        }
    }
}
