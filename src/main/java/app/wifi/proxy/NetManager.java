/*
 * Routes the SDK's network calls and the cloud command sender onto the ArticleService, which
 * ServiceLocator looks up on each call. Requests go through sendRequest, which calls the caller's
 * callback and then tells the ConchListener about a successful reply to any command but 13651.
 * Push registrations go through registerPushRequest, whose wrapper answers for unregistered ids
 * without calling the caller's listener.
 */
package app.wifi.proxy;

import com.tencent.qqpimsecure.wificore.api.proxy.service.net.INetCallBack;
import com.tencent.qqpimsecure.wificore.api.proxy.service.net.INetService;
import com.tencent.qqpimsecure.wificore.api.proxy.service.net.IPushListener;
import com.tencent.qqpimsecure.wificore.api.proxy.util.log.Log;
import com.tencent.qqpimsecure.wificore.util.Triple;

import sdk.protocol.codec.struct.PushMessage;
import app.wifi.core.sdk.api.contract.CloudCmdSender;
import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.push.ArticleListener;
import app.api.sdk.service.push.ArticleService;
import app.api.sdk.service.push.NetworkPushListener;
import app.api.sdk.service.push.PushResult;

/**
 * Bridges the syrovan network and push interfaces onto the ArticleService found through
 * ServiceLocator. Failures reaching that service are logged and swallowed, so a callback may never
 * fire.
 */
public class NetManager implements INetService, CloudCmdSender {

  /**
   * Set through setListener; only sendRequest reads it, to notify on successful replies.
   */
  public ConchListener listener;
  /** Commands whose pushes are no longer wanted; the transport keeps no unregister of its own. */
  public final java.util.Set<Integer> unregistered = new java.util.HashSet<>();

  public static ConchListener getListener(NetManager manager) {
    return manager.listener;
  }

  @Override
  public void registerPush(final int cmdId, PushMessage request,
      final IPushListener pushListener) {
    // Push registrations go out with flag 2, the same flag unregisterPush passes. The Triple
    // returned by the syrovan listener is repacked field by field into a PushResult.
    registerPushRequest(cmdId, request, 2, new NetworkPushListener() {

      @Override
      public PushResult<Long, Integer, PushMessage> onRecvPush(int localCmdId,
          long taskId, int taskSeqno, PushMessage rsp) {
        // The caller's Triple is passed through as first, second and third without checks.
        Triple result =
            pushListener.onRecvPush(localCmdId, taskId, taskSeqno, rsp);
        return new PushResult(result.first, result.second, result.third);
      }
    });
  }

  /**
   * A true needsEnc sends flag 0 and false sends flag 2, with a timeout of 0. The callback
   * parameters are positional, so the one named retCode holds the command id, which matches the
   * log labels.
   */
  @Override
  public void sendNetRequest(final int cmdId, PushMessage request,
      PushMessage response, boolean needsEnc, final INetCallBack callBack) {
    Log.i("NetProxy", "syrovan sendNetRequest");
    sendRequest(cmdId, request, response, needsEnc ? 0 : 2,
        new ArticleListener() {
          public void onFinish(int reqId, int retCode, int errCode, int rspCode,
              PushMessage rsp) {
            Log.i("NetProxy", "syrovan, seqNo=" + reqId + ",cmdId=" + retCode
                + ",retCode=" + errCode + ",dataRetCode=" + rspCode);
            callBack.onFinish(reqId, retCode, errCode, rspCode, rsp);
          }
        }, 0);
  }

  /**
   * Only marks the id. The ArticleService registration stays, and the wrapper in
   * registerPushRequest answers later pushes for it; a new registerPush for the id clears the
   * mark.
   */
  @Override
  public void unregisterPush(int cmdId) {
    synchronized (unregistered) {
      unregistered.add(cmdId);
    }
  }

  @Override
  public void setListener(ConchListener listener) {
    this.listener = listener;
  }

  /**
   * Always sends with flag 2 and a timeout of 0, whatever the command.
   */
  @Override
  public void reportSendNetRequest(int cmdId, PushMessage request,
      PushMessage rsp, final OnFinishCallback onFinishCallback) {
    Log.i("NetProxy", "report sendNetRequest");
    sendRequest(cmdId, request, rsp, 2, new ArticleListener() {
      public void onFinish(int seqNo, int cmdId, int retCode, int dataRetCode,
          PushMessage response) {
        Log.i("NetProxy",
            "sendNetRequest, seqNo=" + seqNo + ",cmdId=" + cmdId + ",retCode="
                + retCode + ",dataRetCode=" + dataRetCode);
        onFinishCallback.onFinish(seqNo, cmdId, retCode, dataRetCode, response);
      }
    }, 0);
  }

