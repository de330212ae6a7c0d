/*
 * Builds request paths for the server's endpoints and passes them to NetWork. Each public method
 * joins an endpoint name with its query fragments, wraps the string in an APIRequestRWS, and hands
 * it to NetWork.queryRecord together with the caller's NetResponse and a Type describing the
 * reply. The three login calls use NetWork.updateRecord instead. Every method returns null, so a
 * caller gets its result through the NetResponse. The class keeps no state and its constructor is
 * private, so it is used only through static calls.
 */
package com.drarivia.android.railfi.service;

import com.drarivia.android.library.backwork.network.APIRequest;
import com.drarivia.android.library.backwork.network.NetResponse;
import com.drarivia.android.library.backwork.network.NetWork;
import com.drarivia.android.railfi.base.APIRequestRWS;
import com.drarivia.android.railfi.model.AdvertiseModel;
import com.drarivia.android.railfi.model.CheckLoginModel;
import com.drarivia.android.railfi.model.CheckUpdateRequestData;
import com.drarivia.android.railfi.model.CheckUpdateResponseData;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.model.LoginDynamicRequestData;
import com.drarivia.android.railfi.model.LoginHasLoginRequestData;
import com.drarivia.android.railfi.model.LoginLoginActionRequestData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * API服务
 */
public final class APIService {

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private APIService() {

    }

    /**
     * 获取banner广告(首页)
     */
    private static final String URL_GET_BANNER_HOME = "banner_home";

    /**
     * The path is the bare endpoint name with no parameters; type is forwarded unchanged to
     * NetWork to describe the reply.
     */
    public static <T> APIRequest getBannerHome(NetResponse<ListModel<AdvertiseModel>> netResponse, Type type) {

        // APIRequestRWS is built from the path alone; none of the query calls in this class set
        // request.params.
        APIRequestRWS requestRWS = new APIRequestRWS(URL_GET_BANNER_HOME);
        // queryRecord receives the caller's callback and type; the value returned here is always
        // null.
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }

    /**
     * 获取banner广告(电影/电视剧/视频/文章)
     *
     * @param bannerType  电影/电视剧/视频/文章的类别型
     */
    private static final String URL_GET_BANNER_OTHER = "banner&category=";

    /**
     * bannerType is concatenated directly after the constant's trailing "category=", so "movie"
     * yields banner&category=movie.
     */
    public static <T> APIRequest getBannerOther(NetResponse<ListModel<AdvertiseModel>> netResponse, Type
            type, String bannerType) {

        APIRequestRWS requestRWS = new APIRequestRWS(URL_GET_BANNER_OTHER + bannerType);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }


    /**
     * 获取电影详情
     */
    private static final String URL_MOVIE_DETAIL = "detail_movie&id=";

    public static <T> APIRequest getMovieDetail(String movieId, NetResponse<T> netResponse, Type type) {

        // The id is appended straight after "id=", so movieId "7" gives detail_movie&id=7.
        String url = URL_MOVIE_DETAIL + movieId;

        APIRequestRWS requestRWS = new APIRequestRWS(url);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }

    /**
     * 获取电影详情推荐电影
     *
     * @param detailId    详情的id
     * @param category    类别id
     */
    private static final String URL_MOVIE_DETAIL_RECOMMEND = "rec_movie";

    public static <T> APIRequest getMovieDetailRecommendVideo(String detailId, String category, NetResponse<T>
            netResponse, Type type) {

        // The parameters are added here rather than in the constant: detailId "12" and category
        // "5" give rec_movie&category=5&numb=3&for=12.
        String url = URL_MOVIE_DETAIL_RECOMMEND + "&category=" + category + "&numb=3&for=" + detailId;

        APIRequestRWS requestRWS = new APIRequestRWS(url);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }


    /**
     * 获取视频详情
     */
    private static final String URL_VIDEO_DETAIL = "detail_video";

    public static <T> APIRequest getVideoDetail(String videoId, NetResponse<T> netResponse, Type type) {

        // Unlike the movie constant, the "&id=" fragment is added here, so videoId "9" gives
        // detail_video&id=9.
        String url = URL_VIDEO_DETAIL + "&id=" + videoId;

        APIRequestRWS requestRWS = new APIRequestRWS(url);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }

    /**
     * 获取视频详情推荐视频
     *
     * @param detailId    详情的id
     * @param category    类别id
     */
    private static final String URL_VIDEO_DETAIL_RECOMMEND = "rec_video";

    public static <T> APIRequest getVideoDetailRecommendVideo(String detailId, String category, NetResponse<T>
            netResponse, Type type) {

        // With detailId "12" and category "5" the path is rec_video&category=5&num=3&for=12.
        String url = URL_VIDEO_DETAIL_RECOMMEND + "&category=" + category + "&num=3&for=" + detailId;

        APIRequestRWS requestRWS = new APIRequestRWS(url);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }


