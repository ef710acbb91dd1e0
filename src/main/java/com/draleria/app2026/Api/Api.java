/*
 * Declares the HTTP endpoints the app calls through Retrofit. Each method returns a Call that the
 * caller runs with execute or enqueue, and each path resolves against the base URL of the Retrofit
 * instance that built the interface. Most methods are form-encoded POSTs, and every form-encoded
 * one sends an app_id field. A few send a JSON body instead, one sends multipart data and one uses
 * the query string. The book store methods return the raw JSON tree.
 */
package com.draleria.app2026.Api;

import com.draleria.app2026.Model.AdminInfoModel;
import com.draleria.app2026.Model.AppInfoModel;
import com.draleria.app2026.Model.Basic2Response;
import com.draleria.app2026.Model.BasicResponse;
import com.draleria.app2026.Model.BdHtrSendList;
import com.draleria.app2026.Model.Crt.CrtModel;
import com.draleria.app2026.Model.GameRateResponse;
import com.draleria.app2026.Model.GameResultResponse;
import com.draleria.app2026.Model.Htr.BdHtrsResponse;
import com.draleria.app2026.Model.Htr.TrHtrResponse;
import com.draleria.app2026.Model.KeywordResponse;
import com.draleria.app2026.Model.LinkModel;
import com.draleria.app2026.Model.Mrks.MrkNameResponse;
import com.draleria.app2026.Model.Mrks.MrkResponse;
import com.draleria.app2026.Model.NoticeResponse;
import com.draleria.app2026.Model.NoticeboardRules;
import com.draleria.app2026.Model.PayModeInfo;
import com.draleria.app2026.Model.PntModel;
import com.draleria.app2026.Model.Psb.PassbookResponse;
import com.draleria.app2026.Model.Rst.ResultResponseModel;
import com.draleria.app2026.Model.RstResponse;
import com.draleria.app2026.Model.Stmt.StmtResponse;
import com.draleria.app2026.Model.UpModel;
import com.draleria.app2026.Model.User;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface Api {

    @FormUrlEncoded
    @POST("v1/register")
    Call<Basic2Response> registerUser(
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("device_id") String device_id,
            @Field("mpin") String mpin,
            @Field("otp") String Otp,
            @Field("app_id") String app_id
    );

    @FormUrlEncoded
    @POST("v1/authenticateM")
    Call<BasicResponse>authenticateMpin(
            @Field("mobile") String mobile,
            @Field("mpin") String mpin,
            @Field("device_id") String device_id,
            @Field("app_id") String app_id
    );

    @FormUrlEncoded
    @POST("v1/checkusers")
    Call<RstResponse>checkusers(
            @Field("ur_id") String ur_id,
            @Field("app_id") String app_id
    );

    @POST("v1/getgmrt")
    Call<GameRateResponse> getGameRate();

    /**
     * page and limit are strings, so the caller converts the numbers before the call.
     */
    @FormUrlEncoded
    @POST("v1/getAcStmtRecord")
    Call<StmtResponse>getAcStmtRecord(@Field("ur_id") String ur_id,
                                       @Field("page") String page,
                                       @Field("limit") String limit,
                                       @Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("v1/getPaymentModeInfo")
    Call<PayModeInfo>getPayModeInfo(@Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("v1/getUpiData")
    Call<UpModel>getUpiData(@Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("v1/getLinks")
    Call<LinkModel>getAppLink(@Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("v1/getAdminEmail")
    Call<RstResponse>getAdminEmail(@Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("v1/getAdminInfo")
    Call<AdminInfoModel>getAdminInfo(@Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("v1/GetAppInfo")
    Call<AppInfoModel>getAppInfo(@Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("v1/getWdrRequestInfo")
    Call<RstResponse>getWdrRequest(@Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("v1/getWelcomeMessage")
    Call<RstResponse>getWelcomeMessage(@Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("v1/getUserByMobile")
    Call<User>getUserByMobile(@Field("mobile") String mobile,
                              @Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("v1/getUserByUserid")
    Call<User>getUserByUserid(@Field("userid") String userid,
                              @Field("app_id") String app_id);

    /**
     * This posts to the same path with the same keys as getUserByUserid, so both methods build an
     * identical request.
     */
    @FormUrlEncoded
    @POST("v1/getUserByUserid")
    Call<User>getAllUser(@Field("userid") String userid,
                              @Field("app_id") String app_id);


    @FormUrlEncoded
    @POST("v1/getAllUserDeviceId")
    Call<User>getAllUserDeviceId(@Field("deviceId") String deviceId,
                              @Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("v1/getDataByID")
    Call<RstResponse>getDataByID(@Field("ur_id") String ur_id,
                                 @Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("v1/getNoticeBoardRules")
    Call<NoticeboardRules>getNoticeBoardRules(@Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("v1/getVersionCode")
    Call<RstResponse>getVersionCode(@Field("app_id") String app_id);

    /**
     * All five values go out as plain strings, so the caller formats point and txnid before
     * calling.
     */
    @FormUrlEncoded
    @POST("v1/Savetxonln")
    Call<RstResponse>Savetxonln(
            @Field("ur_id") String ur_id,
            @Field("point") String point,
            @Field("txnid") String txnid,
            @Field("pay_modes") String pay_modes,
            @Field("app_id") String app_id

    );

    /**
     * Sends auth_key as an ordinary form field next to the token.
     */
    @FormUrlEncoded
    @POST("v1/insertRegistrationToken")
    Call<RstResponse>insertRegistrationToken(
            @Field("ur_id") String ur_id,
            @Field("email") String email,
            @Field("token") String token,
            @Field("app_id") String app_id,
            @Field("auth_key") String auth_key
    );

    @FormUrlEncoded
    @POST("v1/AddPaymentRequestInfo")
    Call<RstResponse>AddPaymentRequestInfo(
            @Field("ur_id") String ur_id,
            @Field("amount") String amount,
            @Field("app_id") String app_id
    );

    @FormUrlEncoded
    @POST("v1/resetMpin")
    Call<RstResponse> resetMpin(
            @Field("mobile") String mobile,
            @Field("otp") String otp,
            @Field("mpin") String mpin,
            @Field("app_id") String app_id
    );

    @FormUrlEncoded
    @POST("v1/getPayModes")
    Call<RstResponse>getPayModes(@Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("v1/getKeyWords")
    Call<KeywordResponse>getKeyWords(@Field("app_id") String app_id);

    @FormUrlEncoded
    @POST("v1/getPassbook")
    Call<PassbookResponse>getPassbook(
            @Field("ur_id") String ur_id,
            @Field("app_id") String app_id
    );

    @FormUrlEncoded
    @POST("v1/getAllNoticeBoard")
    Call<NoticeResponse>getAllNoticeBoard(
            @Field("app_id") String app_id
    );

    @POST("v1/getMarkets")
    Call<MrkNameResponse>getMarkets();

    /**
     * uid is an int that Retrofit writes as its decimal string. The key is uid here, not the ur_id
     * used by the other calls.
     */
    @FormUrlEncoded
    @POST("v1/getPoints")
    Call<RstResponse>getPoints(@Field("uid") int uid,
                               @Field("app_id") String app_id);

    /**
     * The whole list is serialized by the configured converter into one request body, so every
     * entry goes in a single call.
     */
    @POST("v1/plyfnlgm")
    Call<ResultResponseModel> playFinalGamePlay(@Body List<CrtModel> insertModelList);

    @FormUrlEncoded
    @POST("v1/updateMpin")
    Call<RstResponse> updateMpin(
            @Field("ur_id") String ur_id,
            @Field("mpin") String mpin,
            @Field("app_id") String app_id
    );

    @FormUrlEncoded
    @POST("v1/submitIdeas")
    Call<RstResponse> submitIdeas(
            @Field("ur_id") String ur_id,
            @Field("ideas") String ideas,
            @Field("app_id") String app_id
    );

    /**
     * option, status, page and limit are passed through unchanged as strings.
     */
    @FormUrlEncoded
    @POST("v1/getAllTrHistory")
    Call<TrHtrResponse> getTrHtr(
            @Field("ur_id") String ur_id,
            @Field("option") String option,
            @Field("page") String page,
            @Field("limit") String limit,
            @Field("status") String status,
            @Field("app_id") String app_id
    );

    /**
     * Like playFinalGamePlay, this sends the list as one serialized body.
     */
    @POST("v1/getBdHtrRecord")
    Call<BdHtrsResponse> getBdHtr(@Body List<BdHtrSendList> bdHtrSendLists);

    @FormUrlEncoded
    @POST("v1/sendOTP")
    Call<RstResponse> sendOTP(
            @Field("otp") String otp,
            @Field("mobile") String mobile,
            @Field("app_id") String app_id
    );

    @POST("v1/getAllMarket")
    Call<MrkResponse> getAllMarkets();

    @Multipart
    @POST("v1/manualDeposit")
    Call<RstResponse> manualDeposit(
            @Part("ur_id") RequestBody ur_id,
            @Part("amount") RequestBody amount,
            @Part("utr") RequestBody utr,
            @Part("app_id") RequestBody app_id,
            @Part MultipartBody.Part bill_img
    );

    @FormUrlEncoded
    @POST("v1/sv_wr")
    Call<ResultResponseModel> saveWrd(
            @Field("ur_id") String ur_id,
            @Field("point") String point,
            @Field("app_id") String app_id
    );

    @FormUrlEncoded
    @POST("v1/Ubndt")
    Call<ResultResponseModel> Ubndt(
            @Field("ur_id") String ur_id,
            @Field("bnk_name") String bnk_name,
            @Field("ifs_code") String ifs_code,
            @Field("bnk_ac") String bnk_ac,
            @Field("holder_name") String holder_name,
            @Field("app_id") String app_id
    );

    /**
     * getGameRate, getJpGameRate and getStGameRate all parse into GameRateResponse, so changing
     * that model affects all three.
     */
    @POST("v1/get_gm_jck_rt")
    Call<GameRateResponse> getJpGameRate();

    @POST("v1/get_gm_sl_rt")
    Call<GameRateResponse> getStGameRate();

    @FormUrlEncoded
    @POST("v1/getpntmanage")
    Call<PntModel> getPointManagement(@Field("app_id") String app_id);

    @POST("v1/checkDeviceRegister")
    Call<GameResultResponse> checkDeviceRegister(@Query("app_id") String app_id, @Query("device_id") String device_id);

    /**
     * The response stays a Gson JsonElement, so each caller parses the fields it needs.
     */
    @FormUrlEncoded
    @POST("v1/getBookStorePages")
    Call<com.google.gson.JsonElement> getBookStorePages(@Field("app_id") String appId);

    @FormUrlEncoded
    @POST("v1/getBooks")
    Call<com.google.gson.JsonElement> getBooks(@Field("app_id") String appId);

    /**
     * The request object is serialized by the configured converter as the whole body.
     */
    @POST("v1/placeBookOrder")
    Call<com.google.gson.JsonElement> placeBookOrder(@Body com.draleria.app2026.BookStore.BookOrderRequest request);

    @POST("v1/placeWebBookOrder")
    Call<com.google.gson.JsonElement> placeWebBookOrder(@Body com.draleria.app2026.BookStore.WebBookPaymentRequest request);

    /**
     * The user id is sent under the key user_id.
     */
    @FormUrlEncoded
    @POST("v1/getBookOrders")
    Call<com.google.gson.JsonElement> getBookOrders(@Field("app_id") String appId, @Field("user_id") String userId);
}
