/*
 * Modal-style box that sizes and fills itself on its first draw with a parent, when the parent's
 * bounds are known. init() only stores a message or a custom content Entity and a mode. draw()
 * then builds a label or attaches the content, centers the box in the parent and adds buttons:
 * mode 0 gets an OK button with id 0, mode 1 gets OK and Cancel with ids 0 and 1, and mode 2 gets
 * no buttons but a progress line drawn every frame. Button clicks return through onClick(), which
 * forwards the button id to the DialogCallback or, with no callback set, resets the dialog.
 */
package com.app.sprite;

import com.app.graphics.Canvas;
import com.app.util.HitTest;

/**
 * 对话框.
 */
public class Dialog extends Entity implements ButtonListener
{
    /** 对话框回调 */
    protected DialogCallback callback;
    /** 对话框是否已经初始化 */
    private boolean initialized;
    /** 对话框样式 */
    private int mode;
    /** 对话框信息 */
    private String message;
    /** 对话框自定义内容 */
    private Entity content;

    /** Constructor */
    protected Dialog()
    {
    }

    /** Constructor */
    public Dialog(String message, int mode)
    {
        init(message, null, mode);
    }

    /**
     * 初始化对话框.
     *
     * @param message 对话框信息
     * @param content 对话框自定义内容
     * @param mode 对话框样式
     */
    protected void init(String message, Entity content, int mode)
    {
        initialized = false;
        this.mode = mode;
        this.message = message;
        this.content = content;
        // 400 x 300 is the starting size. For a message dialog, the width read from it on first
        // draw is one of the two inputs to the width choice.
        setBounds(0, 0, 400, 300);
    }

    /** @see Entity#draw(Canvas) **/
    @Override
    public void draw(Canvas c)
    {
        if (isVisible())
        {
            Entity parent = getParent();
            if (parent != null)
            {
                Bounds r = getBounds();

                // The one-time setup is guarded by initialized. message and content are cleared
                // once attached, so they are not added again.
                if (!initialized)
                {
                    // 对话框初始化
                    initialized = true;

                    if (message != null)
                    {
                        // 根据信息生成默认对话框
                        c.setFontSize(20);
                        Bounds rScreen = parent.getBounds();
                        // The width comes from HitTest.min over three quarters of the parent width
                        // and the current width. The height is the text height at font size 20
                        // within width - 30, plus 30 of margin and 80 for the button bar, passed
                        // through HitTest.min with three quarters of the parent height.
                        int width = HitTest.min(rScreen.width * 3 / 4, r.width);
                        int h = c.measureTextHeight(message, width - 30, 9999999.0f, 0, 0) + 30 + 80;
                        int height = HitTest.min(h, rScreen.height * 3 / 4);
                        int x = 0;
                        int y = 0;
                        // The box is centered in the parent: a 1280 x 720 parent with width 400
                        // and height 170 places it at (440, 275).
                        super.setBounds(rScreen.width / 2 + x - width / 2, rScreen.height / 2 + y - height / 2, width, height);

                        String msg = message;
                        LabelButton label = new LabelButton(15.0f, 15.0f, width - 30, height - 30 - 80, msg, 0, 0, 20);
                        addChild(label);
                        message = null;
                    }
                    else if (content != null)
                    {
                        // 自定义内容对话框
                        Bounds rScreen = parent.getBounds();
                        // The box spans the content's right and bottom edges plus a 15 margin on
                        // each side, with 80 more in height for the button bar. The content is
                        // then moved 15 right and 15 down to sit inside that margin.
                        int x = content.getX() + content.getWidth() + 30;
                        int y = content.getY() + content.getHeight() + 30 + 80;
                        super.setBounds(rScreen.width / 2 + 0 - x / 2, rScreen.height / 2 + 0 - y / 2, x, y);
                        content.setBounds(content.getX() + 15, content.getY() + 15, content.getWidth(), content.getHeight());
                        addChild(content);
                        content = null;
                    }

                    // 添加按钮栏
                    int size1 = getWidth();
                    int size2 = getHeight();
                    DialogButton btn;
                    if (mode == 0)
                    {
                        // 单按钮对话框
                        btn = new DialogButton("OK", size1 / 2, size2 - 15 - 40);
                        btn.setId(0);
                        btn.setListener(this);
                        addChild(btn);
                    }
                    else if (mode == 1)
                    {
                        // 双按钮对话框
                        btn = new DialogButton("OK", size1 / 2 - size1 / 5, size2 - 15 - 40);
                        btn.setId(0);
                        btn.setListener(this);
                        addChild(btn);

                        btn = new DialogButton("Cancel", size1 / 2 + size1 / 5, size2 - 15 - 40);
                        btn.setId(1);
                        btn.setListener(this);
                        addChild(btn);
                    }
                }

                // 绘制背景
                Bounds rr = getBounds();
                // The background is white at alpha 230. Alpha is reset before the children draw,
                // so they are not faded by it.
                c.setColor(0xFFFFFF);
                c.setAlpha(230);
                c.fillRect(rr.x, rr.y, rr.width, rr.height);
                c.resetAlpha();

                if (mode == 2)
                {
                    // 绘制进度对话框的进度条
                    int progress = getFrameCount() % 100;
                    int width = (rr.width - 30) * progress / 100;
                    int x = rr.x + rr.width / 2 - width / 2;
                    int y = rr.y + rr.height - 15 - 40;
                    c.setColor(0x000000);
                    c.fillRect(x, y, width, 1.0f);
                }
                super.draw(c);
            }
        }
    }

    /** @see Entity#handleInput(InputEvent) **/
    @Override
    public int handleInput(InputEvent event)
    {
        int arg = super.handleInput(event);
        return arg == -1 ? -1 : arg;
    }

    /**
     * Only content not yet attached is reset here: attaching it sets the field to null, so this
     * step is then skipped.
     */
    @Override
    public void reset()
    {
        message = null;
        if (content != null)
        {
            content.reset();
            content = null;
        }
        super.reset();
    }

    /**
     * 设置对话框回调.
     *
     * @param callback 回调接口
     * @see DialogCallback
     */
    public void setCallback(DialogCallback callback)
    {
        this.callback = callback;
    }

    /** @see ButtonListener#onClick(DialogButton) **/
    @Override
    public void onClick(DialogButton source)
    {
        if (callback != null)
        {
            // ext is always 0 from this class. Only the callback can close the dialog in this
            // case, because reset() runs only when no callback is set.
            callback.onResult(this, source.getId(), 0);
        }
        else
        {
            reset();
        }
    }
}
