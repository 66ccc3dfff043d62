/*
 * Filter bar of four header cells that drives a DesignerListLabelSelectView drop-down. Each header
 * TextView keeps its open state as a Boolean tag. mAnimList and mAnimChangeList hold the header
 * texts and their arrow views at positions 0 to 3, the same numbers passed to the drop-down as its
 * index. Tapping a header loads that header's label list into the drop-down. If another header is
 * open, its arrow first turns back, and the tapped header opens only when that animation ends;
 * otherwise the tapped header simply toggles. setLabelData fills the lists, setIndexValue resets a
 * header after a choice, and setDesignListLabelSelectView links the drop-down these taps control.
 */
package com.selsavex.zixun.widget.cases;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import com.selsavex.zixun.model.cases.CaseLabelBean;
import com.selsavex.zixun.model.cases.CaseListCategoryLabelEntity;
import com.quavavo.meitu.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class DesignerListSelectBar extends LinearLayout implements View.OnClickListener {

    /**
     * Fired on every header tap, before the drop-down is updated.
     */
    public interface OnClickPositionListener {
        void onTopBar();
    }

    private Context mContext;

    private List<CaseListCategoryLabelEntity> mLabelCategoryList;
    private TextView mTvStyle;
    private TextView mTvHouseType;
    private TextView mTvArea;
    private TextView mTvSort;

    private View mImgStyle;
    private View mImgHouseType;
    private View mImgArea;
    private View mImgSort;

    /**
     * Per-header label lists filled by setLabelData; onClick pairs them with drop-down indexes 0
     * to 3 in this order.
     */
    public List<CaseLabelBean> mStyleList = new ArrayList<>();
    public List<CaseLabelBean> mHouseTypeList = new ArrayList<>();
    public List<CaseLabelBean> mAreaList = new ArrayList<>();
    public List<CaseLabelBean> mSoryList = new ArrayList<>();

    private DesignerListLabelSelectView mDesignListLabelSelectView;
    /**
     * Header texts in order; the tag on each one records whether that header is open.
     */
    public List<View> mAnimList = new ArrayList<>();
    /**
     * Arrow views at the same positions as their headers in mAnimList, so initAnim can pair each
     * header with its arrow.
     */
    public List<View> mAnimChangeList = new ArrayList<>();
    private OnClickPositionListener mListener;

    public DesignerListSelectBar(Context context) {
        this(context, null);
    }

    public DesignerListSelectBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignerListSelectBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // initData only clears the lists, which are still empty at construction.
        initData();
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_designer_list_select, this);
        mTvStyle = view.findViewById(R.id.tv_style);
        // Every header starts with a false tag; getShowFinishBegin, initAnim and beginAnim unbox
        // the tag, and a missing tag would throw.
        mTvStyle.setTag(false);
        mTvHouseType = view.findViewById(R.id.tv_house_type);
        mTvHouseType.setTag(false);
        mTvArea = view.findViewById(R.id.tv_area);
        mTvArea.setTag(false);
        mTvSort = view.findViewById(R.id.tv_sort);
        mTvSort.setTag(false);

        mImgStyle = view.findViewById(R.id.img_arrow_style);
        mImgHouseType = view.findViewById(R.id.img_arrow_housetype);
        mImgArea = view.findViewById(R.id.img_arrow_area);
        mImgSort = view.findViewById(R.id.img_arrow_sort);

        mAnimList.add(mTvStyle);
        mAnimList.add(mTvHouseType);
        mAnimList.add(mTvArea);
        mAnimList.add(mTvSort);

        mAnimChangeList.add(mImgStyle);
        mAnimChangeList.add(mImgHouseType);
        mAnimChangeList.add(mImgArea);
        mAnimChangeList.add(mImgSort);

        // All four cells share this class's onClick, which switches on the view id.
        findViewById(R.id.linear_layout1).setOnClickListener(this);
        findViewById(R.id.linear_layout2).setOnClickListener(this);
        findViewById(R.id.linear_layout3).setOnClickListener(this);
        findViewById(R.id.linear_layout4).setOnClickListener(this);
        // Default header titles; setLabelData matches category names against these same strings,
        // and setIndexValue restores them when the chosen value is "全部".
        mTvStyle.setText("风格");
        mTvHouseType.setText("户型");
        mTvArea.setText("面积");
        mTvSort.setText("排序");
    }

    private void initData() {
        mStyleList.clear();
        mHouseTypeList.clear();
        mAreaList.clear();
        mSoryList.clear();
    }

    private void dealLabelData() {
    }

    public void setOnClickPositionListener(OnClickPositionListener listener) {
        mListener = listener;
    }


    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, DesignerListSelectBar.class);
        // The host is notified of every tap, including taps that will close the header that is
        // already open.
        if (mListener != null) {
            mListener.onTopBar();
        }

        switch (v.getId()) {
            case R.id.linear_layout1:
                // The drop-down gets this header's list with index 0 and is told to hide itself at
                // the end of any close that follows.
                if (mDesignListLabelSelectView != null) {
                    mDesignListLabelSelectView.setData(0, mStyleList);
                    mDesignListLabelSelectView.setIsClose(true);
                }

                // Another header is open, so it is closed first and this header opens once the
                // other arrow finishes turning.
                if (getShowFinishBegin(mTvStyle)) {
                    initAnim(mTvStyle, mImgStyle);
                    break;
                }

                // No other header is open, so this header just toggles.
                beginAnim(mTvStyle, mImgStyle);
                break;
            case R.id.linear_layout2:
                if (mDesignListLabelSelectView != null) {
                    mDesignListLabelSelectView.setData(1, mHouseTypeList);
                    mDesignListLabelSelectView.setIsClose(true);
                }

                if (getShowFinishBegin(mTvHouseType)) {
                    initAnim(mTvHouseType, mImgHouseType);
                    break;
                }



                beginAnim(mTvHouseType, mImgHouseType);
                break;
            case R.id.linear_layout3:
                if (mDesignListLabelSelectView != null) {
                    mDesignListLabelSelectView.setData(2, mAreaList);
                    mDesignListLabelSelectView.setIsClose(true);
                }

                if (getShowFinishBegin(mTvArea)) {
                    initAnim(mTvArea, mImgArea);
                    break;
                }

                beginAnim(mTvArea, mImgArea);
                break;
            case R.id.linear_layout4:
                if (mDesignListLabelSelectView != null) {
                    mDesignListLabelSelectView.setData(3, mSoryList);
                    mDesignListLabelSelectView.setIsClose(true);
                }

                if (getShowFinishBegin(mTvSort)) {
                    initAnim(mTvSort, mImgSort);
                    break;
                }

                beginAnim(mTvSort, mImgSort);
                break;
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }


    /**
     * Counts the headers other than showView whose tag is true. For example, with the first header
     * open, a tap on the second gives showNum 1 and returns true; a tap on the open first header
     * gives 0, so beginAnim toggles it closed.
     */
    private boolean getShowFinishBegin(View showView) {
        int showNum = 0;
        for (View view : mAnimList) {
            boolean anim = (boolean)view.getTag();
            if (view != showView && anim) {
                showNum++;
            }
        }
        return showNum >= 1;
    }

    /**
     * Closes every open header and chains the opening of showView after each one's arrow
     * animation.
     */
    public void initAnim(TextView showView, View aniView) {
        for (int i = 0; i < mAnimList.size(); i++) {
            TextView view = (TextView)mAnimList.get(i);
            View tmpAniView = mAnimChangeList.get(i);
            boolean anim = (boolean)view.getTag();
            if (anim) {
                if (mDesignListLabelSelectView != null) {
                    // setIsClose(false) keeps the drop-down visible after its slide-out, because
                    // it is about to be reopened for showView.
                    if (mDesignListLabelSelectView != null) {
                        mDesignListLabelSelectView.setIsClose(false);
                    }
                    mDesignListLabelSelectView.setVisible(false);
                    mDesignListLabelSelectView.setUserLaseHeight();
                }

                // The arrow turns back over 500ms; only when it finishes are the text color and
                // arrow icon reset and showView opened through beginAnim.
                animInitClose(tmpAniView, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        view.setTextColor(mContext.getResources().getColor(R.color.color_282828));
                        tmpAniView.setBackgroundResource(R.drawable.icon_arrow_down_black);

                        if (showView != null && aniView != null) {
                            beginAnim(showView, aniView);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }
                });

                // The tag is cleared at once, before the animation ends, so later checks already
                // see this header as closed.
                view.setTag(!anim);
            }
        }
    }

    /**
     * Toggles one header from its tag. An open header gets the dark color, black arrow, back
     * rotation and a drop-down slide-out. A closed header gets the red color, red arrow, a 200ms
     * turn to 180 degrees and a drop-down slide-in.
     */
    public void beginAnim(TextView view, View aniView) {
        boolean anim = (boolean)view.getTag();
        aniView.clearAnimation();

        if (anim) {
            view.setTextColor(mContext.getResources().getColor(R.color.color_282828));
            aniView.setBackgroundResource(R.drawable.icon_arrow_down_black);

            animClose(aniView);

            if (mDesignListLabelSelectView != null) {
                mDesignListLabelSelectView.setVisible(false);
            }
        } else {
            view.setTextColor(mContext.getResources().getColor(R.color.color_ee2d1b));
            aniView.setBackgroundResource(R.drawable.icon_arrow_down_red);

            animOpen(aniView);

            if (mDesignListLabelSelectView != null) {
                mDesignListLabelSelectView.setVisible(true);
            }
        }

        // Flipped after the animations start, so the tag holds the new state.
        view.setTag(!anim);
    }


    /**
     * Category entities are sorted by name into the first three lists, and other names are
     * ignored. A null or empty list returns before the sort list is loaded.
     */
    public void setLabelData(List<CaseListCategoryLabelEntity> dataList) {
        mLabelCategoryList = dataList;
        if (mLabelCategoryList == null || mLabelCategoryList.isEmpty()) {
            return;
        }

        // Entries are appended; the lists are cleared only by initData during construction, so a
        // second call adds the same labels again.
        for (CaseListCategoryLabelEntity caseListCategoryLabelEntity : mLabelCategoryList) {
            String categoryName = caseListCategoryLabelEntity.getCategoryName();
            switch (categoryName) {
                case "风格":
                    for (CaseLabelBean caseLabelEntityStyle : caseListCategoryLabelEntity.getLabelList()) {
                        mStyleList.add(caseLabelEntityStyle);
                    }
                    break;
                case "户型":
                    for (CaseLabelBean caseLabelEntityHouseType : caseListCategoryLabelEntity.getLabelList()) {
                        mHouseTypeList.add(caseLabelEntityHouseType);
                    }
                    break;
                case "面积":
                    for (CaseLabelBean caseLabelEntityArea : caseListCategoryLabelEntity.getLabelList()) {
                        mAreaList.add(caseLabelEntityArea);
                    }
                    break;
                default:
                    break;
            }
        }

        // The sort options come from a bundled asset file, not from the categories.
        mSoryList.addAll(assembleDataList("designer_list_label_sort.json"));

    }

    /**
     * Parses the asset text as a JSON array of CaseLabelBean using fastjson.
     */
    private ArrayList<CaseLabelBean> assembleDataList(String fileName) {
        String jsonStr = getJson(mContext, fileName);
        return (ArrayList<CaseLabelBean>)JSON.parseArray(jsonStr, CaseLabelBean.class);
    }


    /**
     * 获取assets本地资源json文件数据
     */
    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // Lines are joined without separators; JSON allows this because line breaks may appear
            // only as whitespace between tokens.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On an IOException the stack trace is printed and whatever text was read so far is
            // returned, possibly an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * Turns the arrow from 180 back to 0 degrees over 500ms, with no callback.
     */
    private void animClose(View aniView) {
        ObjectAnimator obAnimator = ObjectAnimator.ofFloat(aniView, "rotation", 180.0F, 0.0F);
        obAnimator.setDuration(500L);
        obAnimator.start();
    }

    /**
     * Same rotation as animClose, but with a caller's listener; initAnim uses it to chain the next
     * opening.
     */
    private void animInitClose(View aniView, Animator.AnimatorListener animatorListener) {
        ObjectAnimator obAnimator = ObjectAnimator.ofFloat(aniView, "rotation", 180.0F, 0.0F);
        obAnimator.addListener(animatorListener);
        obAnimator.setDuration(500L);
        obAnimator.start();
    }

    /**
     * Turns the arrow to 180 degrees over 200ms, faster than the 500ms close, and sets the red
     * icon again at the end.
     */
    private void animOpen(View aniView) {
        ObjectAnimator obAnimator = ObjectAnimator.ofFloat(aniView, "rotation", 0.0F, 180.0F);
        obAnimator.setDuration(200L);
        obAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                aniView.setBackgroundResource(R.drawable.icon_arrow_down_red);
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        obAnimator.start();
    }


    /**
     * Called after a label is chosen. Indexes 0 to 3 mark that header closed and turn its arrow
     * back. For 0 to 2 the value "全部" restores the default title and any other value is shown;
     * index 3 always shows the value, and other indexes change nothing.
     */
    public void setIndexValue(int index, String value) {
        switch (index) {
            case 0:
                mTvStyle.setTag(false);
                animClose(mImgStyle);
                if (value.equals("全部")) {
                    mTvStyle.setText("风格");
                } else {
                    mTvStyle.setText(value);
                }
                break;
            case 1:
                mTvHouseType.setTag(false);
                animClose(mImgHouseType);
                if (value.equals("全部")) {
                    mTvHouseType.setText("户型");
                } else {
                    mTvHouseType.setText(value);
                }
                break;
            case 2:
                mTvArea.setTag(false);
                animClose(mImgArea);
                if (value.equals("全部")) {
                    mTvArea.setText("面积");
                } else {
                    mTvArea.setText(value);
                }
                break;
            case 3:
                mTvSort.setTag(false);
                animClose(mImgSort);
                mTvSort.setText(value);
                break;
            default:
                break;
        }
    }

    /**
     * Until this is called, the bar animates only its own headers and never loads or shows a
     * drop-down.
     */
    public void setDesignListLabelSelectView(DesignerListLabelSelectView designListLabelSelectView) {
        mDesignListLabelSelectView = designListLabelSelectView;
    }

}
