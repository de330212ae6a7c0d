/*
 * Shows a movie's title, keywords and description, plus up to three recommended videos. On resume
 * it reads the item id from mBundleData and requests the detail only when that id differs from the
 * last one loaded. On success, Response starts playback through RailfiFactory's controller, fills
 * the text views, sets the activity's video name, then requests recommendations. RecommendResponse
 * passes those to bindRecommend. The description can be collapsed to four lines and expanded again
 * with a toggle. A layout listener shows or hides the toggle, and mHasViewAll records whether the
 * text is expanded. The host must be a MovieDetailActivity, since onAttach casts to it.
 */
package com.drarivia.android.railfi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarivia.android.library.backwork.network.DefaultNetResponse;
import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.library.common.StringUtils;
import com.drarivia.android.library.common.SystemUtils;
import com.drarivia.android.library.ui.ViewUtil;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.base.UMengUtils;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.model.MovieDetailRecommendVideoResponseData;
import com.drarivia.android.railfi.service.APIService;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.service.ResponseResult;
import com.drarivia.android.railfi.service.moviedetail.MovieDetailModel;
import com.drarivia.android.railfi.service.moviedetail.RailfiFactory;
import com.drarivia.android.railfi.ui.RailfiBaseFragment;
import com.drarivia.android.railfi.ui.activity.MovieDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 电影详情界面
 */
public class MovieDetailFragment extends RailfiBaseFragment {


    /**
     * Gap between neighbouring recommended items, in dp; each item gets half of it on each inner
     * side.
     */
    protected static final int RECOMMEND_DIVIDER = 7;
    //影片简介的行数限制
    private static final int INTRODUCE_MINLINES = 4;
    //动画的毫秒时间
    private static final int ANIMATION_DURING=400;

    TextView movieName;
    TextView movieStars;
    TextView movieIntroduce;
    LinearLayout mInfoLinear;
    LinearLayout mRecommendVideo;
    TextView mViewAllButton;
    /**
     * false means the description is collapsed to INTRODUCE_MINLINES lines.
     */
    boolean mHasViewAll = false;// 是否显示全部简介
    protected MovieDetailActivity mActivity;
    /**
     * Starts empty, so the first onResume with a non-empty id always loads.
     */
    private String mItemId = "";

    private static final String KEY_TYPE = "key_type";
    private static final String KEY_ITEMID = "itemId";


    private static final int RECOMMEND_NUM = 3;

    /**
     * Builds the arguments this fragment expects; onResume reads back only the item id.
     */
    public static Bundle getDisplayBundle(String itemId, String type) {
        Bundle data = new Bundle();
        data.putString(KEY_ITEMID, itemId);
        data.putString(KEY_TYPE, type);
        return data;

    }

