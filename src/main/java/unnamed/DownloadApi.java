/*
 * Declares HTTP calls that each take the full target URL per call. Four are header-only checks: a
 * plain HEAD, a HEAD with a Range header, a HEAD with If-Modified-Since, and a bodiless GET. One
 * ranged GET is marked streaming and returns the response body.
 */
package unnamed;

import okhttp3.ResponseBody;

public interface DownloadApi {


    /**
     * 获取url的head
     */
    @HeadRequest
    io.reactivex.h<ApiResponse<Void>> headUrl(@RequestUrl String Url);

    /**
     * 获取url的资源
     */
    @GetRequest
    io.reactivex.h<ApiResponse<Void>> getUrl(@RequestUrl String Url);

    /**
     * 获取url的资源长度
     */
    @HeadRequest
    io.reactivex.h<ApiResponse<Void>> headRange(@RequestHeader("Range") String Range, @RequestUrl String downloadUrl);


    /**
     * 获取url的资源长度
     */
    @HeadRequest
    io.reactivex.h<ApiResponse<Void>> headIfModified(@RequestHeader("If-Modified-Since") String IfModifiedSince, @RequestUrl String downloadUrl);

    /**
     * 下载rangeFile
     */
    @GetRequest
    @StreamingResponse
    io.reactivex.c_2<ApiResponse<ResponseBody>> downloadRange(@RequestHeader("Range") String Range, @RequestUrl String downloadUrl);


}
