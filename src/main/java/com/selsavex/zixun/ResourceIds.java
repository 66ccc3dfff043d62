/*
 * Mirrors view ids from the com.quavavo.meitu R class as constants of this package, so code here
 * can use them without importing that R class. Each constant equals the R.id field of the same
 * name and adds nothing else. Renaming or removing an id in the resources breaks the matching line
 * here at build time.
 */
package com.selsavex.zixun;

import com.quavavo.meitu.R;

/**资源ID别名*/
public final class ResourceIds {
    /**
     * Upper-case names are ids separate from their lower-case namesakes below, such as BOTTOM and
     * bottom or LEFT and left, so the two spellings cannot be swapped.
     */
    public static final int BLOCK = R.id.BLOCK;
    public static final int BOTH = R.id.BOTH;
    public static final int BOTTOM = R.id.BOTTOM;
    public static final int LEFT = R.id.LEFT;
    public static final int NONE = R.id.NONE;
    public static final int NORMAL = R.id.NORMAL;
    public static final int RIGHT = R.id.RIGHT;
    public static final int SELECT = R.id.SELECT;
    public static final int TOP = R.id.TOP;
    public static final int TRIANGLE = R.id.TRIANGLE;
    public static final int action0 = R.id.action0;
    public static final int action_container = R.id.action_container;
    public static final int action_divider = R.id.action_divider;
    public static final int action_image = R.id.action_image;
    public static final int action_text = R.id.action_text;
    public static final int actions = R.id.actions;
    public static final int async = R.id.async;
    public static final int blocking = R.id.blocking;
    public static final int bottom = R.id.bottom;
    public static final int cancel_action = R.id.cancel_action;

    public static final int chronometer = R.id.chronometer;
    public static final int end = R.id.end;
    public static final int end_padder = R.id.end_padder;
    public static final int forever = R.id.forever;
    public static final int icon = R.id.icon;
    public static final int icon_group = R.id.icon_group;
    public static final int info = R.id.info;
    public static final int italic = R.id.italic;
    public static final int left = R.id.left;
    public static final int line1 = R.id.line1;
    public static final int line3 = R.id.line3;
    public static final int ll_tap = R.id.ll_tap;
    public static final int media_actions = R.id.media_actions;
    /**
     * none and normal are distinct from NONE and NORMAL above, and each resolves to its own R.id
     * entry.
     */
    public static final int none = R.id.none;
    public static final int normal = R.id.normal;
    public static final int notification_background = R.id.notification_background;
    public static final int notification_main_column = R.id.notification_main_column;
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    public static final int right = R.id.right;
    public static final int right_icon = R.id.right_icon;
    public static final int right_side = R.id.right_side;
    public static final int start = R.id.start;
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    /**
     * Ids with the tag_ prefix are copied like all the others; this class does not attach them to
     * any view.
     */
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int time = R.id.time;
    public static final int title = R.id.title;
    public static final int top = R.id.top;

    /**
     * These last three sit outside the alphabetical order of the list above but follow the same
     * rule: each copies the R.id value of the same name.
     */
    public static final int iv_tab_icon = R.id.iv_tab_icon;
    public static final int rtv_msg_tip = R.id.rtv_msg_tip;

    public static final int tv_tab_title = R.id.tv_tab_title;
}
