// Stand-in for Baidu Map SDK's SearchResult: the outcome of a search. The stand-in route search
// answers NO_ERROR or ST_EN_TOO_NEAR; AMBIGUOUS_ROURE_ADDR belongs to address-named ends, which the
// app does not use.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, AMBIGUOUS_ROURE_ADDR, ST_EN_TOO_NEAR
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
