/*
 * Handles the editor action on the dialog's field. It hides the soft keyboard, passes the entered
 * text with all whitespace removed to the callback, and then dismisses the dialog.
 */
package com.app.sprite;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

class EditorActionHandler implements OnEditorActionListener
{
    final DialogHandler outer;
    EditorActionHandler(DialogHandler outer)
    {
        this.outer = outer;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        // Hidden before dismiss, which nulls the input field and the context.
        if (InputDialog.input != null)
        {
            InputMethodManager inputManager = (InputMethodManager)InputDialog.context
                                                      .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(InputDialog.input.getWindowToken(), 0);
        }
        if (InputDialog.input != null && InputDialog.callback != null)
        {
            // Strip all whitespace from the entered text
            String text = InputDialog.input.getText().toString().replaceAll("(\\p{Space})", "");
            InputDialog.callback.onTextEntered(text);
        }
        // Dismiss runs even when no callback is set, which clears all the shared dialog state.
        InputDialog.dismiss();
        // Returning true marks the action as handled.
        return true;
    }
}
