package com.game.resource.frames;

/**
 * Entry ids of the sprite frames in Img_InterfaceMessage.bar, in slot order (placeholder asset: entries 0 to 5).
 */
public class InterfaceMessageFrames {
    public static int[] IDS = {0, 1, 2, 3, 4, 5};
}
