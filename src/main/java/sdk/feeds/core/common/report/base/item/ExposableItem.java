package sdk.feeds.core.common.report.base.item;

/**
 * An item of a list that reports itself when it comes into view.
 */
public interface ExposableItem {
    void reportExposure();
}
