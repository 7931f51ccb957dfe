package com.daldania.story.entity;

import java.util.ArrayList;

/**
 * LeanCloud's answer to a class query: the matching objects under "results".
 */
public class ListResponse<T> {
    private ArrayList<T> results;

    public ArrayList<T> getResults() {
        return results;
    }

    public void setResults(ArrayList<T> results) {
        this.results = results;
    }

}
