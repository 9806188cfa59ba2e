package com.app.sprite;

import com.app.graphics.Canvas;

/**
 * 用于Dialog的按钮.
 *
 * @see Dialog
 */
public class DialogButton extends AnimatedWidget
{
    /** 按钮被点击后通知.*/
    private ButtonListener listener;
    /** 按钮上的文字.*/
    private String text;
    /** 按钮上文字的颜色.*/
    private int textColor = 0xFFFFFF;
    /** 按钮上的填充色.*/
    private int fillColor = 0x000000;
    /** 按钮填充色的透明度.*/
    private int alpha2 = 160;

    /** Constructor */
    public DialogButton()
    {
    }

    /** Constructor */
    public DialogButton(String text, int cx, int cy)
    {
        // Builds a fixed 90x50 button centred on (cx, cy).
        setupCentered(text, cx, cy);
    }

    /** Constructor */
    public DialogButton(String text, int x, int y, int w, int h)
    {
        setBounds(text, x, y, w, h);
    }

    @Override
    public void reset()
    {
        text = null;
        super.reset();
    }

    /**
     * 设置按钮的范围.
     *
     * @param text 按钮文字
     * @param x 左边坐标
     * @param y 顶边坐标
     * @param w 宽度
     * @param h 高度
     * @see Entity#setBounds(int, int, int, int)
     */
    public void setBounds(String text, int x, int y, int w, int h)
    {
        super.setBounds(x, y, w, h);
        this.text = text;
    }

    /**
     * 设置按钮的中心范围.
     *
     * @param text 按钮文字
     * @param cx 中心X坐标
     * @param cy 中心Y坐标
     */
    public void setupCentered(String text, int cx, int cy)
    {
        // The 90x50 box is centred on the given point: centre (200, 100) gives x 155, y 75.
        setBounds(text, cx - 45, cy - 25, 90, 50);
    }

    /**
     * 设置按钮的色彩.
     *
     * @param fillColor 填充色
     * @param fillAlpha 填充色的透明度
     */
    @Override
    public void setColors(int fillColor, int fillAlpha)
    {
        this.fillColor = fillColor;
        this.alpha2 = fillAlpha;
    }

    /** @see AnimatedWidget#drawContent(Canvas) **/
    @Override
    public synchronized void drawContent(Canvas c)
    {
        if (isVisible())
        {
            Bounds r = getBounds();
            // 绘制边框
            int size1 = (int)(r.height * 0.8f);
            // The font size is the smaller of 80% of the height and 80% of the width per
            // character. Integer division happens first, so "Cancel" on 90x50 gives min(40, 12) =
            // 12.
            int size2 = (int)(r.width / text.length() * 0.8f);
            c.setFontSize(size1 <= size2 ? size1 : size2);
            c.setColor(0xFFFFFF);
            c.drawRect(r.x, r.y, r.width, r.height);

            // 绘制填充色
            c.setAlpha(alpha2);
            c.setColor(fillColor);
            // The fill is inset by one pixel so the border drawn above stays visible.
            c.fillRect(r.x + 1, r.y + 1, r.width - 2, r.height - 2);
            c.resetAlpha();

            // 绘制文字
            c.setColor(textColor);
            c.drawString(text, r.x + (r.width / 2), r.y + (r.height / 2), 48);
            super.drawContent(c);
        }
    }

    /** @see AnimatedWidget#handleInput(InputEvent) **/
    @Override
    public int handleInput(InputEvent event)
    {
        int ret = super.handleInput(event);

        // A -1 from the base means nothing consumed the event, and only then does the button test
        // itself.
        if (ret == -1)
        {
            // Action 0 inside the bounds counts as a click, and the event is consumed with 0 even
            // when no listener is set.
            if (event.type == 0 && contains(event))
            {
                // 按钮事件
                if (listener != null)
                    listener.onClick(this);

                ret = 0;
            }
            else
            {
                ret = -1;
            }
        }

        return ret;
    }

    /**
     * 设置事件监听.
     *
     * @param listener 事件监听
     */
    public void setListener(ButtonListener listener)
    {
        this.listener = listener;
    }
}
