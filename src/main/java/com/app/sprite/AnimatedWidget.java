/*
 * Drives up to five independent per-frame animations on an Entity (position, rotation, scale,
 * global alpha and RGB tint) and applies their current values when drawing. Each setter only
 * stores a progress, duration, easing, reverse and loops record plus start and end values. Nothing
 * moves until update() is called once per frame: it advances every active record by one step,
 * writes the interpolated value into the rect or into rotation, scaleX/scaleY, alpha and
 * red/green/blue, and then calls Entity.update(). draw() pushes those values onto the Canvas, lets
 * drawContent() paint, then restores the Canvas. layout() rewrites the stored translation
 * endpoints.
 */
package com.app.sprite;

import com.app.graphics.Canvas;

/**
 * 具备动画效果的GUI控件
 */
public class AnimatedWidget extends Entity
{
    /** 旋转角度 */
    private float rotation = 0;
    /** X轴缩放系数 */
    private float scaleX = 1.0f;
    /** Y轴缩放系数 */
    private float scaleY = 1.0f;
    /** GUI透明度 */
    private int alpha = 255;
    /** GUI渲染色：红 */
    private float red = 0;
    /** GUI渲染色：绿 */
    private float green = 0;
    /** GUI渲染色：蓝 */
    private float blue = 0;

    /** 移动动画的当前进度 */
    private float translateProgress;
    /** 移动所需的时间 */
    private float translateDuration;
    /** 移动采用的缓冲算法 */
    private int translateEasing;
    /** 移动结束后返回起点 */
    private int translateRepeat;
    /** 移动的重复次数（0:不重复, -1:无限重复, 其它：具体次数） */
    private int translateLoops;
    /** 移动的起点X坐标 */
    private float translateStartX;
    /** 移动的起点Y坐标 */
    private float translateStartY;
    /** 移动的终点X坐标 */
    private float translateEndX;
    /** 移动的终点Y坐标 */
    private float translateEndY;

    /** 旋转动画的当前进度 */
    private float rotateProgress;
    /** 旋转所需的时间 */
    private float rotateDuration;
    /** 旋转采用的缓冲算法 */
    private int rotateEasing;
    /** 旋转结束后逆向返回 */
    private int rotateRepeat;
    /** 旋转的重复次数（0:不重复, -1:无限重复, 其它：具体次数） */
    private int rotateLoops;
    /** 旋转的起始角度 */
    private float rotateStartAngle;
    /** 旋转的终止角度 */
    private float rotateEndAngle;

    /** 缩放动画的当前进度 */
    private float scaleProgress;
    /** 缩放所需的时间 */
    private float scaleDuration;
    /** 缩放采用的缓冲算法 */
    private int scaleEasing;
    /** 缩放结束后逆向返回 */
    private int scaleRepeat;
    /** 缩放的重复次数（0:不重复, -1:无限重复, 其它：具体次数） */
    private int scaleLoops;
    /** X轴缩放起始系数 */
    private float scaleStartX;
    /** Y轴缩放起始系数 */
    private float scaleStartY;
    /** X轴缩放终止系数 */
    private float scaleEndX;
    /** Y轴缩放终止系数 */
    private float scaleEndY;

    /** 透明度动画的当前进度 */
    private float alphaProgress;
    /** 透明度递变所需的时间 */
    private float alphaDuration;
    /** 透明度递变采用的缓冲算法 */
    private int alphaEasing;
    /** 透明度渐变完毕后方向相反 */
    private int alphaRepeat;
    /** 透明度渐变的重复次数（0:不重复, -1:无限重复, 其它：具体次数） */
    private int alphaLoops;
    /** 透明度渐变的起始值 */
    private int alphaStart;
    /** 透明度渐变的终止值 */
    private int alphaEnd;

