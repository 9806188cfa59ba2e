package com.game.menu.image.data;

/**
 * Entry ids of the menu images in img_menu_gachaevent_side.bar, in slot order (placeholder asset: entries 0 to 2).
 */
public class GachaEventSideData {
    public static int[] regions = {0, 1, 2};
}
