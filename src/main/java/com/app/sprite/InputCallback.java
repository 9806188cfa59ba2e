/*
 * Receives the dialog's entered text, with whitespace already removed, when the user submits.
 */
package com.app.sprite;

public interface InputCallback
{
    public void onTextEntered(String input);
}
