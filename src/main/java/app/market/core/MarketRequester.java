package app.market.core;

import java.util.ArrayList;

import app.api.sdk.service.push.ArticleListener;
import app.api.sdk.service.push.ArticleService;
import app.market.dao.MarketDao;
import app.module.core.service.api.ServiceLocator;
import app.software.contract.ListCallback;
import app.software.detail.SoftwareDetailExtended;
import app.software.detail.SoftwareDetailWrapper;
import app.sync.ClientVersion;
import app.sync.SyncSnapshot;
import sdk.protocol.codec.struct.PushMessage;
import sdk.protocol.codec.struct.StructInputStream;
import sdk.protocol.codec.struct.StructOutputStream;

/**
 * Asks the app market (a command of the network service) for the details of apps by their soft
 * keys. The answer's rank is 0 when the market found them; a failed request answers its error code
 * as the rank and no list.
 */
public class MarketRequester {

    public static final int CMD_SOFT_DETAIL = 2302;

    /** fromCache: answer from the details already fetched when all of them are there. */
    public void requestSoftKeys(SoftwareDetailWrapper header, ArrayList<ClientVersion> softKeys,
                                final ListCallback<SoftwareDetailExtended, SyncSnapshot> callback, boolean fromCache) {
        if (fromCache) {
            ArrayList<SyncSnapshot> cached = new ArrayList<>();
            for (ClientVersion key : softKeys) {
                SyncSnapshot s = MarketDao.getInstance().get(key.host);
                if (s != null) {
                    cached.add(s);
                }
            }
            if (cached.size() == softKeys.size()) {
                callback.onResult(new SoftwareDetailExtended(), cached);
                return;
            }
        }
        SoftDetailRequest request = new SoftDetailRequest();
        request.softKeys = softKeys;
        ServiceLocator.get(ArticleService.class).sendPush(CMD_SOFT_DETAIL, request, new SoftDetailResponse(), 0,
                new ArticleListener() {
                    @Override
                    public void onFinish(int seqNo, int cmd, int retCode, int dataRetCode, PushMessage response) {
                        SoftwareDetailExtended result = new SoftwareDetailExtended();
                        ArrayList<SyncSnapshot> details = null;
                        if (retCode != 0 || response == null) {
                            result.rank = retCode != 0 ? retCode : -1;
                        } else {
                            SoftDetailResponse answer = (SoftDetailResponse) response;
                            result.rank = answer.rank;
                            details = answer.details;
                            if (details != null) {
                                MarketDao.getInstance().put(details);
                            }
                        }
                        callback.onResult(result, details);
                    }
                });
    }

    /** The request: the soft keys (package in host, name in secret, version...) of the apps asked. */
    public static class SoftDetailRequest extends PushMessage {
        static final ArrayList<ClientVersion> PROTO = new ArrayList<>();

        static {
            PROTO.add(new ClientVersion());
        }

        public ArrayList<ClientVersion> softKeys;

        @Override
        public void writeTo(StructOutputStream os) {
            os.write(softKeys, 0);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void readFrom(StructInputStream is) {
            softKeys = (ArrayList<ClientVersion>) is.read((Object) PROTO, 0, true);
        }
    }

    /** The answer: rank 0 when found, and one detail per app found. */
    public static class SoftDetailResponse extends PushMessage {
        static final ArrayList<SyncSnapshot> PROTO = new ArrayList<>();

        static {
            PROTO.add(new SyncSnapshot());
        }

        public int rank;
        public ArrayList<SyncSnapshot> details;

        @Override
        public void writeTo(StructOutputStream os) {
            os.write(rank, 0);
            if (details != null) {
                os.write(details, 1);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void readFrom(StructInputStream is) {
            rank = is.read(rank, 0, false);
            details = (ArrayList<SyncSnapshot>) is.read((Object) PROTO, 1, false);
        }
    }
}
