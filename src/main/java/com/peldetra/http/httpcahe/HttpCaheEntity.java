package com.peldetra.http.httpcahe;

/**
 * One row of the http_cache table. A null field is left out of queries and updates; times are
 * milliseconds.
 */
public class HttpCaheEntity {

    public Long id;
    public String url;
    public String req;
    public Long reqTime;
    public String resp;
    public Long respTime;

    @Override
    public String toString() {
        return "HttpCaheEntity{id=" + id + ", url=" + url + ", req=" + req + ", reqTime=" + reqTime
                + ", resp=" + resp + ", respTime=" + respTime + "}";
    }
}
