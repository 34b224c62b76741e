/*
 * Two no-argument callbacks that report a failed or successful operation.
 */
package app.dispatch;

/**
 *
 * 回调接口
 *
 */
public interface Callback2 {

  void onError();
  void onSuccess();
}
