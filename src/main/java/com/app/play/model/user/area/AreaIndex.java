package com.app.play.model.user.area;

/** Which area a stage number belongs to. */
public class AreaIndex {
	public static int areaOf(int stage) {
		return stage / AreaProgress.STAGES_PER_AREA;
	}
}
