package app.reader.core.task;

/**
 * Cancels the steps of the tasks given its token.
 */
public class CancellationTokenSource extends bolts.CancellationTokenSource {
}
