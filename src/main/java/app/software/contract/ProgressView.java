/*
 * A target that shows a numeric progress value and its accompanying text.
 */
package app.software.contract;

public interface ProgressView {

    void setProgress(int progress);

    void setProgressText(String text);

}
