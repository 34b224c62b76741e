/*
 * A ResultCallback that ignores every result passed to it.
 */
package app.net;

import brilefen.ResultCallback;

public class LoginCallbackStub implements ResultCallback {

    @Override
    public void onResult(Boolean isSuccess, String errMsg) {

    }
}
