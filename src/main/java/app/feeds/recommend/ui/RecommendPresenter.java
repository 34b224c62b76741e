/*
 * Contract RecommendCard implements: start a recommendation load, and release it with onDestroy.
 */
package app.feeds.recommend.ui;

public interface RecommendPresenter {
    void loadRecommend(String word, int adType, long filterTime);
    void onDestroy();
}
