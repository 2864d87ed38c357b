package com.ixvoto.runtaixing.bean;

/**
 * The reward of the red-packet rain: des describes it, type is "0" points, "1" character, "2"
 * coupon, "3" real prize.
 */
public class RainBean {

    private String des;
    private String type;

    public String getDes() {
        return des;
    }

    public String getType() {
        return type;
    }
}
