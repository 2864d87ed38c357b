package com.ixvoto.runtaixing.bean;

/**
 * One ranking row: the masked phone and the distance.
 */
public class RankBean {

    private String telephone;
    private String instance;

    public String getTelephone() {
        return telephone;
    }

    public String getInstance() {
        return instance;
    }
}
