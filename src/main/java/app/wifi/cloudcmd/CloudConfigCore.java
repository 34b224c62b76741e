/*
 * Keeps one shared registry of per-command watchers, pulls cloud command tasks from the server and
 * hands the returned configurations out to those watchers. pullConch sends command 11 through the
 * CloudCmdSender. Its callback queues two messages per configuration on a lazily started handler
 * thread: message 2 stores the encoded configuration in CommonPrefs under "id_" plus its version,
 * and message 1 calls the watcher's update. It then reports one result per configuration or empty
 * task back with command 13. Watchers later read the stored value through loadPushInfo, and
 * registerWatcher must have run for a command before pullConch does anything for it.
 */
package app.wifi.cloudcmd;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import proto.conch.ConchPullRequest;
import proto.conch.ConchPullResponse;
import proto.conch.ConchPushRequest;
import proto.conch.ConchPushResult;
import proto.conch.ConchPushResultRequest;
import proto.conch.ConchTask;

import com.tencent.raltara.services.cloudcmd.ConchPushInfo;

import app.conch.push.PushConfig;

import sdk.protocol.codec.struct.PushMessage;
import app.wifi.core.sdk.api.contract.CloudCmdSender;
import app.wifi.core.sdk.api.contract.CommonPrefs;
import app.wifi.core.sdk.api.contract.ConchWatcher;
import app.wifi.core.sdk.api.contract.TaskExecutor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CloudConfigCore {

  /**
   * Singleton set by getInstance; it stays null until a call supplies all three dependencies.
   */
  public static CloudConfigCore instance;
  /**
   * Guards registerWatcher's check-then-put on watchers and its use of pendingCmdIds, so two
   * registrations for one id cannot both succeed.
   */
  public final Object lock = new Object();
  /**
   * Created on first use by ensureHandler and then reused; it stays null while no executor or
   * thread is available.
   */
  public Handler handler;
  public TaskExecutor service;
  public CloudCmdSender cmdSender;
  public CommonPrefs prefs;
  /**
   * Watchers keyed by command id; there is at most one per id because registerWatcher rejects
   * duplicates.
   */
  public SparseArray<ConchWatcher> watchers = new SparseArray<>();
  /**
   * Command ids whose update waits for a watcher to register; registerWatcher removes such an id
   * and posts its update once.
   */
  public Set<Integer> pendingCmdIds = new HashSet<>();

  private static final String TAG = "CloudCmdService";

  public CloudConfigCore(TaskExecutor service, CloudCmdSender cmdSender,
      CommonPrefs prefs) {
    this.service = service;
    this.prefs = prefs;
    this.cmdSender = cmdSender;
  }

  /**
   * Returns false for a null watcher or for an id that already has one, and the first watcher
   * stays in place. On success, a pending update for the id is posted to the handler thread rather
   * than run inline, so watcher.update never runs while lock is held.
   */
  public boolean registerWatcher(final int cmdId, final ConchWatcher watcher) {
    Log.i(TAG, "regWatcher," + cmdId);
    if (watcher == null) {
      Log.i(TAG, "watcher is null");
      return false;
    }

    synchronized (lock) {
      if (watchers.get(cmdId) != null) {
        Log.e(TAG, "registerConchPush cmdId " + cmdId + " duplicate");
        return false;
      }

      watchers.put(cmdId, watcher);

      if (pendingCmdIds.contains(cmdId)) {
        pendingCmdIds.remove(cmdId);
        // If no handler can be made, the pending id is still removed and that update is dropped.
        Handler cmdHandler = ensureHandler();
        if (cmdHandler != null) {
          cmdHandler.post(new Runnable() {
            public void run() {
              watcher.update(cmdId);
            }
          });
        }
      }
    }

    return true;
  }

  /**
   * Reads the value that handler message 2 stored for cmdId and decodes it; any Throwable from the
   * read or the decode is logged and null is returned instead.
   */
  public ConchPushInfo loadPushInfo(final int cmdId) {
            try {
              String str = prefs.getString("id_" + cmdId);
              return ConchPushInfo.fromEncodedString(str);
            } catch (Throwable e) {
              Log.e(TAG, e.getMessage(), e);
              return null;
            }
          }

  /**
   * Does nothing unless a watcher is registered for cmdId. The request goes out with b set to -1,
   * and all processing happens later in the sender's callback.
   */
  public void pullConch(final int cmdId) {
    Log.i(TAG, "pullConch, conchCmdId: " + cmdId);
    ConchWatcher watcher = watchers.get(cmdId);
    if (watcher == null) {
      return;
    }

    ConchPullRequest req = new ConchPullRequest();
    ConchPullResponse rsp = new ConchPullResponse();
    req.b = -1;

    Log.i(TAG, "ECmd.Cmd_CSPullConch");
    this.cmdSender .reportSendNetRequest(11,
        req, rsp, new CloudCmdSender.OnFinishCallback() {
          public void onFinish(int seqNo, int responseCmdId, int retCode,
              int dataRetCode, PushMessage rspMsg) {
            Log.i(TAG, "Cmd_CSPullConch-onFinish, retCode:[" + retCode
                + "]dataRetCode:[" + dataRetCode + "]");
            // A non-zero transport code ends processing without reporting any results; dataRetCode
            // is only logged.
            if (retCode != 0) {
              Log.i(TAG, "onFinish, retCode is not 0");
              return;
            }
            if (rspMsg != null) {
              ConchPullResponse conchPullResponse = (ConchPullResponse) rspMsg;
              ArrayList<ConchTask> list = conchPullResponse.b;

              // A null response or an empty task list falls through to the "conch is null" log
              // below.
              if ((list != null) && (list.size() != 0)) {
                ConchPushResultRequest conchPushResultRequest =
                    new ConchPushResultRequest();
                conchPushResultRequest.a = new ArrayList();
                String str = "";
                Handler cmdHandler = getHandler(CloudConfigCore.this);
                for (ConchTask conchTask : conchPullResponse.b) {
                  Log.i(TAG,
                      "onFinish, conchTask.taskId:" + conchTask.a + "|taskSeqno:"
                          + conchTask.b);
                  ArrayList<PushConfig> cmdList = conchTask.c;
                  // A task without configurations is reported once with code 3 and a null
                  // configuration, so its result carries only the task id and sequence number.
                  boolean isValid = false;
                  if (cmdList == null || cmdList.size() == 0) {
                  } else {
                    isValid = true;
                  }
                  if (isValid) {
                    for (PushConfig conch : conchTask.c) {
                      ConchPushInfo conchPushInfo = new ConchPushInfo(conchTask.a, conchTask.b,
                              conch);
                      // Message 2 is queued before message 1 for the same configuration on the
                      // same looper, so the store is handled before the watcher's update runs and
                      // loadPushInfo inside update can find it.
                      if (cmdHandler != null) {
                        cmdHandler.obtainMessage(2, conchPushInfo)
                                .sendToTarget();
                      }

                      // commands other than the pulled one are only handled when a watcher exists
                      if (conch.version != cmdId) {
                        // Example: pulling id 7 and receiving versions 7 and 9 with no watcher for
                        // 9 stores both, dispatches only 7 with code 1, and reports 9 with code 5.
                        // The stored value for 9 stays readable through loadPushInfo by a later
                        // registrant.
                        ConchWatcher watcher = watchers.get(conch.version);
                        if (watcher == null) {
                          str = str + "2-" + conch.version + ";";
                          conchPushResultRequest.a.add(
                              createPushResultFor(CloudConfigCore.this, conchTask.a,
                                  conchTask.b, conch, 5));
                          continue;
                        }
                      }

                      Log.i(TAG, "onFinish, onRecvPush|conch cmdId:" + conch.version
                          + "mLocalConchPushListener is not null");
                      if (cmdHandler != null) {
                        cmdHandler.obtainMessage(1, conchPushInfo)
                                .sendToTarget();
                      }
                      conchPushResultRequest.a.add(
                          createPushResultFor(CloudConfigCore.this, conchTask.a, conchTask.b, conch,
                              1));
                      str = str + "1-" + conch.version + ";";
                    }
                    continue;
                  }
                  Log.i(TAG, "onFinish, ER_Invalid");
                  str = str + "0-;";
                  conchPushResultRequest.a.add(
                      createPushResultFor(CloudConfigCore.this, conchTask.a, conchTask.b, null,
                          3));
                }

                // Results go out only when at least one was collected; the reply to command 13 is
                // only logged, so a failed report is not retried.
                if (conchPushResultRequest.a.size() > 0) {
                  Log.i(TAG, "onFinish, Cmd_CSConchPushResult");
                  getCmdSender(CloudConfigCore.this).reportSendNetRequest(13,
                          conchPushResultRequest, new ConchPushRequest(), new CloudCmdSender.OnFinishCallback() {

                            public void onFinish(int seqNo, int cmd, int ret,
                                                 int dataRet,
                                                 PushMessage pushMessage) {
                              Log.i(TAG, "Cmd_CSConchPushResult, retCode:[" + ret
                                      + "]dataRetCode:[" + dataRet + "]");
                            }
                          });
                }
                return;
              }
            }
            Log.i(TAG, "onFinish, conch is null");
          }
        });
  }

  /**
   * Builds one result record. The configuration's version and sequence are set only when a
   * configuration is given, which the empty-task path with code 3 relies on.
   */
  public final ConchPushResult createPushResult(long taskId, long taskSeqno,
      PushConfig conchCmd, int retCode) {
    Log.i(TAG, "createConchPushResult :taskId" + taskId);
    ConchPushResult conchPushResult = new ConchPushResult();
    conchPushResult.a = taskId;
    conchPushResult.b = taskSeqno;
    if (conchCmd != null) {
      Log.i(TAG,
          "createConchPushResult :taskId" + taskId + " conch:" + conchCmd.version);
      conchPushResult.d = conchCmd.version;
      conchPushResult.c = conchCmd.sequence;
    }
    conchPushResult.e = retCode;
    return conchPushResult;
  }

  /**
   * Double-checked creation under the class lock. Once an instance exists, later arguments are
   * ignored; while any argument is null, nothing is created and the current value, possibly null,
   * is returned.
   */
  public static CloudConfigCore getInstance(TaskExecutor service,
      CloudCmdSender cmdSender, CommonPrefs prefs) {
    if (instance == null) {
      synchronized (CloudConfigCore.class) {
        if (instance == null && service != null && cmdSender != null && prefs != null) {
          instance = new CloudConfigCore(service, cmdSender, prefs);
        }
      }
    }

    return instance;
  }

  /**
   * This accessor and the static ones below let the anonymous callback and handler classes reach
   * instance members through an explicit reference.
   */
  public static Handler getHandler(CloudConfigCore core) {
    return core.ensureHandler();
  }

  /**
   * The first time a handler is needed, starts a thread named ConchHandler at priority 5 from the
   * executor. Message 1 calls the registered watcher's update for the configuration's version, and
   * message 2 writes the encoded configuration to prefs. Both skip a missing configuration and
   * versions of zero or below, since localCmdId then stays -1.
   */
  public final Handler ensureHandler() {
    if (handler == null && service != null) {
      HandlerThread handlerThread =
          service.newFreeHandlerThread("ConchHandler", 5);
      if (handlerThread != null) {
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper()) {
          @Override
          public void handleMessage(final Message msg) {
            int localCmdId = -1;
            switch (msg.what) {
            case 1: {
              Log.i(TAG, "handleMessage :MSG_ON_RECEIVE_PUSH:");
              ConchPushInfo pushInfo = ((ConchPushInfo) msg.obj);
              if (pushInfo != null && pushInfo.conch != null) {
                localCmdId = pushInfo.conch.version;
              }
              if (localCmdId > 0) {
                ConchWatcher watcher = watchers.get(localCmdId);
                if (watcher != null) {
                  // Exceptions from a watcher are swallowed, so one failing watcher does not stop
                  // the thread from handling later messages.
                  try {
                    watcher.update(localCmdId);
                  } catch (Throwable ignored) {

                  }
                }
              }
              break;
            }
            case 2:
              ConchPushInfo pushInfo = ((ConchPushInfo) msg.obj);
              if (pushInfo != null && pushInfo.conch != null) {
                localCmdId = pushInfo.conch.version;
              }
              if (localCmdId > 0) {
                String jsonStr = ConchPushInfo.toEncodedString(pushInfo);
                // An empty encoding leaves any earlier stored value for that id untouched.
                if (!TextUtils.isEmpty(jsonStr)) {
                  CommonPrefs commonPrefs = CloudConfigCore.getPrefs(CloudConfigCore.this);
                  commonPrefs.putString("id_" + localCmdId, jsonStr);
                }
              }
              break;
            default:
              break;
            }
          }
        };
      }
    }

    return handler;
  }

  public static CommonPrefs getPrefs(CloudConfigCore service) {
    return service.prefs;
  }

  public static SparseArray getWatchers(CloudConfigCore service) {
    return service.watchers;
  }

  public static CloudCmdSender getCmdSender(CloudConfigCore service) {
    return service.cmdSender;
  }

  public static ConchPushResult createPushResultFor(
      CloudConfigCore service, long taskId, long taskSeqno,
      PushConfig conchCmd, int retCode) {
    return service
        .createPushResult(taskId, taskSeqno, conchCmd, retCode);
  }
}
