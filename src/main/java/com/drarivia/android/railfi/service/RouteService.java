package com.drarivia.android.railfi.service;

import android.content.Context;
import android.text.TextUtils;

import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.ui.activity.CommonCategoryActivity;
import com.drarivia.android.railfi.ui.activity.MovieDetailActivity;
import com.drarivia.android.railfi.ui.activity.WebActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class RouteService {
    private final String ROUTE = "route://";
    private final String CATEGORY = "category";
    private final String DETAIL = "detail";
    private Context mContext;

    public RouteService(Context context) {
        mContext = context;
    }

    public void jumpTo(String linkUrl) {
        // TextUtils.isEmpty treats null and an empty string alike; both are logged under the
        // bannerClick event name, not BANNER_COUNT, and nothing is opened.
        if (TextUtils.isEmpty(linkUrl)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", "empty");
            MobclickAgent.onEvent(mContext, "bannerClick", map);
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            if (linkUrl.startsWith(ROUTE)) {
                // route://type~subtype~id
                String[] params = linkUrl.substring(ROUTE.length(), linkUrl.length()).split("~");
                String type = params[0];
                // A bare type opens that category's list with an empty id.
                if (params.length == 1) {
                    switch (type) {
                        case Constants.CATEGORY_MUSIC:
                        case Constants.CATEGORY_MOVIE:
                        case Constants.CATEGORY_VIDEO:
                            CommonCategoryActivity.startActivity(mContext, type, "");
                            map.put("type", type);
                            return;
                    }
                } else {
                    switch (type) {
                        case Constants.CATEGORY_MUSIC:
                        case Constants.CATEGORY_MOVIE:
                        case Constants.CATEGORY_VIDEO:
                            String id = "";
                            if (params.length >= 3) {
                                id = params[2];
                            }
                            map.put("type", type);
                            if (params[1].equals(CATEGORY)) {
                                CommonCategoryActivity.startActivity(mContext, type, id);
                                map.put("subtype", "category");
                            } else if (params[1].equals(DETAIL) && type.equals(Constants.CATEGORY_MUSIC)) {
                                CommonCategoryActivity.startActivity(mContext, type, "");
                            } else if (params[1].equals(DETAIL)) {
                                MovieDetailActivity.startActivity(mContext, type, id);
                                map.put("subtype", "detail");
                            }
                            // Only a non-empty id is logged, so type~subtype links send just the
                            // type and subtype.
                            if (!TextUtils.isEmpty(id)) {
                                map.put("id", id);
                            }
                            break;
                    }
                }
            } else {
                // Non-route links log the raw URL but open the result of NetworkUtils.processUrl.
                map.put("type", "webview");
                map.put("linkUrl", linkUrl);
                WebActivity.startActivity(mContext, NetworkUtils.processUrl(linkUrl), "");
            }
            MobclickAgent.onEvent(mContext, Constants.BANNER_COUNT, map);
        }
    }
}
