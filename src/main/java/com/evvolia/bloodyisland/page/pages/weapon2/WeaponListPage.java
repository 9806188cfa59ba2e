/*
 * Shows a sliding carousel of the player's weapons from the WeaponHandler. showWeapon builds a
 * Selector with one entry per weapon and a matching PageIndicator. Each selection rebuilds the
 * three visible WeaponUnit items (previous, current and next), replaces the name label, moves the
 * indicator and sends the chosen weapon code to the WeaponSelectListener. The page registers with
 * PageHandler under key 2 when built and removes that registration in release. Children are found
 * by id: 1 is the selector, 6 the indicator and 4 the name label.
 */
package com.evvolia.bloodyisland.page.pages.weapon2;

import com.app.util.widget.Panel;
import com.app.util.event.ShowListener;
import com.app.util.view.PageIndicator;
import com.app.util.view.Selector;
import com.app.util.view.SelectorListener;
import com.app.util.widget.TextItem;
import com.engine.play.model.data.GameData;
import com.game.logic.data.user.weapon.WeaponData;
import com.game.logic.data.user.weapon.WeaponHandler;
import com.engine.game.data.store.weapon.WeaponLevel;
import com.game.menu.image.GlobalImageMenu;
import com.app.sprite.Bounds;
import com.evvolia.bloodyisland.page.PageHandler;

public class WeaponListPage extends Panel implements ShowListener, SelectorListener
{
	private final String tag = "WeaponList";
	
	/**
	 * clearSlots releases ids 2 to 5 when present, so those ids are for children that get
	 * replaced.
	 */
	private final int slot1 = 1;
	private final int slot2 = 2;
	private final int slot3 = 3;
	private final int slot4 = 4;
	private final int slot5 = 5;
	private final int slot6 = 6;

	
	/** 리스너 */
	private WeaponSelectListener listener;
	
	/** 참조 변수 */
	private PageHandler pageManager;
	/**
	 * Source of the weapon count, codes and states. It is null after release, and then showWeapon
	 * and showWeaponName do nothing.
	 */
	private WeaponHandler weaponData;
	
	/** 멤버 변수 */
	private Bounds bounds;
	
	/**
	 * 생성자
	 * 
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public WeaponListPage(int x, int y, int w, int h)
	{
		super.setBounds(x, y, w, h);
		
		// 페이지 관리자 접근
		this.pageManager = PageHandler.getInstance();
		
		// 무기 데이터 접근
		this.weaponData = GameData.getInstance().getWeaponHandler();
		
		// 페이지 뷰 이벤트 핸들러 등록
		if (this.pageManager != null)
		{
			// release removes this registration using the same key, 2.
			this.pageManager.addHandler(2, this);
		}

		// boundary setup
		bounds = new Bounds();
		// The carousel area spans the full width, starts 100 below the top (52 + 48) and is 484
		// tall. The selector and indicator are placed from it.
		bounds.set(0, 52 + 48, w, 484);
	}
	
	/**
	 * 해제
	 */
	@Override
	public void release()
	{
		// 페이지 관리자 해제
		if (this.pageManager != null)
		{
			this.pageManager.removeHandler(2, this);
			this.pageManager = null;
		}
		
		// 무기 데이터 해제
		this.weaponData = null;
		
		// Cleanup
		this.bounds = null;
		
		// 상위 해제
		super.release();
	}
	
	//====================================================================================
	// 리스너 설정
	//====================================================================================
	
	/**
	 * 리스너
	 * 
	 * @param listener
	 */
	public void setListener(WeaponSelectListener listener)
	{
		this.listener = listener;
	}

	/**
	 * 무기 뷰 표시
	 * 
	 * @param code
	 */
	public void showWeapon(int code)
	{
		// 영역 재산출
		computeBounds();
		
		if (weaponData == null)
		{
			return ;
		}
		
		// 개수 얻기
		int count = weaponData.getCount();
		
		// 기본 인덱스 계산
		int index = weaponData.indexOf(code) == -1 ? weaponData.getCodeAt(0) : code;

		// 선택 컨트롤
		Selector selector = new Selector(bounds.x, bounds.y, bounds.width, bounds.height,
				count, 0, this);
		// An unknown code falls back to the first stored weapon's code. Despite its name, index
		// holds a code, and indexOf turns it into the selector position.
		selector.setSelection(weaponData.indexOf(index));

		// 아이디 설정
		selector.setId(slot1);
		
		// 빈 영역
		selector.setMargin(bounds.width, 85 + 319, 0, 0, 0, 0);
		
		// 추가
		addChild(selector);

		// 인디케이터
		PageIndicator infoView = new PageIndicator(bounds.x - 0, bounds.y + bounds.height + 50 - 30,
				bounds.width - 10, 18);
		// The indicator sits 20 below the selector area, with one mark per weapon. It starts at
		// the selector's current position.
		addChild(infoView);
		infoView.setId(slot6);
		infoView.setCount(count);
		infoView.setImages(GlobalImageMenu.gunWindowImages[2], GlobalImageMenu.gunWindowImages[3]);
		infoView.setSpacing(24);
		infoView.setCurrent(selector.getCurrent());
		
	}


	
	//====================================================================================
	// 표시 이벤트 (처리 없음)
	//====================================================================================
	@Override
	public void onShow()
	{
	}
	
