package com.cmcm.cmgame.cloud.bean;

/**
 * One cloud config entry: its function type, section, priority and JSON value. Entries of one
 * section sort by priority, highest first, so the first one wins.
 */
public class ConfigItem implements Comparable<ConfigItem> {
    private int funcType;
    private int priority;
    private String section;
    private String value;

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String describe() {
        return "func_type=" + funcType + ", section=" + section + ", priority=" + priority + ", value=" + value;
    }

    @Override
    public int compareTo(ConfigItem other) {
        return Integer.compare(other.priority, priority);
    }
}
