/*
 * Fetches the user's membership record by posting common parameters to the vip info endpoint. The
 * parsed reply is cached in a static field guarded by LOCK, and its fields are passed to a
 * MembershipCallback. On a transport error or an empty body, the first attempt from fetch
 * schedules a single retry 200 ms later with retry turned off, so failures cannot loop. Readers
 * take the same lock, and pullMembershipData copies the result into ContextUtils.
 */
package game.sdk.core.membership;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.membership.bean.Benefit;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;
import com.google.gson.Gson;

import app.util.ContextUtils;
import app.util.HttpUtil;
import app.util.ThreadUtils;
import okhttp3.RequestBody;

public class MemberInfoLoader {
	public static MemberInfoRes memberInfo;
	public static final Object LOCK = new Object();

	public static void fetch(MembershipCallback callback) {
		fetchOnce(callback, true);
	}

	public static void refresh(final MembershipCallback callback) {
		Log.i("member_req", "get member info try again");
		// Posting through a main-looper Handler starts the retry from the main thread after 200
		// ms, whichever thread reported the failure.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				fetchOnce(callback, false);
			}
		}, 200);
	}

	public static void retryFetch(MembershipCallback callback) {
		refresh(callback);
	}

	public static Object getLock() {
		return LOCK;
	}

	public static void fetchOnce(final MembershipCallback callback, final boolean autoRetry) {
		Log.d("member_req", "get member info");
		if(TextUtils.isEmpty(ContextUtils.getBaseUrl() + "/vip/base/info")) {
			Log.i("member_req", "error url: " + ContextUtils.getBaseUrl() + "/vip/base/info");
			return;
		}

		synchronized (LOCK) {
			// A uid below 1 means there is no usable user, so the cache is wiped under the lock
			// and no request is sent.
			if(ContextUtils.getUid() < 1) {
				Log.i("member_req", "not viable uid served");
				memberInfo = null;
				return;
			}
		}

		String params = HttpUtil.buildCommonJson();
		HttpUtil.postAsyncWithHeaders(ContextUtils.getBaseUrl() + "/vip/base/info", null, RequestBody.create(HttpUtil.OCTET_STREAM_TYPE, params),
			new HttpUtil.HttpCallback() {
				@Override
				public void onSuccess(String data) {
					MemberInfoRes memberInfo = new Gson().fromJson(data, MemberInfoRes.class);
					// An empty or null body makes memberInfo null; it is handled like an error.
					if (memberInfo == null) {
						Log.e("member_req", "get member info failed: empty body");
						if(autoRetry) {
							MemberInfoLoader.retryFetch(callback);
						}
						return;
					}
					if (memberInfo.getRespCommon() != null) {
						// A reply with a non-zero ret keeps the cached info; a good one replaces it
						// and is handed to the callback.
						if (memberInfo.getRespCommon().getRetCode() != 0) {
							Log.e("member_req", "get member info failed: " + memberInfo.getRespCommon().logError());
							return;
						}
						synchronized (LOCK) {
							MemberInfoLoader.memberInfo = memberInfo;
						}
						if (callback != null) {
							callback.onMemberInfo(memberInfo.isMix(), memberInfo.hasMemberIcon(), memberInfo.getExpires(), memberInfo.getTipsExpiredMills());
						}
					} else {
						// A reply without the common status block is only logged: there is no
						// retry, the cache is untouched and the callback is not called.
						Log.e("member_req", "get member info failed");
					}
				}

				@Override
				public void onError(Throwable e) {
					Log.e("member_req", "get member info failed", e);
					if(autoRetry) {
						MemberInfoLoader.retryFetch(callback);
					}
				}
			});
	}

	public static MemberInfoRes getMemberInfo() {
		synchronized(LOCK) {
			return memberInfo;
		}
	}

	/**
	 * True only if the cached record lists at least one tool benefit with a positive count. No
	 * cache, a null or empty array, or counts that are all zero give false.
	 */
	public static boolean hasToolBenefit() {
		synchronized(LOCK) {
			if(memberInfo != null && memberInfo.getToolBenefits() != null && memberInfo.getToolBenefits().length != 0) {
				for(Benefit benefit : memberInfo.getToolBenefits()) {
					if(benefit.getNum() > 0) {
						return true;
					}
				}

				return false;
			}
			return false;
		}
	}

	/**
	 * Does nothing when membership is disabled. Otherwise it runs the fetch through
	 * ThreadUtils.runWithTimeout and copies a good reply into ContextUtils under the loader's
	 * lock.
	 */
	public static void pullMembershipData() {
		if(!ContextUtils.isMembershipEnabled()) {
			return;
		}

		ThreadUtils.runWithTimeout(new ThreadUtils.Task() {
			@Override
			public void run() {
				MemberInfoLoader.fetch(new AbstractMemberCallback() {
					@Override
					public void onMemberInfo(boolean mix, boolean hasMemberIcon, int expires, long tipsExpiredMills) {
						synchronized(MemberInfoLoader.getLock()) {
							ContextUtils.updateMemberInfo(mix, hasMemberIcon, expires, tipsExpiredMills);
						}
					}
				});
			}

			@Override
			public String getTaskName() {
				return "pullMembershipData";
			}
		});
	}
}
