package com.feeds.sdk.core.service.api;

/**
 * The host's answer to a dislike and its short notices to the user.
 */
public interface DislikeService {

    void dislike(String reason);

    void showToast(String text);
}
