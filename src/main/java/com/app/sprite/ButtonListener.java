package com.app.sprite;

/** 用于Dialog事件通知的接口 */
public interface ButtonListener
{
    /**
     * 处理按钮点击事件.
     *
     * @param source 触发按钮
     */
    public void onClick(DialogButton source);
}
