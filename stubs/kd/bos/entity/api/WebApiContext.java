// Stand-in for the platform's web API request context: the request URL and its query-string map.
package kd.bos.entity.api;

import java.util.Map;

public class WebApiContext {

    private String requestURL;

    private Map<String, Object> queryString;

    public String getRequestURL() {
        return this.requestURL;
    }

    public void setRequestURL(String requestURL) {
        this.requestURL = requestURL;
    }

    public Map<String, Object> getQueryString() {
        return this.queryString;
    }

    public void setQueryString(Map<String, Object> queryString) {
        this.queryString = queryString;
    }
}
