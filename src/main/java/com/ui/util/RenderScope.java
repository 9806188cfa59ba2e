package com.ui.util;

import com.framework.util.RenderState;

/** The 2D drawing bracket under the name the title layer uses (see RenderState). */
public class RenderScope extends RenderState {
}
