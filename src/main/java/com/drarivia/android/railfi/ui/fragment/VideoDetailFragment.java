/*
 * Shows a video's detail screen by reusing the movie detail layout and its binding. getMovieDetail
 * requests the details. On success, Response starts playback, binds the fields and sets the title.
 * Only after that does it request recommendations, because the recommendation call needs the id
 * and category returned with the details. RecommendResponse then passes the list to bindRecommend,
 * which fills the recommend row with up to two tappable cards. Tapping a card opens another
 * VideoDetailActivity.
 */
package com.drarivia.android.railfi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarivia.android.library.backwork.network.DefaultNetResponse;
import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.library.common.SystemUtils;
import com.drarivia.android.library.ui.ViewUtil;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.model.MovieDetailRecommendVideoResponseData;
import com.drarivia.android.railfi.service.APIService;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.service.ResponseResult;
import com.drarivia.android.railfi.service.moviedetail.MovieDetailModel;
import com.drarivia.android.railfi.service.moviedetail.RailfiFactory;
import com.drarivia.android.railfi.ui.activity.VideoDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class VideoDetailFragment extends MovieDetailFragment {

    @Override
    public View onLoadCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onLoadCreateView(inflater, container, savedInstanceState);
        // The parent's layout is reused as is, and only the recommend section's heading is
        // replaced with the video-specific text.
        TextView textView = (TextView) view.findViewById(R.id.movieActivity_detailFragment_recommendTitle);
        textView.setText(ResourceUtils.getString(R.string.video_detail_moreRecommend));
        return view;
    }


    @Override
    protected void getMovieDetail(String id) {
        // The response is typed as MovieDetailModel because the rest of the screen binds it
        // through the inherited movie detail code.
        Type type = new TypeToken<ResponseResult<MovieDetailModel>>() {
        }.getType();
        Response response = new Response(this);
        APIService.getVideoDetail(id, response, type);
    }

    /**
     * Being a static nested class, it reaches the fragment only through the reference passed in,
     * and it forwards successful data to bindRecommend.
     */
    private static class RecommendResponse extends
            DefaultNetResponse<ListModel<MovieDetailRecommendVideoResponseData>> {
        VideoDetailFragment mFragment;

        RecommendResponse(VideoDetailFragment Fragment) {
            mFragment = Fragment;
        }

        @Override
        public void parseSuccess(ListModel<MovieDetailRecommendVideoResponseData> data) {
            super.parseSuccess(data);
            if (mFragment != null) {
                mFragment.bindRecommend(data);
            }
        }

        @Override
        public void error(Exception e) {
            super.error(e);
        }
    }

    @Override
    public void bindRecommend(ListModel<MovieDetailRecommendVideoResponseData> data) {
        // On a null response or a null list, nothing is changed and any existing cards stay. An
        // empty list, by contrast, passes this check, clears the row and adds nothing.
        if(data == null  || data.list == null){
            return;
        }
        mRecommendVideo.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(RailfiApplication.getAppContext());
        // The 7dp gap is split between the two cards. Integer division drops any odd pixel, so if
        // 7dp were 21px, each side would get 10.
        int margin = SystemUtils.dpToPixel(7, RailfiApplication.getAppContext()) / 2; // 均分左右边框的间隔

        // At most two items are shown. A list of five fills two cards, and a list of one fills a
        // single card.
        for (int i = 0; i < 2 && i < data.list.size(); i++) {
            final MovieDetailRecommendVideoResponseData info = data.list.get(i);
            View view = inflater.inflate(R.layout.item_video_normal, mRecommendVideo, false);
            // Inflating with mRecommendVideo as the parent but not attaching produces layout
            // params of the parent's type. This cast therefore relies on the parent being a
            // LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.weight = 1.0f;

            // Only the inner edges get a margin: the first card on its right and the second on its
            // left. Together they make one 7dp gap with no extra space at the outer edges.
            if (i == 0) {
                params.rightMargin = margin;
            }
            if (i == 1) {
                params.leftMargin = margin;
            }
            view.setLayoutParams(params);

            SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(R.id.simple_draweeview);
            TextView titleText = (TextView) view.findViewById(R.id.title_text);
            draweeView.setImageURI(Uri.parse(NetworkUtils.processUrl(info.imageUrl)));
            ViewUtil.setTextViewContent(titleText, info.title);
            mRecommendVideo.addView(view);
            // The item is stored as the view's tag, so the shared click listener reads its data
            // from the clicked view instead of from the loop variable.
            view.setTag(info);
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MovieDetailRecommendVideoResponseData item = (MovieDetailRecommendVideoResponseData) view.getTag();
                    // getActivity returns null once the fragment is detached, so a late tap is
                    // ignored instead of starting an activity.
                    Activity context = getActivity();
                    if (item != null && context != null) {
                        // The category is always the video constant, so every recommended item
                        // opens as a video detail.
                        Bundle bundle = VideoDetailActivity.getStartBundle(item.id , Constants.CATEGORY_VIDEO);
                        Intent intent = new Intent(context, VideoDetailActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * This is an inner class, not a static one, so it can reach mActivity and
     * VideoDetailFragment.this as well as its own mFragment field.
     */
    private class Response extends DefaultNetResponse<MovieDetailModel> {

        VideoDetailFragment mFragment;

        Response(VideoDetailFragment Fragment) {
            mFragment = Fragment;
        }

        @Override
        public void parseSuccess(MovieDetailModel data) {
            super.parseSuccess(data);
            if (mFragment != null) {
                // Playback starts through the shared controller before the fields are bound.
                RailfiFactory.getMovieDetailActivityController().playUri(data);
                mFragment.bindData(data);
                mActivity.setVideoName(data.title);

                // 详情加载后再请求推荐视频
                Type type = new TypeToken<ResponseResult<ListModel<MovieDetailRecommendVideoResponseData>>>() {
                }.getType();
                RecommendResponse response = new RecommendResponse(VideoDetailFragment.this);
                // The recommendation request is sent only from here, after the details arrive,
                // because it needs their id and category.
                APIService.getVideoDetailRecommendVideo(data.id, data.category, response, type);
            }

        }

        @Override
        public void error(Exception e) {
            super.error(e);
        }
    }
}
