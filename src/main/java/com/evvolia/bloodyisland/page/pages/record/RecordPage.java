/*
 * Draws one list row for a PointBank record and lets the player claim its reward. Each draw paints
 * the background, the kind icon, the title, a three-piece progress gauge, the current points and
 * the target. On the first draw it also builds the reward button. Tapping that button on a full,
 * unclaimed record works out the reward from RewardTable, saves it through SaveUnit, updates the
 * record, sends a RewardRequest and starts a progress indicator. The network reply stops the
 * indicator. A successful reply with command 1031 shows popup 4 and passes the reward stored at
 * click time to the RecordListener.
 */
package com.evvolia.bloodyisland.page.pages.record;

import com.app.util.Log2;
import com.app.util.NumberRenderer;
import com.app.util.ProgressBarManager;
import com.app.util.view.ListRow;
import com.app.util.widget.ButtonListener;
import com.app.util.widget.TouchItem;
import com.game.logic.model.data.point.PointBank;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.res.Sounds;
import com.engine.game.sound.SoundHandler;
import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.evvolia.bloodyisland.page.PageHandler;
import network.NetworkManager;
import network.NetworkListener;
import network.result.NetworkResult;
import com.evvolia.bloodyisland.net.action.RewardRequest;

public class RecordPage extends ListRow implements NetworkListener, ButtonListener
{
	/**
	 * Child id of the reward button. onButtonClick uses it as a case label, so it must stay a
	 * compile-time constant.
	 */
	private final int slot = 2;
	
	
	/** 리스너 */
	private RecordListener listener;
	
	/** 참조 변수 */
	private PageHandler pageManager;
	/**
	 * The record this row shows and claims. release nulls it, and draw then paints nothing.
	 */
	private PointBank record;
	
	/** 임시 변수 */
	private int resultType;
	/**
	 * resultType and resultAmount are written on a claim and read back in onNetworkResult. They
	 * carry that claim's reward from the click to the server reply.
	 */
	private int resultAmount;

	/**
	 * 생성자
	 * 
	 * @param data
	 */
	public RecordPage(PointBank data)
	{
		this.pageManager = PageHandler.getInstance();
		this.record = data;
	}
	
