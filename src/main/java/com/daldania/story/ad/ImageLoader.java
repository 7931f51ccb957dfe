/*
 * Loads an image into an ImageView with Glide, center-cropped, without animation, and caches all
 * variants on disk. The one-argument form uses bg_def_image as the placeholder and error image.
 * Passing -1 as defRes shows neither.
 */
package com.daldania.story.ad;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.daldania.story.R;

public class ImageLoader {

    public static void loadImage(ImageView imageView, Object url) {
        loadImage(imageView, url, R.drawable.bg_def_image);
    }

    public static void loadImage(ImageView imageView, Object url, int defRes) {
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop());
        if (defRes != -1) {
            requestOptions = requestOptions
                    .placeholder(defRes)
                    .error(defRes);
        }
        // Glide.with(context) ties the request to the lifecycle of the view's context.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

}