    /** RGB渐变动画的当前进度 */
    private float colorProgress;
    /** RGB渐变所需的时间 */
    private float colorDuration;
    /** RGB渐变采用的缓冲算法 */
    private int colorEasing;
    /** RGB渐变完毕后方向相反 */
    private int colorRepeat;
    /** RGB渐变的重复次数（0:不重复, -1:无限重复, 其它：具体次数） */
    private int colorLoops;
    /** RGB渐变的起始R值 */
    private float colorStartR;
    /** RGB渐变的起始G值 */
    private float colorStartG;
    /** RGB渐变的起始B值 */
    private float colorStartB;
    /** RGB渐变的终止R值 */
    private float colorEndR;
    /** RGB渐变的终止G值 */
    private float colorEndG;
    /** RGB渐变的终止B值 */
    private float colorEndB;

    /** Constructor */
    public AnimatedWidget()
    {
    }

    /** Constructor */
    public AnimatedWidget(float x, float y, float w, float h)
    {
        super(x, y, w, h);
    }

    /**
     * 设置控件的移动动画.
     *
     * @param progress 动画的当前进度（帧数）
     * @param duration 动画播放时长（帧数）
     * @param easing 动画缓冲方式（1:加速 2:减速 其它:匀速）
     * @param reverse 为1时每次循环结束后交换起点和终点
     * @param loops 动画重复次数（0:不重复, 负数:无限重复, 其它：指定重复次数）
     * @param startX 起点X坐标
     * @param startY 起点Y坐标
     * @param endX 终点X坐标
     * @param endY 终点Y坐标
     */
    public void setTranslation(
            int progress, int duration, int easing, int reverse,
            int loops, float startX, float startY, float endX, float endY)
    {
        // Values are stored as given with no checking. A duration of 0 or less leaves the
        // translation inactive in update(), and a progress above duration also keeps it from
        // running, because update() only runs a record while progress <= duration. A nonzero
        // progress starts the animation part way through.
        translateProgress = progress;
        translateDuration = duration;
        translateEasing = easing;
        translateRepeat = reverse;
        translateLoops = loops;
        translateStartX = startX;
        translateStartY = startY;
        translateEndX = endX;
        translateEndY = endY;
    }
 
    /**
     * 设置控件绕中心点旋转的动画.
     *
     * @param progress 动画的当前进度（帧数）
     * @param duration 动画播放时长（帧数）
     * @param easing 动画缓冲方式（1:加速 2:减速 其它:匀速）
     * @param reverse 为1时每次循环结束后交换起始和终止角度
     * @param loops 动画重复次数（0:不重复, 负数:无限重复, 其它：指定重复次数）
     * @param startAngle 旋转的起始角度
     * @param endAngle 旋转的终止角度
     */
    public void setRotation(
            int progress,int duration, int easing, int reverse,
            int loops, float startAngle, float endAngle)
    {
        // Same record layout as setTranslation. The angles are interpolated into rotation, which
        // draw() hands to Canvas.setTransform about the widget's screen origin.
        rotateProgress = progress;
        rotateDuration = duration;
        rotateEasing = easing;
        rotateRepeat = reverse;
        rotateLoops = loops;
        rotateStartAngle = startAngle;
        rotateEndAngle = endAngle;
    }

    /**
     * 设置控件的缩放动画.
     *
     * @param progress 动画的当前进度（帧数）
     * @param duration 动画播放时长（帧数）
     * @param easing 动画缓冲方式（1:加速 2:减速 其它:匀速）
     * @param reverse 为1时每次循环结束后交换起始和结束系数
     * @param loops 动画重复次数（0:不重复, 负数:无限重复, 其它：指定重复次数）
     * @param startX 起始X缩放系数
     * @param startY 起始Y缩放系数
     * @param x 结束X缩放系数
     * @param y 结束Y缩放系数
     */
    public void setScale(
            int progress, int duration, int easing, int reverse,
            int loops, float startX, float startY, float x, float y)
    {
        // The end factors arrive as x and y and become scaleEndX/scaleEndY. A scale of 1.0 on both
        // axes together with zero rotation makes draw() skip the transform entirely.
        scaleProgress = progress;
        scaleDuration = duration;
        scaleEasing = easing;
        scaleRepeat = reverse;
        scaleLoops = loops;
        scaleStartX = startX;
        scaleStartY = startY;
        scaleEndX = x;
        scaleEndY = y;
    }

