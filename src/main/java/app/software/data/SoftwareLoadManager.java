/*
 * Turns ClientVersion queries into a detail request and maps the reply to a numeric result code.
 * loadDetail wraps one query in a list, or passes an empty list when the query is null.
 * loadDetailList answers 1 at once for an empty list. Otherwise it logs each query and sends them
 * through a new MarketRequester, reporting 0 when the reply's rank is 0 and 2 otherwise, always
 * with a null detail wrapper.
 */
package app.software.data;

import java.util.ArrayList;

import app.software.contract.ListCallback;
import app.software.contract.ResultCallback;
import app.market.core.MarketRequester;
import app.market.dao.MarketDao;
import app.software.detail.SoftwareDetailExtended;
import app.software.detail.SoftwareDetailWrapper;
import app.util.CollectionUtils;
import app.zenderen.AppLog;
import app.sync.ClientVersion;
import app.sync.SyncSnapshot;

public class SoftwareLoadManager {

    public static SoftwareLoadManager instance;

    /**
     * Calls MarketDao.getInstance() only for its side effect; the returned object is discarded.
     */
    public SoftwareLoadManager() {
        MarketDao.getInstance();
    }

    public static SoftwareLoadManager getInstance() {
        if (instance == null) {
            instance = new SoftwareLoadManager();
        }
        return instance;
    }

    public void loadDetail(ClientVersion info, ResultCallback<SyncSnapshot> callback) {
        ArrayList<ClientVersion> list = new ArrayList<>();
        // A null query yields an empty list, which loadDetailList answers with code 1 without any
        // request.
        if (info != null) {
            list.add(info);
        }

        loadDetailList(list, callback);
    }

    public void loadDetailList(final ArrayList<ClientVersion> softKeys,
                               final ResultCallback<SyncSnapshot> callback) {
        if (CollectionUtils.isEmpty(softKeys)) {
            callback.onResult(1, null, null);
            return;
        }

        for (ClientVersion softKey : softKeys) {
            AppLog.debug("SoftwareLoadManager", "getSoftWareDetailInfo::softname=" + softKey.host + " name=" + softKey.secret + " category=" + softKey.writeTimeout);
        }
        MarketRequester marketRequester = new MarketRequester();
        // The reply's item list is handed to the callback unchanged; only the rank decides the
        // code.
        marketRequester.requestSoftKeys(new SoftwareDetailWrapper(), softKeys,
                new ListCallback<SoftwareDetailExtended, SyncSnapshot>() {

                    @Override
                    public void onResult(SoftwareDetailExtended softWareDetailExtendInfo, ArrayList<SyncSnapshot> itemList) {
                        if (softWareDetailExtendInfo.rank == 0) {
                            callback.onResult(0, itemList, null);
                        } else {
                            callback.onResult(2, itemList, null);
                        }
                    }
                }, false);
    }

}
