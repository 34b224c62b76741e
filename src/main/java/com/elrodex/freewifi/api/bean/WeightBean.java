package com.elrodex.freewifi.api.bean;

/**
 * One entry of a remote ad-weight list: the ad network (1 TT, 2 GDT, 3 Lechuan) and its weight.
 */
public class WeightBean {
    public int id;
    public int weight;
}
