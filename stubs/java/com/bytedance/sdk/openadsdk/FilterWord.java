/* Stand-in for the TT (Pangle) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: plain placeholder ads. */
package com.bytedance.sdk.openadsdk;

/** One reason a user may give for closing an ad. */
public class FilterWord {
    private final String id;
    private final String name;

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
}
