/*
 * Lets the hardware volume keys change media volume while the loading dialog has focus.
 */
package com.app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.view.KeyEvent;

class VolumeKeyListener implements DialogInterface.OnKeyListener {
	final DialogCreator owner;

	VolumeKeyListener(final DialogCreator owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
		boolean handled = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// Needs LoadingDialog.activity to be non-null, and dismiss clears it.
			AudioManager audio_manager = (AudioManager) LoadingDialog.activity
					.getSystemService(Context.AUDIO_SERVICE);

			// Volume changes only on ACTION_DOWN, but both down and up events of volume keys
			// return true so the system does not also act on them; any other key returns false.
			if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
				Log2.info("TEST", "onKeyDown()1");
				audio_manager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
						AudioManager.FLAG_SHOW_UI);
			} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
				Log2.info("TEST", "onKeyDown()2");
				audio_manager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
						AudioManager.FLAG_SHOW_UI);
			}

			handled = true;
			break;
		default:
			break;
		}

		return handled;
	}
}
