package com.app.sprite;

/**
 * 用于Dialog事件通知的接口.
 *
 * @see Dialog
 * @see Dialog#setCallback(DialogCallback)
 */
public interface DialogCallback
{
    /**
     * 处理通知.
     *
     * @param source 触发源
     * @param buttonId 被点击按钮的ID
     * @param ext 对话框特定值
     */
    public void onResult(Entity source, int buttonId, int ext);
}
