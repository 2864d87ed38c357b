package com.ixvoto.runtaixing.bean;

import java.util.List;

/**
 * The sign-in week: the run of days signed in, the marks ("1" signed) of the two days before
 * today, and the points of each of the next four days (empty for none).
 */
public class FindSignInBean {

    private String continueDays;
    private List<String> signDays;
    private List<String> nextDays;

    public String getContinueDays() {
        return continueDays;
    }

    public List<String> getSignDays() {
        return signDays;
    }

    public List<String> getNextDays() {
        return nextDays;
    }
}
