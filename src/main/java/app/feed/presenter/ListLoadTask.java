package app.feed.presenter;

import app.reader.core.task.Continuation;

/**
 * Continuation taking a Boolean and producing no result.
 */
public class ListLoadTask implements Continuation<Boolean,Void> {
}
