/*
 * Groups six score-related values, each held as a String and passed through getter and setter
 * pairs with no parsing, range checks or links between fields.
 */
package com.ixvoto.runtaixing.bean;

import java.io.Serializable;

public class FindCountScoreBean implements Serializable{

    /**
     * Stored as text; nothing here checks that it is a percentage or even a number.
     */
    private String percent;
    /**
     * Kept separately from countScore; this class neither derives one from the other nor checks
     * that they agree.
     */
    private String countScoreNoDel;
    private String level;
    private String restCount;
    private String levelScore;
    private String countScore;


    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getCountScoreNoDel() {
        return countScoreNoDel;
    }

    public void setCountScoreNoDel(String countScoreNoDel) {
        this.countScoreNoDel = countScoreNoDel;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRestCount() {
        return restCount;
    }

    public void setRestCount(String restCount) {
        this.restCount = restCount;
    }

    public String getLevelScore() {
        return levelScore;
    }

    public void setLevelScore(String levelScore) {
        this.levelScore = levelScore;
    }

    public String getCountScore() {
        return countScore;
    }

    public void setCountScore(String countScore) {
        this.countScore = countScore;
    }
}
