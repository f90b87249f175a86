/*
 * Runs one HTTP request off the main thread and returns the response body as a string. Each
 * constructor fixes the base URL and the payload. doInBackground then gets the HttpClientComponent
 * from ComponentEngine, appends path to url, and either posts the payload or sends a GET,
 * depending on requestType. requestType must be set before execute for it to take effect. Any
 * exception becomes a string of the form {errm:message} instead of being thrown.
 */
package com.peldetra.http;

import android.os.AsyncTask;

import com.peldetra.sys.ComponentEngine;
import com.peldetra.sys.Environment;
import com.peldetra.utils.JsonParser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

//服务请求任务
public class RequestServiceTask extends AsyncTask<Void, Void, Object> {

    private String url;
    private String path;
    /**
     * The payload's type decides how a POST is encoded: a Map is turned into JSON by JsonParser,
     * and anything else is cast to a name/value list.
     */
    private Object payload;//HashMap<String, Object> or List<BasicNameValuePair>
    private boolean secure;
    private RequestType requestType = RequestType.POST; //GET POST 默认 POST

    /**
     * host and path are already joined into url here, so path is set to empty so that
     * doInBackground does not append it a second time.
     */
    public RequestServiceTask(String host, String path, List<BasicNameValuePair> params){
        this.url = host + path;
        this.payload = params;
        this.path = "";
        this.secure = false;
    }
    public RequestServiceTask(String host, String path, List<BasicNameValuePair> params,boolean secure){
        this.url = host + path;
        this.payload = params;
        this.secure = secure;
        this.path = "";
    }

    /**
     * Here path is kept separate and appended to the configured service API URL at request time.
     * secure is not assigned, so it keeps its default of false.
     */
    public RequestServiceTask(String path, HashMap<String, Object> params) {
        this.url = Environment.SERVICE_API_URL + Environment.SERVICE_API_URL_PATH;
        this.path = path;
        this.payload = params;
    }

    public void SetRequestType(RequestType type){
        requestType = type;
    }

    @Override
    protected String doInBackground(Void... params) {
        String serviceResult = "";

        try {
            //获取Http请求对象
            HttpClientComponent httpComponent = ComponentEngine.getInstance().getComponent(HttpClientComponent.class);
            String requestUrl = String.format("%s%s", url,path);
            if (requestType == RequestType.POST) {
               if(payload instanceof Map)
                   serviceResult = httpComponent.post(requestUrl, payload != null ? JsonParser.object2Json(payload) : "", null,secure);
               else
                   serviceResult = httpComponent.post(requestUrl, (List<BasicNameValuePair>) payload, null,secure);
            } else {
                // GET sends no payload, so whatever was given to the constructor is ignored.
                serviceResult = httpComponent.get(requestUrl, null,secure);
            }
        } catch (Exception ex) {
            // The failure comes back inside the result instead of being thrown, so callers must
            // inspect the string to tell an error from a response.
            serviceResult = String.format("{errm:%s}",ex.getMessage());
        }

        return serviceResult;
    }

    /**
     * Has one errm field, which matches the key used in the error string built by doInBackground.
     */
    public class Errmsg implements Serializable {
        public String errm;
    }

    public enum RequestType{
        POST,
        GET
    }

}
