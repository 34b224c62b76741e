/*
 * Value key for a channel with an id, a name and an enabled flag, compared field by field.
 */
package feed.model;

import android.text.TextUtils;

public class ChannelKey {
    public boolean enabled;
    public long keyId;
    public String keyName;

    public ChannelKey(long keyId, String keyName, boolean enabled) {
        this.keyId = keyId;
        this.keyName = keyName;
        this.enabled = enabled;
    }

    public boolean equals(Object obj) {
        boolean flag = false;
        if (obj != null && obj instanceof ChannelKey) {
            ChannelKey item = (ChannelKey) obj;
            // Both names must be non-empty, so a key with an empty or null name equals nothing,
            // not even itself.
            flag = (this.keyId == item.keyId && !TextUtils.isEmpty(this.keyName) && !TextUtils.isEmpty(item.keyName) && TextUtils.equals(this.keyName, item.keyName) && this.enabled == item.enabled);
        }
        return flag;
    }
}
