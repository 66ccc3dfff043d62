/*
 * Declares the styling surface of a chip: colors, icon, text appearance, paddings, ripple, corner
 * radius and checked or close-icon state. Each getter and setter body is a single throw null,
 * which raises a NullPointerException, so a call ends before any value is read, stored or
 * returned. No fields exist, so calls share no state and their order does not matter.
 */
package com.selsavex.zixun;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Every operation here is unimplemented and throws.
 */
public class ChipDelegate {

    public void reset() {
        // Throwing a null reference raises NullPointerException with no message and no cause;
        // every other method here fails the same way.
        throw null;
    }

    public void setRadius(float radius) {
        throw null;
    }

    public ShapeBackground getShapeBackground() {
        throw null;
    }

    public void setTextAppearance(TextAppearance textAppearance) {
        throw null;
    }

    public ColorStateList getChipStrokeColor() {
        throw null;
    }

    public void setTextColor(ColorStateList textColor) {
        throw null;
    }

    public ColorStateList getChipSurfaceColor() {
        throw null;
    }

    public void setChipIconSize(int chipIconSize) {
        throw null;
    }

    public Drawable getChipIcon() {
        throw null;
    }

    public void setChipTintList(ColorStateList chipColor) {
        throw null;
    }

    /**
     * Primitive getters such as this one never produce a value, so callers cannot rely on a
     * default height or padding.
     */
    public int getChipMinHeight() {
        throw null;
    }

    public void invalidateChip() {
        throw null;
    }

    public int getTextStartPadding() {
        throw null;
    }

    public void cancelRipple() {
        throw null;
    }

    public ColorStateList getChipBackgroundColor() {
        throw null;
    }

    public void clearRippleState() {
        throw null;
    }

    public float getChipCornerRadius() {
        throw null;
    }

    public float getChipTextSize() {
        throw null;
    }

    public ColorStateList getTextColor() {
        throw null;
    }

    public TextAppearance getTextAppearance() {
        throw null;
    }

    public int getTextEndPadding() {
        throw null;
    }

    public ColorStateList getRippleColor() {
        throw null;
    }

    public int getIconStartPadding() {
        throw null;
    }

    public void applyEndPadding() {
        throw null;
    }

    public Rect getBoundsRect() {
        throw null;
    }

    public boolean isCloseIconVisible() {
        throw null;
    }

    public void setRippleColor(ColorStateList rippleColor) {
        throw null;
    }

    public boolean isChecked() {
        throw null;
    }

    public void setChipTextSize(float textSize) {
        throw null;
    }

    public void setIconPadding(int start, int end) {
        throw null;
    }

    public void setCloseIconVisible(boolean closeIconVisible) {
        throw null;
    }

    public void setChipSurfaceColor(ColorStateList chipSurfaceColor) {
        throw null;
    }

    public void setChipIconTint(ColorStateList chipIconTint) {
        throw null;
    }

    public void setClickable(boolean clickable) {
        throw null;
    }

    public void setChipIcon(Drawable chipIcon) {
        throw null;
    }

    public void setTextStartPadding(int textStartPadding) {
        throw null;
    }

    public void setIconStartPadding(int iconStartPadding) {
        throw null;
    }

}
