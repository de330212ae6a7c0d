/*
 * Builds the home screen: it inflates a data-bound layout, starts a login-status check, and sets
 * up a banner plus six recycler sections. Two sections are filled from fixed local entries, and
 * the banner, movies, videos, music and games are filled by network requests fired from onStart.
 * Each request is repeated on later starts until its success callback sets the matching arrival
 * flag, so a failed or empty response is retried the next time the fragment becomes visible.
 * Tapping a game downloads its APK into app-specific external storage, and a shared callback opens
 * the package installer when the download finishes.
 */
package com.drarivia.android.railfi.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarivia.android.library.backwork.network.DefaultNetResponse;
import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.library.common.StringUtils;
import com.drarivia.android.library.common.SystemUtils;
import com.drarivia.android.library.ui.banner.FTBanner;
import com.drarivia.android.library.ui.recyclerview.SpacesItemDecoration;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.GameListAdapter;
import com.drarivia.android.railfi.adapter.HomeJumpIconAdapter;
import com.drarivia.android.railfi.adapter.HomeMovieAdapter;
import com.drarivia.android.railfi.adapter.HomeVideoAdapter;
import com.drarivia.android.railfi.adapter.HomeWebAdapter;
import com.drarivia.android.railfi.adapter.MusicItemAdapter;
import com.drarivia.android.railfi.base.AppPreference;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.base.guide.GuideFactory;
import com.drarivia.android.railfi.base.guide.IGuide;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.common.LoginManager;
import com.drarivia.android.railfi.common.RailfiUtils;
import com.drarivia.android.railfi.databinding.FragmentMainHomeBinding;
import com.drarivia.android.railfi.model.AdvertiseModel;
import com.drarivia.android.railfi.model.CheckLoginModel;
import com.drarivia.android.railfi.model.GameModel;
import com.drarivia.android.railfi.model.HomeWebModel;
import com.drarivia.android.railfi.model.JumpIconModel;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.model.LoginHasLoginRequestData;
import com.drarivia.android.railfi.model.LoginHasLoginResponseData;
import com.drarivia.android.railfi.model.LoginModel;
import com.drarivia.android.railfi.model.MediaModel;
import com.drarivia.android.railfi.service.APIService;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.service.ResponseResult;
import com.drarivia.android.railfi.service.RouteService;
import com.drarivia.android.railfi.service.download.DownloadHelper;
import com.drarivia.android.railfi.ui.RailfiBaseFragment;
import com.drarivia.android.railfi.ui.activity.CommonCategoryActivity;
import com.drarivia.android.railfi.ui.activity.GameListActivity;
import com.drarivia.android.railfi.ui.activity.LoginActivity;
import com.drarivia.android.railfi.ui.view.LinearSpacesItemDecoration;
import com.google.gson.reflect.TypeToken;
import com.stx.xhb.xbanner.XBanner;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the layout's section headers and login text through the binding,
 * so onClick only has to switch on view ids.
 */
