package net;

/**
 * Answer of an HttpPoster request: the response body, or why it failed.
 */
public interface HttpCallback {
    void onSuccess(String resultInfo);

    void onFailure(String errorMessage);
}
