package com.c.b.d;

import android.content.Context;

import com.engine.storage.DataStorage;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Static access to the app's private files; init(Context) sets the storage before first use.
 */
public class FileStorage {
	private static DataStorage storage;

	public static void init(Context context) {
		storage = new DataStorage(context.getApplicationContext());
	}

	public static boolean write(String name, byte[] data, int size) {
		return storage.write(name, data, 0, size);
	}

	public static int read(String name, byte[] data, int len) {
		return storage.read(name, data, 0, len);
	}

	public static int getLength(String name) {
		return storage.getLength(name);
	}

	public static boolean delete(String name) {
		return storage.delete(name);
	}

	/** How many private files start with prefix and end with suffix. */
	public static int countFiles(Context context, String prefix, String suffix) {
		return list(context, prefix, suffix).size();
	}

	/** The index-th of those files, in name order. */
	public static String getFileName(Context context, String prefix, String suffix, int index) {
		ArrayList<String> names = list(context, prefix, suffix);
		return (index >= 0 && index < names.size()) ? names.get(index) : null;
	}

	private static ArrayList<String> list(Context context, String prefix, String suffix) {
		ArrayList<String> names = new ArrayList<String>();
		String[] files = context.fileList();
		if (files != null) {
			for (String name : files) {
				if (name.startsWith(prefix) && name.endsWith(suffix))
					names.add(name);
			}
		}
		Collections.sort(names);
		return names;
	}
}
