package com.game.resource.data;

/**
 * Entry ids of the models in G3d_Chara_Colt1911.bar, in slot order (placeholder asset: entries 0 to 2).
 */
public class Colt1911Data {
    public static int[] ids = {0, 1, 2};
}
