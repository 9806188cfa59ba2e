package com.core.util;

import com.app.util.Renderer;

/**
 * The page controller's colour-shader scope (PageHandler.getRenderer), handed to every window it
 * opens; windows take it as their Renderer or DrawHook.
 */
public class ScreenEffect extends Renderer {
}
