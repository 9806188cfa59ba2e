/*
 * Rolls back any edit to the input dialog's field that makes its EUC-KR encoded length exceed
 * InputDialog.maxBytes. After each change, InputDialog.text holds whatever the field now contains,
 * so it is always the last accepted text.
 */
package com.app.sprite;

import android.text.Editable;
import android.text.TextWatcher;

class ByteLimitWatcher implements TextWatcher
{
    final DialogHandler outer;
    ByteLimitWatcher(DialogHandler outer)
    {
        this.outer = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        try
        {
            // Restore the last accepted text when the EUC-KR length exceeds the limit
            byte[] bytes = s.toString().getBytes("EUC-KR");
            if (bytes != null && bytes.length > InputDialog.maxBytes)
            {
                InputDialog.input.setText(InputDialog.text);
                // Puts the cursor at the end of the restored text.
                InputDialog.input.setSelection(InputDialog.input.getText().length(),
                                            InputDialog.input.getText().length());
            }
        }
        catch(Exception e)
        {
        }

        // This also runs after a rollback. setText fires onTextChanged again, and on that pass the
        // restored text passes the length check.
        InputDialog.text = InputDialog.input.getText().toString();
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }
}
