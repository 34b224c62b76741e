/*
 * Receives a result code, a result list and a detail wrapper that may be null.
 */
package app.software.contract;

import java.util.List;

import app.software.detail.SoftwareDetailWrapper;

public abstract class ResultCallback<T> {
    public abstract void onResult(int resultCode, List<T> list, SoftwareDetailWrapper detail);
}
