package com.ixvoto.runtaixing.bean;

/**
 * The steps recorded for one day.
 */
public class FindOneStepsBean {

    private String createTime;
    private String steps;

    public String getCreateTime() {
        return createTime;
    }

    public String getSteps() {
        return steps;
    }
}
