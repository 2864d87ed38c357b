/*
 * Holds one name and its count as Strings, the same two fields as the nested list element of
 * DoTaskGetLetterBean, with plain accessors and no validation.
 */
package com.ixvoto.runtaixing.bean;

import java.io.Serializable;

public class FindMyCharListBean implements Serializable{

    private String charName;
    private String count;

    public String getCharName() {
        return charName;
    }

    public void setCharName(String charName) {
        this.charName = charName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
