/*
 * Builds one Retrofit instance on demand and rebuilds it whenever UserManager's base URL differs
 * from the one it was built with. The client's interceptor adds the token header to each request.
 * Replies are converted into the declared types, with EnvelopeConverterFactory tried before Gson.
 * Every service method returns an Observable.
 */
package com.callevex.common.network;

import com.callevex.skit.bean.SkitHomeInfoModel;
import com.callevex.skit.bean.VersionModel;
import com.callevex.skit.dao.UserModel;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import user.UserManager;

/**
 * The backend's two services: "user/..." (account, friends, groups, orders) and "index/..."
 * (dramas, episodes, feeds). Every reply is the ResultModel envelope; methods are declared with the
 * type of its data (Object when callers re-parse it). Requests go to UserManager's base URL,
 * through RetrofitUrlManager, with the logged-in user's token in the "token" header.
 */
public class ApiService {

    /**
     * The base URL that the cached instance was built with, compared on each create call.
     */
    private static String retrofitBaseUrl;
    private static Retrofit retrofit;

    /**
     * Returns a new proxy on each call, bound to whichever instance is current then, so a base-URL
     * change reaches only proxies created after it.
     */
    public static UserService createUserService() {
        return retrofit().create(UserService.class);
    }

    public static IndexService createIndexService() {
        return retrofit().create(IndexService.class);
    }

