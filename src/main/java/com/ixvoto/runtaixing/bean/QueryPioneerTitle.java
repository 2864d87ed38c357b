package com.ixvoto.runtaixing.bean;

/**
 * A vanguard: title as "name：text", the group its story is fetched by, its watch count and
 * whether the user watched it ("0" not yet). Both counts are text.
 */
public class QueryPioneerTitle {

    private String title;
    private String group;
    private String watchTimes;
    private String isWatch;

    public String getTitle() {
        return title;
    }

    public String getGroup() {
        return group;
    }

    public String getWatchTimes() {
        return watchTimes;
    }

    public void setWatchTimes(String watchTimes) {
        this.watchTimes = watchTimes;
    }

    public String getIsWatch() {
        return isWatch;
    }

    public void setIsWatch(String isWatch) {
        this.isWatch = isWatch;
    }
}