    @Override
    public View onLoadCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.filmactivity_detailfragment, container, false);
        movieName = (TextView) view.findViewById(R.id.movieActivity_detailFragment_movieName);
        movieStars = (TextView) view.findViewById(R.id.movieActivity_detailFragment_keywords);
        movieIntroduce = (TextView) view.findViewById(R.id.movieActivity_detailFragment_introduce);
        // Runs on every layout pass, so the toggle follows the current text. It reads
        // mViewAllButton, which is assigned further down; layout passes only happen after this
        // method has returned.
        movieIntroduce.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Four or more lines show the toggle; fewer hide it.
                if (movieIntroduce.getLineCount() >=INTRODUCE_MINLINES) {
                    mViewAllButton.setVisibility(View.VISIBLE);

                    // Collapses only when not already at four lines and the user has not expanded
                    // it. This keeps an expanded description expanded on later layout passes and
                    // avoids calling setMaxLines on every pass.
                    if (movieIntroduce.getMaxLines() != INTRODUCE_MINLINES
                            && !mHasViewAll) {

                        setSmallDesHeight();
                    }
                }else{
                    mViewAllButton.setVisibility(View.GONE);
                }
            }
        });
        mInfoLinear = (LinearLayout) view.findViewById(R.id.movieActivity_detailFragment_info_linear);
        mRecommendVideo = (LinearLayout) view.findViewById(R.id.movieActivity_detailFragment_recommendVideo);
        mViewAllButton = (TextView) view.findViewById(R.id.movieActivity_detailFragment_viewAllButton);
        mViewAllButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each click flips mHasViewAll and sets the matching button text and line limit.
                if (mHasViewAll) {
                    mHasViewAll = false;
                    String text = ResourceUtils
                            .getString(R.string.movie_detail_viewAllButton_simple);
                    mViewAllButton.setText(text);

                   setSmallDesHeight();
                    UMengUtils.onEvent("movieDetailAllDesc");
                } else {
                    mHasViewAll = true;
                    mViewAllButton.setText(ResourceUtils
                            .getString(R.string.movie_detail_viewAllButton_all));

                    setHigherDescHeight();
                    UMengUtils.onEvent("movieDetailPartsDesc");
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mBundleData comes from the base class; when it is null, or the id is empty, nothing is
        // loaded.
        if (mBundleData!=null) {
            String itemId=mBundleData.getString(KEY_ITEMID,"");
            if (StringUtils.isEmpty(itemId)) {
                return;
            }
            // Resuming with the same id, e.g. after returning from another screen, skips the
            // request and keeps the current content.
            if (!mItemId.equals(itemId)){
                mItemId = itemId;
                getMovieDetail(itemId);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a MovieDetailActivity; Response later uses
        // mActivity.
        mActivity = (MovieDetailActivity) activity;
    }

    protected void getMovieDetail(String movieId) {
           Type type = new TypeToken<ResponseResult<MovieDetailModel>>() {
        }.getType();
        // The callback keeps a reference to this fragment so it can bind the result.
        Response response = new Response(this);
        APIService.getMovieDetail(movieId, response,type);
    }


    public void bindData(MovieDetailModel movieDetailModel) {
        // A null model leaves the current texts as they are.
        if (movieDetailModel != null) {
            ViewUtil.setTextViewContent(movieStars, movieDetailModel.keywords);
            ViewUtil.setTextViewContent(movieName, movieDetailModel.title);
            ViewUtil.setTextViewContent(movieIntroduce, movieDetailModel.desc);
        }

    }

    public void bindRecommend(ListModel<MovieDetailRecommendVideoResponseData> recommendVideoResponseData) {
        if (recommendVideoResponseData != null && recommendVideoResponseData.list != null) {
            // Old recommendations are removed first, so repeated calls replace them and don't add
            // to them.
            mRecommendVideo.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(RailfiApplication.getAppContext());
            //每个推荐视频的间距采用dp表示
            int dividerMargin = SystemUtils.dpToPixel(RECOMMEND_DIVIDER, RailfiApplication.getAppContext()) / 2;

            //用于控制只显示三个
            int recommendNum = recommendVideoResponseData.list.size() < RECOMMEND_NUM ? recommendVideoResponseData.list.size()
                    : RECOMMEND_NUM;
            for (int index = 0; index < recommendNum; ++index) {
                final MovieDetailRecommendVideoResponseData recommendVideo = recommendVideoResponseData.list.get(index);
                // Inflated with the parent but not attached. This gives it
                // LinearLayout.LayoutParams from mRecommendVideo, which the cast below needs.
                View linearLayout = inflater.inflate(R.layout.item_movie_normal, mRecommendVideo, false);
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                // Weight 1 on each item splits the row's width evenly.
                p.weight = 1.0f; //平均分布
                // The first item gets only a right margin, the middle one both, the last only a
                // left margin, so the outer edges have no gap. Indexes above 2 never occur because
                // of the cap.
                if (index == 0){
                    p.rightMargin = dividerMargin;
                }
                if (index == 1){
                    p.leftMargin = dividerMargin;
                    p.rightMargin = dividerMargin;
                }
                if (index == 2){
                    p.leftMargin = dividerMargin;
                }
                linearLayout.setLayoutParams(p);

                SimpleDraweeView draweeView = (SimpleDraweeView) linearLayout
                        .findViewById(R.id.simple_draweeview);
                TextView title = (TextView) linearLayout.findViewById(R.id.title_text);
                Uri uri = Uri.parse(NetworkUtils.processUrl(recommendVideo.imageUrl));

                draweeView.setImageURI(uri);
                ViewUtil.setTextViewContent(title, recommendVideo.title);
                mRecommendVideo.addView(linearLayout);
                // The item is stored as the view's tag, so the click listener reads it back from
                // the clicked view.
                linearLayout.setTag(recommendVideo);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MovieDetailRecommendVideoResponseData data = (MovieDetailRecommendVideoResponseData) v.getTag();
                        Activity activity = getActivity();
                        // getActivity is null once the fragment is detached; the click then does
                        // nothing.
                        if (data != null && activity != null) {
                            // Every recommended video opens as a movie, whatever its own category.
                            Bundle bundle = MovieDetailActivity.getStartBundle(data.id, Constants.CATEGORY_MOVIE);
                            Intent intent = new Intent(activity, MovieDetailActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                    }
                });
            }
        }

    }


    /**
     * A non-static inner class: besides mFragment, it also uses the outer fragment's mActivity.
     */
    private class Response extends DefaultNetResponse<MovieDetailModel> {

        MovieDetailFragment mFragment;
        Response(MovieDetailFragment fragment){
            mFragment=fragment;
        }
        @Override
        public void parseSuccess(MovieDetailModel movieDetailModel) {
            super.parseSuccess(movieDetailModel);
            // A null model ends the chain: no playback, no binding and no recommendation request.
            if(mFragment!=null&&movieDetailModel!=null){
                RailfiFactory
                        .getMovieDetailActivityController()
                        .playUri(movieDetailModel);
                mFragment.bindData(movieDetailModel);
                mActivity.setVideoName(movieDetailModel.title);
                Type type = new TypeToken<ResponseResult<ListModel<MovieDetailRecommendVideoResponseData>>>() {
                }.getType();
                RecommendResponse response = new RecommendResponse(MovieDetailFragment.this);
                // Recommendations are requested only after the detail has loaded, using the
                // detail's id and category.
                APIService.getMovieDetailRecommendVideo(movieDetailModel.id,movieDetailModel.category, response, type);
            }

        }

        @Override
        public void error(Exception error) {
            // Errors get only the default handling; the views keep what they showed before.
            super.error(error);
        }
    }

    private class RecommendResponse extends DefaultNetResponse<ListModel<MovieDetailRecommendVideoResponseData>> {
        MovieDetailFragment mFragment;

        RecommendResponse(MovieDetailFragment fragment) {
            mFragment = fragment;
        }

        @Override
        public void parseSuccess(ListModel<MovieDetailRecommendVideoResponseData> recommendVideoResponseData) {
            super.parseSuccess(recommendVideoResponseData);
            // Hands the result to bindRecommend, which ignores a null list or null items.
            if (mFragment != null) {
                mFragment.bindRecommend(recommendVideoResponseData);
            }
        }

        @Override
        public void error(Exception error) {
            super.error(error);
        }
    }



  private void  setSmallDesHeight(){
      // Collapsed state: at most four lines of description are shown.
      movieIntroduce.setMaxLines(INTRODUCE_MINLINES);

    }


    private void setHigherDescHeight(){
        // Integer.MAX_VALUE removes the line limit, so the full description shows.
        movieIntroduce.setMaxLines(Integer.MAX_VALUE);


    }
}
