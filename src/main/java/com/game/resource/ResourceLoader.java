package com.game.resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

import com.app.util.HitTest;
import com.app.util.Log2;

/**
 * Reads files from the app's assets. init(Context) must run before load. A .bar file is an archive
 * of numbered entries: int count, then for each entry int id, int length and its bytes (big-endian
 * ints).
 */
public class ResourceLoader {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * Bytes of entry id of a .bar archive, or of the whole asset for other files; null when it is
     * missing or init has not run.
     */
    public static byte[] load(String assetName, int id) {
        byte[] data = read(assetName);
        if (data == null || !assetName.endsWith(".bar")) {
            return data;
        }
        int count = data.length >= 4 ? HitTest.readInt(data, 0) : 0;
        for (int i = 0, pos = 4; i < count && pos + 8 <= data.length; i++) {
            int length = HitTest.readInt(data, pos + 4);
            if (HitTest.readInt(data, pos) == id && pos + 8 + length <= data.length) {
                byte[] entry = new byte[length];
                HitTest.copy(entry, 0, data, pos + 8, length);
                return entry;
            }
            pos += 8 + length;
        }
        Log2.debug("ResourceLoader", "load(" + assetName + ", " + id + ") : no entry");
        return null;
    }

    private static byte[] read(String assetName) {
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Log2.debug("ResourceLoader", "load(" + assetName + ") : " + e);
            return null;
        }
    }
}
