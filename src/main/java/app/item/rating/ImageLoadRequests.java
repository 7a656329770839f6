/*
 * Points an image request at an ImageView, builds it and queues it on the given loader.
 */
package app.item.rating;

import android.widget.ImageView;

import coil.ImageLoader;

import coil.request.ImageRequest;

public final class ImageLoadRequests {
    public static void loadImageInto(ImageRequest.Builder builder, ImageView view, ImageLoader imageLoader) {
        builder.target(view);
        imageLoader.enqueue(builder.build());
    }
}
