/*
 * Adds a starting index and page size to an API request for paged lists. toString prints both,
 * followed by the superclass's string.
 */
package com.drarivia.android.library.backwork.network;

public class ListRequest extends APIRequest {

    /**
     * 起始序号
     */
    public int fromIndex;

    public int pageSize;

    @Override
    public String toString() {
        return "ListRequest{" +
                "fromIndex=" + fromIndex +
                ", pageSize=" + pageSize +
                "}" + super.toString();
    }

    public ListRequest(String path) {
        super(path);
    }
}
