/*
 * Gives each subclass one extra-data slot on an AccessPoint, keyed by the concrete type argument T
 * that the subclass binds. The slot key is resolved once from the generic superclass and cached.
 * Callers either fetch the slot lazily through getOrCreateExtraData, or overwrite it through
 * refreshExtraData.
 */
package com.tencent.qqpimsecure.wificore.network;

import com.tencent.qqpimsecure.wificore.api.IWifiService;
import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;
import com.tencent.qqpimsecure.wificore.common.TemplateClassUtil;

/**
 * <p>
 * AP扩展数据访问接口，对一{@link AccessPoint}对象，能够存取类型为T的扩展数据
 * </p>
 *
 * @param <T> extra data type
 */
public abstract class ExtraDataAccessor<T extends AccessPoint.AbsExtraData> implements IWifiService {
    public Class<?> extraDataClass = null;

    public abstract T createExtraData(AccessPoint ap);

    public Class<?> getExtraDataClass() {
        if (extraDataClass == null) {
            // Resolved lazily and cached, so every put and get on any AccessPoint uses the same
            // class key.
            extraDataClass = TemplateClassUtil.getTemplateClass(getClass(), ExtraDataAccessor.class);
        }
        return extraDataClass;
    }

    public void putExtraData(AccessPoint ap, T extraData) {
        ap.addExtraData(getExtraDataClass(), extraData);
    }

    /**
     * Creates and stores data only when the slot is empty, so repeated calls return the same
     * object until refreshExtraData replaces it.
     */
    public T getOrCreateExtraData(AccessPoint ap) {
        AccessPoint.AbsExtraData extraData = ap.getExtraData(getExtraDataClass());
        if (extraData == null) {
            extraData = createExtraData(ap);
            putExtraData(ap, (T) extraData);
        }

        return (T) extraData;
    }

    public void refreshExtraData(AccessPoint ap) {
        T newData = createExtraData(ap);
        putExtraData(ap, newData);
    }
}
