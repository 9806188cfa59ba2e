package com.app.util;

import com.app.util.widget.Panel;

/** The Panel under the name OptionWindow extends; the back key reaches it as onBackPressed. */
public class WindowContainer extends Panel {
}