    /**
     * 设置控件的透明度动画.
     *
     * @param progress 动画的当前进度（帧数）
     * @param duration 动画播放时长（帧数）
     * @param easing 动画缓冲方式（1:加速 2:减速 其它:匀速）
     * @param reverse 为1时每次循环结束后交换起始和结束透明度
     * @param loops 动画重复次数（0:不重复, 负数:无限重复, 其它：指定重复次数）
     * @param start 起始透明度
     * @param end 结束透明度
     */
    public void setAlpha(
            int progress, int duration, int easing, int reverse,
            int loops, int start, int end)
    {
        // start and end are ints. update() truncates each interpolated value to int, and any
        // result other than 255 makes draw() set the Canvas global alpha.
        alphaProgress = progress;
        alphaDuration = duration;
        alphaEasing = easing;
        alphaRepeat = reverse;
        alphaLoops = loops;
        alphaStart = start;
        alphaEnd = end;
    }

    /**
     * 设置控件RGB渐变动画.
     *
     * @param progress 动画的当前进度（帧数）
     * @param duration 动画播放时长（帧数）
     * @param easing 动画缓冲方式（1:加速 2:减速 其它:匀速）
     * @param reverse 为1时每次循环结束后交换起始和结束颜色
     * @param loops 动画重复次数（0:不重复, 负数:无限重复, 其它：指定重复次数）
     * @param startRed 渐变起始R值
     * @param startGreen 渐变起始G值
     * @param startBlue 渐变起始B值
     * @param red 渐变结束R值
     * @param green 渐变结束G值
     * @param blue 渐变结束B值
     */
    public void setColor(
            int progress, int duration, int easing, int reverse,
            int loops, float startRed, float startGreen, float startBlue,
            float red, float green, float blue)
    {
        // draw() applies no tint only while red, green and blue are all exactly 0, so an animation
        // whose values reach exactly (0,0,0) removes the tint.
        colorProgress = progress;
        colorDuration = duration;
        colorEasing = easing;
        colorRepeat = reverse;
        colorLoops = loops;
        colorStartR = startRed;
        colorStartG = startGreen;
        colorStartB = startBlue;
        colorEndR = red;
        colorEndG = green;
        colorEndB = blue;
    }

    /**
     * 获取Widget的全局透明度.
     *
     * @return 全局透明度
     */
    public int getAlpha()
    {
        // Returns the current animated alpha, not either endpoint; it stays 255 until an alpha
        // animation has run.
        return alpha;
    }

