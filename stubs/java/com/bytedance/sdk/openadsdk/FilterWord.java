/* Stand-in for the TT (Pangle) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: plain placeholder ads. */
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

public class FilterWord {
    private String id;
    private String name;
    private boolean selected;
    private final List<FilterWord> options = new ArrayList<>();

    public FilterWord() {
    }

    public FilterWord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getIsSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    public List<FilterWord> getOptions() {
        return options;
    }

    public boolean hasSecondOptions() {
        return !options.isEmpty();
    }

    public boolean isValid() {
        return id != null && name != null;
    }
}