    /**
     * 获取音乐播放列表(包含播放地址)
     *
     * @param id          category->id:音乐类型中的 id
     */
    private static final String URL_GET_MUSIC_PLAY_LIST = "list_music&category=";

    /**
     * id is the last argument here, after type, and is appended after "category="; id "3" gives
     * list_music&category=3.
     */
    public static <T> APIRequest getMusicPlayList(NetResponse<T> netResponse, Type type, String id) {

        APIRequestRWS requestRWS = new APIRequestRWS(URL_GET_MUSIC_PLAY_LIST + id);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }


    /**
     * 获取首页视频列表
     */
    private static final String URL_GET_HOME_VIDEO_LIST = "rec_home_video";

    /**
     * The home-page list methods below share this shape: a fixed endpoint name, no parameters, and
     * a query through NetWork.queryRecord.
     */
    public static <T> APIRequest getHomeVideoList(NetResponse<T> netResponse, Type type) {

        APIRequestRWS requestRWS = new APIRequestRWS(URL_GET_HOME_VIDEO_LIST);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }

    /**
     * 获取首页影音(音频)列表
     */
    private static final String URL_GET_HOME_MUSIC_LIST = "rec_home_music";

    public static <T> APIRequest getHomeMusicList(NetResponse<T> netResponse, Type type) {

        APIRequestRWS requestRWS = new APIRequestRWS(URL_GET_HOME_MUSIC_LIST);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }

    /**
     * 获取首页电影(电视剧)列表
     */
    private static final String URL_GET_HOME_MOVIE_LIST = "rec_home_movie";

    public static <T> APIRequest getHomeMovieList(NetResponse<T> netResponse, Type type) {

        APIRequestRWS requestRWS = new APIRequestRWS(URL_GET_HOME_MOVIE_LIST);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }

    /**
     * 获取首页游戏列表
     */
    private static final String URL_GET_HOME_GAME = "rec_home_game";

    /**
     * Same fixed-endpoint form as the other home lists.
     */
    public static <T> APIRequest getHomeGame(NetResponse<T> netResponse, Type type) {

        APIRequestRWS requestRWS = new APIRequestRWS(URL_GET_HOME_GAME);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }

    /**
     * 获取游戏列表
     */
    private static final String URL_GET_LIST_GAME = "games";

    /**
     * Requests the game list from the games endpoint with no category or paging parameters.
     */
    public static <T> APIRequest getListGame(NetResponse<T> netResponse, Type type) {

        APIRequestRWS requestRWS = new APIRequestRWS(URL_GET_LIST_GAME);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }


    /**
     * 通过文章类别id请求文章列表
     */
    private static final String URL_GET_LIST_NEWS = "list_news";

    public static <T> APIRequest getNewsList(NetResponse<T> netResponse, Type type, String mediaId, int page, int
            pageSize) {

        // NetworkUtils.processParams combines category, page and pageSize, and its result is
        // appended straight after list_news, so any separator between the endpoint and its
        // parameters must come from that string.
        String param = NetworkUtils.processParams("category=" + mediaId, "page=" + page, "pageSize=" + pageSize);

        APIRequestRWS requestRWS = new APIRequestRWS(URL_GET_LIST_NEWS + param);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }

    /**
     * 获取资讯详情
     */
    private static final String URL_GET_NEWS_DETAIL = "detail_news";

    public static <T> APIRequest getNewsDetail(NetResponse<T> netResponse, Type type, String id) {
        // id "4" gives detail_news&id=4.
        APIRequestRWS requestRWS = new APIRequestRWS(URL_GET_NEWS_DETAIL + "&id=" + id);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }

    /**
     * 获取app启动时的广告图片
     */
    private static final String URL_GET_APP_START_AD_PIC = "startup_ad";

    public static <T> APIRequest getAppStartAdPic(NetResponse<T> netResponse, Type type) {

        APIRequestRWS requestRWS = new APIRequestRWS(URL_GET_APP_START_AD_PIC);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }

    /**
     * 获取视频广告图片
     */
    private static final String URL_GET_VIDEO_AD_PIC = "video_ad";

    /**
     * Like getAppStartAdPic, a fixed endpoint with no parameters.
     */
    public static <T> APIRequest getVideoAdPic(NetResponse<T> netResponse, Type type) {

        APIRequestRWS requestRWS = new APIRequestRWS(URL_GET_VIDEO_AD_PIC);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }

    /**
     * 获取电影列表
     */
    private static final String URL_GET_MOVIE_LIST = "list_movie";

    public static <T> APIRequest getMovieList(NetResponse<T> netResponse, Type type, String mediaId, int page, int
            pageSize) {

        // Same parameter building as getNewsList; only the endpoint name differs.
        String param = NetworkUtils.processParams("category=" + mediaId, "page=" + page, "pageSize=" + pageSize);

        APIRequestRWS requestRWS = new APIRequestRWS(URL_GET_MOVIE_LIST + param);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }

    /**
     * 获取视频列表
     */
    private static final String URL_GET_VIDEO_LIST = "list_video";

