package lib.shared.core.storage.provider.impl;

import base.common.AppContextProvider;

/**
 * Authority of the routing provider (com.tencent.ep.storage.api.ExtendableDataProcessProvider)
 * as the manifest declares it: "&lt;package&gt;.ep.storage" unless set otherwise.
 */
public class ProviderConfig {

    public static final ProviderConfig instance = new ProviderConfig();

    public String authority;

    public static ProviderConfig getInstance() {
        return instance;
    }

    public String getAuthority() {
        if (authority == null) {
            authority = AppContextProvider.getContext().getPackageName() + ".ep.storage";
        }
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }
}
