/*
 * Display and playback settings for feeds. Builder copies its own fields into a new FeedsOptions.
 */
package feeds.sdk.core.feed.api.options;

public class FeedsOptions {

    public boolean customRatio;

    /**
     * Width-to-height of 2 to 1.5, the same default that Builder keeps.
     */
    public float widthRatio = 2f;

    public float heightRatio = 1.5f;


    public boolean showControls;
    public boolean autoPlay;

    // Host switches that leave small videos (type 1/12) and short-video groups (17) out of lists.
    public boolean disableAction1Type12;
    public boolean disableAction17;

    public FeedsOptions() {
    }

    public static class Builder {

        public boolean customRatio;
        public float widthRatio = 2f;
        public float heightRatio = 1.5f;

        public boolean autoPlay;

        public boolean showControls;

        /**
         * 如果默认宽高比不能满足你的需求，自定义吧。
         */
        public Builder setRatio(float width, float height) {
            // Setting a ratio also sets customRatio to true, while the defaults alone leave it
            // false.
            customRatio = true;
            widthRatio = width;
            heightRatio = height;
            return this;
        }

        public Builder enableAutoPlay() {
            autoPlay = true;
            return this;
        }

        /**
         * The two disable switches are not copied, so they stay false on built options.
         * showControls has no Builder setter and stays false unless the field is set directly.
         */
        public FeedsOptions build() {
            final FeedsOptions o = new FeedsOptions();
            o.customRatio = customRatio;
            o.widthRatio = widthRatio;
            o.heightRatio = heightRatio;
            o.showControls = showControls;
            o.autoPlay = autoPlay;
            return o;
        }
    }
}
