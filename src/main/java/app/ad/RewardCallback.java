package app.ad;

/**
 * Receives the events of one reward video from whichever source shows it.
 */
public interface RewardCallback {
    //激励视频广告初始化出错
    void onAdError(String errorInfo);
    //展示广告
    void onAdShow();
    //广告点击
    void onAdClick();
    //跳过广告
    void onSkippedVideo();
    //广告关闭
    void onAdClose();
    //视频播放出错
    void onVideoError();
    //广告看完整则可以得到奖励
    void onVideoComplete();
    //平台方回调验证是否获得奖励
    public void onRewardEarned();
}
