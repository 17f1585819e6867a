/*
 * Generic page of search results with public fields for the results, their total and whether more
 * remain. toString prints all three.
 */
package com.prinotra.alphanote.entity;

public class SearchKeyFromBoxResult<T> {
    public boolean has_more;
    public T results;
    public int total;

    public SearchKeyFromBoxResult() {
    }

    public String toString() {
        return "SearchKeyFromBoxResult{has_more=" + this.has_more + ", total=" + this.total + ", results=" + this.results + '}';
    }
}
