package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_InterfaceResult.bar, in slot order (placeholder asset: entries 0 to 7).
 */
public class InterfaceResultFrames {
    public static int[] IDS = {0, 1, 2, 3, 4, 5, 6, 7};
}