    /**
     * Synchronized so that two threads creating services at once neither build two instances nor
     * read a half-set pair of fields.
     */
    private static synchronized Retrofit retrofit() {
        String baseUrl = UserManager.getInstance().getBaseUrl();
        // Example: base URL A builds instance 1, and a later call with A reuses it; after
        // UserManager switches to B, the next call builds instance 2 and records B. getBaseUrl
        // must not return null, because equals is called on it.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            // RetrofitUrlManager.with lets the host of a request be swapped at run time on top of
            // the base URL given here.
            OkHttpClient client = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                    .addInterceptor(new TokenInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(new EnvelopeConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Recorded after the build, so the next call compares against the URL this instance
            // uses.
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    /** Adds the logged-in user's token; requests without a login go out without the header. */
    static final class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The user is read on every request, so a login or logout also applies to calls that
            // were built earlier.
            UserModel user = UserManager.getInstance().isLogin() ? UserManager.getInstance().getUser() : null;
            // A logged-in user without a token also goes out without the header.
            if (user != null && user.getToken() != null) {
                // header replaces any token header the request already had.
                request = request.newBuilder().header("token", user.getToken()).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Every method is a POST. A Map parameter becomes the request body through the converters, and
     * methods without one send an empty body.
     */
    public interface UserService {

        @POST("user/acceptFriend")
        Observable<Object> acceptFriend(@Body Map<String, Object> params);

        /** Approves a join request waiting in the user's group (groupId, uid): the member joins. */
        @POST("user/agreeGroupJoin")
        Observable<Object> agreeGroupJoin(@Body Map<String, Object> params);

        @POST("user/applyFriend")
        Observable<Object> applyFriend(@Body Map<String, Object> params);

        @POST("user/applyList")
        Observable<Object> applyList(@Body Map<String, Object> params);

        @POST("user/bindEmail")
        Observable<Object> bindEmail(@Body Map<String, Object> params);

        @POST("user/bindInvite")
        Observable<Object> bindInvite(@Body Map<String, Object> params);

        @POST("user/bindPhone")
        Observable<Object> bindPhone(@Body Map<String, Object> params);

        /**
         * Declared as VersionModel, so the reply's data is converted straight into that type
         * instead of being left as Object.
         */
        @POST("user/checkVersion")
        Observable<VersionModel> checkVersion(@Body Map<String, Object> params);

        @POST("user/createGroup")
        Observable<Object> createGroup(@Body Map<String, Object> params);

        @POST("user/delFriend")
        Observable<Object> delFriend(@Body Map<String, Object> params);

        /**
         * With no body, the request names the user only through the token header.
         */
        @POST("user/destroyUser")
        Observable<Object> destroyUser();

        @POST("user/getAccountBalance")
        Observable<Object> getAccountBalance(@Body Map<String, Object> params);

        @POST("user/getAccountRecord")
        Observable<Object> getAccountRecord(@Body Map<String, Object> params);

        /**
         * Like the other bodiless calls (getChatGroupList, getCustomerServiceList, getInviteInfo,
         * getUserInfo, waitContactStat), this one relies on the token header alone.
         */
        @POST("user/getAddressBook")
        Observable<Object> getAddressBook();

        @POST("user/getChatGroupInfo")
        Observable<Object> getChatGroupInfo(@Body Map<String, Object> params);

        @POST("user/getChatGroupList")
        Observable<Object> getChatGroupList();

        @POST("user/getChatUserInfo")
        Observable<Object> getChatUserInfo(@Body Map<String, Object> params);

        @POST("user/getCountry")
        Observable<Object> getCountry(@Body Map<String, Object> params);

        @POST("user/getCustomerServiceList")
        Observable<Object> getCustomerServiceList();

        /** One page of the user's liked (type 1) or favourite (type 2) episodes, as drama cards. */
        @POST("user/getFavoriteLikeList")
        Observable<Object> getFavoriteLikeList(@Body Map<String, Object> params);

        @POST("user/getFocusList")
        Observable<Object> getFocusList(@Body Map<String, Object> params);

        @POST("user/getGroupMembers")
        Observable<Object> getGroupMembers(@Body Map<String, Object> params);

        /** One page of the join requests waiting in the groups the user owns (JoinGroupModel records). */
        @POST("user/getGroupJoinList")
        Observable<Object> getGroupJoinList(@Body Map<String, Object> params);

        @POST("user/getInitConfig")
        Observable<Object> getInitConfig(@Body Map<String, Object> params);

        @POST("user/getInviteFriend")
        Observable<Object> getInviteFriend(@Body Map<String, Object> params);

        @POST("user/getInviteInfo")
        Observable<Object> getInviteInfo();

        @POST("user/getMessageList")
        Observable<Object> getMessageList(@Body Map<String, Object> params);

        @POST("user/getNotice")
        Observable<Object> getNotice(@Body Map<String, Object> params);

        @POST("user/getOrderRecord")
        Observable<Object> getOrderRecord(@Body Map<String, Object> params);

        @POST("user/getRecentlyViewed")
        Observable<Object> getRecentlyViewed(@Body Map<String, Object> params);

        @POST("user/getRedeemCode")
        Observable<Object> getRedeemCode(@Body Map<String, Object> params);

        @POST("user/getUserInfo")
        Observable<Object> getUserInfo();

        @POST("user/groupQuit")
        Observable<Object> groupQuit(@Body Map<String, Object> params);

        @POST("user/groupUpdate")
        Observable<Object> groupUpdate(@Body Map<String, Object> params);

        @POST("user/joinGroup")
        Observable<Object> joinGroup(@Body Map<String, Object> params);

        /**
         * When no user is logged in, the interceptor adds no token, so this request then goes out
         * without one.
         */
        @POST("user/loginAccount")
        Observable<Object> loginAccount(@Body Map<String, Object> params);

        @POST("user/quitUser")
        Observable<Object> quitUser(@Body Map<String, Object> params);

        @POST("user/readNews")
        Observable<Object> readNews(@Body Map<String, Object> params);

        @POST("user/resetPassword")
        Observable<Object> resetPassword(@Body Map<String, Object> params);

        @POST("user/sendEmailCode")
        Observable<Object> sendEmailCode(@Body Map<String, Object> params);

        @POST("user/sendPhoneCode")
        Observable<Object> sendPhoneCode(@Body Map<String, Object> params);

        @POST("user/setGroupAnnouncement")
        Observable<Object> setGroupAnnouncement(@Body Map<String, Object> params);

        @POST("user/setNick")
        Observable<Object> setNick(@Body Map<String, Object> params);

        @POST("user/setStar")
        Observable<Object> setStar(@Body Map<String, Object> params);

        @POST("user/submitFeedback")
        Observable<Object> submitFeedback(@Body Map<String, Object> params);

        @POST("user/useRedeemCode")
        Observable<Object> useRedeemCode(@Body Map<String, Object> params);

        @POST("user/videoPlaySecond")
        Observable<Object> videoPlaySecond(@Body Map<String, Object> params);

        @POST("user/waitContactStat")
        Observable<Object> waitContactStat();

        /**
         * A multipart request: text fields come from the part map and file parts from the list. It
         * is declared with the whole ResultModel rather than the type of its data.
         */
        @Multipart
        @POST("user/fileUpload")
        Observable<ResultModel> fileUpload(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);
    }

    /**
     * Follows the same conventions as UserService; getPayMethod, getRechargeOption,
     * getSearchRecommendations, getSignInfo and toSign send no body.
     */
    public interface IndexService {

        @POST("index/createOrder")
        Observable<Object> createOrder(@Body Map<String, Object> params);

        @POST("index/getAuthorEpisodeList")
        Observable<Object> getAuthorEpisodeList(@Body Map<String, Object> params);

        @POST("index/getAuthorInfo")
        Observable<Object> getAuthorInfo(@Body Map<String, Object> params);

        @POST("index/getComingSoon")
        Observable<Object> getComingSoon(@Body Map<String, Object> params);

        @POST("index/getEpisodeDetailsALL")
        Observable<Object> getEpisodeDetailsALL(@Body Map<String, Object> params);

        @POST("index/getExchangeProduct")
        Observable<Object> getExchangeProduct(@Body Map<String, Object> params);

        @POST("index/getHotDrama")
        Observable<Object> getHotDrama(@Body Map<String, Object> params);

        @POST("index/getIndexFocusList")
        Observable<Object> getIndexFocusList(@Body Map<String, Object> params);

        @POST("index/getPayMethod")
        Observable<Object> getPayMethod();

        @POST("index/getPayOrderState")
        Observable<Object> getPayOrderState(@Body Map<String, Object> params);

        @POST("index/getRechargeOption")
        Observable<Object> getRechargeOption();

        @POST("index/getRecommendDramaList")
        Observable<Object> getRecommendDramaList(@Body Map<String, Object> params);

        @POST("index/getSearchRecommendations")
        Observable<Object> getSearchRecommendations();

        @POST("index/getSearchVideo")
        Observable<Object> getSearchVideo(@Body Map<String, Object> params);

        @POST("index/getSignInfo")
        Observable<Object> getSignInfo();

        @POST("index/getSkitCategoryList")
        Observable<Object> getSkitCategoryList(@Body Map<String, Object> params);

        /**
         * Like checkVersion, declared with a model type, here SkitHomeInfoModel.
         */
        @POST("index/getSkitHomeInfo")
        Observable<SkitHomeInfoModel> getSkitHomeInfo();

        @POST("index/recommendFocus")
        Observable<Object> recommendFocus(@Body Map<String, Object> params);

        @POST("index/toCollect")
        Observable<Object> toCollect(@Body Map<String, Object> params);

        @POST("index/toFocusOn")
        Observable<Object> toFocusOn(@Body Map<String, Object> params);

        @POST("index/toLike")
        Observable<Object> toLike(@Body Map<String, Object> params);

        @POST("index/toSign")
        Observable<Object> toSign();

        @POST("index/unlockAdsEpisode")
        Observable<Object> unlockAdsEpisode(@Body Map<String, Object> params);

        @POST("index/unlockAllEpisode")
        Observable<Object> unlockAllEpisode(@Body Map<String, Object> params);

        @POST("index/unlockAllInfo")
        Observable<Object> unlockAllInfo(@Body Map<String, Object> params);

        @POST("index/unlockOneEpisode")
        Observable<Object> unlockOneEpisode(@Body Map<String, Object> params);

        @POST("index/watchAds")
        Observable<Object> watchAds(@Body Map<String, Object> params);
    }
}
