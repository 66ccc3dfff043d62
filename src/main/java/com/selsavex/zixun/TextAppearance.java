package com.selsavex.zixun;

/**
 * A chip's text style (ChipDrawable, ChipDelegate); no members are called.
 */
public class TextAppearance {
}
