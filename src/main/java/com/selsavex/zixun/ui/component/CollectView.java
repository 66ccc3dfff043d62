/*
 * A collect/uncollect toggle with an icon and optional text, styled from XML attributes in
 * initAttrs. A tap on the view reaches onCollectClick, which sends a collect or uncollect request
 * for the entity given to setEntity, depending on collected. collected and the icon's selected
 * state change only after the server reports success, inside toggleCollected. A rejected request
 * toasts the server message and keeps the state, and setCollectState sets the state without any
 * request.
 */
package com.selsavex.zixun.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavex.zixun.ApiClient;
import com.selsavex.zixun.ErrorConsumer;
import com.selsavex.zixun.MainScheduler;
import com.selsavex.zixun.ResultConsumer;
import com.selsavex.zixun.SchedulerProvider;
import com.selsavex.zixun.StyleableAttrs;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.widget.listener.NoDoubleClickListener;
import com.quavavo.meitu.R;

import java.util.HashMap;

public class CollectView extends LinearLayout {

    public ImageView iconView;
    public TextView textView;
    /**
     * Attribute index 0. Only when true is the text shown and given its margin and content.
     */
    public boolean allowCountEnabled;

    public String entityId;
    public int entityType;
    /**
     * Copied to the icon's selected state by toggleCollected and setCollectState.
     */
    public boolean collected;
    public CollectStateListener collectListener;

