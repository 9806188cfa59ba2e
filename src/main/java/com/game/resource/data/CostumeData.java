package com.game.resource.data;

/**
 * Entry ids of the models in G3d_Zombie_Costume.bar, in slot order (placeholder asset: entries 0 to 1).
 */
public class CostumeData {
    public static int[] ids = {0, 1};
}
