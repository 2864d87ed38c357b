package com.ixvoto.runtaixing.bean;

/**
 * A travel topic and the group id its entries are fetched by.
 */
public class QueryTravelTitleAndGroup {

    private String title;
    private String travellerGroup;

    public String getTitle() {
        return title;
    }

    public String getTravellerGroup() {
        return travellerGroup;
    }
}
