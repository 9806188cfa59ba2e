package com.evvolia.bloodyisland.page.pages.weapon2;

import com.app.util.Log2;
import com.app.util.widget.ButtonListener;
import com.app.util.widget.TouchItem;
import com.game.menu.image.GlobalImageMenu;
import com.app.graphics.Canvas;
import com.app.game.ui.WeaponModel;
import com.app.sprite.Rect2;

/**
 * 무기 유닛
 */
public class WeaponUnit extends TouchItem implements ButtonListener
{
	private final String tag = "WeaponUnit";

	private final int slot1 = 1;
	private final int slot2 = 2;
	private final int slot3 = 3;
	private final int slot4 = 4;
	private final int slot5 = 5;

	
	
	
	/**
	 * 생성자
	 * 
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public WeaponUnit(int x, int y, int w, int h, int code, float scale, boolean isPlay)
	{
		// 상위 생성자
		super(x, y, w, h);
		
		// The model is scaled and centred in the cell. For example, w = 300 and scale 0.6 give
		// width 180 and an x offset of (300 - 180) / 2 = 60.
		int width = (int)(w * scale);
		int height = (int)(h * scale);
		
		// 무기 추가
		{
			WeaponModel wm =  new WeaponModel(code, (w - width) / 2, (h - height) / 2, width, height);
			addChild(wm);
			// Id 1 is what setProgress() and activate() look up. Keep slot1 and this literal
			// equal.
			wm.setId(1);
			
			// When isPlay is false the model stays paused until activate().
			if (isPlay)
			{
				wm.resume();
			}
		}
	}
	
	/**
	 * 해제
	 */
	@Override
	public void release()
	{
		super.release();
	}
	
	//===========================================================
	// 인터페이스
	//===========================================================
	
	
	/**
	 * 모델 깊이 설정
	 * 
	 * @param hp
	 */
	public void setProgress(int hp)
	{
		if (findChildById(slot1) != null)
		{
			WeaponModel wm = (WeaponModel)findChildById(slot1);

			// The value goes straight through as the model's Z offset. WeaponListPage passes
			// -1500.
			wm.setZOffset((float)hp);
		}
	}
	
	/**
	 * sprite 인터페이스
	 */
	@Override
	public synchronized int getState()
	{
		return super.getState();
	}

	/**
	 * sprite 인터페이스
	 */
	@Override
	public synchronized void draw(Canvas buffer)
	{
		super.draw(buffer);
	}
	
	/**
	 * 애니메이션 시작
	 */
	public void activate()
	{
		if (findChildById(1) != null)
		{
			((WeaponModel)findChildById(1)).resume();
		}
	}

	//===========================================================
	// 보조
	//===========================================================
	/**
	 * 중앙 버튼 배치
	 */
	public void buildLayout()
	{
		Rect2 rect = getRect();
		TouchItem tmp;
		
		// Adds a 300 x 300 button centred in the unit. For a 500-wide unit that puts it at x =
		// 100. Its id 5 makes setScrolling() forward to it.
		tmp = new TouchItem((int)(rect.width - 300) / 2, (int)(rect.height - 300) / 2, 300, 300);
		addChild(tmp);
		tmp.setId(5);
		tmp.setImageRegion(GlobalImageMenu.gunWindowImages[27], 76, 24, 148, 211, 0, 255);
		tmp.setButtonListener(this);
		tmp.setPressEffect(6, 1.2f);
		tmp.refresh();
	}
	

	//===========================================================
	// interface ButtonListener
	//===========================================================
	/**
	 * 버튼 이벤트 (처리 없음)
	 */
	@Override
	public void onButtonClick(TouchItem	 item)
	{
	}
	
	/**
	 * 자식 아이템에 스크롤 상태 전달
	 */
	@Override
	public void setScrolling(boolean flg)
	{
		Log2.debug(tag, "setScrolling() : " + flg);
		// Forwards only to ids 2, 4 and 5. The model (id 1) never gets the scrolling flag.
		if (findChildById(slot2) != null)
		{
			((TouchItem)findChildById(slot2)).setScrolling(flg);
		}
		
		if (findChildById(slot4) != null)
		{
			((TouchItem)findChildById(slot4)).setScrolling(flg);
		}
		
		if (findChildById(slot5) != null)
		{
			((TouchItem)findChildById(slot5)).setScrolling(flg);
		}
	}
}
