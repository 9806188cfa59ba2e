package com.game.resource.data;

/**
 * Entry ids of the models in G3d_Zombie_Male3.bar, in slot order (placeholder asset: entries 0 to 11).
 */
public class MaleZombie3Data {
    public static int[] ids = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
}
