/*
 * Loads images into Fresco drawee views and plain ImageViews from string URLs. An empty URL clears
 * the view instead of loading, so a recycled view does not keep an old image. Network URLs pass
 * through NetworkUtils.processUrl before they are parsed.
 */
package com.drarivia.android.railfi.base;

import android.net.Uri;
import android.widget.ImageView;

import com.drarivia.android.library.common.StringUtils;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/** Image loading for the binding classes. A null or empty URL shows nothing. */
public class RailfiBindingAdapter {

    public static void loadImageFromUrl(SimpleDraweeView view, String url) {
        // Width and height of 0 turn off resizing and load the image at full size.
        loadImageFromUrl(view, url, 0, 0);
    }

    /** Loads the image, resized to width × height when both are set. */
    public static void loadImageFromUrl(SimpleDraweeView view, String url, int width, int height) {
        if (StringUtils.isEmpty(url)) {
            // Clearing the controller removes any image left on a reused view.
            view.setController(null);
            return;
        }
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(NetworkUtils.processUrl(url)));
        // Both sides must be positive. For example, 200 × 0 loads at full size, not scaled to a
        // width of 200.
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request.build())
                .setOldController(view.getController())
                .build());
    }

    public static void loadImageFromUri(ImageView view, String uri) {
        // An empty uri sets null, which clears the image; otherwise the string is parsed as given,
        // without processUrl.
        view.setImageURI(StringUtils.isEmpty(uri) ? null : Uri.parse(uri));
    }
}
