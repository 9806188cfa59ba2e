package com.engine.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Small private files in the app's storage (Context.getFilesDir()).
 */
public class DataStorage {
	private final Context context;

	public DataStorage(Context context) {
		this.context = context;
	}

	public File getFile(String name) {
		return context.getFileStreamPath(name);
	}

	/** Writes len bytes from data[off]; answers whether the whole file was written. */
	public boolean write(String name, byte[] data, int off, int len) {
		try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
			out.write(data, off, len);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Reads up to len bytes into data[off]; answers the count read, -1 when there is no file. */
	public int read(String name, byte[] data, int off, int len) {
		try (FileInputStream in = context.openFileInput(name)) {
			int total = 0;
			while (total < len) {
				int n = in.read(data, off + total, len - total);
				if (n < 0)
					break;
				total += n;
			}
			return total;
		} catch (IOException e) {
			return -1;
		}
	}

	/** The file's length, 0 when it is absent. */
	public int getLength(String name) {
		return (int) getFile(name).length();
	}

	public boolean delete(String name) {
		return context.deleteFile(name);
	}
}
