/*
 * Scrollable list that shows a title image and one 150 px row per reward, filled either from the
 * attendance list or from the current missions. Rows start 80 px down, below the title. lineCount
 * counts the rows, so each new row is placed at 80 + 150 x lineCount, and the scroll limit is
 * derived from that count once filling ends. Each row has an icon at the left, a text button from
 * x 120 and a 4 px striped separator along its bottom edge.
 */
package com.evvolia.bloodyisland.page.pages.dialog;

import com.engine.play.model.data.GameData;
import com.app.game.data.attendance.AttendanceItem;
import com.app.game.data.attendance.AttendanceList;
import com.app.game.data.attendance.ItemIconView;
import com.app.game.data.attendance.ItemInfo;
import com.app.game.data.mission.Mission;
import com.app.game.data.mission.MissionRewards;
import com.app.game.data.mission.MissionSet;
import com.game.menu.image.GlobalImageMenu;
import com.app.game.res.IconSizes;
import com.engine.game.resource.Strings;
import com.app.sprite.Bounds;
import com.app.sprite.Rect2;
import com.engine.game.res.TextFormat;
import com.app.util.Log2;
import com.app.util.MiscUtil;
import com.gui.widget.scroll.ScrollPanel;
import com.app.util.widget.Button;

public class RewardListPanel extends ScrollPanel {
	private int mode;
	
	private final int modeList = 1;
	private final int modeMission = 2;
	private final int modeThird = 3;
	private final int modeFourth = 4;
	
	private AttendanceList attendanceData;
	
	private int lineHeight;
	/**
	 * Set to 0 only in the constructor; both show methods raise it once per added row.
	 */
	private int lineCount;
	
	public RewardListPanel(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		
		attendanceData = GameData.getInstance().getAttendance();
		
		lineHeight = 150;
		lineCount = 0;
	}
	
	@Override
	public void destroy() {
		attendanceData = null;
		
		super.destroy();
	}
	
	public void showRewards() {
		mode = modeList;
		
		Bounds b = getBounds();
		
		Button title = new Button((b.width - 441)/2, 20, 441, 49);
		title.setImage(GlobalImageMenu.buffWindowImages[26], 0, 255); addChild(title);
		
		int mi = 0;
		int mi_cnt = attendanceData.size();
		for (; mi < mi_cnt; mi++) {
			AttendanceItem attendanceItem = attendanceData.get(mi);
			// only prize in reward list
			if (attendanceItem.getKind() == 1) {
				int height = IconSizes.getItemHeight(0.4F);
				// The icon is centered vertically in its row: an icon 90 px high in row 2 gets y =
				// 150 x 2 + 80 + (150 - 90) / 2 = 410.
				ItemIconView item = new ItemIconView(30.0F, lineHeight * lineCount + 80 + (lineHeight - height)/2, IconSizes.getItemWidth(0.4F), height);
				item.setItem(attendanceItem.getSlot(), attendanceItem.getItemType(), attendanceItem.getItemCode(), attendanceItem.getItemCount());
				addChild(item);
				
				String text = Strings.get(6, 43);
				// Template placeholder 0 gets the category's reward name and placeholder 1 gets
				// the count text.
				text = TextFormat.replace(text, 0, Strings.getRewardName(ItemInfo.getCategory(attendanceItem.getItemType())));
				text = TextFormat.replace(text, 1, ItemInfo.getCountText(attendanceItem.getItemType(), attendanceItem.getItemCode(), attendanceItem.getItemCount()));
				
				Button itemInfo = new Button(120, lineHeight * lineCount + 80, b.width - 140, lineHeight);
				itemInfo.addText(text, 0, 0, b.width - 140, lineHeight, 36, 6084572, 30);
				addChild(itemInfo);
				
				StripedBar separator = new StripedBar(0, lineHeight * lineCount + 80 + lineHeight - 4, b.width, 4);
				addChild(separator);
				
				lineCount++;
			} // end of if
		} // end of for
		
		setScrollMode(1);
		
		setScrollEnabled(true);
		
		setScrollLimit((float) maxScroll());
	}
	
