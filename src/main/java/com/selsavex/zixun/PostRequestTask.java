/*
 * Runs one HTTPS POST on whatever thread executes it. It logs the thread id, posts the request's
 * parameters to its URL through HttpsPostClient, and hands the response string to
 * HttpsRequestData.handleResponse.
 */
package com.selsavex.zixun;

public class PostRequestTask implements Runnable{
    public final HttpsRequestData request;

    public PostRequestTask(HttpsRequestData request) {
        this.request = request;
    }

    @Override
    public void run() {
        BaiduLog.logDebug("postWithHttps start Thread id = " + String.valueOf(Thread.currentThread().getId()));
        HttpsPostClient post = new HttpsPostClient(HttpsRequestData.getUrl(this.request));
        String response = post.post(HttpsRequestData.getParams(this.request));
        HttpsRequestData.handleResponse(this.request, response);
    }
}
