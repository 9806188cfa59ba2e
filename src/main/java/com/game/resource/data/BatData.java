package com.game.resource.data;

/**
 * Entry ids of the models in G3d_Bat.bar, in slot order (placeholder asset: entries 0 to 3).
 */
public class BatData {
    public static int[] ids = {0, 1, 2, 3};
}
