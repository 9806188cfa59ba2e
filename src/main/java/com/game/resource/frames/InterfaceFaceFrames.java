package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_InterfaceFace.bar, in slot order (placeholder asset: entries 0 to 0).
 */
public class InterfaceFaceFrames {
    public static int[] IDS = {0};
}