public class MainActivityHomeFragment extends RailfiBaseFragment implements View.OnClickListener {
    private LayoutInflater mLayoutInflater;
    private FragmentMainHomeBinding mBinding;
    private IGuide mHomeGuide;
    /**
     * Formatted MAC address sent with the login check; it is computed only on the first check and
     * reused afterwards.
     */
    private String mMac;
    // banner广告
    private FTBanner<AdvertiseModel> mFtBanner;
    /**
     * Backing list shared by the banner's setData call and HomeXBannerAdapter, which indexes it by
     * position, so it is cleared and refilled in place rather than replaced.
     */
    private List<AdvertiseModel> mAdvertiseModels = new ArrayList<>();
    // 影视
    private HomeMovieAdapter mMovieAdapter;
    // 视频
    private HomeVideoAdapter mVideoAdapter;
    // 音乐
    private MusicItemAdapter mMusicAdapter;
    // 游戏
    private GameListAdapter mGameAdapter;
    // 数据是否获到标志
    private boolean isBannerDataArrive;
    /**
     * Each arrival flag starts false and is set true only when its success callback shows
     * non-empty data; onStart reads them to skip sections that are already loaded.
     */
    private boolean isMovieDataArrive;
    private boolean isVideoDataArrive;
    private boolean isMusicDataArrive;
    private boolean isGameDataArrive;
    // banner广告的个数
    public static final int MAX_BANNER_COUNT = 5;
    // 快速捷径模块个数
    public static final int MODULE_COUNT = 5;
    // 电影显示的个数
    public static final int MOVIE_COUNT = 3;
    // 电影间距
    public static final int MOVIE_SPACE = 7;
    // 视频显示的个数
    public static final int VIDEO_COUNT = 2;
    // 视频的间距
    public static final int VIDEO_SPACE = 5;
    // 音乐均分个数
    public static final int MUSIC_COUNT = 3;
    // 音乐间距
    public static final int MUSIC_SPACE = 8;
    private long mCurrentTime;
    // 下载的apk文件
    private File mApkFile;
    // 下载游戏链接
    private String mDownloadUrl;