	//====================================================================================
	// Selector 이벤트
	//====================================================================================
	
	/**
	 * Selector 이벤트
	 * @param selector
	 */
	@Override
	public void onItemSelected(Selector selector)
	{
		if (selector != null==false)
		{
			return ;
		}
		
		computeBounds();
		
		// index
		int index = -1;
		
		// A weapon with a negative state can't be selected, so the selector goes back to its
		// previous position before the items are rebuilt.
		if (weaponData.getStateAt(selector.getCurrent()) < 0)
		{
			selector.setSelection(selector.getPrevious());
		}

		// Selector 의 데이터를 읽어서 표시
		if (selector != null)
		{
			WeaponUnit tmp;
			
			// 지나쳐기는 이미지
			int selectIndex = weaponData.getCodeAt(selector.getPrevious());
			// All three carousel slots are rebuilt on each selection: 0 previous, 1 current, 2
			// next. Each unit is drawn at 60% size with a z offset of -1500. Only the current one
			// is animated, through activate.
			tmp = new WeaponUnit(0, 0, bounds.width, bounds.height, selectIndex, 0.60f, false);
			tmp.setProgress(-1500);
			selector.setItem(0, tmp);
			
			// 선택된 이미지
			selectIndex = weaponData.getCodeAt(selector.getCurrent());

			// 결과인덱스 추출
			index = selectIndex;

			tmp = new WeaponUnit(0, 0, bounds.width, bounds.height, selectIndex, 0.60f, false);
			tmp.setProgress(-1500);
			tmp.activate();
			selector.setItem(1, tmp);
			
			// 다음으로 이동하는 이미지
			selectIndex = weaponData.getCodeAt(selector.getNext());
			tmp = new WeaponUnit(0, 0, bounds.width, bounds.height, selectIndex, 0.60f, false);
			tmp.setProgress(-1500);
			selector.setItem(2, tmp);
		}
		
		// 무기이릉 표시
		if (index != -1)
		{
			// index is a weapon code, not a position. It is -1 here only when getCodeAt returned
			// -1.
			showWeaponName(index);
			
			// 리스너
			if (listener != null)
			{
				listener.onWeaponSelected(index);
			}
			
			// 인디케이터 갱신
			if (findChildById(slot6) != null)
			{
				// The indicator follows the selector position, not the weapon code.
				int code = selector.getCurrent();
				
				PageIndicator infoView;
				infoView = (PageIndicator)findChildById(slot6);
				infoView.setCurrent(code);
			}
		}
	}

	public void clearSlots()
	{
		// Each id is looked up twice. Calling this before a new label with id 4 is added releases
		// the previous label.
		if (findChildById(slot2) != null)
			findChildById(slot2).release();
		if (findChildById(slot3) != null)
			findChildById(slot3).release();
		if (findChildById(slot4) != null)
			findChildById(slot4).release();
		if (findChildById(slot5) != null)
			findChildById(slot5).release();
	}
	
	//====================================================================================
	// 무기 정볻 렌더링
	//====================================================================================
	/**
	 * 무기이름 표시
	 * 
	 * @param code
	 */
	public void showWeaponName(int code)
	{
		// 데이터가 없으면 리턴
		if (weaponData != null == false)
		{
			return ;
		}

		// WeaponData 추출
		WeaponData data = weaponData.getWeapon(code);
		
		// For an unknown code, nothing changes and the previous name label stays.
		if (data != null == false)
		{
			return ;
		}
		
		clearSlots();
		
		// 렌더링 영역 재산출
		Bounds bounds = computeBounds();
		
		int startX;
		int startY;
		
		startX = bounds.x + 280;
		// Label anchor. TextItem adds 354 (158+25+171) and 94 (44+50) more, placing the text 634
		// right of and 580 below the panel origin.
		startY = bounds.y + 46 + 80 + 360;
		
		// 이름
		String name = String.format("$5ed8dd%s $e1cd45(%s)", data.getName(), com.engine.game.res.TextFormat.levelText(WeaponLevel.toLevel(data.getRank())));
		// The text is the weapon name followed by its level in parentheses. The level comes from
		// the weapon's rank through WeaponLevel.toLevel.
		TextItem tv49 = new TextItem(name, startX +158+25 + 171, startY+ 44+50,
				18, 0x5ed8dd, 30);
		addChild(tv49);
		
		// clearSlots looks up this id to release the label before the next one is added.
		tv49.setId(slot4);
	}
}
