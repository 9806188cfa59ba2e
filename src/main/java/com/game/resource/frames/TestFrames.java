package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_Test.bar, in slot order (placeholder asset: entries 0 to 0).
 */
public class TestFrames {
    public static int[] IDS = {0};
}