	/**
	 * 해제
	 */
	@Override
	public void release()
	{
		pageManager = null;
		record = null;
		
		//Super Release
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
	public void setListener(RecordListener listener)
	{
		this.listener = listener;
	}
	
	//====================================================================================
	// 각종 인터페이스
	//====================================================================================
	
	/**
	 * 데이터 접근
	 * 
	 * @return
	 */
	public PointBank getRecord()
	{
		return this.record;
	}
	
	
	//====================================================================================
	// 그리기
	//====================================================================================
	/**
	 * Render Item
	 */
	@Override
	public synchronized void draw(Canvas canvas)
	{
		// After release has cleared the record, nothing is drawn, not even the children.
		if (this.record != null == true)
		{
			Bounds bounds = computeBounds();
			
			// Background image
			if (record.isFull() && !record.isEnabled())
			{
				canvas.drawImage(GlobalImageMenu.achievementImages[14],
						bounds.x, bounds.y + 1, 741-10, 99-1, 0, 0, 0, 9999, 9999);
			}
			else
			{
				canvas.drawImage(GlobalImageMenu.achievementImages[13],
						bounds.x, bounds.y + 1, 741-10, 99-1, 0, 0, 0, 9999, 9999);
			}
			
			// 글꼴 설정
			canvas.setFontSize(30);
			canvas.setColor(0x5dd8df);
			// Icon by record kind: kinds 1, 2 and 3 map to images 18, 19 and 20. Any other kind
			// falls back to image 0.
			int form = 0;
			if (record.getKind() == 1)
			{
				form = 18;
			}
			else if (record.getKind() == 2)
			{
				form = 19;
			}
			else if (record.getKind() == 3)
			{
				form = 20;
			}
			
			canvas.drawImage(GlobalImageMenu.achievementImages[form],
							bounds.x + 25+38, bounds.y + bounds.halfHeight, 77, 77, 0x30, 0, 0, 9999, 9999);
			
			
			// 목표형식
			canvas.setFontSize(20);
			canvas.setColor(0xd6d2d6);
			canvas.drawString(com.engine.game.res.TextFormat.recordTitle(record.getStatus(), record.getCapacity()),
					bounds.x + 150 + 10, bounds.y + 24 + 3,
					36);

			// 게이지 배경
			canvas.drawImage(GlobalImageMenu.presentImages[12], bounds.x + 150, bounds.y + 45,
					32, 46, 0, 0, 0, 9999, 9999);
			// The gauge frame has three parts: a 32-wide left cap, a 32-wide right cap at
			// 150+405-32, and a middle stretched to 405-64 between them.
			canvas.drawImage(GlobalImageMenu.presentImages[15], bounds.x + 150+405-32, bounds.y + 45,
					32, 46, 0, 0, 0, 9999, 9999);
			canvas.drawImage(GlobalImageMenu.presentImages[13], bounds.x + 150+32, bounds.y + 45,
					405-64, 46, 0, 0, 0, 9999, 9999);
			
			// 게이지 전경
			int left, width, right;
			// Full fill length in pixels. The fill is capped at this value, so points above
			// capacity show a full bar.
			int caplength = 405-27;
			
			// The fill is scaled by points over capacity. For example, 500 of 1000 gives 378 * 0.5
			// = 189.
			left = Math.min(caplength, (int)(caplength * ((float)record.getPoints() /
					(float)record.getCapacity())));
			width = right = 0;
			
			// The fill is split into a left cap of up to 16 pixels, a stretched middle and a right
			// cap. At 16 or less, only the left cap is drawn, cropped to that width. Up to 362,
			// the middle is left-16; for example, 189 gives a middle of 173. Beyond 362, the
			// middle is fixed at 346 and the right cap gets the excess; for example, 370 gives a
			// right cap of 8.
			if (left <= 16)
			{
				width = 0;
				right = 0;
			}
			else if (left <= caplength - 16)
			{
				width = left - 16;
				right = 0;
				left = 16;
			}
			else
			{
				width = caplength - 32;
				right = left - (caplength - 16);
				left = 16;
			}
			
			// 게이지 전경
			if (left > 0)
			{
				// left is still the raw fill when it is 16 or less, so a short fill crops this
				// cap. Otherwise it is exactly 16.
				canvas.drawImageRegion(GlobalImageMenu.presentImages[10], bounds.x + 150+14, bounds.y + 45+14,
						0, 0, 0, left, 19);
			}
			if (width > 0)	
			{
				canvas.drawImage(GlobalImageMenu.presentImages[11], bounds.x + 150+14+16, bounds.y + 45+14,
						width, 19, 0, 0, 0, width, 19);
			}
			if (right > 0)
			{
				// The right cap starts where the middle ends, 16 pixels before full length, and
				// widens by the excess.
				canvas.drawImageRegion(GlobalImageMenu.presentImages[14], bounds.x + 150+14+(caplength-16), bounds.y + 45+14,
						0, 0, 0, right, 19);
			}
			
			// 점수 크기 비율
			int stX = com.engine.game.res.Dimens.scale(18);
			
			//현재 점수
			NumberRenderer.drawThousands(canvas, record.getPoints(),
					GlobalImageMenu.numberSkyBlueImages, GlobalImageMenu.numberSkyBlueImages[11], 
					bounds.x + 150+405+70, bounds.y + 45+12,
					9, stX, 0, 0);
			
			//백분위 표시
			if (GlobalImageMenu.numberSkyBlueImages[14].textureId == -1) {
				GlobalImageMenu.numberSkyBlueImages[14].load();
			}
			// The percent sign is scaled by stX as a percentage of its native size. It is loaded
			// first if it has no texture yet.
			int percentW = (int)(GlobalImageMenu.numberSkyBlueImages[14].width * stX / 100.0f);
			int percentH = (int)(GlobalImageMenu.numberSkyBlueImages[14].height * stX / 100.0f);
			canvas.drawImage(GlobalImageMenu.numberSkyBlueImages[14], bounds.x + 150+405+70+10, bounds.y + 45+12, percentW, percentH,
					0x11, 0, 0, 9999, 9999);
					
			//목표 퍼센트
			NumberRenderer.drawThousands(canvas, record.getCapacity(),
					GlobalImageMenu.numberSkyBlueImages, GlobalImageMenu.numberSkyBlueImages[11], 
					bounds.x + 150+405+70+10+10, bounds.y + 45+12,
					5, stX, 0, 0);
			
			// Button
			if (findChildById(slot) == null)
			{
				// The button sits right of the 741-wide background. Only a full, unclaimed record
				// gets a click listener and press effect, so in any other state a tap does
				// nothing.
				TouchItem tmpItem = new TouchItem(743,
						0, 170, 99);
				
				if (record.isFull() && !record.isEnabled())
				{
					tmpItem.setImage(GlobalImageMenu.achievementImages[10], 0, 255);
					tmpItem.setButtonListener(this);
					tmpItem.setPressEffect(1, 1.2f);
				}
				else
				{
					tmpItem.setImage(GlobalImageMenu.achievementImages[12], 0, 255);
				}
				
				//캐쉬 추가
				int imgIdx = com.engine.game.data.store.record.RewardTable.getRewardType(record.getStatus());
				// The icon and amount use the same status and level lookup that onButtonClick uses
				// to pay out.
				int itemNum = com.engine.game.data.store.record.RewardTable.getRewardAmount(record.getStatus(), record.getLevel());
				
				int offset = 40; 
				if (imgIdx == 18)
						offset = 60;
				else if (imgIdx == 6)
						offset = 80;

				com.engine.game.RewardDecorator.addIcon(tmpItem, imgIdx, 35, bounds.height/2, offset);
				com.engine.game.RewardDecorator.addAmount(tmpItem, itemNum, 105,
						bounds.height/2 - 5, 48, 25);
					
				// With this id, later draws find the button and skip rebuilding it. Its image and
				// listener therefore reflect the record's state at the first draw.
				tmpItem.setId(slot);
				addChild(tmpItem);
				tmpItem.setTouchable(true);
			}
		
			//Super Paint
			super.draw(canvas);
			
			// A claimed full record is dimmed after the children are drawn: the background and
			// button image at alpha 200, then image 21 at full opacity over the button's centre
			// (743+85).
			if (record.isFull() && record.isEnabled())
			{
				canvas.setAlpha(200);
				canvas.drawImage(GlobalImageMenu.achievementImages[13],
						bounds.x, bounds.y + 1, 741-10, 99-1, 0, 0, 0, 9999, 9999);
				
				
				canvas.drawImage(GlobalImageMenu.achievementImages[12],
						bounds.x + 743, bounds.y, 170, 99, 0, 0, 0, 9999, 9999);
				
				canvas.resetAlpha();
				canvas.drawImage(GlobalImageMenu.achievementImages[21],
						bounds.x + 743+85, bounds.y + 49, 115, 68, 0x30, 0, 0, 9999, 9999);
			}
		}
	}
	
	//====================================================================================
	// 자식 이벤트
	//====================================================================================
	
	/**
	 * 버튼 클릭 이벤트
	 * 
	 * @param button
	 */
	@Override
	public void onButtonClick(TouchItem button)
	{
		// Every tap plays the navigation sound before the id is checked.
		SoundHandler.getInstance().navigation();
		
		switch (button.getId())
		{
			// 포인트 지급
			case slot:
				{
					// A record already marked enabled, meaning claimed, pays nothing.
					if (record.isEnabled())
						break;
					
					com.evvolia.bloodyisland.data.SaveUnit saveUnit =
						new com.evvolia.bloodyisland.data.SaveUnit();
					
					int type = com.engine.game.data.store.record.RewardTable.getRewardType(record.getStatus());
					int amount = com.engine.game.data.store.record.RewardTable.getRewardAmount(record.getStatus(), record.getLevel());
					int calcVal = 0;
					int onCount = 1;
					
					
					// Kind 2 pays once per full capacity reached and keeps the leftover points.
					// For example, 2500 points with capacity 1000 gives onCount 2 and calcVal 500.
					// Integer division here throws if capacity is zero.
					if (record.getKind() == 2)
					{
						onCount = record.getPoints() / record.getCapacity();
						
						// 나머지 처리
						int clearPoint = record.getPoints() % record.getCapacity();
						calcVal = clearPoint;
					}
					
					//test code
					Log2.debug("TEST", "record = "+record.getPoints() + ", goal = "+record.getCapacity()+ ", times = "+onCount + ", rest = "+calcVal);
					
					// 결과값 보관
					this.resultType = type;
					// The total is the table amount times the cycle count. For other kinds the
					// count is 1.
					this.resultAmount = amount * onCount;
					
					// 유닛에 데이터를 세팅
					saveUnit.setReward(resultType, resultAmount);
					
					// 트리거 설정
					record.setEnabled(true);
					
					// For kind 2, the record drops to the leftover points, calls updateThreshold
					// and is set back to unclaimed, so it can be claimed again. Other kinds stay
					// marked as claimed.
					if (record.getKind() == 2)
					{
						// calcVal, the points past the claimed cycles, is kept.
						record.setPoints(calcVal);
						
						record.updateThreshold();
						
						record.setEnabled(false);
					}
					
					// 유닛 데이터 보관
					saveUnit.save();
					
					// 서버 요청
					NetworkManager hub = NetworkManager.getInstance();
						
					// The reward is saved locally before the request goes out. resultType and
					// resultAmount are already set, so the reply handler can read them.
					RewardRequest req = new RewardRequest();
					req.build();
					hub.send(req, this);
					
					// 프로그레스 시작
					ProgressBarManager.getInstance().startProgress();
					
					// 보상 사운드
					if (type == 2 || type == 3)
						SoundHandler.getInstance().play(Sounds.REWARD);
				}
				break;
		}
	}
	
	//====================================================================================
	// 서버 이벤트
	//====================================================================================
	
	@Override
	public void onNetworkResult(NetworkResult response)
	{
		// 프로그레스 중단
		ProgressBarManager.getInstance().forceStop();
		
		// 널이 아니라면
		if (response != null == true)
		{
			// Only a successful reply with command 1031 shows the popup and calls the listener.
			// Failures and other commands just stop the indicator and recycle the response.
			if (response.isSuccess() == true)
			{
				switch (response.getCommand())
				{
					case 1031:
						
						// 팝업처리
						if (pageManager != null)
						{
							pageManager.showPopup(4);
						}
						
						// call callback
						if (listener != null)
						{
							// Passes result code 1, then the stored reward type and amount, in the
							// order of the listener's points and amount parameters.
							listener.onResult(this, 1, this.resultType, this.resultAmount);
						}
						
						break;
					default:
						break;
				}
			}
			// The response is recycled whether or not it succeeded, so it must not be used after
			// this line.
			response.recycle();
		}
	}
}
