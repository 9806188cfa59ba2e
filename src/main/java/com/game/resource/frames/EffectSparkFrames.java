package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_Effect_Spark.bar, in slot order (placeholder asset: entries 0 to 11).
 */
public class EffectSparkFrames {
    public static int[] IDS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
}
