/*
 * Retrofit service interface in which each method maps to a POST on a path relative to the base
 * URL chosen in RetrofitHelper. Retrofit generates the implementation in retrofit.create. Calling
 * a method only builds a Call, and nothing is sent until it is enqueued, which
 * RetrofitHelper.callApi does. Every method returns the same ResponseBody model parsed by the Gson
 * converter, so callers tell replies apart by which call they made. Form-encoded methods send each
 * @Field as a name=value pair, and the one multipart method sends text parts plus a file.
 */
package com.valtevik.network;

import com.valtevik.network.model.ResponseBody;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiClient {

    /**
     * No fields, so the POST goes out with an empty body; paths have no leading slash, so
     * "get_config" is appended to the base path rather than replacing it.
     */
    @POST("get_config")
    public Call<ResponseBody> get_config();

    @FormUrlEncoded
    @POST("products")
    public Call<ResponseBody> products(@Field("cat_slug") String cat_slug,
                                       @Field("search_key") String search_key,
                                       @Field("page_no") String page_no);
    @FormUrlEncoded
    @POST("product_details")
    public Call<ResponseBody>product_details(@Field("product_id") String product_id);
    @POST("get_sample_list")
    public Call<ResponseBody>get_sample_list();

    /**
     * Sends only the address; verificationOtp and resendOtp use the same UserEmail field name.
     */
    @FormUrlEncoded
    @POST("forget_otp")
    public Call<ResponseBody> forget_otp(@Field("UserEmail") String UserEmail);

    /**
     * The Java name differs from the endpoint: signup posts to "register". Both password fields
     * are sent exactly as given.
     */
    @FormUrlEncoded
    @POST("register")
    public Call<ResponseBody> signup(@Field("UserName") String UserName,
                                     @Field("UserEmail") String UserEmail,
                                     @Field("UserPhone") String UserPhone,
                                     @Field("UserPassword") String UserPassword,
                                     @Field("UserConfirmPassword") String UserConfirmPassword);



    @Multipart
    @POST("createOrder")
    public Call<ResponseBody> enquiry(@Part("orderUserId") RequestBody orderUserId,
                                      @Part("orderType") RequestBody orderType,
                                      @Part("orderName") RequestBody orderName,
                                      @Part("orderEmail") RequestBody orderEmail,
                                      @Part("orderPhone") RequestBody orderPhone,
                                      @Part("orderFabric") RequestBody orderFabric,
                                      @Part("orderColorNo") RequestBody orderColorNo,
                                      @Part("orderHeight") RequestBody orderHeight,
                                      @Part("orderWidth") RequestBody orderWidth,
                                      @Part("orderMeasure") RequestBody orderMeasure,
                                      @Part("orderFor") RequestBody orderFor,
                                      @Part("orderComment") RequestBody orderComment,
                                      @Part MultipartBody.Part file);

    /**
     * loginType is sent together with the password, device and social-account fields; any field
     * not needed for a given call can be passed as null so that it is left out of the form.
     */
    @FormUrlEncoded
    @POST("login")
    public Call<ResponseBody> login(@Field("loginType") String loginType,
                @Field("UserLogin") String UserLogin,
                                    @Field("Password") String Password,
                                    @Field("GcmId") String GcmId,
                                    @Field("IosId") String IosId,
                                    @Field("LoginIP") String LoginIP,
                                    @Field("LoginDevice") String LoginDevice,
                                    @Field("userFBId") String userFBId,
                                    @Field("userGoogleId") String userGoogleId,
                                    @Field("userApiName") String userApiName,
                                    @Field("userApiEmail") String userApiEmail,
                                    @Field("userApiPhone") String userApiPhone);

    @FormUrlEncoded
    @POST("verificationOtp")
    public Call<ResponseBody> verificationOtp(@Field("UserEmail") String UserEmail,
                                              @Field("OTP") String OTP);

    @FormUrlEncoded
    @POST("resendOtp")
    public Call<ResponseBody> resendOtp(@Field("UserEmail") String UserEmail,
                                        @Field("Type") String Type);

    @FormUrlEncoded
    @POST("get_user_info")
    public Call<ResponseBody> get_user_info(@Field("UserId") String UserId);

    /**
     * update_profile posts to "editUserInfo"; userName and userPhone start lower case while UserId
     * does not, and the server receives them exactly as written.
     */
    @FormUrlEncoded
    @POST("editUserInfo")
    public Call<ResponseBody> update_profile(@Field("UserId") String UserId,
                                          @Field("userName") String userName,
                                          @Field("userPhone") String userPhone);


    @FormUrlEncoded
    @POST("changePassword")
    public Call<ResponseBody> changePassword(@Field("UserId") String UserId,
                                             @Field("OldPassword") String OldPassword,
                                             @Field("NewPassword") String NewPassword,
                                             @Field("ConfirmPassword") String ConfirmPassword,
                                             @Field("Type") String Type);
    @FormUrlEncoded
    @POST("change_otp")
    public Call<ResponseBody>change_otp(@Field("UserId") String UserId,
                                                @Field("ChangeEmail") String ChangeEmail,
                                                @Field("ChangePhone") String ChangePhone);

    /**
     * Paging values here, as in get_contact_list, go out as text, so the caller formats numbers
     * itself before making the call.
     */
    @FormUrlEncoded
    @POST("get_unlocked_contact_list")
    public Call<ResponseBody>get_unlocked_contact_list(@Field("UserId") String UserId,
                                                       @Field("listCount") String listCount,
                                                       @Field("listPage") String listPage);

    @FormUrlEncoded
    @POST("get_contact_list")
    public Call<ResponseBody>get_contact_list(@Field("searchKey") String searchKey,
                                              @Field("searchBy") String searchBy,
                                              @Field("searchState") String searchState,
                                              @Field("searchLga") String searchLga,
                                              @Field("listCount") String listCount,
                                              @Field("listPage") String listPage);
    @FormUrlEncoded
    @POST("get_myorder")
    public Call<ResponseBody>get_myorder(@Field("UserId") String UserId,
                                       @Field("OrderStatus") String OrderStatus);
    /**
     * get_my_order_count posts to "get_order_count", so Java names and paths cannot be swapped for
     * each other when adding endpoints.
     */
    @FormUrlEncoded
    @POST("get_order_count")
    public Call<ResponseBody>get_my_order_count(@Field("UserId") String UserId);

    @FormUrlEncoded
    @POST("get_plan_list")
    public Call<ResponseBody>get_plan_list(@Field("UserId") String UserId);
    @FormUrlEncoded
    @POST("plan_subscription")
    public Call<ResponseBody>plan_subscription(@Field("UserId") String UserId,
                                               @Field("PlanId") String PlanId,
                                               @Field("BillingName") String BillingName,
                                               @Field("BillingEmail") String BillingEmail,
                                               @Field("BillingPhone") String BillingPhone,
                                               @Field("BillingAddress") String BillingAddress,
                                               @Field("BillingCity") String BillingCity,
                                               @Field("BillingState") String BillingState,
                                               @Field("PaymentMethod") String PaymentMethod);

    @FormUrlEncoded
    @POST("contact_unlock")
    public Call<ResponseBody>contact_unlock(@Field("UserId") String UserId,
                                            @Field("ContactId") String ContactId);
    @FormUrlEncoded
    @POST("changeEmail")
    public Call<ResponseBody>changeEmail(@Field("UserId") String UserId,
                                         @Field("NewEmail") String NewEmail,
                                         @Field("ConfirmEmail") String ConfirmEmail,
                                         @Field("userPhone") String userPhone);

}
