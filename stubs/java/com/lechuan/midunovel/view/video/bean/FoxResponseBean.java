/* Stand-in for the TuiA/Fox ad SDK (com.lechuan.midunovel), which no registry serves: plain placeholder ads. */
package com.lechuan.midunovel.view.video.bean;

public class FoxResponseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String activityUrl;
        private String imageUrl;

        public String getActivityUrl() {
            return activityUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
