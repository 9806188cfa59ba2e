/*
 * Shows a timed message popup. A dimmed backdrop and a framed 800×400 box with a close button form
 * the base, and a title image and a divider line are drawn through the DrawHook host. showMessage
 * adds the text and either schedules an automatic close or turns auto-close off. The close button,
 * in its Panel or Widget form, and the back key all end the same way: closeListener.onClose if a
 * listener is set, otherwise release.
 */
package com.evvolia.bloodyisland.page.pages;

import com.app.util.DimPanel;
import com.app.util.DrawHook;
import com.app.util.TimedWindow;
import com.app.util.TimeoutListener;
import com.app.util.widget.ClickListener;
import com.app.util.widget.Panel;
import com.app.util.widget.Widget;
import com.app.sprite.Bounds;
import com.engine.game.sound.SoundPlayer;
import com.game.menu.image.GlobalImageMenu;
import com.evvolia.bloodyisland.page.pages.dialog.FramePanel;

public class MessageWindow extends TimedWindow implements ClickListener {
    
    /**
     * Child ids. closeButtonId is also given to the frame's close button, which is how both
     * onClick overloads recognise it.
     */
    private final int dimId = 1;
    private final int closeButtonId = 2;
    private final int titleId = 3;
    private final int lineId = 4;
    
    private DrawHook host;
    private Bounds bounds;

    public MessageWindow(int x, int y, int w, int h, DrawHook host) {
        super.setBounds(x, y, w, h);
        this.host = host;
        
        DimPanel drawer = new DimPanel(0, 0, w, h, 200);
        drawer.setId(dimId);
        addChild(drawer);

        // The box sits at (240,200), 800 by 400. The title, line and message panels are placed
        // relative to it.
        this.bounds = new Bounds();
        bounds.set(240, 200, 800, 400);
        FramePanel panel = new FramePanel(bounds.x, bounds.y, bounds.width, bounds.height);
        panel.setHost(host);
        addChild(panel);
        
        panel.setCloseButton(closeButtonId, this);
        
        // The content area starts 94 below the frame top, leaving 22 on each side and 20 at the
        // bottom. For 800×400 that is 756×286.
        panel.setContentArea(22, 94, bounds.width - 44, bounds.height - 94 - 20);
        
        Panel p3d = new Panel(bounds.x + 29, bounds.y + 28, 198, 28);
        p3d.setHostImage(GlobalImageMenu.mainMenuImages[57], 0, 255, this.host);
        p3d.setId(titleId);
        addChild(p3d);
        
        p3d = new Panel(bounds.x + 22, bounds.y + 75, 578, 3);
        p3d.setHostImage(GlobalImageMenu.presentImages[7], 0, 255, this.host);
        p3d.setId(lineId);
        addChild(p3d);
    }
    
    @Override
    public void release() {
        // showMessage reads bounds, so it must be called before release.
        bounds = null;
        super.release();
    }
    
    public void showMessage(String message, long expire, TimeoutListener listener) {
        Panel p3d = null;
        // The text panel covers the same content area as the frame. Its wrap width is 30 less, 726
        // for an 800-wide box.
        p3d = new Panel(bounds.x + 22, bounds.y + 94, bounds.width - 44, bounds.height - 94 - 20);
        p3d.setText(message,
                15,
                0,
                bounds.width - 44 - 30,
                bounds.height - 94 - 20,
                0x30,
                0xffffff,
                35, host);
        
        addChild(p3d);
        
        // A positive expire closes the window after that time and reports to listener. Zero or
        // negative keeps it open until closed by hand.
        if (expire > 0) {
            super.closeAfter(expire, listener);
        } else {
            super.setAutoClose(false);
        }   
    }

    @Override
    public void onClick(Panel panel) {
        SoundPlayer.getInstance().playClick();
        
        switch (panel.getId()) {
        case closeButtonId:
            // closeListener, from the base class, takes over closing when set. Otherwise the
            // window releases itself.
            if (null != closeListener) {
                closeListener.onClose(this);
            } else {
                release();
            }
            break;
            
        default:
            break;
        }
    }
    
    /** The frame's close button is an ImageButton, heard as a Widget: it closes as back does. */
    @Override
    public void onClick(Widget button) {
        SoundPlayer.getInstance().playClick();
        if (button.getId() == closeButtonId)
            onBackPressed();
    }

    @Override
    public int onBackPressed() {
        int state = super.onBackPressed();
        
        // Only a -1 from the base class is handled here. The close is routed like the close button
        // and reported as 0.
        if (-1 == state) {
            if (null != closeListener) {
                closeListener.onClose(this);
            } else {
                release();                
            }
            
            state = 0;
        }
        
        return state;
    }
}
