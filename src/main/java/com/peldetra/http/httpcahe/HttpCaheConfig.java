/*
 * Maps full request URLs to how long, in milliseconds, a cached response for them stays valid. Any
 * URL not in the table gets 0, and the cache manager treats 0 as "do not cache".
 */
package com.peldetra.http.httpcahe;

import com.peldetra.sys.Environment;

import java.util.HashMap;

/**
 * 各个URL接口缓存策略配置
 *
 * 数字表示缓存有效时间, Key为url
 */
public class HttpCaheConfig {

    /**
     * Upper bound on stored rows. HttpCaheManager trims the table back to this many after any
     * write that pushes the count above it.
     */
    public final static int NET_CACHE_MAX_NUM = 100;//默认可存缓存条数

    //单位：毫秒
    private final static long TIME_5_MINUTES =  5 * 60 * 1000L;
    /**
     * 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms. The final long literal promotes the product to
     * long before it would exceed the int range.
     */
    private final static long TIME_MONTH =  30 * 24 * 60 * 60 * 1000L;

    private static HashMap<String, Long> cacheConfigs;

    static {
        cacheConfigs = new HashMap<>();
        cacheConfigs.put("url_path", TIME_5_MINUTES);
        // Keys are the full URL including the API base prefix, and lookup is an exact map match,
        // so callers must pass exactly the same string.
        cacheConfigs.put(String.format("%s%s", Environment.SERVICE_API_URL, "/api/open/welcome_img/get.json"),    TIME_MONTH);
        cacheConfigs.put(String.format("%s%s", Environment.SERVICE_API_URL, "/api/open/banner/list.json"),        TIME_MONTH);
        cacheConfigs.put(String.format("%s%s", Environment.SERVICE_API_URL, "/api/open/appmenu/list.json"),       TIME_MONTH);
        cacheConfigs.put(String.format("%s%s", Environment.SERVICE_API_URL, "GETAREA"),                          TIME_MONTH);
    }

    public static long getCacheConfig(String url) {
        if (cacheConfigs.containsKey(url)) {
            Long time = cacheConfigs.get(url);
            if (time == null) {
                time = 0L;
            }
            return time;
        } else {
            return 0;
        }
    }
}
