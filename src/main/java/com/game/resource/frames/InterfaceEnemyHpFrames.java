package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_InterfaceEnemyHP.bar, in slot order (placeholder asset: entries 0 to 13).
 */
public class InterfaceEnemyHpFrames {
    public static int[] IDS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13};
}
