/*
 * Static helpers that build, show and size custom AlertDialogs from data-bound layouts. Each
 * method inflates its layout, fills it, creates the dialog and calls show(), and only then sets
 * the window to a fixed dp width (220 for progress, 300 for alerts) with wrap-content height. The
 * shown dialog is returned, so the caller keeps it and dismisses it.
 */
package com.drarivia.android.railfi.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.library.common.StringUtils;
import com.drarivia.android.library.common.SystemUtils;
import com.drarivia.android.library.ui.ViewUtil;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.databinding.CommonAlertLayoutBinding;
import com.drarivia.android.railfi.databinding.CommonProgressLayoutBinding;

/**
 * <p>Description: 自定义弹框工具类. <ul>  <li>提供进度加载等自定义弹框</li> </ul> </p>
 */


public final class DialogUtils {

    private DialogUtils() { }

    /**
     * 进度提示框
     *
     * @param activity Activity上下文
     * @param msg 提示信息
     * @return 自定义Diaog
     */
    public static Dialog showProgressDialog(Activity activity, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        final CommonProgressLayoutBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(activity), R.layout.common_progress_layout, null, false);
        // A Fresco controller that plays the loading drawable's animation automatically as soon as
        // the image is attached.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(ResourceUtils.getUriByDrawableResId(R.drawable.loading)))
                .setAutoPlayAnimations(true)
                .build();
        binding.draweeView.setController(controller);
        binding.msg.setText(msg);
        builder.setView(binding.getRoot());
        // Not cancelable, so back and outside touches cannot close it; only the caller's dismiss()
        // does.
        builder.setCancelable(false);
        final Dialog dialog = builder.create();
        dialog.show();

        // The width is set after show(), once the dialog window exists; the 220 dp is turned into
        // pixels with the application context.
        int width = SystemUtils.dpToPixel(220, RailfiApplication.getAppContext());
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);

        // Stops the loading animation when the dialog closes; the animatable may be null if the
        // image never finished loading, hence the check.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Animatable anim = binding.draweeView.getController().getAnimatable();
                if (anim != null) {
                    anim.stop();
                }
            }
        });

        return dialog;
    }

    /**
     * 双按钮的提示框
     *
     * @param activity Activity上下文
     * @param title 标题
     * @param msg 提示信息
     * @param isCanCancel 是否能够取消
     * @param negativeListener 取消监听事件
     * @param negativeStr 左按钮的文本提示
     * @param positiveListener 是否监听事件
     * @param positiveStr 右按钮的文本提示
     * @return 自定义提示框
     */
    public static Dialog showTwoAlertDialog(Activity activity, String title, String msg, boolean isCanCancel, View.OnClickListener negativeListener, String negativeStr, View.OnClickListener positiveListener, String positiveStr) {
        // The buttons are plain views in the custom layout, so a click runs only the given
        // listener and does not dismiss the dialog by itself; a button with a null listener is
        // hidden.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final CommonAlertLayoutBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(activity), R.layout.common_alert_layout, null, false);
        if (negativeListener != null) {
            binding.negative.setOnClickListener(negativeListener);
        } else {
            binding.negative.setVisibility(View.GONE);
        }
        // Replaces the layout's default button text only when a non-empty string is given; the
        // same holds for the positive button.
        if (StringUtils.isNotEmpty(negativeStr)) {
            ViewUtil.setTextViewContent(binding.negative, negativeStr);
        }
        // The neutral button and its divider are always hidden, leaving at most two buttons.
        binding.neutral.setVisibility(View.GONE);
        binding.buttonSplit2.setVisibility(View.GONE);
        if (positiveListener != null) {
            binding.positive.setOnClickListener(positiveListener);
        } else {
            binding.positive.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(positiveStr)) {
            ViewUtil.setTextViewContent(binding.positive, positiveStr);
        }
        ViewUtil.setTextViewContent(binding.title, title);
        ViewUtil.setTextViewContent(binding.msg, msg);

        builder.setView(binding.getRoot());
        // isCanCancel decides whether back and outside touches can close the dialog.
        builder.setCancelable(isCanCancel);
        final Dialog dialog = builder.create();
        dialog.show();

        int width = SystemUtils.dpToPixel(300, RailfiApplication.getAppContext());
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);

        return dialog;
    }
}
