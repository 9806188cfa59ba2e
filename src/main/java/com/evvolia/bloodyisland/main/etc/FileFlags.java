/*
 * Uses small files in the app's private file directory as persistent on/off flags: createFile
 * writes a one-byte file only when none exists, fileExists tests for a regular file, and
 * deleteFile removes it and reports the result.
 */
package com.evvolia.bloodyisland.main.etc;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;

public class FileFlags {

	public static void createFile(Activity activity, String fileName) {
		File fileFlags = activity.getFileStreamPath(fileName);

		// An existing file is left untouched, so repeated calls write nothing new.
		if (fileFlags == null || !fileFlags.isFile()) {
			FileOutputStream fos = null;
			try {
				// Mode 0 is the private mode; the single byte only makes the file exist.
				fos = activity.openFileOutput(fileName, 0);
				fos.write(1);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (Exception e) {
				}
			}
		}
	}

	public static boolean fileExists(Activity activity, String fileName) {
		File fileFlags = activity.getFileStreamPath(fileName);
		if (fileFlags != null && fileFlags.isFile()) return true;
		else return false;
	}

	public static boolean deleteFile(Activity activity, String fileName) {
		File fileFlags = activity.getFileStreamPath(fileName);
		if (fileFlags != null) return fileFlags.delete();
		return false;
	}

}
