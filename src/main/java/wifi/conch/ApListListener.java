/*
 * Callback contract for scan completion and for changes to, or refreshes of, the access point
 * list, where a refresh carries an error code.
 */
package wifi.conch;

import androidx.annotation.NonNull;

import com.tencent.qqpimsecure.wificore.api.wifilist.AccessPoint;

import java.util.List;

public interface ApListListener {
    void onScanFinished();

    void onApsChanged(@NonNull List<AccessPoint> aps);

    void onApsUpdated(int errorCode, List<AccessPoint> aps);
}