    /** @see Entity#update() **/
    @Override
    public synchronized int update()
    {
        // A record runs only while duration > 0 and progress <= duration, so one pass renders
        // progress 0 through duration inclusive: a duration of 10 gives 11 frames. With loops at
        // 0, the final increment leaves progress at duration + 1 and this block is skipped from
        // then on, so the last interpolated position stays in place.
        if (translateDuration > 0 && translateProgress <= translateDuration)
        {
            // 移动动画
            Rect2 rect = getRect();
            float progress = 0;
            // The frame count is remapped to an eased value in the same 0..duration range, and the
            // interpolation below divides it by duration to get a fraction.
            switch (translateEasing)
            {
                case 1: // 加速
                {
                    // Accelerate: eased = duration * 0.78^(duration - progress), and 0 on the
                    // first frame. With duration 10 and progress 8 this gives 10 * 0.78^2 = 6.084,
                    // about 61% of the way. At progress 10 the loop does not run, so the eased
                    // value is the full 10.
                    if (translateProgress != 0)
                    {
                        progress = translateDuration;
                        for (int i = (int)translateDuration; i > translateProgress; --i)
                            progress *= 0.78f;
                    }
                    break;
                }

                case 2: // 减速
                {
                    // Decelerate: eased = duration - duration * 0.78^progress. With duration 10
                    // and progress 2 this gives 10 - 6.084 = 3.916. Because 0.78^n never reaches
                    // 0, the last frame is set to exactly duration so the move lands on the end
                    // point.
                    progress = translateProgress;
                    if (progress == translateDuration)
                    {
                        progress = translateDuration;
                    }
                    else
                    {
                        float ef0 = translateDuration;
                        for (int i = 0; i < translateProgress; ++i)
                            ef0 *= 0.78f;

                        progress = translateDuration - ef0;
                    }
                    break;
                }

                default: // 匀速
                {
                    // Linear: the frame count itself is the eased value.
                    progress = translateProgress;
                    break;
                }
            }
            // Only the position is animated. Width and height are read back from the current rect
            // each frame, so a size set elsewhere is kept.
            setRect(translateStartX + (translateEndX - translateStartX) * progress / translateDuration,
                translateStartY + (translateEndY - translateStartY) * progress / translateDuration, rect.width, rect.height);

            // Wrap rule shared by all five records: once progress passes duration, a nonzero loops
            // restarts the pass at 0, swapping the endpoints first when repeat is 1 so that the
            // next pass runs backwards. A negative loops is never decremented and repeats forever.
            // loops = 2 is counted down to 0 over two restarts, giving three passes in all.
            translateProgress += 1;
            if (translateProgress > translateDuration && translateLoops != 0)
            {
                if (translateRepeat == 1) // 往返
                {
                    translateProgress = 0;
                    float e1 = translateStartX;
                    translateStartX = translateEndX;
                    translateEndX = e1;
                    float e2 = translateStartY;
                    translateStartY = translateEndY;
                    translateEndY = e2;
                }
                else // 非往返
                {
                    // Without reversal the next pass jumps back to the original start point.
                    translateProgress = 0;
                }

                if (translateLoops > 0)
                --translateLoops;
            }
        }

        // Rotation uses the same gating and easing as translation. For example, 0 to 90 degrees
        // over duration 10 with linear easing gives rotation 27 at progress 3. Only the field
        // changes here; it takes effect when draw() builds the Canvas transform.
        if (rotateDuration > 0 && rotateProgress <= rotateDuration)
        {
            // 旋转动画
            float progress = 0;
            switch (rotateEasing)
            {
                case 1: // 加速
                {
                    if (rotateProgress != 0)
                    {
                        progress = rotateDuration;
                        for (int i = (int)rotateDuration; i > rotateProgress; --i)
                            progress *= 0.78f;
                    }
                    break;
                }

                case 2: // 减速
                {
                    progress = rotateProgress;
                    if (progress == rotateDuration)
                    {
                        progress = rotateDuration;
                    }
                    else
                    {
                        float ef0 = rotateDuration;
                        for (int i = 0; i < rotateProgress; ++i)
                            ef0 *= 0.78f;

                        progress = rotateDuration - ef0;
                    }
                    break;
                }

                default: // 匀速
                {
                    progress = rotateProgress;
                    break;
                }
            }
            rotation = rotateStartAngle + (rotateEndAngle - rotateStartAngle) * progress / rotateDuration;

            rotateProgress += 1;
            if (rotateProgress > rotateDuration && rotateLoops != 0)
            {
                // With repeat 1 the angles swap, so a 0→90 animation plays 90→0 on the next pass
                // instead of snapping back to 0.
                if (rotateRepeat == 1) // 往返
                {
                    rotateProgress = 0;
                    float e = rotateStartAngle;
                    rotateStartAngle = rotateEndAngle;
                    rotateEndAngle = e;
                }
                else // 非往返
                {
                    rotateProgress = 0;
                }

                if (rotateLoops > 0)
                --rotateLoops;
            }
        }

        // Scale follows the same gating and easing. Both axes share one progress value, so X and Y
        // always reach their ends on the same frame.
        if (scaleDuration > 0 && scaleProgress <= scaleDuration)
        {
            // 缩放动画
            float progress = 0;
            switch (scaleEasing)
            {
                case 1: // 加速
                {
                    if (scaleProgress != 0)
                    {
                        progress = scaleDuration;
                        for (int i = (int)scaleDuration; i > scaleProgress; --i)
                            progress *= 0.78f;
                    }
                    break;
                }

                case 2: // 减速
                {
                    progress = scaleProgress;
                    if (progress == scaleDuration)
                    {
                        progress = scaleDuration;
                    }
                    else
                    {
                        float ef0 = scaleDuration;
                        for (int i = 0; i < scaleProgress; ++i)
                            ef0 *= 0.78f;

                        progress = scaleDuration - ef0;
                    }
                    break;
                }

                default: // 匀速
                {
                    progress = scaleProgress;
                    break;
                }
            }

            // Example: start 1.0, end 2.0, duration 10 and decelerate easing at progress 2 give
            // eased 3.916 and a factor of 1.3916.
            scaleX = scaleStartX + (scaleEndX - scaleStartX) * progress / scaleDuration;
            scaleY = scaleStartY + (scaleEndY - scaleStartY) * progress / scaleDuration;

            scaleProgress += 1;
            if (scaleProgress > scaleDuration && scaleLoops != 0)
            {
                if (scaleRepeat == 1) // 往返
                {
                    scaleProgress = 0;
                    float e1 = scaleStartX;
                    scaleStartX = scaleEndX;
                    scaleEndX = e1;
                    float e2 = scaleStartY;
                    scaleStartY = scaleEndY;
                    scaleEndY = e2;
                }
                else // 非往返
                {
                    scaleProgress = 0;
                }

                if (scaleLoops > 0)
                --scaleLoops;
            }
        }

        // Alpha follows the same scheme, but its endpoints are ints.
        if (alphaDuration > 0 && alphaProgress <= alphaDuration)
        {
            // 透明度动画
            float progress = 0;
            switch (alphaEasing)
            {
                case 1: // 加速
                {
                    if (alphaProgress != 0)
                    {
                        progress = alphaDuration;
                        for (int i = (int)alphaDuration; i > alphaProgress; --i)
                            progress *= 0.78f;
                    }
                    break;
                }

                case 2: // 减速
                {
                    progress = alphaProgress;
                    if (progress == alphaDuration)
                    {
                        progress = alphaDuration;
                    }
                    else
                    {
                        float ef0 = alphaDuration;
                        for (int i = 0; i < alphaProgress; ++i)
                            ef0 *= 0.78f;

                        progress = alphaDuration - ef0;
                    }
                    break;
                }

                default: // 匀速
                {
                    progress = alphaProgress;
                    break;
                }
            }

            // The cast truncates toward zero: 0 to 255 over 10 frames gives 76 at progress 3 (76.5
            // truncated). No clamping is applied in this method, so endpoints outside 0..255 pass
            // straight on to setGlobalAlpha in draw().
            alpha = (int)(alphaStart + (alphaEnd - alphaStart) * progress / alphaDuration);

            alphaProgress += 1;
            if (alphaProgress > alphaDuration && alphaLoops != 0)
            {
                if (alphaRepeat == 1) // 往返
                {
                    alphaProgress = 0;
                    int e1 = alphaStart;
                    alphaStart = alphaEnd;
                    alphaEnd = e1;
                }
                else // 非往返
                {
                    alphaProgress = 0;
                }

                if (alphaLoops > 0)
                --alphaLoops;
            }
        }

        // The tint follows the same scheme, with one progress value shared by all three channels.
        if (colorDuration > 0 && colorProgress <= colorDuration)
        {
            // 颜色渐变动画
            float progress = 0;
            switch (colorEasing)
            {
                case 1: // 加速
                {
                    if (colorProgress != 0)
                    {
                        progress = colorDuration;
                        for (int i = (int)colorDuration; i > colorProgress; --i)
                            progress *= 0.78f;
                    }
                    break;
                }

                case 2: // 减速
                {
                    progress = colorProgress;
                    if (progress == colorDuration)
                    {
                        progress = colorDuration;
                    }
                    else
                    {
                        float ef0 = colorDuration;
                        for (int i = 0; i < colorProgress; ++i)
                            ef0 *= 0.78f;

                        progress = colorDuration - ef0;
                    }
                    break;
                }

                default: // 匀速
                {
                    progress = colorProgress;
                    break;
                }
            }

            // Each channel is interpolated from its own start to its own end. The channels are
            // floats, so fractional values are kept without rounding.
            red = colorStartR + (colorEndR - colorStartR) * progress / colorDuration;
            green = colorStartG + (colorEndG - colorStartG) * progress / colorDuration;
            blue = colorStartB + (colorEndB - colorStartB) * progress / colorDuration;

            colorProgress += 1;
            if (colorProgress > colorDuration && colorLoops != 0)
            {
                if (colorRepeat == 1) // 往返
                {
                    // Reversal swaps all three channels, so the next pass fades back along the
                    // same path.
                    colorProgress = 0;
                    float e = colorStartR;
                    colorStartR = colorEndR;
                    colorEndR = e;
                    e = colorStartG;
                    colorStartG = colorEndG;
                    colorEndG = e;
                    e = colorStartB;
                    colorStartB = colorEndB;
                    colorEndB = e;
                }
                else // 非往返
                {
                    colorProgress = 0;
                }

                if (colorLoops > 0)
                --colorLoops;
            }
        }

        // Animation state is advanced before Entity.update() runs, and that method's return value
        // is passed through unchanged.
        return super.update();
    }

