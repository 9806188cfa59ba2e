package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_Tutorial.bar, in slot order (placeholder asset: entries 0 to 4).
 */
public class TutorialFrames {
    public static int[] IDS = {0, 1, 2, 3, 4};
}