    public static <T> APIRequest getVideoList(NetResponse<T> netResponse, Type type, String mediaId, int page, int
            pageSize) {

        // Same as getMovieList, with the list_video endpoint.
        String param = NetworkUtils.processParams("category=" + mediaId, "page=" + page, "pageSize=" + pageSize);

        APIRequestRWS requestRWS = new APIRequestRWS(URL_GET_VIDEO_LIST + param);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }


    /**
     * 获取分类
     */
    private static final String URL_GET_CATEGORIES = "categories&type=";

    public static <T> APIRequest getCategories(NetResponse<T> netResponse, Type type, String categoryType) {

        // categoryType fills the type= slot, so "music" gives categories&type=music.
        APIRequestRWS requestRWS = new APIRequestRWS(URL_GET_CATEGORIES + categoryType);
        NetWork.queryRecord(requestRWS, netResponse, type);
        return null;
    }

    /**
     * 获取二级分类
     *
     * @param netResponse 返回
     * @param type        返回数据的类型
     * @param categoryId  分类的类型
     * @param typeId      二级分类的id
     * @param page        分页
     * @param pageSize    分页每页的大小
     */
    private static final String URL_GET_MUSIC_SUBTYPE_LIST = "subcategories";

    public static <T> APIRequest getCategoriesSubtypeList(NetResponse<T> netResponse, Type type, String categoryId,
                                                          String typeId, int page, int pageSize) {

        // categoryId is sent as type and typeId as subtype, followed by the paging values; the
        // result of processParams is appended directly to subcategories.
        String param = NetworkUtils.processParams("type=" + categoryId, "subtype=" + typeId, "page=" + page, "pageSize="
                + pageSize);
        APIRequestRWS requestRWS = new APIRequestRWS(URL_GET_MUSIC_SUBTYPE_LIST + param);
        NetWork.queryRecord(requestRWS, netResponse, type);

        return null;
    }


    /**
     * 登录动态密码URL格式化串:获取手机验证码
     */
    public static final String URL_LOGIN_DYNAMICPASSWORD = "verification_code&phoneNum=%s&mac=%s";

    /**
     * 获取手机验证码接口
     */
    public static <T> APIRequest loginGetDynamicPassword(NetResponse<List<Object>> netResponse, LoginDynamicRequestData
            requestData, Type type) {

        // Each %s is filled in order from requestData, so phoneNum "p" and mac "m" give
        // verification_code&phoneNum=p&mac=m; a null field is formatted as the text null.
        String url = String.format(URL_LOGIN_DYNAMICPASSWORD, requestData.phoneNum, requestData.mac);
        APIRequestRWS request = new APIRequestRWS(url);
        // This and the other login calls go through updateRecord rather than queryRecord.
        NetWork.updateRecord(request, netResponse, type);

        return null;
    }

    /**
     * 检测登录状态URL
     */
    public static final String URL_LOGIN_DEVICEISLOGIN = "is_logged_in&id=%s";

    /**
     * 检测登录状态接口
     */
    public static <T> APIRequest loginIsLoginCheck(NetResponse<CheckLoginModel> netResponse, LoginHasLoginRequestData
            requestData, Type type) {

        // The device mac fills the id= slot of the format string; no other field of requestData is
        // used.
        String url = String.format(URL_LOGIN_DEVICEISLOGIN, requestData.mac);

        APIRequestRWS request = new APIRequestRWS(url);
        NetWork.updateRecord(request, netResponse, type);

        return null;
    }

    /**
     * 登录URL
     */
    public static final String URL_LOGIN_CHECK = "login";

    /**
     * 动态密码登录
     */
    public static <T> APIRequest loginLoginAction(NetResponse<List<Object>> netResponse, LoginLoginActionRequestData
            requestData, Type type) {

        APIRequestRWS request = new APIRequestRWS(URL_LOGIN_CHECK);
        // Login values travel in request.params instead of the path, which stays the bare endpoint
        // name; the keys are sent exactly as spelled here.
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNum", requestData.phoneNum);
        params.put("verficationCode", requestData.verficationCode);
        params.put("mac", requestData.mac);
        request.params = params;
        NetWork.updateRecord(request, netResponse, type);

        return null;
    }


    /**
     * 检查版本URL格式化串
     */
    public static final String URL_CHECK_UPDATE = "version_check&versionCode=%s&os=%s";

    /**
     * 检测新版本
     */
    public static <T> APIRequest checkAppUpdate(NetResponse<CheckUpdateResponseData> netResponse,
                                                CheckUpdateRequestData data, Type type) {

        // appVersionInt and runOS are formatted with %s, so a version code of 12 gives
        // version_check&versionCode=12&os= followed by the runOS value.
        String url = String.format(URL_CHECK_UPDATE, data.appVersionInt, data.runOS);
        APIRequestRWS request = new APIRequestRWS(url);
        // Unlike the login calls, the update check goes through queryRecord.
        NetWork.queryRecord(request, netResponse, type);

        return null;
    }


}
