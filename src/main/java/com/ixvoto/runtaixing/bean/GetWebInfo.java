/*
 * Bundles two step counts with a phone number, a user id and a token, all as Strings set and read
 * through plain accessors with no checks.
 */
package com.ixvoto.runtaixing.bean;

import java.io.Serializable;

public class GetWebInfo implements Serializable{

    /**
     * Step counts stay as text, so summing or comparing them needs parsing by the caller; null
     * until set.
     */
    private String todaySteps;
    private String yesterdaySteps;
    private String strTelNumber;
    private String userID;
    /**
     * The class is Serializable and this field is not transient, so the token is written out
     * whenever the object is serialized.
     */
    private String strToken;

    public String getTodaySteps() {
        return todaySteps;
    }

    public void setTodaySteps(String todaySteps) {
        this.todaySteps = todaySteps;
    }

    public String getYesterdaySteps() {
        return yesterdaySteps;
    }

    public void setYesterdaySteps(String yesterdaySteps) {
        this.yesterdaySteps = yesterdaySteps;
    }

    public String getStrTelNumber() {
        return strTelNumber;
    }

    public void setStrTelNumber(String strTelNumber) {
        this.strTelNumber = strTelNumber;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getStrToken() {
        return strToken;
    }

    public void setStrToken(String strToken) {
        this.strToken = strToken;
    }
}
