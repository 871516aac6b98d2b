/*
 * Receives RetrofitHelper.callApi results: the response, or a status code and message.
 */
package com.valtevik.network;

import com.valtevik.network.model.ResponseBody;

import retrofit2.Response;

public interface ApiCallBack {
    void onSuccess(Response<ResponseBody> response);

    void onFail(int status, String message);
}
