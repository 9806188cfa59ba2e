package com.game.resource.data;

/**
 * Entry ids of the models in G3d_Zombie_Female2.bar, in slot order (placeholder asset: entries 0 to 7).
 */
public class FemaleZombie2Data {
    public static int[] ids = {0, 1, 2, 3, 4, 5, 6, 7};
}
