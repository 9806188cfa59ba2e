package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in img_logo.bar, in slot order (placeholder asset: entries 0 to 0).
 */
public class LogoFrames {
    public static int[] IDS = {0};
}
