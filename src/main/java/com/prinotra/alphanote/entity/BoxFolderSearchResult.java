/*
 * Wraps a search reply: a generic results payload, a total count and a has_more flag, which
 * default to 0 and false when absent.
 */
package com.prinotra.alphanote.entity;

public class BoxFolderSearchResult<T> {
    private T results;
    private int total;
    private boolean has_more;

    public T getResults() {
        return this.results;
    }

    public int getTotal() {
        return this.total;
    }

    public boolean isHas_more() {
        return this.has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setResults(T results) {
        this.results = results;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
