/*
 * Mutable model on top of ResponseBaseModel that carries text content, an image URL, an int type
 * and a DynamicAdd request/response pair. Its getters and setters do no checks, so unset fields
 * stay null, and type stays 0.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.DynamicAdd;

public class DynamicAddModel extends ResponseBaseModel {

    /**
     * 内容文本
     */
    private String content;
    /**
     * 图片链接地址
     */
    private String imageUrl;
    /**
     * 动态类型
     */
    public int type;
    /**
     * 请求
     */
    private DynamicAdd.Request request;
    /**
     * 响应
     */
    private DynamicAdd.Response response;



    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * type is also a public field, so it can change without going through setType.
     */
    public int getType() {
        return type;
    }

    public DynamicAdd.Request getRequest() {
        return request;
    }

    public DynamicAdd.Response getResponse() {
        return response;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRequest(DynamicAdd.Request request) {
        this.request = request;
    }

    public void setResponse(DynamicAdd.Response response) {
        this.response = response;
    }
}
