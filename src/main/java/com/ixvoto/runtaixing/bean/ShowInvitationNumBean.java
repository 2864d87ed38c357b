/*
 * Holds two numeric-looking values, a total and a current count, as Strings; nothing here compares
 * them or checks that the current count stays within the total.
 */
package com.ixvoto.runtaixing.bean;

import java.io.Serializable;

public class ShowInvitationNumBean implements Serializable{

    private String countNum;
    private String currentNum;

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }

    public String getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(String currentNum) {
        this.currentNum = currentNum;
    }
}
