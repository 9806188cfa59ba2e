package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_Dog.bar, in slot order (placeholder asset: entries 0 to 1).
 */
public class DogFrames {
    public static int[] IDS = {0, 1};
}