    @Override
    public View onLoadCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the root view is returned to the fragment framework, which
        // attaches it itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_home, container, false);
        // Routes header and login clicks declared in the layout to onClick below.
        mBinding.setModuleClickListener(this);
        // This LoginModel is the same object that HasLoginResponse later fetches from LoginManager
        // and updates with the login type and phone number.
        LoginModel loginModel = LoginManager.getInstance().getLoginModel();
        mBinding.setLoginModel(loginModel);
        // 检查是否已登陆或是否保持登陆
        processCheckLogin();
        // 初始化banner
        initBanner(inflater);
        // 初始化网络推荐
        initWebRecycler();
        // 初始化快速捷径
        initLocalRecycler();
        // init影视
        initMovieRecycler();
        // init视频
        initVideoRecycler();
        // init音乐
        initMusicRecycler();
        // init游戏
        initGameRecycler();
        // The init steps only attach layout managers and adapters; adapter data for the network
        // sections arrives asynchronously from the requests issued in onStart.
        return mBinding.getRoot();
    }

    @Override
    public void onStart() {
        // Requests are made here rather than in view creation, so a section whose request failed
        // or returned nothing is fetched again each time the fragment restarts.
        super.onStart();
        if (!isBannerDataArrive) {
            // 从服务器获取banner广告
            requestBanner();
        }
        if (!isMovieDataArrive) {
            // 从服务器获取电影
            requestMovie();
        }
        if (!isVideoDataArrive) {
            // 从服务器获取视频
            requestVideo();
        }
        if (!isMusicDataArrive) {
            // 从服务器获取音乐
            requestMusic();
        }
        if (!isGameDataArrive) {
            // 从服务器获取游戏
            requestGame();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only while the fragment is in the foreground and is stopped again in
        // onStop.
        mBinding.banner.startAutoPlay();
        // The preference is cleared before the guide is built, so the guide is shown once even if
        // the fragment resumes again later.
        if (AppPreference.getAppFirstIn()) {
            AppPreference.setAppFirstIn(false);
            // 引导页
            GuideFactory factory = new GuideFactory();
            // The guide is kept in a field so the login click and the kept-login result can remove
            // it.
            mHomeGuide = factory.process(getBaseActivity(), "home");
            // The guide view is inflated without a parent; the guide object decides where it is
            // attached.
            mHomeGuide.addView(LayoutInflater.from(getBaseActivity()).inflate(R.layout.item_home_guide, null));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mBinding.banner.stopAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * @desc 初始化banner
     */
    private void initBanner(LayoutInflater inflater) {
        // Only the per-page binder is set here; pages appear once requestBanner or
        // processEmptyAdvertise passes data to setData.
        mBinding.banner.setmAdapter(new HomeXBannerAdapter());
    }

    /**
     * @desc 请求banner广告
     */
    private void requestBanner() {
        // The anonymous TypeToken subclass keeps the full generic type, wrapper and item type
        // together, so the response parser can build ListModel of AdvertiseModel.
        Type type = new TypeToken<ResponseResult<ListModel<AdvertiseModel>>>() {
        }.getType();
        APIService.getBannerHome(new DefaultNetResponse<ListModel<AdvertiseModel>>() {
            @Override
            public void parseSuccess(ListModel<AdvertiseModel> advertiseModelListModel) {
                super.parseSuccess(advertiseModelListModel);
                // An empty or missing list is handled the same way as a request error, by showing
                // the placeholder page.
                if (NetworkUtils.checkResultListEmpty(advertiseModelListModel)) {
                    processEmptyAdvertise();
                } else {
                    ArrayList<AdvertiseModel> lists = advertiseModelListModel.list;
                    // Caps the banner at MAX_BANNER_COUNT pages; with 8 ads only the first 5 are
                    // kept, and subList is copied because it is only a view of the original list.
                    if (lists.size() > MAX_BANNER_COUNT) {
                        lists = new ArrayList<>(lists.subList(0, MAX_BANNER_COUNT));
                    }
                    // Clearing and refilling the shared list keeps HomeXBannerAdapter reading the
                    // same instance that was handed to setData.
                    mAdvertiseModels.clear();
                    mAdvertiseModels.addAll(lists);
                    mBinding.banner.setData(R.layout.item_common_banner, mAdvertiseModels, null);
                    // The flag is set only here, so after a placeholder the banner is requested
                    // again on the next onStart.
                    isBannerDataArrive = true;
                }
            }

            @Override
            public void error(Exception e) {
                super.error(e);
                // On failure the banner still gets one placeholder page, and its arrival flag
                // stays false.
                processEmptyAdvertise();
            }
        }, type);
    }

    /**
     * banner空数据处理
     */
    private void processEmptyAdvertise() {
        // Replaces the list contents with a single blank entry so the banner has exactly one page
        // to bind instead of an empty data set.
        AdvertiseModel advertiseModel = new AdvertiseModel();
        advertiseModel.imgUrl = "";
        mAdvertiseModels.clear();
        mAdvertiseModels.add(advertiseModel);
        mBinding.banner.setData(R.layout.item_common_banner, mAdvertiseModels, null);
    }

    /**
     * @desc 初始化网络推荐
     */
    private void initWebRecycler() {
        // Two columns, so the six fixed entries below are laid out in three rows.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mBinding.webRecycler.setLayoutManager(manager);
        HomeWebAdapter webAdapter = new HomeWebAdapter(getBaseActivity());
        mBinding.webRecycler.setAdapter(webAdapter);
        ArrayList<HomeWebModel> webModels = new ArrayList<>();
        HomeWebModel webFirst = new HomeWebModel();
        // Icons come from bundled drawables, turned into URIs so the adapter can load them the
        // same way as remote images.
        webFirst.icon = ResourceUtils.getUriByDrawableResId(R.drawable.icon_12306);
        webFirst.url = Constants.URL_12306;
        webFirst.type = "12306";
        webModels.add(webFirst);
        HomeWebModel webSecond = new HomeWebModel();
        webSecond.icon = ResourceUtils.getUriByDrawableResId(R.drawable.icon_95306);
        // Only the second and third links go through NetworkUtils.processUrl; the other four
        // constants are used as they stand.
        webSecond.url = NetworkUtils.processUrl(Constants.URL_95306);
        webSecond.type = "95306";
        webModels.add(webSecond);
        HomeWebModel webThird = new HomeWebModel();
        webThird.icon = ResourceUtils.getUriByDrawableResId(R.drawable.icon_zuche);
        webThird.url = NetworkUtils.processUrl(Constants.URL_ZUCHE);
        webThird.type = "租车服务";
        webModels.add(webThird);
        HomeWebModel webFourth = new HomeWebModel();
        webFourth.icon = ResourceUtils.getUriByDrawableResId(R.drawable.icon_jiudian);
        webFourth.url = Constants.URL_JIUDIAN;
        webFourth.type = "酒店预订";
        webModels.add(webFourth);
        HomeWebModel webFifth = new HomeWebModel();
        webFifth.icon = ResourceUtils.getUriByDrawableResId(R.drawable.icon_jingdian);
        webFifth.url = Constants.URL_JINGDIAN;
        webFifth.type = "景点门票";
        webModels.add(webFifth);
        HomeWebModel webSixth = new HomeWebModel();
        webSixth.icon = ResourceUtils.getUriByDrawableResId(R.drawable.icon_lvyou);
        webSixth.url = Constants.URL_LVYOU;
        webSixth.type = "周边游";
        webModels.add(webSixth);
        // These six entries are fixed and never replaced by network data.
        webAdapter.setData(webModels);
    }


    /**
     * @desc 初始化快速捷径
     */
    private void initLocalRecycler() {
        // 设置快速捷径的布局方式
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(MODULE_COUNT, StaggeredGridLayoutManager.VERTICAL);
        // The span count equals MODULE_COUNT, so the five entries added below fill exactly one
        // row.
        mBinding.localRecycler.setLayoutManager(manager);
        HomeJumpIconAdapter localAdapter = new HomeJumpIconAdapter();
        mBinding.localRecycler.setAdapter(localAdapter);
        ArrayList<JumpIconModel> localModels = new ArrayList<>();
        // 热门影视
        JumpIconModel moduleFirst = new JumpIconModel();
        // This overload receives the activity, unlike the web icons above, because these drawables
        // are selectors.
        moduleFirst.icon = ResourceUtils.getUriByDrawableResId(getBaseActivity(), R.drawable.selector_home_shipin);
        moduleFirst.title = ResourceUtils.getString(R.string.text_hot_movie);
        // The type constant tells the adapter which category a tap should open.
        moduleFirst.type = Constants.CATEGORY_MOVIE;
        localModels.add(moduleFirst);
        // 火车音乐
        JumpIconModel moduleSecond = new JumpIconModel();
        moduleSecond.icon = ResourceUtils.getUriByDrawableResId(getBaseActivity(), R.drawable.selector_home_yinyue);
        moduleSecond.title = ResourceUtils.getString(R.string.text_train_music);
        moduleSecond.type = Constants.CATEGORY_MUSIC;
        localModels.add(moduleSecond);
        // 热门游戏
        JumpIconModel moduleThird = new JumpIconModel();
        moduleThird.title = ResourceUtils.getString(R.string.text_hot_game);
        moduleThird.icon = ResourceUtils.getUriByDrawableResId(getBaseActivity(), R.drawable.selector_home_game);
        moduleThird.type = Constants.CATEGORY_GAME;
        localModels.add(moduleThird);
        // 热门资讯
        JumpIconModel moduleFourth = new JumpIconModel();
        moduleFourth.title = ResourceUtils.getString(R.string.text_hot_zixun);
        moduleFourth.icon = ResourceUtils.getUriByDrawableResId(getBaseActivity(), R.drawable.selector_home_zixun);
        moduleFourth.type = Constants.CATEGORY_NEWS;
        localModels.add(moduleFourth);
        // 火车小说
        JumpIconModel moduleFifth = new JumpIconModel();
        moduleFifth.icon = ResourceUtils.getUriByDrawableResId(getBaseActivity(), R.drawable.selector_home_xiaoshuo);
        moduleFifth.title = ResourceUtils.getString(R.string.text_xiaoshuo);
        moduleFifth.type = Constants.CATEGORY_EBOOK;
        localModels.add(moduleFifth);
        // Entry order here is the on-screen order of the shortcuts, left to right.
        localAdapter.setData(localModels);
    }

    /**
     * @desc 初始化影视模块
     */
    private void initMovieRecycler() {
        // Three columns, with the spacing given in dp and converted to pixels for the current
        // screen density.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(MOVIE_COUNT, StaggeredGridLayoutManager.VERTICAL);
        SpacesItemDecoration movieDecoration = new SpacesItemDecoration(MOVIE_COUNT, SystemUtils.dpToPixel(MOVIE_SPACE, getBaseActivity()), true);
        mBinding.movieRecycler.setLayoutManager(manager);
        mBinding.movieRecycler.addItemDecoration(movieDecoration);
        mMovieAdapter = new HomeMovieAdapter();
        mBinding.movieRecycler.setAdapter(mMovieAdapter);
    }

    /**
     * @desc 请求影视
     */
    private void requestMovie() {
        Type type = new TypeToken<ResponseResult<ListModel<MediaModel>>>() {
        }.getType();
        APIService.getHomeMovieList(new DefaultNetResponse<ListModel<MediaModel>>() {
            @Override
            public void parseSuccess(ListModel<MediaModel> mediaModels) {
                super.parseSuccess(mediaModels);
                // Only a non-empty list replaces adapter data; an empty result or an error leaves
                // the section unchanged, and its flag stays false for a retry.
                if (!NetworkUtils.checkResultListEmpty(mediaModels)) {
                    mMovieAdapter.setData(mediaModels.list);
                    isMovieDataArrive = true;
                }
            }

            @Override
            public void error(Exception e) {
                // Errors are only passed to the base handler; nothing is shown in the movie
                // section.
                super.error(e);
            }
        }, type);
    }

    /**
     * @desc 初始化视频模块
     */
    private void initVideoRecycler() {
        // Two columns of videos, spaced VIDEO_SPACE dp apart after conversion to pixels.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(VIDEO_COUNT, StaggeredGridLayoutManager.VERTICAL);
        SpacesItemDecoration videoDecoration = new SpacesItemDecoration(VIDEO_COUNT, SystemUtils.dpToPixel(VIDEO_SPACE, getBaseActivity()), true);
        mBinding.videoRecycler.setLayoutManager(manager);
        mBinding.videoRecycler.addItemDecoration(videoDecoration);
        mVideoAdapter = new HomeVideoAdapter();
        mBinding.videoRecycler.setAdapter(mVideoAdapter);
    }

    /**
     * @desc 请求视频
     */
    private void requestVideo() {
        Type type = new TypeToken<ResponseResult<ListModel<MediaModel>>>() {
        }.getType();
        APIService.getHomeVideoList(new DefaultNetResponse<ListModel<MediaModel>>() {
            @Override
            public void parseSuccess(ListModel<MediaModel> mediaModels) {
                super.parseSuccess(mediaModels);
                // Same rule as movies: an empty list leaves the adapter untouched and the flag
                // false.
                if (!NetworkUtils.checkResultListEmpty(mediaModels)) {
                    mVideoAdapter.setData(mediaModels.list);
                    isVideoDataArrive = true;
                }
            }

            @Override
            public void error(Exception e) {
                super.error(e);
            }
        }, type);
    }

    /**
     * @desc 初始化音乐模块
     */
    private void initMusicRecycler() {
        // A plain grid of MUSIC_COUNT equal columns rather than a staggered layout, so every music
        // cell has the same width.
        GridLayoutManager manager = new GridLayoutManager(getBaseActivity(), MUSIC_COUNT);
        SpacesItemDecoration musicDecoration = new SpacesItemDecoration(MUSIC_COUNT,
                SystemUtils.dpToPixel(MUSIC_SPACE, getBaseActivity()), true);
        // Auto-measure lets the grid size itself to its content inside the scrolling home layout.
        manager.setAutoMeasureEnabled(true);
        mBinding.musicRecycler.setLayoutManager(manager);
        // Tells the RecyclerView that adapter changes do not resize the view itself.
        mBinding.musicRecycler.setHasFixedSize(true);
        mBinding.musicRecycler.addItemDecoration(musicDecoration);
        mMusicAdapter = new MusicItemAdapter();
        mBinding.musicRecycler.setAdapter(mMusicAdapter);
    }

    /**
     * @desc 请求音乐
     */
    private void requestMusic() {
        Type type = new TypeToken<ResponseResult<ListModel<MediaModel>>>() {
        }.getType();
        APIService.getHomeMusicList(new DefaultNetResponse<ListModel<MediaModel>>() {
            @Override
            public void parseSuccess(ListModel<MediaModel> mediaModels) {
                super.parseSuccess(mediaModels);
                if (!NetworkUtils.checkResultListEmpty(mediaModels)) {
                    // Music is shown only from a non-empty server list; there is no placeholder.
                    mMusicAdapter.setData(mediaModels.list);
                    isMusicDataArrive = true;
                }
            }

            @Override
            public void error(Exception e) {
                super.error(e);
            }
        }, type);
    }

    /**
     * @desc 初始化游戏模块
     */
    private void initGameRecycler() {
        // A single vertical list of games, using the base fragment's mActivity field as context.
        LinearLayoutManager gameManager = new LinearLayoutManager(mActivity);
        gameManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 10 dp between game rows, converted to pixels.
        LinearSpacesItemDecoration gameDecoration = new LinearSpacesItemDecoration(SystemUtils.dpToPixel(10, mActivity));
        mGameAdapter = new GameListAdapter();
        // The listener reads the tapped game from mGameAdapter by position, so it must be set on
        // this same adapter instance.
        mGameAdapter.setOnItemClickListener(new DownloadClickListener());
        mBinding.gameRecycler.setLayoutManager(gameManager);
        mBinding.gameRecycler.addItemDecoration(gameDecoration);
        mBinding.gameRecycler.setAdapter(mGameAdapter);
    }

    /**
     * @desc 请求游戏
     */
    private void requestGame() {
        Type type = new TypeToken<ResponseResult<ListModel<GameModel>>>() {
        }.getType();
        APIService.getHomeGame(new DefaultNetResponse<ListModel<GameModel>>() {
            @Override
            public void parseSuccess(ListModel<GameModel> gameModelListModel) {
                super.parseSuccess(gameModelListModel);
                if (!NetworkUtils.checkResultListEmpty(gameModelListModel)) {
                    // Games without an Android download link are dropped; for example, 4 games
                    // with one empty link leave 3 shown.
                    ArrayList<GameModel> gameModels = new ArrayList<>();
                    for (GameModel model : gameModelListModel.list) {
                        if (!TextUtils.isEmpty(model.androidLink)) {
                            gameModels.add(model);
                        }
                    }
                    // If every game lacks a link, nothing is shown and the flag stays false, so
                    // games are requested again on the next onStart.
                    if (!gameModels.isEmpty()) {
                        mGameAdapter.setData(gameModels);
                        isGameDataArrive = true;
                    }
                }
            }

            @Override
            public void error(Exception e) {
                super.error(e);
            }
        }, type);
    }

    @Override
    public void onClick(View v) {
        // Only the login text and the four section headers are handled; other ids fall through to
        // the default branch.
        switch (v.getId()) {
        // 未登陆点击事件
        case R.id.text_login:
            loginOnClick();
            break;
        // 影视模块更多点击事件
        case R.id.movie_linear:
            CommonCategoryActivity.startActivity(getBaseActivity(), Constants.CATEGORY_MOVIE);
            break;
        // 视频模块更多点击事件
        case R.id.video_linear:
            CommonCategoryActivity.startActivity(getBaseActivity(), Constants.CATEGORY_VIDEO);
            break;
        // 音乐模块更多点击事件
        case R.id.music_linear:
            CommonCategoryActivity.startActivity(getBaseActivity(), Constants.CATEGORY_MUSIC);
            break;
        // 游戏模块更多点击事件
        case R.id.game_linear:
            // Games open their own list screen instead of CommonCategoryActivity, which the other
            // three sections use.
            startActivity(new Intent(getBaseActivity(), GameListActivity.class));
            break;
        default:
            break;
        }

    }

    /**
     * @desc 未登陆点击事件
     */
    private void loginOnClick() {
        // 登陆类别为0表示未检测到登陆信息
        if (LoginManager.getInstance().getLoginModel().getLoginType() == Constants.LOGIN_TYPE_NONE) {
            // With no login info detected, the user is sent to the system Wi-Fi settings instead
            // of the login screen.
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        } else {
            startActivity(new Intent(getBaseActivity(), LoginActivity.class));
        }
        // 点击事件后移除引导页
        if (mHomeGuide != null) {
            // The guide is removed whichever screen was opened, once the user has acted on the
            // login entry.
            mHomeGuide.removeView();
        }
    }

    /**
     * @desc 检查是否保持登陆
     */
    private void processCheckLogin() {
        // The MAC is formatted only when the field is still empty and then reused on later checks.
        if (TextUtils.isEmpty(mMac)) {
            mMac = RailfiUtils.processMacFormat();
        }
        Type type = new TypeToken<ResponseResult<CheckLoginModel>>() {
        }.getType();
        LoginHasLoginRequestData requestData = new LoginHasLoginRequestData();
        requestData.mac = mMac;
        // The check is asynchronous; the login type is resolved later in HasLoginResponse.
        APIService.loginIsLoginCheck(new HasLoginResponse(), requestData, type);
    }

    /**
     * @desc 检查是否保持登陆回调事件
     */
    private class HasLoginResponse extends DefaultNetResponse<CheckLoginModel> {

        @Override
        public void parseSuccess(CheckLoginModel checkLoginModel) {
            // Success is funnelled into error(): a returned phone number is stored first, then
            // error() is called with the has-login code, so both outcomes set the login type in
            // one place.
            super.parseSuccess(checkLoginModel);
            // 如果保持登陆有返回手机号则存入缓存
            if (checkLoginModel != null && !TextUtils.isEmpty(checkLoginModel.phoneNum)) {
                AppPreference.setPhoneNumber(checkLoginModel.phoneNum);
            }
            // String.valueOf of RESULTCODE_HAS_LOGIN parses back to that same code in error(),
            // which selects the kept-login branch.
            error(new Exception(String.valueOf(LoginHasLoginResponseData.RESULTCODE_HAS_LOGIN)));
        }

        @Override
        public void error(Exception e) {
            super.error(e);
            // A null exception leaves the login model unchanged.
            if (e != null) {
                // 检查是否保持登陆失败时返回异常信息，判断是否登陆
                String errDesc = e.getMessage();
                LoginModel loginModel = LoginManager.getInstance().getLoginModel();
                // A numeric message is read as a server result code; any other message, such as
                // plain exception text, falls to LOGIN_TYPE_NONE below.
                if (StringUtils.isNotEmpty(errDesc) && StringUtils.isNumber(errDesc)) {
                    int resultCodeInt = Integer.parseInt(errDesc);
                    // 错误代码为0时表示保持登陆
                    if (resultCodeInt == LoginHasLoginResponseData.RESULTCODE_HAS_LOGIN) {
                        // 设置登陆类别为2，该值为2时表示保持登陆
                        loginModel.setLoginType(Constants.LOGIN_TYPE_OUT);
                        // Reads the phone number from preferences, which parseSuccess may have
                        // stored just before calling error().
                        loginModel.setPhoneNumber(AppPreference.getPhoneNumber());
                        loginModel.setHaveLogged(true);
                        // 一键登陆后移除引导页
                        if (mHomeGuide != null) {
                            // After an automatic login the first-run guide is removed, so it does
                            // not stay over the home screen.
                            mHomeGuide.removeView();
                        }
                    } else {
                        // 设置登陆类别为1，该值为1时表示未登陆
                        loginModel.setLoginType(Constants.LOGIN_TYPE_INNER);
                    }
                } else {
                    // A missing or non-numeric message means no login information could be
                    // determined.
                    loginModel.setLoginType(Constants.LOGIN_TYPE_NONE);
                }
            }
        }
    }

    /**
     * @desc 游戏下载点击监听回调
     */
    private class DownloadClickListener implements GameListActivity.ItemOnClickListener {

        @Override
        public void onItemClick(View v, int position) {
            // The position indexes the adapter's full data list, which holds only games that have
            // a download link.
            GameModel model = mGameAdapter.getAllData().get(position);
            if (model != null) {
                // The link is processed before it is checked for emptiness, so the emptiness check
                // applies to the processed URL.
                String downloadUrl = NetworkUtils.processUrl(model.androidLink);
                if (!TextUtils.isEmpty(downloadUrl)) {
                    // 获取文件名称
                    String[] strings = downloadUrl.split("/");
                    // The last path segment becomes the file name: a link ending in a/b/game.apk
                    // gives game.apk, and since split drops trailing empty strings, a/b/ gives b.
                    String fileName = strings[strings.length - 1];
                    // 下载apk文件
                    DownloadHelper downloadHelper = DownloadHelper.getInstance();
                    // The download helper is a single instance, so each tap replaces the callback
                    // it will report to.
                    downloadHelper.setOnDownloadCallback(new DownloadCallback());
                    // The file goes into the app's own external Downloads directory and is also
                    // kept in mApkFile.
                    mApkFile = new File(mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
                    downloadHelper.download(mActivity, downloadUrl, mApkFile);
                    // The toast joins the localized prefix text with the game title.
                    RailfiApplication.sInstance.showToast(ResourceUtils.getString(R.string.text_now_download) + model.title);
                    // 友盟游戏下载数统计
                    HashMap<String, String> eventMap = new HashMap<>();
                    eventMap.put("title", model.title);
                    // Records one analytics event per download started, tagged with the game
                    // title.
                    MobclickAgent.onEvent(getBaseActivity(), Constants.GAME_DOWNLOAD_COUNT, eventMap);
                }
            }
        }
    }

    /**
     * @desc 下载回调
     */
    private static class DownloadCallback implements DownloadHelper.OnDownloadCallback {

        @Override
        public void onRunning(int progress) {

        }

        @Override
        public void onSuccessful(String fileName) {
            // onSuccessful builds an install intent for the downloaded file using the APK MIME
            // type.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file:///" + fileName), "application/vnd.android.package-archive");
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The callback is a static class that holds no fragment reference, so it only uses
            // application-level objects.
            RailfiApplication.getAppContext().startActivity(intent);
        }

        @Override
        public void onFailed() {
            // Failures only show a toast; the fragment is not told about them.
            RailfiApplication.sInstance.showToast(ResourceUtils.getString(R.string.text_download_failed));
        }

        @Override
        public void onPaused() {

        }
    }

    /**
     * Binds one banner page: it loads the image for that position and sets the tap to route
     * through its link.
     */
    private class HomeXBannerAdapter implements XBanner.XBannerAdapter {
        @Override
        public void loadBanner(XBanner banner, View view, final int position) {
            // The model is captured as final so the click listener below routes with this page's
            // link.
            final AdvertiseModel model = mAdvertiseModels.get(position);
            SimpleDraweeView banner_simple = (SimpleDraweeView) view.findViewById(R.id.bg_simple_draweeview);
            // The image URL goes through processUrl before parsing, as other remote links in this
            // screen do.
            banner_simple.setImageURI(Uri.parse(NetworkUtils.processUrl(mAdvertiseModels.get(position).imgUrl)));
            banner_simple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RouteService decides where linkUrl leads, using the tapped view's context.
                    new RouteService(v.getContext()).jumpTo(model.linkUrl);
                }
            });
        }
    }
}
