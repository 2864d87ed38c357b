package com.ixvoto.runtaixing.bean;

/**
 * One prize of the user. state "1" means expired, isConsume "1" written off. location and
 * telephoneNum are comma-separated pickup addresses and their phones, paired by index.
 */
public class FindAwardsRecordBean {

    private String id;
    private String awardsId;
    private String awardsName;
    private String price;
    private String lostTime;
    private String createTime;
    private String state;
    private String isConsume;
    private String location;
    private String telephoneNum;

    public String getId() {
        return id;
    }

    public String getAwardsId() {
        return awardsId;
    }

    public String getAwardsName() {
        return awardsName;
    }

    public String getPrice() {
        return price;
    }

    public String getLostTime() {
        return lostTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getState() {
        return state;
    }

    public String getIsConsume() {
        return isConsume;
    }

    public String getLocation() {
        return location;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }
}
