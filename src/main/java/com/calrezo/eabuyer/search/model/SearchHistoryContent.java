package com.calrezo.eabuyer.search.model;

import java.util.List;

/**
 * Hot search keywords kept on the device (prefs file "SearchHistoryContent", key
 * "searchHistoryList"); SearchHistoryContentPreferences stores them. Nothing stored gives null.
 */
public class SearchHistoryContent {

    private List<String> searchHistoryList;

    public List<String> getSearchHistoryList() {
        return searchHistoryList;
    }

    public void setSearchHistoryList(List<String> searchHistoryList) {
        this.searchHistoryList = searchHistoryList;
    }
}
