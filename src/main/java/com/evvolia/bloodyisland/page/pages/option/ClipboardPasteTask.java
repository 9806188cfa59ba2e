/*
 * Copies plain-text clipboard content, cut to 16 characters, into the redeem page's code and
 * redraws it; it runs as a posted task on the main looper.
 */
package com.evvolia.bloodyisland.page.pages.option;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

class ClipboardPasteTask implements Runnable {
    final RedeemPage owner;

    ClipboardPasteTask(RedeemPage page) {
        this.owner = page;
    }

    @Override
    public void run() {
        ClipboardManager clipboard = (ClipboardManager) owner.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Anything other than a plain-text primary clip is ignored, which leaves the code
        // unchanged.
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData.Item pItem = clipboard.getPrimaryClip().getItemAt(0);
            String text = "";
            if (pItem != null && pItem.getText() != null) {
                text = pItem.getText().toString();
            }
            int txtLen = (text != null) ? text.length() : 0;
            // A 20-character paste keeps only its first 16 characters; a missing item text becomes
            // the empty string.
            if (txtLen > 16) {
                text = text.substring(0, 16);
            }
            if (owner.code != null) {
                owner.code = null;
            }
            owner.code = text;
            owner.refreshText();
        }
    }
}
