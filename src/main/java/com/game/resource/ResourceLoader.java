package com.game.resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

import com.app.util.Log2;

/**
 * Reads whole files from the app's assets. init(Context) must run before load.
 */
public class ResourceLoader {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * Bytes of the asset, or null when it is missing or init has not run. flag is unused (callers
     * pass 0).
     */
    public static byte[] load(String assetName, int flag) {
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
