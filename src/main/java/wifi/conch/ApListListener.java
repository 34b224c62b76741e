package wifi.conch;

import androidx.annotation.NonNull;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;

import java.util.List;

/**
 * Callback for scan completion and access point list changes.
 */
public interface ApListListener {
    void onScanFinished();

    void onApListChanged(int type, List<AccessPoint> list);

    /**
     * The list given here is never null.
     */
    void onApsUpdated(@NonNull List<AccessPoint> aps);
}
