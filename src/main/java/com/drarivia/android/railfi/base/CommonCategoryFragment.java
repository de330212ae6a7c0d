/*
 * Shows a paged category list in a pull-to-refresh RecyclerView, with a loading, empty and
 * network-error overlay. Subclasses supply the adapter through initRecyclerView and issue requests
 * in requestData. Results come back through CategoryNetResponse, which appends each page to
 * mModels and hands the whole list to the adapter. Pull down resets to page 1 and clears the list;
 * pull up moves to the next page. The fragment needs arguments carrying KEY_NAME and KEY_ID before
 * its view is created.
 */
package com.drarivia.android.railfi.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.backwork.network.DefaultNetResponse;
import com.drarivia.android.library.ui.recyclerview.BaseRecyclerViewAdapter;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.databinding.CommonCategoryItemBinding;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.ui.RailfiBaseFragment;
import com.drarivia.android.railfi.ui.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

public class CommonCategoryFragment<T> extends RailfiBaseFragment implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    public static final String KEY_NAME = "key_name";
    public static final String KEY_ID = "key_id";

    public static final int SPAN_COUNT = 3;
    public static final int SPACE = 8;

    protected BaseRecyclerViewAdapter mAdapter;
    protected LoadingView mLoadingView;
    protected CommonCategoryItemBinding mBindings;

    protected String mCurrentName;
    protected String mCurrentId;
    /**
     * Holds the items of every page loaded since the last pull-down; the adapter is always given
     * this whole list.
     */
    protected ArrayList<T> mModels = new ArrayList<>();

    protected int mPageSize = 15;
    protected int mCurrentPage = 1;

    @Override
    public View onLoadCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBindings = DataBindingUtil.inflate(inflater, R.layout.common_category_item, container, false);
        mLoadingView=new LoadingView(getBaseActivity(),mBindings.itemView);
        mLoadingView.setNetRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats a plain load of the current page without clearing the data.
                requestData(false);
            }
        });

        mCurrentName=getArguments().getString(KEY_NAME);
        mCurrentId=getArguments().getString(KEY_ID);

        // initRecyclerView runs before the first request, so that mAdapter can exist when the
        // response calls setData.
        initRecyclerView();
        requestData(false);
        mLoadingView.showLoadingAnimation();
        return mBindings.getRoot();
    }

    protected void initRecyclerView() {

    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Clearing before the request keeps the refreshed first page from being appended to the
        // old items.
        mModels.clear();
        mCurrentPage = 1;
        requestData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        mCurrentPage++;
        requestData(true);
    }

    protected void requestData(boolean isRefresh){};

    /**
     * Returns true when the visible extent plus the scroll offset reaches the full content range;
     * for example, extent 800 plus offset 1200 reaches range 2000. A null view counts as not at
     * the bottom.
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        return recyclerView != null && recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected class CategoryNetResponse extends DefaultNetResponse<ListModel<T>> {
        public boolean isFromUser;

        public CategoryNetResponse(boolean isFromUser) {
            this.isFromUser = isFromUser;
        }

        @Override
        public void parseSuccess(ListModel<T> model) {
            super.parseSuccess(model);
            // Stops the pull-to-refresh indicator, whichever branch follows.
            mBindings.refreshRecycler.onRefreshComplete();
            // An empty result shows the empty view only when isFromUser is false. When it is true,
            // the existing list stays and the empty page adds nothing.
            if(NetworkUtils.checkResultListEmpty(model)&&!isFromUser){
                mLoadingView.showLoadingEmptyView();
            }else {
                if (model.list != null) {
                    mModels.addAll(model.list);
                }
                mAdapter.setData(mModels);
                mLoadingView.removeLoadingViews();
            }
        }

        @Override
        public void error(Exception e) {
            super.error(e);
            mBindings.refreshRecycler.onRefreshComplete();
            mLoadingView.showLoadingNetErrorView();
        }
    }
}
