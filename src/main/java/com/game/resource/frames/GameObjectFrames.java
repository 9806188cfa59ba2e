package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Game_Img_Object.bar, in slot order (placeholder asset: entries 0 to 0).
 */
public class GameObjectFrames {
    public static int[] IDS = {0};
}