	public void showMissions() {
		mode = modeMission;
		Bounds b = getBounds();
		MissionSet missionSet = GameData.getInstance().getMissions();
		
		Button title = new Button((b.width - 441)/2, 20, 441, 49);
		title.setImage(GlobalImageMenu.buffWindowImages[26], 0, 255); addChild(title);
		
		if (missionSet != null) {
			int mi = 0, mi_cnt = 0;
			int missionPeriod = 0;
			for (mi = 0; mi < 3; mi++) {
				if (mi == 0) {
					missionPeriod = 1;
				} else if (mi == 1) {
					missionPeriod = 2;
				} else if (mi == 2) {
					missionPeriod = 3;
				}
				mi_cnt = missionSet.getCount(missionPeriod, true, false);
				int mi_mi = 0;
				
				for (mi_mi = 0; mi_mi < mi_cnt; mi_mi++) {
					// Missions are read by index within each period, and a null entry is skipped
					// without adding a row.
					Mission mission = missionSet.get(missionPeriod, true, false, mi_mi);
					if (mission == null) continue;
					Log2.d("", "0902 : mission_id = " + mission.getId());
					int target = MissionRewards.getRewardType(mission.getId());
					int count = MissionRewards.getRewardAmount(mission.getId(), mission.getLevel());
					// Type 2 missions show the amount times the number of full goals reached.
					// Amount 50 with progress 7 and goal 3 gives 50 x (7 / 3) = 100, the same
					// total AttendanceWindow credits.
					if (mission.getType() == 2) count *= mission.getProgress() / mission.getGoal();
					
					// Targets 18 and 6 use an 80 px size hint instead of 60. Width and height come
					// from the same call, so the icon is square.
					int h = 60;
					if (target == 18) h = 80;
					else if (target == 6) h = 80;
					int player_skill_width = IconSizes.getRewardIconSize(target, h);
					int player_skill_height = IconSizes.getRewardIconSize(target, h);
					// Centers the icon in a 100 px column that starts at x 10: a 60 px icon gives
					// sx = 20 + 10 = 30.
					int sx = (100 - player_skill_width)/2 + 10;
					int sy = lineHeight * lineCount + 80 + (lineHeight - player_skill_height)/2;
					
					Button im = new Button(sx, sy, player_skill_width, player_skill_height);
					im.setImage(GlobalImageMenu.chargeImages[IconSizes.getRewardImageIndex(target)], 0, 255);
					addChild(im);
					
					String text = Strings.get(17, 0);
					text = TextFormat.replace(text, 0, Strings.getMissionText(mission.getId(), mission.getGoal()));
					text = TextFormat.replace(text, 1, Strings.getRewardName(target));
					text = TextFormat.replace(text, 2, MiscUtil.formatWithCommas(count));
					
					Button itemInfo = new Button(120, lineHeight * lineCount + 80, b.width - 140, lineHeight);
					itemInfo.addText(text, 0, 0, b.width - 140, lineHeight, 36, 6084572, 30);
					addChild(itemInfo);
					
					StripedBar separator = new StripedBar(0, lineHeight * lineCount + 80 + lineHeight - 4, b.width, 4);
					addChild(separator);
					
					lineCount++;
				}
			}
		}
		
		setScrollMode(1);
		
		setScrollEnabled(true);
		
		setScrollLimit((float) maxScroll());
	}
	
	private int lineY() {
		Log2.d("", "0902 : iLineCount = " + lineCount);
		// The y just below the last row, for example 80 + 150 x 3 = 530 after three rows.
		int y = 80 + lineHeight * lineCount;
		Log2.d("", "0902 : y = " + y);
		return y;
	}
	
	public int maxScroll() {
		Rect2 clip = getViewport();
		// The limit is the content bottom minus the viewport height plus one: three rows in a 424
		// px viewport give 530 - 424 + 1 = 107.
		return (int)(lineY() - clip.height + 1.0F);
	}
}
