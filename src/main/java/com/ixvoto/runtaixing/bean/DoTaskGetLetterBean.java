/*
 * Carries a text value plus a list of name-and-count pairs, with the nested class as the list's
 * element type; every field is a String, stored and returned unchanged.
 */
package com.ixvoto.runtaixing.bean;

import java.io.Serializable;
import java.util.List;

public class DoTaskGetLetterBean implements Serializable {

    private String createChar;
    /**
     * The list reference is kept as given, not copied, and stays null until set.
     */
    private List<MyCharListBean> myCharList;

    public String getCreateChar() {
        return createChar;
    }

    public void setCreateChar(String createChar) {
        this.createChar = createChar;
    }

    public List<MyCharListBean> getMyCharList() {
        return myCharList;
    }

    public void setMyCharList(List<MyCharListBean> myCharList) {
        this.myCharList = myCharList;
    }

    public static class MyCharListBean {

        private String charName;
        /**
         * Kept as text, so callers must parse it themselves before any arithmetic.
         */
        private String count;

        public String getCharName() {
            return charName;
        }

        public void setCharName(String charName) {
            this.charName = charName;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
