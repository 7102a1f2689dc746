/*
 * Declares the Retrofit endpoints the app calls on its server. The request classes in this package
 * build a Retrofit instance over it with a Gson converter and an RxJava2 call adapter, then call
 * one method per request. Every method takes the endpoint path as its first argument, so callers
 * read paths from string resources and the interface fixes only the HTTP method, the encoding and
 * the parameter names. Except for the zip download, results come back as Observables that emit the
 * decoded body once.
 */
package net.brivivan.mirror.api;

import io.reactivex.Observable;

import net.brivivan.mirror.entity.DeleteMessageResult;
import net.brivivan.mirror.entity.GetLatestAppResult;
import net.brivivan.mirror.entity.GetMessageResult;
import net.brivivan.mirror.entity.GetPopUpAdResult;
import net.brivivan.mirror.entity.GetReplaceMemberResult;
import net.brivivan.mirror.entity.GetTemplateResult;
import net.brivivan.mirror.entity.GetUnreadMsgCntResult;
import net.brivivan.mirror.entity.InitializeResult;
import net.brivivan.mirror.entity.NoResponseDataResult;
import net.brivivan.mirror.entity.SetPointDataResult;
import net.brivivan.mirror.entity.ShopStatusResult;
import net.brivivan.mirror.entity.UpdateMessageResult;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds each request when the method is called. The Observable-returning methods send
 * nothing until subscribed, and a non-2xx response arrives through onError as an HttpException.
 */
public interface ApiInterface {
    /**
     * encoded = true inserts apiUrl as given, so its slashes are not percent-encoded. The three
     * headers carry OS, API level and design info, and the query carries the shop and the text and
     * image versions. Retrofit leaves out any query parameter whose value is null.
     */
    @GET("{api_url}")
    Observable<GetTemplateResult> getTemplate(
            @Path(value = "api_url", encoded = true) String apiUrl,
            @Header("os_version") String os_version, @Header("api_level") int api_level, @Header("design_version") int design_version,
            @Query("shop_id") String shop_id,
            @Query("txt_version") String txt_version, @Query("img_version") String img_version,
            @Query("device_info") String device_info, @Query("device_id") String device_id, @Query("app_version") String app_version);

    @GET("{api_url}")
    Call<ResponseBody> getZipFile(@Path(value = "api_url", encoded = true) String apiUrl);

    @FormUrlEncoded
    @POST("{api_url}")
    Observable<NoResponseDataResult> updateDeviceToken(
            @Path(value = "api_url", encoded = true) String apiUrl,
            @Field("application_id") String application_id, @Field("device_id") String device_id, @Field("device_token") String device_token, @Field("app_version") String app_version,
            @Field("is_encrypted") String is_encrypted);

    /**
     * GET with both ids as query parameters, so they appear in the URL rather than in a body.
     */
    @GET("{api_url}")
    Observable<GetPopUpAdResult> getPopUpAdInfo(
            @Path(value = "api_url", encoded = true) String apiUrl,
            @Query("device_id") String device_id,
            @Query("shop_id") String shop_id);

    @FormUrlEncoded
    @POST("{api_url}")
    Observable<DeleteMessageResult> deleteMsg(
            @Path(value = "api_url", encoded = true) String apiUrl,
            @Field("device_id") String device_id,
            @Field("message_id") String message_id
    );

    /**
     * opened is a string field, not a boolean, so the caller chooses its literal form.
     */
    @FormUrlEncoded
    @POST("{api_url}")
    Observable<UpdateMessageResult> updateMsgStatus(
            @Path(value = "api_url", encoded = true) String apiUrl,
            @Field("device_id") String device_id,
            @Field("shop_id") String shop_id,
            @Field("message_id") String message_id,
            @Field("opened") String opened
    );

    /**
     * Although it only reads a count, this is a form POST, so device_id and shop_id travel in the
     * body.
     */
    @FormUrlEncoded
    @POST("{api_url}")
    Observable<GetUnreadMsgCntResult> getUnreadCnt(
            @Path(value = "api_url", encoded = true) String apiUrl,
            @Field("device_id") String device_id,
            @Field("shop_id") String shop_id
    );

    @FormUrlEncoded
    @POST("{api_url}")
    Observable<GetMessageResult> findMessage(
            @Path(value = "api_url", encoded = true) String apiUrl,
            @Field("device_id") String device_id,
            @Field("last_message_id") String last_message_id,
            @Field("shop_id") String shop_id
    );

    /**
     * Retrofit sends the int device_notification as its decimal text. Every other field is a
     * string.
     */
    @FormUrlEncoded
    @POST("{api_url}")
    Observable<InitializeResult> initialize(
            @Path(value = "api_url", encoded = true) String apiUrl,
            @Field("application_id") String application_id,
            @Field("app_name") String app_name,
            @Field("app_version") String app_version,
            @Field("app_updated_at") String app_updated_at,
            @Field("device_id") String device_id,
            @Field("device_name") String device_name,
            @Field("device_model") String device_model,
            @Field("device_version") String device_version,
            @Field("device_notification") int device_notification
    );

    @GET("{api_url}")
    Observable<ShopStatusResult> getShopStatus(
            @Path(value = "api_url", encoded = true) String apiUrl,
            @Query("shop_id") String shop_id
    );

    /**
     * Has the same fields as setPoint plus ssid. shop_id is an Integer here, unlike the String
     * shop ids elsewhere, and Retrofit drops a null field from the form.
     */
    @FormUrlEncoded
    @POST("{api_url}")
    Observable<SetPointDataResult> setPointWifi(
            @Path(value = "api_url", encoded = true) String apiUrl,
            @Field("beacon_major") String beacon_major,
            @Field("beacon_minor") String beacon_minor,
            @Field("felicasound_no") String felicasound_no,
            @Field("device_id") String device_id,
            @Field("ext") String ext,
            @Field("url") String url,
            @Field("shop_id") Integer shop_id,
            @Field("stat") String stat,
            @Field("ssid") String ssid
    );

    @FormUrlEncoded
    @POST("{api_url}")
    Observable<SetPointDataResult> setPoint(
            @Path(value = "api_url", encoded = true) String apiUrl,
            @Field("beacon_major") String beacon_major,
            @Field("beacon_minor") String beacon_minor,
            @Field("felicasound_no") String felicasound_no,
            @Field("device_id") String device_id,
            @Field("ext") String ext,
            @Field("url") String url,
            @Field("shop_id") Integer shop_id,
            @Field("stat") String stat
    );

    @GET("{api_url}")
    Observable<GetLatestAppResult> getLatestAppVersion(
            @Path(value = "api_url", encoded = true) String apiUrl,
            @Query("shop_id") String shop_id);

    @FormUrlEncoded
    @POST("{api_url}")
    Observable<GetReplaceMemberResult> getReplaceMember(
            @Path(value = "api_url", encoded = true) String apiUrl,
            @Field("device_id") String device_id,
            @Field("shop_id") String shop_id,
            @Field("replace_di") String replace_di
    );
}
