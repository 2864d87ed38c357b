package com.ixvoto.runtaixing.bean;

/**
 * One points record: what it was for, the points and when.
 */
public class FindScoreRecordBean {

    private String scoreType;
    private String scoreVal;
    private String createTime;

    public String getScoreType() {
        return scoreType;
    }

    public String getScoreVal() {
        return scoreVal;
    }

    public String getCreateTime() {
        return createTime;
    }
}
