package com.elrodex.freewifi.api.bean;

import java.util.List;

/**
 * The feeds API answer: code 0 on success and the list of items.
 */
public class WuliResp<T> {
    public int code;
    public List<T> data;
}
