package com.game.resource.data;

/**
 * Entry ids of the models in G3d_Object.bar, in slot order (placeholder asset: entries 0 to 7).
 */
public class ObjectData {
    public static int[] ids = {0, 1, 2, 3, 4, 5, 6, 7};
}
