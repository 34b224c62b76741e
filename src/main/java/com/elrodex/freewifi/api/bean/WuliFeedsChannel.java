package com.elrodex.freewifi.api.bean;

import java.io.Serializable;

/**
 * A feeds channel (a tab of the feeds page).
 */
public class WuliFeedsChannel implements Serializable {
    public String id;
    public String name;
}
