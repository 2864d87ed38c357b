/*
 * Describes a group of story entries: outer fields for city, group and watch count, plus a list of
 * nested entries that each carry their own id, flag, URL, name, group, city and watch count.
 * Values are only stored and returned; nothing here keeps the outer city or group in line with
 * those of the entries.
 */
package com.ixvoto.runtaixing.bean;

import java.util.List;

public class QueryRedStory {

    private String city;
    private String group;
    /**
     * Held as a String here, while each nested entry keeps its watch count as a Long, so the two
     * cannot be compared directly without conversion.
     */
    private String watchTimes;
    private List<UrlAndNameBean> urlAndName;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getWatchTimes() {
        return watchTimes;
    }

    public void setWatchTimes(String watchTimes) {
        this.watchTimes = watchTimes;
    }

    public List<UrlAndNameBean> getUrlAndName() {
        return urlAndName;
    }

    public void setUrlAndName(List<UrlAndNameBean> urlAndName) {
        this.urlAndName = urlAndName;
    }

    public static class UrlAndNameBean {

        private String id;
        private String isWatch;
        private String storyUrl;
        private String storyName;
        private String storyGroup;
        private String city;
        /**
         * A boxed Long that is null until set; unboxing it into a long, for example in arithmetic,
         * throws NullPointerException when it is null.
         */
        private Long watchTimes;

        public String getIsWatch() {
            return isWatch;
        }

        public void setIsWatch(String isWatch) {
            this.isWatch = isWatch;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStoryUrl() {
            return storyUrl;
        }

        public void setStoryUrl(String storyUrl) {
            this.storyUrl = storyUrl;
        }

        public String getStoryName() {
            return storyName;
        }

        public void setStoryName(String storyName) {
            this.storyName = storyName;
        }

        public String getStoryGroup() {
            return storyGroup;
        }

        public void setStoryGroup(String storyGroup) {
            this.storyGroup = storyGroup;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public Long getWatchTimes() {
            return watchTimes;
        }

        public void setWatchTimes(Long watchTimes) {
            this.watchTimes = watchTimes;
        }


    }
}
