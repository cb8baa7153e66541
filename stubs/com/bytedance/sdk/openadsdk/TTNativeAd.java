/*
 * Stand-in for the Pangle ad service, which cannot be had here: only the types and members that
 * TTSDK calls, written from those calls. See TTAdNative for how ads are served.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/** A native ad made from its slot: its words, an icon and one image on localhost, and a logo. */
public class TTNativeAd {
    private final String title;
    private final String description;
    private final TTImage icon;
    private final List<TTImage> imageList;
    private final Bitmap adLogo;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(AdSlot slot) {
        String images = "http://localhost/ads/" + slot.codeId + "/";
        title = "广告 " + slot.codeId;
        description = "广告 " + slot.codeId + " 的介绍";
        icon = new TTImage(images + "icon.png");
        imageList = Collections.singletonList(new TTImage(images + slot.imageWidth + "x" + slot.imageHeight + ".png"));
        adLogo = Bitmap.createBitmap(32, 16, Bitmap.Config.ARGB_8888);
        adLogo.eraseColor(Color.GRAY);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public TTImage getIcon() {
        return icon;
    }

    public List<TTImage> getImageList() {
        return imageList;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    /**
     * Always a landing page in this stub; Pangle gives each ad its own type, such as a download.
     */
    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    /** Landing-page ads download nothing. */
    public void setActivityForDownloadApp(Activity activity) {
    }

    /** Reports the show at once; a click on a creative view wins over a plain click view. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        // Pangle reports the show once the container is on screen; this stub reports it before the
        // views are even laid out.
        listener.onAdShow(this);
    }
}
