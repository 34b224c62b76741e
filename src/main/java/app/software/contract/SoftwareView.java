/*
 * Display operations a software detail page offers its presenter. They cover reset, content and
 * failure states, and text fields such as title, developer, size, version and publish time. They
 * also cover tags, a description with an error message, background and icon images, button text
 * and color, auto-download flags, and a loading rotation.
 */
package app.software.contract;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import app.software.detail.SoftwareDetailModel;

public interface SoftwareView {
    void resetView();
    void showContent();
    void showLoadFailed();
    void showTitle(String title);
    void showDownloadCount(String text);
    void showDeveloper(String text);
    void showBackground(Bitmap bitmap);
    void showIcon(Drawable drawable);
    void showSize(String text);
    void showVersion(String text);
    void showButtonText(String text, boolean isAd);
    void setPublishTime(String text);
    void showTags(ArrayList<String> tags);
    void showExtraInfo(String header, String content);
    void showDescription(CharSequence description, String errorMessage);
    void showSoftwareInfo(SoftwareDetailModel data);
    void setAutoDownload(boolean autoDownload);
    void startAutoDownload(boolean autoOpen);
    void setButtonColor(int color);
    void startRotation();
    void stopRotation();
}
