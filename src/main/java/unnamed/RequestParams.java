/*
 * Holds one outgoing call's settings for HttpClientHelper.enqueueCall; RequestManager fills the
 * url, method, body, context and tag before enqueueing.
 */
package unnamed;

import android.content.Context;

import com.google.protobuf.Message;

/** One backend call as HttpClientHelper.enqueueCall sends it: url, method (1 POST, 0 GET), protobuf body, tag. */
public class RequestParams {
    public String url;
    /**
     * Starts as POST; RequestManager changes it only when the request's config is GET.
     */
    public int method = 1;
    private Message body;
    private Context context;
    private String tagName;
    private Object tagObject;

    public Message getBody() {
        return body;
    }

    public void setBody(Message body) {
        this.body = body;
    }

    /**
     * Writes the same field as setBody, so either may be used.
     */
    public void setPayload(Message body) {
        this.body = body;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTag(String tag) {
        this.tagName = tag;
    }

    public Object getTagObject() {
        return tagObject;
    }

    /**
     * Kept apart from the string tag that setTag writes; setting one leaves the other as it was.
     */
    public void setTagObject(Object tag) {
        this.tagObject = tag;
    }
}
