package com.selsavex.zixun;

import com.quavavo.meitu.R;

/**
 * 自定义控件的属性数组；下标顺序即 values/attrs.xml 中的声明顺序
 */
public final class StyleableAttrs {
    /** 0 allowCount, 1 icon, 2 iconHeight, 3 textMargin, 4 iconWidth, 5 text, 6 textColor, 7 textSize */
    public static final int[] CollectView = R.styleable.CollectView;
    /** 0 textSize, 1 textStyle, 2 layout */
    public static final int[] AttentionBtn = R.styleable.AttentionBtn;
    /** 0 layout, 1 textSize */
    public static final int[] VoteBtn = R.styleable.VoteBtn;
    /** 0 count, 1 item layout */
    public static final int[] VerifyCodeView = R.styleable.VerifyCodeView;
    /** 0 base height, 1 base width, 2 scale type (0 height from width, else width from height) */
    public static final int[] SmartImageView = R.styleable.SmartImageView;
    /** 0 duration in seconds, 1 outer circle colour, 2 inner circle colour, 3 stroke colour, 4 stroke size */
    public static final int[] CaptureButton = R.styleable.CaptureButton;
}
