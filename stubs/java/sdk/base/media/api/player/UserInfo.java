// Stand-in for the outside video SDK's user info (sdk.base.media.api.player.UserInfo): the viewer's
// account and its cookie, passed along with a vid.
package sdk.base.media.api.player;

public class UserInfo {
    public final String account;
    public final String cookie;

    public UserInfo(String account, String cookie) {
        this.account = account;
        this.cookie = cookie;
    }
}