    /** @see Entity#layout(float, float, float, float, boolean, boolean, boolean, boolean, int) **/
    @Override
    protected void layout(float minWidth, float minHeight, float maxWidth, float maxHeight,
            boolean allowStretchWidth, boolean allowStretchHeight, boolean initialization,
            boolean portrait, int child)
    {
        // When layoutLocked is set, neither the translation endpoints nor Entity's own layout are
        // touched.
        if (!layoutLocked)
        {
            // 调整定位信息
            Rect2 childRect = getRect();
            if (childRect != null)
            {
                // 调整大小
                float newChildWidth = childRect.width;
                // With initialization set, the width is scaled by minWidth / maxWidth; with
                // portrait set, the height is scaled by minHeight / maxHeight; otherwise the
                // current size is used. In this method the new sizes only feed the offset terms
                // below.
                if (initialization)
                    newChildWidth = childRect.width * minWidth / maxWidth;

                float newChildHeight = childRect.height;
                if (portrait)
                    newChildHeight = childRect.height * minHeight / maxHeight;

                // 调整移动状态
                float newTranslateStartX = translateStartX;
                float newTranslateEndX = translateEndX;
                float newTranslateStartY = translateStartY;
                float newTranslateEndY = translateEndY;
                // Bit 0x10 keeps each X endpoint at the same offset from the center as the width
                // goes from maxWidth to minWidth, plus half of any shrink in the widget's own
                // width. For example, maxWidth 800, minWidth 400, start 500 and an unchanged width
                // give 200 + (500 - 400) = 300. Bit 8 instead keeps the distance from the right
                // edge: start 700 becomes 300. 0x10 is tested first, so it wins when both bits are
                // set.
                if ((child & 0x10) == 0x10)
                {
                    // 水平居中
                    newTranslateStartX = (childRect.width - newChildWidth) / 2.0f + (minWidth / 2.0f + (translateStartX - maxWidth / 2.0f));
                    newTranslateEndX = minWidth / 2.0f + (translateEndX - maxWidth / 2.0f) + (childRect.width - newChildWidth) / 2.0f;
                }
                else if ((child & 8) == 8)
                {
                    // 右边对齐
                    newTranslateStartX = childRect.width - newChildWidth + (translateStartX - maxWidth + minWidth);
                    newTranslateEndX = translateEndX - maxWidth + minWidth + (childRect.width - newChildWidth);
                }

                // Bit 0x20 and bit 2 apply the same centering and far-edge rules to Y, using the
                // heights. 0x20 wins when both bits are set.
                if ((child & 0x20) == 0x20)
                {
                    // 垂直居中
                    newTranslateStartY = (childRect.height - newChildHeight) / 2.0f + (minHeight / 2.0f + (translateStartY - maxHeight / 2.0f));
                    newTranslateEndY = minHeight / 2.0f + (translateEndY - maxHeight / 2.0f) + (childRect.height - newChildHeight) / 2.0f;
                }
                else if ((child & 2) == 2)
                {
                    // 底边对齐
                    newTranslateStartY = childRect.height - newChildHeight + (translateStartY - maxHeight + minHeight);
                    newTranslateEndY = translateEndY - maxHeight + minHeight + (childRect.height - newChildHeight);
                }

                // The recomputed X endpoints are kept only when allowStretchWidth is true, and the
                // Y endpoints only when allowStretchHeight is true; otherwise the animation keeps
                // its original coordinates.
                if (allowStretchWidth)
                {
                    translateStartX = newTranslateStartX;
                    translateEndX = newTranslateEndX;
                }

                if (allowStretchHeight)
                {
                    translateStartY = newTranslateStartY;
                    translateEndY = newTranslateEndY;
                }
            }

            // Entity's layout runs after the endpoints are adjusted, and only when the layout is
            // unlocked.
            super.layout(minWidth, minHeight, maxWidth, maxHeight, allowStretchWidth,
                allowStretchHeight, initialization, portrait, child);
        }
    }

