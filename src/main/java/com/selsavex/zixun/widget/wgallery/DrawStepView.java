/*
 * Draws a five-step progress bar: evenly spaced circles joined by bars, a large circle with an
 * icon on the selected step, and a label under each circle. setStateList picks a five-stage window
 * from a longer stage list so that the selected stage falls inside it, then setSelectIndex stores
 * its slot and redraws. onMeasure places the five circle centers and onDraw paints from them, so a
 * measure pass must come before drawing. Steps before the selection use one set of colors and line
 * height, and steps after it use another.
 */
package com.selsavex.zixun.widget.wgallery;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.selsavex.zixun.model.home.HomePageEntity;
import com.quavavo.meitu.R;

import java.util.List;

@Instrumented
public class DrawStepView extends View {
    private TextPaint mPaint;
    private Paint linePaint, circlePaint;
    /**
     * Must stay within 0..4, because onDraw indexes points and steps with it directly.
     */
    private int selectIndex = 3;
    private String[] steps = new String[]{"", "", "", "", ""};
    /**
     * Half of descent plus ascent at the selected text size, used below to line up the label
     * baselines.
     */
    private float textOffsetY;
    private static final float MIN_ALAPHT = 0.5F;
    /**
     * These size fields are static but are rewritten in dp-scaled pixels by init on each
     * construction, so all instances share the latest values.
     */
    private static float SELECT_TEXTSIZE = 18F;
    private static float UNSELECT_TEXTSIZE = 15F;
    private static final int LEFT_LINE_COLOR = Color.parseColor("#F3F3F3");
    private static final int LEFT_CICLE_COLOR = Color.parseColor("#F5F5F5");
    private static float LEFT_LINE_HEIGHT = 2F;

    private static final int RIGHT_LINE_COLOR = Color.parseColor("#26FC9E18");
    private static final int RIGHT_CICLE_COLOR = Color.parseColor("#D37422");
    private static float RIGHT_LINE_HEIGHT = 5F;
    private static float CIRCLE_RADIS = 12.5F;
    private static float SELECT_CIRCLE_RADIS = 29F;
    private static final int SELET_TEXT_COLOR = Color.parseColor("#333333");
    private static final int UNSELET_TEXT_COLOR = Color.parseColor("#666666");
    private static final int WHITE_COLOR = Color.parseColor("#FFFFFF");
    /**
     * Centers of the five step circles; allocated in init and positioned by onMeasure.
     */
    private Point[] points = new Point[5];
    private Bitmap mBitmap;

    public DrawStepView(Context context) {
        super(context);
        init(context);
    }

    public DrawStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DrawStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Opacity from the step's distance to the selection over 4: the selected step gives 1.0, one
     * step to the right 0.875, two to the right 0.75.
     */
    private float getAlpth(int index) {
        return MIN_ALAPHT + MIN_ALAPHT * Math.abs(1 - ((index - selectIndex) / 4f));
    }

    private void init(Context context) {
        Resources resources = context.getResources();
        float density = resources.getDisplayMetrics().density;
        SELECT_TEXTSIZE = 18F * density;
        UNSELECT_TEXTSIZE = 15F * density;
        LEFT_LINE_HEIGHT = 2F * density;
        RIGHT_LINE_HEIGHT = 5F * density;
        // Radii are halved after scaling, so 12.5 and 29 act as diameters in dp.
        CIRCLE_RADIS = 12.5F * density / 2;
        SELECT_CIRCLE_RADIS = 29F * density / 2;

        if (mBitmap == null) {
            mBitmap = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.right);
        }
        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(SELET_TEXT_COLOR);
        mPaint.setTextSize(SELECT_TEXTSIZE);
        textOffsetY = (mPaint.descent() + mPaint.ascent()) / 2;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
        linePaint.setColor(RIGHT_LINE_COLOR);

