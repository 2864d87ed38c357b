package com.ixvoto.runtaixing.bean;

/**
 * A recent prize winner: the masked phone and the prize.
 */
public class RankingListBean {

    private String telephoneNum;
    private String awardsName;

    public String getTelephoneNum() {
        return telephoneNum;
    }

    public String getAwardsName() {
        return awardsName;
    }
}