    /** @see Entity#draw(Canvas) **/
    @Override
    public synchronized void draw(Canvas c)
    {
        // These defaults describe an untouched Canvas. The real Canvas values are read only when
        // the matching effect is turned on below, and only those effects are restored afterwards.
        float ori_transformX = 0;
        float ori_transformY = 0;
        float ori_transformRotation = 0;
        float ori_transformScaleX = 1.0f;
        float ori_transformScaleY = 1.0f;

        float ori_tintRed = 0;
        float ori_tintGreen = 0;
        float ori_tintBlue = 0;

        int ori_globalAlpha = 255;

        // Captured before any setTransform call, so the restore step can tell whether a transform
        // was already in place.
        boolean ori_transformEnabled = c.transformEnabled;

        // Identity rotation and scale skip the transform. The pivot is the screen rect position
        // plus originX/originY, so rotation and scaling happen about that point.
        if (rotation != 0 || scaleX != 1.0f || scaleY != 1.0f)
        {
            Rect2 rect = getScreenRect();

            ori_transformX = c.transformX;
            ori_transformY = c.transformY;
            ori_transformRotation = c.transformRotation;
            ori_transformScaleX = c.transformScaleX;
            ori_transformScaleY = c.transformScaleY;

            // 绘制旋转变换
            c.setTransform(rect.x + rect.originX, rect.y + rect.originY, rotation, scaleX, scaleY);
        }

        if (alpha != 255)
        {
            // The previous global alpha is saved only when this widget changes it.
            ori_globalAlpha = c.globalAlpha;

            c.setGlobalAlpha(alpha);
        }

        if (red != 0 || green != 0 || blue != 0)
        {
            // The previous tint is saved only when at least one channel is nonzero.
            ori_tintRed = c.tintRed;
            ori_tintGreen = c.tintGreen;
            ori_tintBlue = c.tintBlue;

            c.setTint(red, green, blue);
        }

        // drawContent paints first and Entity's own drawing second, both under the same transform,
        // alpha and tint. update() and draw() are both synchronized on this widget, so the fields
        // tested here cannot change between setup and restore when update() runs on another
        // thread.
        drawContent(c);
        super.draw(c);

        if (alpha != 255)
        c.setGlobalAlpha(ori_globalAlpha);

        if (rotation != 0 || scaleX != 1.0f || scaleY != 1.0f)
        {
            // A transform that was enabled before is restored exactly. Otherwise resetTransform()
            // returns the Canvas to no transform rather than applying the saved default values.
            if (ori_transformEnabled)
            c.setTransform(ori_transformX, ori_transformY, ori_transformRotation, ori_transformScaleX, ori_transformScaleY);
            else
            c.resetTransform();
        }

        if (red != 0 || green != 0 || blue != 0)
        c.setTint(ori_tintRed, ori_tintGreen, ori_tintBlue);
    }

    /**
     * 绘制控件的内容.
     *
     * @param c 画布
     */
    public synchronized void drawContent(Canvas c)
    {
        // Do nothing!
    }
}
