/*
 * Fetches a software detail snapshot for a detail model and merges it into the model's download
 * info. loadSoftware copies fields of the model's app info into a ClientVersion query and hands it
 * to SoftwareLoadManager. In the callback it stores the first snapshot as softInfo, then either
 * rebuilds the download task (app type 4) or fills in download fields when the file size or
 * download URL is missing. Both the empty-name check and the callback report code 24 through
 * LoadCallback, with the same model object updated in place.
 */
package app.software.data;

import android.text.TextUtils;

import java.util.List;

import app.download.DownloadTask;
import app.software.contract.ResultCallback;
import app.market.core.TaskInfoConverter;
import app.market.core.UiUtils;
import app.software.detail.SoftwareDetailModel;
import app.software.detail.SoftwareDetailWrapper;
import app.util.CollectionUtils;
import app.zenderen.AppLog;
import app.sync.ClientVersion;
import app.sync.SyncSnapshot;

public class SoftwareDataLoader {

    /**
     * The model passed back is the caller's own object, mutated rather than copied.
     */
    public interface LoadCallback {
        void onResult(int result, SoftwareDetailModel data);
    }

    public static final String TAG = "b";

    public static SoftwareDataLoader instance = null;

    /**
     * Creates the shared loader on the first call and checks again inside the class lock, so two
     * first callers racing each other build only one.
     */
    public static SoftwareDataLoader getInstance() {
        if (instance == null) {
            synchronized (SoftwareDataLoader.class) {
                if (instance == null) {
                    instance = new SoftwareDataLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Calls back with 24 without loading when the soft name is empty, so a caller waiting on the
     * result still hears back.
     */
    public void loadSoftware(final SoftwareDetailModel detailModel, final LoadCallback callback) {

        // detailModel and its appInfo must be non-null, because both are dereferenced before any
        // check.
        if (TextUtils.isEmpty(detailModel.appInfo.getSoftName()))  {
            callback.onResult(24, detailModel);
            return;
        }
        // The query mirrors the app info: the category id goes into writeTimeout, the soft name
        // into host and the app name into secret. Strings pass through UiUtils.nullToEmpty.
        ClientVersion clientVersion = new ClientVersion();
        clientVersion.writeTimeout = detailModel.categoryId;
        clientVersion.compression = detailModel.appInfo.getCompression();
        clientVersion.host = UiUtils.nullToEmpty(detailModel.appInfo.getSoftName());
        clientVersion.secret = UiUtils.nullToEmpty(detailModel.appInfo.getAppName());
        clientVersion.endpoint = UiUtils.nullToEmpty(detailModel.appInfo.getEndpoint());
        clientVersion.sequence = detailModel.appInfo.getSequence();
        // The cast to int keeps only the low 32 bits of the long size, so a size above
        // Integer.MAX_VALUE wraps.
        clientVersion.priority = (int)detailModel.appInfo.getFileSize();
        // protocol and accountId both receive the account id.
        clientVersion.protocol = UiUtils.nullToEmpty(detailModel.appInfo.getAccountId());
        clientVersion.accountId = UiUtils.nullToEmpty(detailModel.appInfo.getAccountId());
        clientVersion.label = detailModel.appInfo.getLabel();

        // loadDetail wraps this single query in a list before requesting.
        SoftwareLoadManager.getInstance().loadDetail(clientVersion, new ResultCallback<SyncSnapshot>() {

            @Override
            public void onResult(int result, List<SyncSnapshot> dataList, SoftwareDetailWrapper s) {
                // Success needs result 0 and a non-empty list, and only the first snapshot is
                // used. On failure softInfo keeps whatever value it had before.
                if (result == 0 && !CollectionUtils.isEmpty(dataList)) {
                    // 获取到详情数据
                    detailModel.softInfo = dataList.get(0);
                    AppLog.info(TAG, "getSoftWareDetailInfo::mSoftInfo.diffFileUrl" + detailModel.softInfo.build);
                    // 用详情数据重建下载任务
                    if (detailModel.appType == 4) {
                        // For type 4 the download task is rebuilt from the snapshot alone. If the
                        // old info had its own download URL, that URL replaces the converted one,
                        // and size, version and sequence are set to -1, 0 and 0.
                        DownloadTask task = TaskInfoConverter.convert(detailModel.softInfo);
                        if (!TextUtils.isEmpty(detailModel.appInfo.getDownloadUrl())) {
                            task.setDownloadUrl(detailModel.appInfo.getDownloadUrl());
                            task.setFileSize(-1L);
                            task.setVersion(0);
                            task.setSequence(0);
                        }
                        // Category and stat fields are copied from the old info before it is
                        // replaced, because the converted task is built only from the snapshot.
                        task.setCategoryId(detailModel.appInfo.getCategoryId());
                        task.statInfo = detailModel.appInfo.statInfo;
                        task.statExtra = detailModel.appInfo.statExtra;
                        detailModel.appInfo = task;
                    } else if (detailModel.appInfo.getFileSize() == 0
                            || TextUtils.isEmpty(detailModel.appInfo.getDownloadUrl())) {
                        // 用详情数据补全下载信息
                        detailModel.appInfo.setAppName(detailModel.softInfo.version.secret);
                        // Other app types keep their existing info object and fill it from the
                        // snapshot only when the file size is 0 or the download URL is empty.
                        detailModel.appInfo.setDownloadUrl(detailModel.softInfo.encoding);
                        detailModel.appInfo.setComment(detailModel.softInfo.comment);
                        detailModel.appInfo.setIconUrl(detailModel.softInfo.host);
                        detailModel.appInfo.depth = detailModel.softInfo.depth;
                        detailModel.appInfo.setOffset(detailModel.softInfo.offset);
                        detailModel.appInfo.setPoolSize(detailModel.softInfo.version.poolSize);
                        detailModel.appInfo.setAppName(detailModel.softInfo.version.secret);
                        detailModel.appInfo.setSequence(detailModel.softInfo.version.sequence);
                        detailModel.appInfo.setVersion(detailModel.softInfo.version.userAgent);
                        detailModel.appInfo.setAccountId(detailModel.softInfo.version.accountId);
                        // The snapshot's port value is scaled by 1024 into a byte size; for
                        // example, 2048 gives 2097152.
                        detailModel.appInfo.setFileSize((long) (detailModel.softInfo.port * 1024));

                        detailModel.appInfo.attempts = detailModel.softInfo.attempts;
                        detailModel.appInfo.nonce = detailModel.softInfo.nonce;
                        detailModel.appInfo.setDeveloper(detailModel.softInfo.name);
                        detailModel.appInfo.description = detailModel.softInfo.description;

                    }

                    // timestamp is cleared, so the check below always passes and timestamp takes
                    // the app info's download size. The presenter's getDisplaySize prefers this
                    // value when it is positive.
                    detailModel.softInfo.timestamp = 0;
                    if (detailModel.softInfo.timestamp == 0) {
                        detailModel.softInfo.timestamp = detailModel.appInfo.getDownloadSize();
                    }
                    // Success and failure report the same code, so only softInfo, set above, tells
                    // them apart.
                    callback.onResult(24, detailModel);
                } else {
                    // 拿详情拿不到
                    callback.onResult(24, detailModel);
                }
            }
        });
    }

}
