/*
 * Event whose meaning depends on type; the stage and house-type getters both read one field, which
 * setValue writes.
 */
package com.selsavex.zixun;

import java.util.List;

/**
 * 偏好选择的事件：type 0 选了装修阶段，2 选了户型（都在 stage），1 选了风格（names）
 */
public class PreferenceEvent {

    private final int type;
    private String stage;
    /**
     * Stays null until setNames is called, as for type 0 and 2 events.
     */
    private List<String> names;

    public PreferenceEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getStage() {
        return stage;
    }

    public void setValue(String stage) {
        this.stage = stage;
    }

    public String getHouseType() {
        return stage;
    }

    public List<String> getStyleList() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }
}
