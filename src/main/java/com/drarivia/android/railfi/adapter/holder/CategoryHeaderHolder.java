/*
 * Runs an XBanner carousel that is this holder's root view. setData copies the advertisements into
 * mList, gives the banner the page layout and the list, and registers this holder as its adapter.
 * XBanner then calls loadBanner for each page, which reads the image and link from mList by
 * position. onStart and onStop start and stop automatic paging.
 */
package com.drarivia.android.railfi.adapter.holder;

import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarivia.android.library.ui.recyclerview.BaseRecyclerViewAdapter;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.model.AdvertiseModel;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.service.RouteService;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;

public class CategoryHeaderHolder extends BaseRecyclerViewAdapter.BaseViewHolder implements XBanner.XBannerAdapter {
    private XBanner mBanner;
    /**
     * Mirrors the list handed to the banner so positions in loadBanner index the same entries.
     */
    private ArrayList<AdvertiseModel> mList = new ArrayList<>();

    public CategoryHeaderHolder(View itemView) {
        super(itemView);
        // The item view itself must be an XBanner, or this cast throws ClassCastException.
        mBanner = (XBanner) itemView;
    }

    public void setData(ArrayList<AdvertiseModel> list) {
        // show a single empty placeholder banner when there is no data
        if(list  ==null ||list.isEmpty()){
            list = new ArrayList<>();
            AdvertiseModel emptyModel = new AdvertiseModel();
            emptyModel.imgUrl = "";
            list.add(emptyModel);
        }
        // Clearing first stops entries from an earlier bind from shifting the positions.
        mList.clear();
        mList.addAll(list);
        mBanner.setData(R.layout.item_common_banner, list, null);
        mBanner.setmAdapter(this);
    }

    @Override
    public void loadBanner(XBanner banner, View view, int position) {

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.bg_simple_draweeview);
        final String url = NetworkUtils.processUrl(mList.get(position).imgUrl);
        final String  linkUrl = mList.get(position).linkUrl;
        simpleDraweeView.setImageURI(Uri.parse(url));

        // The listener is set again on every load, so a reused page view opens the link for its
        // current position.
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RouteService(v.getContext()).jumpTo(linkUrl);
            }
        });

    }

    public void onStart() {
        mBanner.startAutoPlay();
    }

    public void onStop() {
        mBanner.stopAutoPlay();
    }
}
