/*
 * Bundles the facets and sort orders that come with a search response. Both lists are stored and
 * returned as given, so either may be null when absent.
 */
package com.ellania.model.bean.searchmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Facets and sort orders offered with a search result.
 */
public class SearchResult implements Serializable {
    private static final long serialVersionUID = 9023079295417362951L;

    private List<FacetInfo> facets;
    private List<OrderInfo> orders;

    public List<FacetInfo> getFacets() {
        return facets;
    }

    public void setFacets(List<FacetInfo> facets) {
        this.facets = facets;
    }

    public List<OrderInfo> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderInfo> orders) {
        this.orders = orders;
    }
}
