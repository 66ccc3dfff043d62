/*
 * Pairs one glyph character with the icon font that draws it.
 */
package com.selsavex.zixun;

/**
 * 图标字体里的一个字符
 */
public interface IconSymbol {
    char getCharacter();

    IconTypeface getTypeface();
}
