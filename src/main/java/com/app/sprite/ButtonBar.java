package com.app.sprite;

import android.content.Context;

public class ButtonBar extends ScrollArea {
    
    protected String text;
    protected int align;
    protected int color;
    protected int fontId;

	private String actionName;
	private Context context;
	private boolean enabled;
	private int requestCode;
	private InputCallback listener;

	public void initButton(float x, float y, float width, float height,
    		String text, int flags, int color, int index) {
        super.setBounds(x, y, width, height);
        setText(text);
        setAlign(flags);
        setColor(color);
        setState(-1, 0);
        setFontId(index);
        // The dialog action starts disabled until setActionConfig is called with isArea true.
        setActionConfig(false, null, null, 0, null);
	}
	
    public void setText(String text) {
		this.text = text;
	}

	public void setAlign(int flags) {
		this.align = flags;
	}
    
    public void setColor(int color) {
    	this.color = color;
    }

    
    public void setFontId(int fontIndex) {
    	this.fontId = fontIndex;
    }
    
    /** Prepare button to trigger input dialog when pressed */
    public void setActionConfig(boolean isArea, String imgTitle, 
    		Context ctx, int type, InputCallback l) {
    	this.enabled = isArea;
    	this.actionName = imgTitle;
    	this.context = ctx;
    	this.listener = l;
    	this.requestCode = type;
    }

	/**
	 * Shows the input dialog only when enabled, and the return value says whether it did.
	 */
	public boolean trigger() {
		if (enabled) {
			InputDialog.show(actionName, context, listener, text, requestCode);
		}
		return enabled;
	}

	/** Reset button bar to default state */
	@Override
	public void reset() {
        // enabled, requestCode, color and fontId keep their values across reset.
        text = null;
        align = 0;
        actionName = null;
        context = null;
        listener = null;
        super.reset();
	}

    /** process input event for the button */
	@Override
	public int handleInput(InputEvent e) {
		int result = super.handleInput(e);
		if (result == -1) {
			// Runs after ScrollArea has handled the press. A press inside an enabled button is
			// consumed (0); anything else the base left unhandled stays -1.
			if (enabled && e.type == 0 && contains(e)) {
				trigger();
				result = 0;
			} else {
				result = -1;
			}
		}
		return result;
	}
}
