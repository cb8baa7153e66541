/*
 * The image loader under the name the feed code calls: g_2.a(context).a(url).a(imageView) hands
 * on to Glide.with(context).load(url).into(imageView).
 */
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public class g_2 {
    private final RequestManager manager;
    private DrawableTypeRequest<String> request;

    private g_2(RequestManager manager) {
        this.manager = manager;
    }

    public static g_2 a(Context context) {
        return new g_2(Glide.with(context));
    }

    public g_2 a(String url) {
        request = manager.load(url);
        return this;
    }

    public void a(ImageView imageView) {
        request.into(imageView);
    }
}
