/*
 * Style rule for subtitle text: selector parts (tag, id, class list, pseudo name) plus text
 * properties. Underline, line-through, bold, italic and font-size unit use -1 for unset, 0 for off
 * and 1 for on, so an unset value differs from off. The colors have has-flags, and their getters
 * throw until a setter has run. getMatchScore rates how well an element matches the selector, and
 * updateScore adds each part's weight or marks a mismatch with -1.
 */
package com.selsavex.zixun;

import android.text.Layout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SubtitleStyle {

    private static final int UNSPECIFIED = -1;
    private static final int OFF = 0;
    private static final int ON = 1;

    public int backgroundColor;

	public String idName;//id
	public String tagName;
    public List<String> classNames;

    public int fontColor;
    public String fontFamily;
    public float fontSize;
	public int fontSizeUnit;
    public Layout.Alignment alignment;

    public int underline;
    public int lineThrough;
    public int bold;
    public int italic;
    public String pseudoName;
    public boolean hasBackgroundColor;
    public boolean hasFontColor;

    /**
     * Creates a style with all the properties set to default values.
     */
    public SubtitleStyle() {
        reset();
    }

    /**
     * Clears the selector to empty and the flags to unset. fontSize and the stored color values
     * stay as they were, but clearing the has-flags hides the colors from their getters.
     */
    public void reset() {
        tagName = idName = "";
        classNames = Collections.emptyList();
        pseudoName = "";

        fontFamily = null;
        hasFontColor = false;
        hasBackgroundColor = false;

        underline = UNSPECIFIED;
        lineThrough = UNSPECIFIED;
        bold = UNSPECIFIED;
        italic = UNSPECIFIED;
        fontSizeUnit = UNSPECIFIED;
        alignment = null;
    }

    /**
     * Throws while no background color is set; check hasBackgroundColorSet first.
     */
    public int getBackgroundColor() {
        if (!hasBackgroundColor) {
            throw new IllegalStateException("Background color not defined.");
        }
        return backgroundColor;
    }

    public SubtitleStyle setBackgroundColor(int color) {
        this.backgroundColor = color;
        hasBackgroundColor = true;
        return this;
    }

    public boolean hasBackgroundColorSet() {
        return hasBackgroundColor;
    }

    /**
     * Throws IllegalStateException unless setFontColor ran after the last reset.
     */
    public int getFontColor() {
        if (!hasFontColor) {
            throw new IllegalStateException("Font color not defined");
        }
        return fontColor;
    }

    public SubtitleStyle setFontColor(int color) {
        this.fontColor = color;
        hasFontColor = true;
        return this;
    }

    public boolean hasFontColorSet() {
        return hasFontColor;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public SubtitleStyle setFontFamily(String fontFamily) {
		this.fontFamily = BuildVersion.normalize(fontFamily);
        return this;
    }

    public float getFontSize() {
        return fontSize;
    }

	public int getFontSizeUnit() {
		return fontSizeUnit;
	}

    public boolean isUnderline() {
        return underline == ON;
    }

    public SubtitleStyle setLineThrough(boolean lineThrough) {
        this.lineThrough = lineThrough ? ON : OFF;
        return this;
    }

    public boolean isLineThrough() {
        return lineThrough == ON;
    }

    public SubtitleStyle setBold(boolean bold) {
      this.bold = bold ? ON : OFF;
      return this;
    }

    public SubtitleStyle setItalic(boolean italic) {
      this.italic = italic ? ON : OFF;
      return this;
    }

    // 1 表示粗体，2 表示斜体；均未设置时返回 -1
    public int getStyleFlags() {
      if (bold == UNSPECIFIED && italic == UNSPECIFIED) {
        return UNSPECIFIED;
      }
      // Bold on and italic off gives 1; both on give 3. If only one is set, the unset one counts
      // as off.
      return (bold == ON ? 1 : 0) | (italic == ON ? 2 : 0);
    }

    public void setClassNames(String[] classNames) {
        // Arrays.asList wraps the array without copying, so later writes to the caller's array
        // change this list.
        this.classNames = Arrays.asList(classNames);
    }

    public void setTagName(String tagName) {
		this.tagName = tagName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setPseudoName(String pseudoName) {
        this.pseudoName = pseudoName;
    }

    /**
     * An empty selector matches only elements with an empty id and scores 1. Otherwise tag adds
     * 1<<30, id 2, pseudo name 4, and each required class 4; any mismatch or missing class scores
     * 0. Example: tag "c" with class "red" against element c with classes red and big gives
     * (1<<30) + 4, so a tag match outweighs any mix of the rest.
     */
    public int getMatchScore(String tagName, String id, String[] classNames,
							 String pseudoClassName) {
        if (this.tagName.isEmpty() && this.idName.isEmpty() && this.classNames.isEmpty()
                && this.pseudoName.isEmpty()) {
			return id.isEmpty() ? 1 : 0;
        }
        int score = 0;
        score = updateScore(score, this.tagName, tagName, 1 << 30);
        score = updateScore(score, this.idName, id, 2);
        score = updateScore(score, this.pseudoName, pseudoClassName, 4);
        // An empty class list passes containsAll, so only the other parts decide then.
        if (score == -1 || !Arrays.asList(classNames).containsAll(this.classNames)) {
            return 0;
        }
        score += this.classNames.size() * 4;
        return score;
    }

    /**
     * An empty expected part leaves the score as it is, a match adds the weight, and a mismatch
     * returns -1, which then stays -1 through later calls.
     */
    public static int updateScore(int score, String expectedAttribute, String actualAttribute,
								   int scoreToAddOnMatch) {
        if (expectedAttribute.isEmpty() || score == -1) {
            return score;
        } else if (expectedAttribute.equals(actualAttribute)) {
            return score + scoreToAddOnMatch;
        } else {
            return -1;
        }
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }
}
