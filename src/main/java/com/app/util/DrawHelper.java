package com.app.util;

import com.framework.util.RenderState;

/** RenderState (begin/end around flat 2D drawing) under the name the upgrade tutorial uses. */
public class DrawHelper extends RenderState {
}