    public CollectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Inflates and binds the children before reading attributes, so with null attrs the click
     * handler is still set and the layout's own values stay.
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_collect_btn_default, this);

        // The handler is on the inflated root, so the whole view is the tap target.
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onCollectClick();
            }
        });

        textView = view.findViewById(R.id.text_view);
        iconView = view.findViewById(R.id.icon_left);
        if (attrs == null) return;
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.CollectView);
        Drawable iconDrawable = null;
        int iconWidth = 0;
        int iconHeight = 0;
        String textContent = "";
        ColorStateList textColor = null;
        int textSize = 0;
        int textMargin = 0;
        Resources resources = context.getResources();
        // These defaults are passed to getDimension only for attributes present in the set; an
        // absent attribute leaves its variable at 0, which later means keep the layout's value.
        int iconDimenRef = resources.getDimensionPixelSize(R.dimen.dp18);
        int textMarginDefault = resources.getDimensionPixelSize(R.dimen.dp6);
        int defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                resources.getDisplayMetrics());
        // Visits only the attributes that are set. Index map: 0 text shown, 1 icon drawable, 2
        // icon height, 3 text margin, 4 icon width, 5 text, 6 text color, 7 text size.
        int attrCount = ta.getIndexCount();
        for (int i = 0; i < attrCount; i++) {
            int attrIndex = ta.getIndex(i);
            switch (attrIndex) {
                case 3:
                    textMargin = (int) ta.getDimension(attrIndex, textMarginDefault);
                    break;
                case 0:
                    allowCountEnabled = ta.getBoolean(attrIndex, false);
                    break;
                case 1:
                    iconDrawable = ta.getDrawable(attrIndex);
                    break;
                case 4:
                    iconWidth = (int) ta.getDimension(attrIndex, iconDimenRef);
                    break;
                case 2:
                    iconHeight = (int) ta.getDimension(attrIndex, iconDimenRef);
                    break;
                case 5:
                    textContent = ta.getString(attrIndex);
                    break;
                case 6:
                    textColor = ta.getColorStateList(attrIndex);
                    break;
                case 7:
                    textSize = (int) ta.getDimension(attrIndex, defaultTextSize);
                    break;
            }
        }
        ta.recycle();

        // Zero sizes keep the layout's own dimensions; for example, setting only a 24px icon width
        // changes just the width.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) iconView.getLayoutParams();
        if (iconWidth > 0) {
            layoutParams.width = iconWidth;
        }

        if (iconHeight > 0) {
            layoutParams.height = iconHeight;
        }

        iconView.setLayoutParams(layoutParams);

        if (textColor != null) {
            textView.setTextColor(textColor);
        }

        if (textSize > 0) {
            // The size was read in pixels, so it is applied with the pixel unit rather than sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // Margin and text content are applied only when the text is enabled, while the color and
        // size above apply regardless.
        if (allowCountEnabled) {
            textView.setVisibility(VISIBLE);
            if (textMargin > 0) {
                LayoutParams countLayoutParams = (LayoutParams) textView.getLayoutParams();
                countLayoutParams.leftMargin = textMargin;
                textView.setLayoutParams(countLayoutParams);
            }
            if (!TextUtils.isEmpty(textContent)) textView.setText(textContent);
        }

        if (iconDrawable != null) {
            // The drawable becomes the icon's background, not its image.
            iconView.setBackground(iconDrawable);
        }

    }

    public void setEntity(String entityId, int entityType) {
        this.entityId = entityId;
        this.entityType = entityType;
    }

    /**
     * Picks the request from the current state, which does not change until the server's success
     * arrives.
     */
    public synchronized void onCollectClick() {
        if (collected) {
            cancelCollect();
        } else {
            doCollect();
        }
    }

    /**
     * Called only from the success handlers, after the listener has been notified.
     */
    public final void toggleCollected() {
        collected = !collected;
        if (iconView != null) {
            iconView.setSelected(collected);
        }
    }

    public final void cancelCollect() {
        // setEntity must have supplied a non-empty id; otherwise this throws before any request is
        // made.
        if (TextUtils.isEmpty(entityId)) {
            throw new IllegalStateException("You need set entity_id and entity_type first!");
        }
        HashMap<Object, Object> params = new HashMap<>();
        params.put("entity_id", entityId);
        params.put("entity_type", entityType);
        // Subscribes on SchedulerProvider.io() and handles the result on
        // MainScheduler.mainThread(); the true argument asks for errors to be delivered after
        // items already queued.
        ApiClient.getService()
                .uncollect(params)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.mainThread(), true)
                .subscribe(new ResultConsumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        // On success, the listener runs before toggleCollected, so a listener that
                        // reads collected still sees true here.
                        if (baseEntity.isSuccess()) {
                            ToastUtils.showResource(R.string.uncollect_success);
                            if (collectListener != null) {
                                collectListener.onUncollected();
                            }
                            toggleCollected();
                        } else {
                            // A rejected request only shows the server's message, if there is one,
                            // and keeps the current state.
                            if (!TextUtils.isEmpty(baseEntity.getMessage())) {
                                ToastUtils.show(baseEntity.getMessage());
                            }
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Error error) {

                    }
                });
    }

    /**
     * Mirrors cancelCollect with the collect call, the collect toast and onCollected; here a
     * listener reading collected still sees false.
     */
    public final void doCollect() {
        if (TextUtils.isEmpty(entityId)) {
            throw new IllegalStateException("You need set entity_id and entity_type first!");
        }
        HashMap<Object, Object> params = new HashMap<>();
        params.put("entity_id", entityId);
        params.put("entity_type", entityType);
        ApiClient.getService()
                .collect(params)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.mainThread(), true)
                .subscribe(new ResultConsumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        if (baseEntity.isSuccess()) {
                            ToastUtils.showResource(R.string.collect_success);
                            if (collectListener != null) {
                                collectListener.onCollected();
                            }
                            toggleCollected();
                        } else {
                            if (!TextUtils.isEmpty(baseEntity.getMessage())) {
                                ToastUtils.show(baseEntity.getMessage());
                            }
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Error error) {

                    }
                });

    }

    /**
     * Only stores the flag. Text visibility, margin and content were decided in initAttrs and are
     * not applied again.
     */
    public void setAllowCountEnable(boolean enable) {
        this.allowCountEnabled = enable;
    }

    /**
     * Sets the state from outside, without a request or listener call.
     */
    public void setCollectState(boolean collect) {
        this.collected = collect;
        if (iconView != null) {
            iconView.setSelected(collect);
        }
    }

    /**
     * As with the attribute, the drawable is set as the background.
     */
    public void setIconDrawable(Drawable drawable) {
        if (iconView != null) {
            iconView.setBackground(drawable);
        }
    }

    public void setOnCollectedStateListener(CollectStateListener collectListener) {
        this.collectListener = collectListener;
    }

    public void setText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Despite the parameter name, the value is applied as pixels.
     */
    public void setTextSize(int sp) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
        }
    }

    /**
     * Called after a successful request and before the collected flag flips.
     */
    public interface CollectStateListener {
        void onCollected();

        void onUncollected();
    }

}
