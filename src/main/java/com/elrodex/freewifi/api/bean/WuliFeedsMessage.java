package com.elrodex.freewifi.api.bean;

import java.util.List;

/**
 * One article of a feeds channel and the layouts it can be shown in ("THREE", "SINGLE" or "BIG").
 */
public class WuliFeedsMessage {
    public String title;
    public String origin;
    public String shareLink;
    public List<Layout> layouts;

    public static class Layout {
        public String layoutType;
        public List<Image> images;
    }

    public static class Image {
        public String url;
    }
}
