/*
 * Pairs a JSONObject with the search result type it belongs to; both are set once in the
 * constructor and have no setters.
 */
package com.telleren.pyar.models.search;

import com.telleren.pyar.util.common.serverconstants.ConstantVariables;

import org.json.JSONObject;

public class SearchSourceModel {

    private JSONObject jsonObject;
    private ConstantVariables.SearchResultType searchResultType;

    /**
     * Stores the references as given, so later changes to the caller's JSONObject show through
     * getJsonObject.
     */
    public SearchSourceModel(JSONObject jsonObject, ConstantVariables.SearchResultType searchResultType) {
        this.jsonObject = jsonObject;
        this.searchResultType = searchResultType;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public ConstantVariables.SearchResultType getSearchResultType() {
        return searchResultType;
    }
}
