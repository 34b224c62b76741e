/*
 * Fragment subclass whose only override returns 0 as its layout id.
 */
package com.elrodex.freewifi.module.novel;

import com.elrodex.freewifi.base.BaseNormalFragment;

public class NovelFragment extends BaseNormalFragment {

    @Override
    public int getLayoutId() {
        return 0;
    }
}
