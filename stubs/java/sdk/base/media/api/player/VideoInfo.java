// Stand-in for the outside video SDK's video info (sdk.base.media.api.player.VideoInfo): a video
// named by its vid on the video platform (type 2 = on demand).
package sdk.base.media.api.player;

public class VideoInfo {
    public final int type;
    private String vid;
    public final String extra;

    public VideoInfo(int type, String vid, String extra) {
        this.type = type;
        this.vid = vid;
        this.extra = extra;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
