/*
 * Mutable holder for a request's Context, URL, header map, session, device and user ids. The
 * constructors fill only the context, URL and headers, and every other field stays null until its
 * setter runs.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public class RequestConfig
{
    private Context     context;
    private String      url;
    private Map<String, String> headers;
    private String      sessionId;
    
    private  String deviceId;
    
    private  String userId;

    public RequestConfig(Context context, String url) {
        this.context = context;
        this.url = url;
    }
    
    /**
     * The params map is stored as the headers by reference, so later changes made by the caller
     * show through.
     */
    public RequestConfig(Context context, String url, Map<String, String> params){
        this.context = context;
        this.url = url;
        this.headers = params;
        
    }

    /**
     * url stays null until setUrl.
     */
    public RequestConfig(Context context) {
        this.context = context;
    }



    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public String getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Replaces the whole header map rather than merging into the existing one.
     */
    public void setHeaders(Map<String, String> params) {
        this.headers = params;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {

        return userId;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }
}
