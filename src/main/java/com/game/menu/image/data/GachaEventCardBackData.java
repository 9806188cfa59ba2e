package com.game.menu.image.data;

/**
 * Entry ids of the menu images in img_menu_gachaevent_cardback.bar, in slot order (placeholder asset: entries 0 to 1).
 */
public class GachaEventCardBackData {
    public static int[] regions = {0, 1};
}
