package com.app.sprite;

import android.graphics.Rect;
import com.app.graphics.Canvas;
import com.core.util.ui.Refreshable;
import com.engine.core.GameEngine;
import java.util.ArrayList;

/**
 * Node of the page tree. Its rectangle is relative to the parent (plus the parent's scroll);
 * children are updated and drawn after it, the last added on top, and a touch goes to the top
 * child first. onTouch is the entry point of a touch; handleInput hands it to the children.
 * Input answers -1 when not consumed.
 */
public class Entity implements Refreshable {
	private float x, y, width, height;
	private int id = -1;
	private Entity parent;
	private final ArrayList<Entity> children = new ArrayList<>();
	private boolean visible = true;
	private boolean scrollable;
	private int scrollY;
	private int frameCount;
	/** Colour and alpha filled under this node by its parent; alpha 0 is none. */
	int highlightColor = -1, highlightAlpha;
	/** Set to keep layout from moving this node. */
	protected boolean layoutLocked;

	public Entity() {
	}

	public Entity(float x, float y, float w, float h) {
		setBounds(x, y, w, h);
	}

	public void setBounds(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
	}

	public void setRect(float x, float y, float w, float h) {
		setBounds(x, y, w, h);
	}

	public int getX() {
		return (int) x;
	}

	public int getY() {
		return (int) y;
	}

	public int getWidth() {
		return (int) width;
	}

	public int getHeight() {
		return (int) height;
	}

	/** The rectangle relative to the parent. */
	public Rect2 getRect() {
		return new Rect2(x, y, width, height);
	}

	private float screenX() {
		return parent == null ? x : parent.screenX() + x;
	}

	private float screenY() {
		return parent == null ? y : parent.screenY() + parent.scrollY + y;
	}

	/** The rectangle on the screen. */
	public Rect2 getScreenRect() {
		return new Rect2(screenX(), screenY(), width, height);
	}

	public Rect2 getArea() {
		return getScreenRect();
	}

	/** The rectangle on the screen, in whole pixels. */
	public Bounds getBounds() {
		Bounds b = new Bounds();
		b.set((int) screenX(), (int) screenY(), (int) width, (int) height);
		return b;
	}

	public boolean contains(InputEvent e) {
		Bounds b = getBounds();
		return e.x >= b.x && e.y >= b.y && e.x < b.x + b.width && e.y < b.y + b.height;
	}

