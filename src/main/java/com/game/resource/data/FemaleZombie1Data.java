package com.game.resource.data;

/**
 * Entry ids of the models in G3d_Zombie_Female1.bar, in slot order (placeholder asset: entries 0 to 24).
 */
public class FemaleZombie1Data {
    public static int[] ids = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24};
}
