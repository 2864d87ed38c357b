package com.ixvoto.runtaixing.bean;

import java.util.List;

/**
 * The answer of a route task: the paragraphs to show, the first one's name as the title.
 */
public class DoTask {

    private List<DesBean> des;

    public List<DesBean> getDes() {
        return des;
    }

    public static class DesBean {

        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