	public boolean isInside(InputEvent e) {
		return contains(e);
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public Entity getParent() {
		return parent;
	}

	/** Adds child above the children of its layer or a lower one, below those of a higher layer. */
	public void addChild(Entity child) {
		place(child);
		child.parent = this;
		child.onEnter();
	}

	private void place(Entity child) {
		int i = children.size();
		while (i > 0 && children.get(i - 1).layer > child.layer)
			i--;
		children.add(i, child);
	}

	public void removeChild(Entity child) {
		if (children.remove(child)) {
			child.parent = null;
			onChildRemoved(child);
			child.onLeave();
		}
	}

	/** The first child with this id, or null. */
	public Entity findChild(int id) {
		for (Entity c : children)
			if (c.id == id)
				return c;
		return null;
	}

	/** Adds a nested dialog on top of this node. */
	public void showDialog(Dialog dialog) {
		addChild(dialog);
	}

	/** Adds a one-shot timer; it removes itself once it has fired. */
	public TimerSprite startTimer(long ms, int tag, TimerListener listener) {
		TimerSprite t = new TimerSprite(ms, tag, listener);
		addChild(t);
		return t;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void hide() {
		setVisible(false);
	}

	/** Moves the children down by offset pixels (up when negative). */
	public void scrollTo(int offset) {
		scrollY = offset;
	}

	/** A scrollable node clips its children to its bounds. */
	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	/** Colour filled under this node, alpha 0 for none. */
	public void setColors(int rgb, int alpha) {
		highlightColor = rgb;
		highlightAlpha = alpha;
	}

	public void setHighlight(int rgb, int alpha) {
		setColors(rgb, alpha);
	}

	public void setState(int rgb, int alpha) {
		setColors(rgb, alpha);
	}

	/** Number of updates so far. */
	public int getFrameCount() {
		return frameCount;
	}

	/** Once a frame: counts the frame and updates the children. */
	public int update() {
		frameCount++;
		for (Entity c : children.toArray(new Entity[0]))
			if (c.parent == this)
				c.update();
		return 0;
	}

	/** Draws the visible children, each over its highlight. */
	public void draw(Canvas c) {
		Rect clip = null;
		if (scrollable) {
			clip = c.getClip();
			Bounds b = getBounds();
			c.setClip(b.x, b.y, b.width, b.height);
		}
		for (Entity e : children.toArray(new Entity[0])) {
			if (e.visible && e.parent == this) {
				if (e.highlightAlpha > 0) {
					Bounds b = e.getBounds();
					c.setColor(e.highlightColor);
					c.setAlpha(e.highlightAlpha);
					c.fillRect(b.x, b.y, b.width, b.height);
					c.resetAlpha();
				}
				e.render(c);
			}
		}
		if (clip != null)
			c.restoreClip(clip);
	}

	/** A touch given to this node: 0 consumed, -1 not. */
	public int onTouch(InputEvent e) {
		return handleInput(e);
	}

	/** Hands the touch to the visible children, top first, until one consumes it. */
	public int handleInput(InputEvent e) {
		Entity[] list = children.toArray(new Entity[0]);
		for (int i = list.length - 1; i >= 0; i--) {
			if (list[i].visible && list[i].parent == this) {
				int r = list[i].onTouch(e);
				if (r != -1)
					return r;
			}
		}
		return -1;
	}

	/** Adapts the node to another screen size; the base keeps it as it is. */
	protected void layout(float minWidth, float minHeight, float maxWidth, float maxHeight,
			boolean stretchWidth, boolean stretchHeight, boolean initialization, boolean portrait,
			int flags) {
	}

	/** Disposes the children and takes this node out of its parent. */
	public void reset() {
		for (Entity c : children.toArray(new Entity[0]))
			c.dispose();
		children.clear();
		if (parent != null)
			parent.removeChild(this);
	}

	public void dispose() {
		reset();
	}

	/** Lets the images of this node and its children go. */
	public void recycle() {
		for (Entity c : children)
			c.recycle();
	}

	/** The root of the tree: the screen this node is shown on. */
	public Entity getScreen() {
		return parent == null ? this : parent.getScreen();
	}

	public Entity getChild(int id) {
		return findChild(id);
	}

	/** The back key, handed to the visible children top first; −1 when none handles it. */
	public int onBackPressed() {
		Entity[] list = children.toArray(new Entity[0]);
		for (int i = list.length - 1; i >= 0; i--) {
			if (list[i].visible && list[i].parent == this) {
				int r = list[i].onBackPressed();
				if (r != -1)
					return r;
			}
		}
		return -1;
	}

	/** Hooks for a node that lays out or fills its children again; the base has nothing to redo. */
	public void updateLayout() {
	}

	public void refresh() {
	}

	/** How a parent draws this node; the base is draw. */
	public void render(Canvas c) {
		draw(c);
	}

	/** The running timer with this tag among the children, or null. */
	public TimerSprite findTimer(int tag) {
		for (Entity c : children)
			if (c instanceof TimerSprite && ((TimerSprite) c).getTag() == tag)
				return (TimerSprite) c;
		return null;
	}

	/** The number a window is opened under (its id) and its popup depth. */
	public void setWindowId(int id) {
		setId(id);
	}

	private float layer;

	/** The layer orders the node among its siblings: a higher one is drawn and touched above. */
	public void setLayer(float layer) {
		this.layer = layer;
		if (parent != null && parent.children.remove(this))
			parent.place(this);
	}

	public void setUserData(int data) {
		setId(data);
	}

	public int getUserData() {
		return getId();
	}

	public String getName() {
		return getClass().getSimpleName();
	}

	/** Takes the node and its children away (as dispose). */
	public void destroy() {
		dispose();
	}

	/** The page depth a parent gives this node; a depth is its layer. */
	public void setDepth(int depth) {
		setLayer(depth);
	}

	private GameEngine owner;

	/** Called by GameEngine.addPage on the pages it shows. */
	public void setOwner(GameEngine owner) {
		this.owner = owner;
	}

	/** The engine that shows the page this node is on, or null while it is not shown. */
	public GameEngine getOwner() {
		return parent == null ? owner : parent.getOwner();
	}

	public GameEngine getGame() {
		return getOwner();
	}

	/** Takes the node away (as dispose); close is its other name. */
	public void release() {
		dispose();
	}

	public void close() {
		release();
	}

	/** An overlay (effect) drawn and touched above the children. */
	public void addOverlay(Entity overlay) {
		addChild(overlay);
	}

	/** The back hook under the name the menus use; -1 when not handled. */
	public int checkExit() {
		return onBackPressed();
	}

	/** The drawing layer under the name the menus use (as setLayer). */
	public void setScale(float layer) {
		setLayer(layer);
	}

	public void setFrame(float x, float y, float w, float h) {
		setBounds(x, y, w, h);
	}

	/** What the node reports to its owner; -1 for nothing. */
	public int getState() {
		return -1;
	}

	/** Angle (degrees) the node is turned by; the base node is not turned. */
	public int getAngle() {
		return 0;
	}

	/** Told after a child has been taken out of this node. */
	public void onChildRemoved(Entity child) {
	}

	/** Adds a child over all the others, the first to take touches (a page over those it replaces). */
	public void addChildFirst(Entity child) {
		children.add(child);
		child.parent = this;
		child.onEnter();
	}

	/** The drawing layer (a popup depth) as a whole number. */
	public int getLayer() {
		return (int) layer;
	}

	/** The activity goes to the background: the children are told. */
	public void onPause() {
		for (Entity c : children.toArray(new Entity[0]))
			c.onPause();
	}

	public void onResume() {
		for (Entity c : children.toArray(new Entity[0]))
			c.onResume();
	}

	/** Told when this node has been added to a parent (onEnter) and taken out of it (onLeave). */
	public void onEnter() {
	}

	public void onLeave() {
	}
}
