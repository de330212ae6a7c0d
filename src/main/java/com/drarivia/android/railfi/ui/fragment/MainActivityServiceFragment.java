/*
 * Builds the service tab: a banner image from a local drawable, then four grids of icon links.
 * Each grid has four columns. initRecyclerView runs once per type. For its type, it reads a titles
 * string array and a URLs string array from resources. It finds an icon drawable by a name made of
 * a fixed prefix and the item index, and builds one JumpIconModel per title. Each call creates its
 * own layout manager, adapter and data list. The four grids therefore share no state. The filled
 * list goes to the adapter as the last step.
 */
package com.drarivia.android.railfi.ui.fragment;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.ServiceJumpIconAdapter;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.databinding.FragmentMainServiceBinding;
import com.drarivia.android.railfi.model.JumpIconModel;
import com.drarivia.android.railfi.ui.RailfiBaseFragment;

import java.util.ArrayList;

public class MainActivityServiceFragment extends RailfiBaseFragment {
    /**
     * Column count for every grid on this tab.
     */
    public static final int SPAN_COUNT = 4;

    private FragmentMainServiceBinding mBinding;
    /**
     * 车站服务，影音内容，列车服务，旅游订票
     */
    private static final String TYPE_STATION_SERVICE = "station_service", TYPE_TRAIN_SERVICE = "train_service",
            TYPE_TRAVEL_BOOKING = "travel_booking", TYPE_ENTERTAINMENT_CONTENT = "entertainment_content";

    @Override
    public View onLoadCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_service, container, false);
        mBinding.banner.setImageURI(Uri.parse(ResourceUtils
                .getUriByDrawableResId(R.drawable.banner_serve)));
        // 主要功能链接
        initRecyclerView(TYPE_STATION_SERVICE);
        initRecyclerView(TYPE_TRAIN_SERVICE);
        initRecyclerView(TYPE_TRAVEL_BOOKING);
        initRecyclerView(TYPE_ENTERTAINMENT_CONTENT);
        return mBinding.getRoot();
    }

    /**
     * RecyclerView 初始化
     *
     * @param recyclerType 加载 主要功能链接 数据
     */
    @SuppressWarnings("ConstantConditions")
    private void initRecyclerView(String recyclerType) {
        // Each call gets a new layout manager, because a RecyclerView layout manager can belong to
        // only one RecyclerView at a time.
        GridLayoutManager layoutManager = new GridLayoutManager(RailfiApplication.getAppContext(), SPAN_COUNT);
        ServiceJumpIconAdapter adapter = new ServiceJumpIconAdapter();
        ArrayList<JumpIconModel> data = new ArrayList<>();

        // A type that matches no case binds no grid and passes an empty list to the adapter.
        switch (recyclerType) {
            case TYPE_STATION_SERVICE:
                // Titles and URLs are paired by index. The URL array must have at least as many
                // entries as the titles array, or arrayLink[i] throws
                // ArrayIndexOutOfBoundsException.
                String[] array = getResources().getStringArray(R.array.station_service);
                String[] arrayLink = getResources().getStringArray(R.array.station_service_url);
                for (int i = 0; i < array.length; i++) {
                    JumpIconModel model = new JumpIconModel();
                    // The icon name is built from the index, e.g. the item at index 2 looks up
                    // "selector_service_station_service_2".
                    String drawableName = "selector_service_station_service_" + i;
                    // getIdentifier returns 0 when no drawable has that name; the 0 is passed on
                    // to getUriByDrawableResId as it is.
                    int id = getResources().getIdentifier(drawableName, "drawable",
                            getActivity().getPackageName());
                    model.icon = ResourceUtils.getUriByDrawableResId(RailfiApplication.getAppContext(), id);
                    model.title = array[i];
                    model.linkUrl = arrayLink[i];

                    data.add(model);
                }
                // Only the grid for this type gets the layout manager and adapter; the other grids
                // are set up by their own calls.
                mBinding.recyclerStationService.setLayoutManager(layoutManager);
                // 列表项尺寸固定
                mBinding.recyclerStationService.setHasFixedSize(true);

                mBinding.recyclerStationService.setAdapter(adapter);
                break;
            case TYPE_TRAIN_SERVICE:
                String[] array2 = getResources().getStringArray(R.array.train_service);
                String[] arrayLink2 = getResources().getStringArray(R.array.train_service_url);
                for (int i = 0; i < array2.length; i++) {
                    JumpIconModel model = new JumpIconModel();
                    String drawableName = "selector_service_train_service_" + i;
                    // Same lookup as the station grid, with the train_service prefix; titles and
                    // train_service_url entries are paired by index.
                    int id = getResources().getIdentifier(drawableName, "drawable",
                            getActivity().getPackageName());
                    model.icon = ResourceUtils.getUriByDrawableResId(RailfiApplication.getAppContext(), id);
                    model.title = array2[i];
                    model.linkUrl = arrayLink2[i];

                    data.add(model);
                }
                mBinding.recyclerTrainService.setLayoutManager(layoutManager);
                mBinding.recyclerTrainService.setHasFixedSize(true);
                mBinding.recyclerTrainService.setAdapter(adapter);
                break;
            case TYPE_TRAVEL_BOOKING:
                String[] array3 = getResources().getStringArray(R.array.travel_booking);
                String[] arrayLink3 = getResources().getStringArray(R.array.travel_booking_url);
                for (int i = 0; i < array3.length; i++) {
                    JumpIconModel model = new JumpIconModel();
                    String drawableName = "selector_service_travel_booking_" + i;
                    // Takes the package name from the application context rather than the
                    // activity; both give the app's own package.
                    int id = getResources().getIdentifier(drawableName, "drawable",
                            RailfiApplication.getAppContext().getPackageName());

                    model.icon = ResourceUtils.getUriByDrawableResId(RailfiApplication.getAppContext(), id);
                    model.title = array3[i];
                    model.linkUrl = arrayLink3[i];

                    data.add(model);
                }
                // Same setup as the other grids, applied to the travel booking grid.
                mBinding.recyclerTravelBooking.setLayoutManager(layoutManager);
                mBinding.recyclerTravelBooking.setHasFixedSize(true);
                mBinding.recyclerTravelBooking.setAdapter(adapter);
                break;
            case TYPE_ENTERTAINMENT_CONTENT:
                String[] array4 = getResources().getStringArray(R.array.entertainment_content);
                String[] arrayLink4 = getResources().getStringArray(R.array.entertainment_content_url);
                // A third array, paired by index like the URLs; it needs at least as many entries
                // as there are titles.
                String[] arrayTypes = getResources().getStringArray(R.array.entertainment_type);
                for (int i = 0; i < array4.length; i++) {
                    JumpIconModel model = new JumpIconModel();
                    String drawableName = "selector_service_entertainment_content_" + i;
                    int id = getResources().getIdentifier(drawableName, "drawable",
                            getActivity().getPackageName());

                    model.icon = ResourceUtils.getUriByDrawableResId(RailfiApplication.getAppContext(), id);
                    model.title = array4[i];
                    model.linkUrl = arrayLink4[i];
                    // Only entertainment items get a type; the other grids leave it unset.
                    model.type = arrayTypes[i];

                    data.add(model);
                }
                mBinding.recyclerEntertainmentContent.setLayoutManager(layoutManager);
                mBinding.recyclerEntertainmentContent.setHasFixedSize(true);
                mBinding.recyclerEntertainmentContent.setAdapter(adapter);
                break;
        }

        // The list is given to the adapter after the adapter has been set on its grid. For an
        // unknown type the list is still empty.
        adapter.setData(data);
    }
}
