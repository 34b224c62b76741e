/*
 * Base for modules. getDepth counts parent links up to the root, so a module with no parent has
 * depth 0.
 */
package app.module;

import android.content.Context;

/**
 * <p>业务相关的模块描述实体</p>
 */
public abstract class BaseModule {

    @Deprecated public BaseModule parent;

    public int getDepth() {
        return (parent == null) ? 0 : parent.getDepth() + 1;
    }

    public abstract void init(Context context);
}
