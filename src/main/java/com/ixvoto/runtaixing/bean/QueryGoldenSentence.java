/*
 * Holds one sentence entry as three Strings with plain accessors and no validation.
 */
package com.ixvoto.runtaixing.bean;

public class QueryGoldenSentence {

    private String id;
    private String sentenceName;
    /**
     * The watch flag is text, not a boolean, so callers compare its string value themselves.
     */
    private String isWatch;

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

    public String getSentenceName() {
        return sentenceName;
    }

    public void setSentenceName(String sentenceName) {
        this.sentenceName = sentenceName;
    }
}
