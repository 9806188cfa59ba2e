package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_Eye.bar, in slot order (placeholder asset: entries 0 to 0).
 */
public class EyeFrames {
    public static int[] IDS = {0};
}