        // Only allocation happens here; every coordinate stays zero until onMeasure runs.
        for (int i = 0; i < points.length; i++) {
            Point point = new Point();
            points[i] = point;
        }
    }

    public int getRightLineColor(int index) {
        // Shifting left then unsigned right by 8 clears the alpha byte and keeps RGB; e.g. one
        // step right of the selection gives alpha (int) (0.875 * 255) = 223.
        int rgb = RIGHT_LINE_COLOR << 8 >>> 8;
        float alpth = getAlpth(index);
        int alaph = (int) (alpth * 255);
        int color = alaph << 24 | rgb;
        return color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int save = canvas.save();
        // Left side: thin bars join each earlier circle to the next, a stub runs from the left
        // edge to the first circle, then small circles mark the earlier steps.
        if (selectIndex > 0) {
            linePaint.setColor(LEFT_LINE_COLOR);
            for (int i = selectIndex; i > 0; i--) {
                int index = i - 1;
                canvas.drawRect(points[index].x, points[index].y - LEFT_LINE_HEIGHT / 2, points[i].x, points[i].y + LEFT_LINE_HEIGHT / 2, linePaint);
            }
            canvas.drawRect(0, points[0].y - LEFT_LINE_HEIGHT / 2, points[0].x, points[0].y + LEFT_LINE_HEIGHT / 2, linePaint);

            circlePaint.setColor(LEFT_CICLE_COLOR);
            for (int i = selectIndex; i > 0; i--) {
                int index = i - 1;
                canvas.drawCircle(points[index].x, points[index].y, CIRCLE_RADIS, circlePaint);
            }
        } else {
            // With the first step selected, a white rectangle from the top-left corner to the
            // first center is drawn instead.
            linePaint.setColor(WHITE_COLOR);
            canvas.drawRect(0, 0, points[0].x, points[0].y + LEFT_LINE_HEIGHT / 2, linePaint);
        }

        // Right side: thicker bars link the selected step to each later one, a bar runs from the
        // last center to the right edge, and small circles mark the later steps.
        if (selectIndex + 1 < points.length) {
            linePaint.setColor(RIGHT_LINE_COLOR);
            for (int i = selectIndex; i + 1 < points.length; i++) {
                int index = i + 1;
                canvas.drawRect(points[i].x, points[i].y - RIGHT_LINE_HEIGHT / 2, points[index].x, points[index].y + RIGHT_LINE_HEIGHT / 2, linePaint);
            }
            canvas.drawRect(points[points.length - 1].x, points[points.length - 1].y - RIGHT_LINE_HEIGHT / 2, getMeasuredWidth(), points[points.length - 1].y + RIGHT_LINE_HEIGHT / 2, linePaint);

            circlePaint.setColor(RIGHT_CICLE_COLOR);
            for (int i = selectIndex + 1; i < points.length; i++) {
                canvas.drawCircle(points[i].x, points[i].y, CIRCLE_RADIS, circlePaint);
            }
        } else {
            // With the last step selected, only the trailing bar to the right edge is drawn, in
            // white.
            linePaint.setColor(WHITE_COLOR);
            canvas.drawRect(points[points.length - 1].x, points[points.length - 1].y - RIGHT_LINE_HEIGHT / 2, getMeasuredWidth(), points[points.length - 1].y + RIGHT_LINE_HEIGHT / 2, linePaint);
        }

        // Drawn after both sides so that the large circle and its centered icon sit on top of the
        // bars.
        circlePaint.setColor(RIGHT_CICLE_COLOR);
        canvas.drawCircle(points[selectIndex].x, points[selectIndex].y, SELECT_CIRCLE_RADIS, circlePaint);

        canvas.drawBitmap(mBitmap, points[selectIndex].x - mBitmap.getWidth() / 2, points[selectIndex].y - mBitmap.getHeight() / 2, null);

        mPaint.setTextSize(SELECT_TEXTSIZE);
        mPaint.setColor(SELET_TEXT_COLOR);
        // The baseline sits one descent above the bottom, so the lowest glyph parts reach the
        // bottom edge.
        canvas.drawText(steps[selectIndex], points[selectIndex].x, getMeasuredHeight() - mPaint.descent(), mPaint);

        // y + textOffsetY equals the height minus the descent measured at the selected size, so
        // the smaller labels share the selected label's baseline.
        float y = getMeasuredHeight() - mPaint.descent() - textOffsetY;

        if (selectIndex + 1 < points.length) {
            mPaint.setTextSize(UNSELECT_TEXTSIZE);
            mPaint.setColor(UNSELET_TEXT_COLOR);
            for (int i = selectIndex + 1; i < points.length; i++) {
                canvas.drawText(steps[i], points[i].x, y + textOffsetY, mPaint);
            }
        }

        if (selectIndex > 0) {
            mPaint.setTextSize(UNSELECT_TEXTSIZE);
            mPaint.setColor(UNSELET_TEXT_COLOR);
            for (int i = selectIndex; i > 0; i--) {
                int index = i - 1;
                canvas.drawText(steps[index], points[index].x, y + textOffsetY, mPaint);
            }
        }
        canvas.restoreToCount(save);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);

        for (int i = 0; i < points.length; i++) {
            // x is the middle of each fifth of the width (1000 px gives 100, 300, 500, 700, 900);
            // y equals the selected radius, so the large circle touches the top.
            points[i].set(measureWidth / 10 + i * 2 * measureWidth / 10, (int) SELECT_CIRCLE_RADIS);
        }
    }

    /**
     * Redraws without remeasuring; expects a slot from 0 to 4.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }

    /**
     * 填充阶段列表
     */
    public void setStateList(List<HomePageEntity.StageListBean> stateList) {
        // A null list or one with fewer than five stages leaves the labels and selection
        // unchanged.
        if (stateList == null || stateList.size() < 5) {
            return;
        }
        // The first flagged stage wins; with none flagged, index 0 is used.
        int selectIndex = 0;
        for (int i = 0; i < stateList.size(); i++) {
            if (stateList.get(i).isIsSelected()) {
                selectIndex = i;
                break;
            }
        }
        int position = 0;

        // The first two selections show the first five stages, the last two show the last five,
        // and any other selection is centered at slot 2. With 8 stages and stage 6 selected, the
        // window is stages 3 to 7 and the slot is 6 - 8 + 5 = 3.
        if (selectIndex == 0 || selectIndex == 1) {
            for (int i = 0; i < steps.length; i++) {
                steps[i] = stateList.get(i).getName();
            }
            position = selectIndex;
        } else if (selectIndex == stateList.size() - 1 || selectIndex == stateList.size() - 2) {
            for (int i = 0; i < steps.length; i++) {
                steps[i] = stateList.get(stateList.size() - steps.length + i).getName();
            }
            position = selectIndex - stateList.size() + steps.length;
        } else {
            for (int i = 0; i < steps.length; i++) {
                steps[i] = stateList.get(selectIndex - 2 + i).getName();
            }
            position = 2;
        }
        setSelectIndex(position);
    }
}
