/*
 * Completion callback for an asynchronous cloud recognition. It receives one RecognizeResult
 * holding the recognize id, a result code, a Shark error code and the recognized items.
 */
package com.tencent.qqpimsecure.wificore.api.recognize;

import com.tencent.qqpimsecure.wificore.common.SyroVanConst;
import com.tencent.qqpimsecure.wificore.recognize.ApRecognizeItem;

import java.util.ArrayList;

public interface ICloudRecognizeCallback {
	public void onFinish(RecognizeResult result);

	/**
	 * Plain mutable holder; every field is public, and an object reference is null until the
	 * recognizer fills it in.
	 */
	public static final class RecognizeResult {
		public long mRecognizeId;

		public int mResult;
		public int mSharkErrorCode;
		public ArrayList<ApRecognizeItem> mResultList;

		@Override
		public String toString() {
			// mResult is printed by name through SyroVanConst.RecognizeResult; mResultList is
			// left out.
			return "RecognizeResult{" + "mRecognizeId=" + mRecognizeId + ", mResult="
					+ SyroVanConst.RecognizeResult.getName(mResult) + ", mSharkErrorCode=" + mSharkErrorCode + '}';
		}
	}
}
