/*
 * Receives package changes; FeedDownloadReporter acts only on type 1, treating it as an install.
 */
package feeds.download.callback;

public interface PkgChangeCallback {

     void onPkgChange(int type,String pkgName);
}
