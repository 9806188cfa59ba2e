/*
 * Sign-out confirmation with one message and one confirm button in a centered 650 by 530 frame.
 * The title close button only destroys the window. Confirm marks the player as signed out in
 * GameData and saves it. Then, while the PageHandler reference is set, it deletes signout.dat and
 * calls showTitleWithSub(7). Finally it destroys the window.
 */
package com.evvolia.bloodyisland.page.pages.dialog;

import com.engine.play.model.data.GameData;
import com.b.l.b.b.j.DataStoreHandler;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.Strings;
import com.app.sprite.Bounds;
import com.app.util.DimPanel;
import com.app.util.DrawHook;
import com.app.util.widget.Widget;
import com.app.util.widget.Button;
import com.app.util.widget.ClickListener;
import com.evvolia.bloodyisland.main.etc.FileFlags;
import com.evvolia.bloodyisland.page.PageHandler;

public class SignOutWindow extends Widget implements ClickListener {
	private PageHandler owner;
	private DrawHook listener;

	private Bounds bounds;
	
	private int level;
	
	private final int dimId = 1;
	private final int closeButtonId = 2;
	private final int messageId = 3;
	private final int confirmButtonId = 4;
	
	public SignOutWindow(int x, int y, int width, int height, DrawHook listener) {
		super.setBounds(x, y, width, height);
		
		owner = PageHandler.getInstance();
		this.listener = listener;
		
		DimPanel bg = new DimPanel(0, 0, width, height, 200);
		bg.setId(dimId);
		addChild(bg);
		
		int mx = (width - 650) / 2;
		int my = (height - 530) / 2;
		
		bounds = new Bounds();
		bounds.set(mx, my, 650, 530);
		
		FramePanel fp = new FramePanel(bounds.x, bounds.y, bounds.width, bounds.height);
		fp.setScene(listener);
		addChild(fp);
		fp.addTitleButton(closeButtonId, this);
		
		fp.addTiledArea(22, 
				94, 
				605, 
				414);
		
		// The 100 px message ends exactly at the vertical middle of the 414 px tiled area: 94 +
		// 207 - 100.
		Button ms = new Button(bounds.x + 22, 
				bounds.y + 94 + 207 - 100, 
				605, 100);
		ms.addText(Strings.get(9, 06), 0, 0, 605, 100, 17, 12499621, 30);
		ms.setId(messageId);
		addChild(ms);
		
		// The 163 px button is centered horizontally in the 605 px area, (605 - 163) / 2 = 221,
		// and starts 20 px below the area's middle.
		Button confirm = new Button(bounds.x + 22 + 221, 
				bounds.y + 94 + 207 + 20, 
				163, 86);
		confirm.setImage(GlobalImageMenu.googleImages[0], 0, 255);
		confirm.setId(confirmButtonId);
		confirm.setPressEffect(1, 1.1f);
		confirm.setClickListener(this);
		addChild(confirm);
	}
	
	@Override
	public void destroy() {
		owner = null;
		listener = null;
		bounds = null;
		
		super.destroy();
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	@Override
	public void onClick(Button sender) {
		switch (sender.getId()) {
			case closeButtonId:
				this.destroy();
				break;
			case confirmButtonId:
				GameData.getInstance().setSignedOut(true);
				// The flag is saved before signout.dat is deleted and before the page changes.
				DataStoreHandler.getInstance().save(null);
				if (owner != null) {
					FileFlags.deleteFile(owner.getActivity(), "signout.dat");
					owner.showTitleWithSub(7);
				}
				this.destroy();
				break;
		}
	}
}