  @Override
  public void sendNetRequest(final int cmdId, PushMessage request,
      PushMessage rsp, boolean needsEnc, final INetCallBack listener,
      long timeoutInMillis) {
    Log.i("NetProxy", "syrovan sendNetRequest");
    sendRequest(cmdId, request, rsp, needsEnc ? 0 : 2, new ArticleListener() {
      public void onFinish(int reqId, int retCode, int errCode, int rspCode,
          PushMessage rsp) {
        Log.i("NetProxy", "syrovan, seqNo=" + reqId + ",cmdId=" + retCode
            + ",retCode=" + errCode + ",dataRetCode=" + rspCode);
        listener.onFinish(reqId, retCode, errCode, rspCode, rsp);
      }
    }, timeoutInMillis);
  }

  /**
   * The id is removed from unregistered before the new listener is installed, so a re-registration
   * resumes delivery. For an unregistered id the wrapper returns the task id, the command id and a
   * null message. If the service lookup or the registration throws, the error is only logged and
   * no pushes arrive.
   */
  public final void registerPushRequest(final int localCmdId, final PushMessage rsp,
      final int flags, final NetworkPushListener networkPushListener) {
    try {
      ArticleService netService = ServiceLocator.get(ArticleService.class);
      synchronized (unregistered) {
        unregistered.remove(localCmdId);
      }
      netService.recvPush(localCmdId, rsp, flags, new NetworkPushListener() {
        public PushResult<Long, Integer, PushMessage> onRecvPush(int localCmdId,
            long taskId, int taskSeqno, PushMessage rsp) {
          synchronized (unregistered) {
            if (unregistered.contains(localCmdId)) {
              return new PushResult<Long, Integer, PushMessage>(taskId, localCmdId, null);
            }
          }
          return networkPushListener.onRecvPush(localCmdId, taskId, taskSeqno,
              rsp);
        }
      });
    } catch (Throwable th) {
      Log.e("NetProxy", th.getMessage(), th);
    }
  }

  /**
   * If ServiceLocator or sendPush throws, the error is logged and articleListener never fires, so
   * a caller waiting on it gets no answer.
   */
  public void sendRequest(final int localCmdId, PushMessage request,
      PushMessage rsp, int flags, final ArticleListener articleListener,
      long timeoutInMillis) {
    try {
      ServiceLocator.get(ArticleService.class)
          .sendPush(localCmdId, request, rsp, flags, new ArticleListener() {
            public void onFinish(int userRequsetId, int cmdId, int retCode,
                int dataRetCode, PushMessage response) {
              articleListener.onFinish(userRequsetId, cmdId, retCode,
                  dataRetCode, response);
              // The caller's callback runs first. The listener is told only afterwards, and only
              // for retCode 0 on commands other than 13651.
              if (cmdId != 13651) {
                if (retCode == 0 && NetManager.this.listener != null) {
                  NetManager.this.listener.onRequestSuccess();
                }
              }
            }
          }, timeoutInMillis);
    } catch (Throwable th) {
      Log.e("NetProxy", th.getMessage(), th);
    }
  }

  /**
   * Encryption maps to flag 1 here, while the other overloads pass 0 for it; without encryption
   * the flag is 2. OR-ing with 0 leaves the value unchanged.
   */
  @Override
  public void sendNetRequest(final int cmdId, PushMessage request,
      PushMessage rsp, boolean needsEnc, boolean extraFlag,
      final INetCallBack listener, long timeoutInMillis) {
    int mode;
    if (needsEnc) {
      mode = 1;
    } else {
      mode = 2;
    }
    int flags = mode | 0;
    sendRequest(cmdId, request, rsp, flags, new ArticleListener() {
      public void onFinish(int reqId, int retCode, int errCode, int rspCode,
          PushMessage rsp) {
        Log.i("NetProxy", "syrovan, seqNo=" + reqId + ",cmdId=" + retCode
            + ",retCode=" + errCode + ",dataRetCode=" + rspCode);
        listener.onFinish(reqId, retCode, errCode, rspCode, rsp);
      }
    }, timeoutInMillis);
  }
}
