package com.ixvoto.runtaixing.bean;

import java.util.List;

/**
 * One section of goods: its name and its awards.
 */
public class FindGoodBean {

    private String name;
    private List<AwardsListBean> awardsList;

    public String getName() {
        return name;
    }

    public List<AwardsListBean> getAwardsList() {
        return awardsList;
    }

    /**
     * One award. isEmpty "0" means in stock (awardsRepertory left); isCoupon "0", "1" or "2" marks
     * an award paid with characters (charListStr), any other value one paid with points only.
     */
    public static class AwardsListBean {

        private String id;
        private String awardsName;
        private String awardsScore;
        private String awardsRemark;
        private String charListStr;
        private String price;
        private String isEmpty;
        private String awardsRepertory;
        private String isCoupon;

        public String getId() {
            return id;
        }

        public String getAwardsName() {
            return awardsName;
        }

        public String getAwardsScore() {
            return awardsScore;
        }

        public String getAwardsRemark() {
            return awardsRemark;
        }

        public String getCharListStr() {
            return charListStr;
        }

        public String getPrice() {
            return price;
        }

        public String getIsEmpty() {
            return isEmpty;
        }

        public String getAwardsRepertory() {
            return awardsRepertory;
        }

        public String getIsCoupon() {
            return isCoupon;
        }
    }
}
