package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.internal.IFAAnimLoadingLayout;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.internal.TyAnimLoadingLayout;

/**
 * Pull-to-refresh around a RecyclerView. Its header is a TyAnimLoadingLayout and its footer an
 * IFAAnimLoadingLayout, both showing their image in a SimpleDraweeView; the layout that holds this
 * view gives them ptrDrawableStart/ptrDrawableEnd and ptrDrawable.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        recyclerView.setId(R.id.recyclerview);
        return recyclerView;
    }

    @Override
    protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
        LoadingLayout layout = mode == Mode.PULL_FROM_END
                ? new IFAAnimLoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs)
                : new TyAnimLoadingLayout(context, mode, getPullToRefreshScrollDirection(), attrs);
        layout.setVisibility(View.INVISIBLE);
        return layout;
    }

    /** At the top: the first item shows with its top edge in view, or there is none. */
    @Override
    protected boolean isReadyForPullStart() {
        if (mRefreshableView.getChildCount() == 0) {
            return true;
        }
        View first = mRefreshableView.getChildAt(0);
        return mRefreshableView.getChildAdapterPosition(first) == 0
                && first.getTop() >= mRefreshableView.getPaddingTop();
    }

    /** At the bottom: the last item shows with its bottom edge in view. */
    @Override
    protected boolean isReadyForPullEnd() {
        RecyclerView.Adapter adapter = mRefreshableView.getAdapter();
        int count = mRefreshableView.getChildCount();
        if (adapter == null || count == 0) {
            return true;
        }
        View last = mRefreshableView.getChildAt(count - 1);
        return mRefreshableView.getChildAdapterPosition(last) == adapter.getItemCount() - 1
                && last.getBottom() <= mRefreshableView.getHeight() - mRefreshableView.getPaddingBottom();
    }
}
