package wifi.anim;


public class AnimAssets {

    // 需要加载的动画key
    public static final String[] animKeys = new String[]{"ripple_style_linkshow"};

}
