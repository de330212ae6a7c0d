/*
 * Asks the server whether a newer app version exists and, if so, offers it in a two-button dialog.
 * checkUpdate stores the activity and the background flag, then sends the installed version code
 * through APIService.checkAppUpdate with a CheckUpdateResponse callback. It also shows a progress
 * dialog unless the check runs in the background. The callback dismisses that dialog and passes
 * the data to processNewVersion. That method either shows a toast (foreground only) when hasUpdate
 * is false, or keeps the response and shows the dialog when an apkUrl is present. The buttons lead
 * to processDownloadClick, which opens the apkUrl through an ACTION_VIEW intent, or to
 * processCancelClick; a forced update keeps the dialog open.
 */
package com.drarivia.android.railfi.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.drarivia.android.library.backwork.network.DefaultNetResponse;
import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.library.common.StringUtils;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.DialogUtils;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.model.CheckUpdateRequestData;
import com.drarivia.android.railfi.model.CheckUpdateResponseData;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 检查更新
 */
public final class CheckUpdateService {

    /**
     * Set on each checkUpdate call; when true, neither the progress dialog nor the no-update toast
     * is shown.
     */
    boolean mIsBackground;
    Activity mActivity;
    /**
     * The response currently offered in the dialog, read again by the button handlers.
     */
    CheckUpdateResponseData mResponseData;
    Dialog mProcessDialog;
    Dialog mAlertDialog;

    /**
     * Static, so it reaches the service only through the explicit mService field.
     */
    private static class CheckUpdateResponse extends DefaultNetResponse<CheckUpdateResponseData> {

        private CheckUpdateService mService;

        CheckUpdateResponse(CheckUpdateService service) {
            mService = service;
        }

        @Override
        public void parseSuccess(CheckUpdateResponseData data) {
            super.parseSuccess(data);
            if (mService == null) {
                return;
            }

            if (mService.mProcessDialog != null) {
                mService.mProcessDialog.dismiss();
            }
            // A null payload shows nothing more.
            if (data == null) {
                return;
            }

            mService.processNewVersion(data);
        }

        @Override
        public void error(Exception e) {
            // A failed request only dismisses the progress dialog; this override shows nothing
            // further.
            super.error(e);
            if (mService == null) {
                return;
            }

            if (mService.mProcessDialog != null) {
                mService.mProcessDialog.dismiss();
            }
        }

    }

    /**
     * 检查更新app版本
     */
    public void checkUpdate(Activity activity) {
        checkUpdate(activity, false);
    }

    /**
     * 检查更新
     *
     * @param isBackground 是否后台进行
     */
    public void checkUpdate(Activity activity, boolean isBackground) {

        mIsBackground = isBackground;

        // The reply is described as a ResponseResult wrapping CheckUpdateResponseData, the same
        // envelope MockDataProcesser casts to.
        Type type = new TypeToken<ResponseResult<CheckUpdateResponseData>>() {
        }.getType();

        CheckUpdateRequestData request = new CheckUpdateRequestData();
        // The version code sent is the installed package's.
        try {
            request.appVersionInt = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, appVersionInt keeps whatever value
            // CheckUpdateRequestData gives it by default.
            e.printStackTrace();
        }
        request.runOS = CheckUpdateRequestData.OS;

        mActivity = activity;

        APIService.checkAppUpdate(new CheckUpdateResponse(this), request, type);

        if (!mIsBackground) {
            processDialog(activity);
        }
    }


    /**
     * 显示加载等待框
     *
     * @param activity activity
     */
    private void processDialog(Activity activity) {

        String message = ResourceUtils.getString(R.string.checkUpdate_checking_msg);
        mProcessDialog = DialogUtils.showProgressDialog(activity, message);
    }

    /**
     * 处理返回结果
     *
     * @param data data
     */
    private void processNewVersion(CheckUpdateResponseData data) {

        // The toast appears only for a foreground check; an update without an apkUrl shows nothing
        // at all.
        if (!data.hasUpdate) {
            if (!mIsBackground) {
                String text = ResourceUtils.getString(R.string.checkActivity_noNews);
                RailfiApplication.sInstance.showToast(text, Toast.LENGTH_SHORT);
            }
        } else if (!StringUtils.isEmpty(data.apkUrl)) {

            mResponseData = data;

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The same listener serves both buttons and branches on the clicked view's id.
                    switch (v.getId()) {
                        case R.id.negative:
                            processCancelClick();
                            break;
                        case R.id.positive:
                            processDownloadClick();
                            break;
                        default:
                            break;
                    }
                }
            };

            //  更新
            String title = ResourceUtils.getString(R.string.checkActivity_foundUpdate);
            // processVersionFormat makes sure the version shown after the title starts with V.
            title += processVersionFormat(mResponseData.version);

            String left = ResourceUtils.getString(R.string.checkActivity_remindLater);
            String right = ResourceUtils.getString(R.string.checkActivity_download);
            // isForceUpdate is inverted into canBackPress; the button handlers below also skip
            // dismissing in that case.
            boolean canBackPress = !data.isForceUpdate;
            String description = data.changeLog;
            if (StringUtils.isNotEmpty(description)) {
                // Turns each literal backslash-n pair in the change log into a real line break.
                description = description.replace("\\n", "\n");
            }

            mAlertDialog = DialogUtils.showTwoAlertDialog(mActivity, title, description,
                    canBackPress, onClickListener, left, onClickListener, right);

        }
    }

    /**
     * 处理下载点击
     */
    private void processDownloadClick() {

        if (mResponseData == null || StringUtils.isEmpty(mResponseData.apkUrl)) {
            return;
        }

        // A forced update leaves the dialog showing after the browser is launched.
        if (!mResponseData.isForceUpdate) {
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
        }

        Context context = RailfiApplication.sInstance.getApplicationContext();

        //  url
        String url = NetworkUtils.processUrl(mResponseData.apkUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // The application context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 处理取消下载
     */
    private void processCancelClick() {

        if (mAlertDialog != null) {

            // The negative button closes the dialog unless the update is forced; with no response
            // data it closes it as well.
            if (mResponseData == null || !mResponseData.isForceUpdate) {
                mAlertDialog.dismiss();
            }
        }
    }

    /**
     * 处理版本号格式
     *
     * @param version version
     * @return String
     */
    private String processVersionFormat(String version) {

        if (StringUtils.isEmpty(version)) {
            return version;
        }

        // The check ignores case: "1.2.0" becomes "V1.2.0", while "v1.2" is kept as is.
        if (!version.toUpperCase().startsWith("V")) {
            version = "V" + version;
        }

        return version;
    }

}
