package com.evvolia.bloodyisland.page.pages.start;

import com.evvolia.bloodyisland.page.pages.dialog.AttendanceWindow;

/**
 * Window 10068, which the main menu opens once when an attendance is pending: the attendance
 * reward window (AttendanceWindow) showing the day's reward; start opens it scaled in.
 */
public class StartWindow extends AttendanceWindow {
	public StartWindow(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	public void setPopupDepth(int depth) {
		setSelected(depth);
	}

	public void start() {
		setScaleEffect(1, 1.5F);
		showAttendance();
	}
}
