/*
 * Stand-in for the Pangle ad service, which cannot be had here: only the types and members that
 * TTSDK calls, written from those calls. See TTAdNative for how ads are served.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A banner or interstitial: render() reports its view, a solid block of the slot's size (in dp)
 * with the word 广告 on it; an interstitial shows in a Dialog.
 */
public class TTNativeExpressAd {
    private final TextView view;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, AdSlot slot, int color) {
        this.slot = slot;
        float density = context.getResources().getDisplayMetrics().density;
        view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setMinWidth((int) (slot.expressWidth * density));
        view.setMinHeight((int) (slot.expressHeight * density));
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    /** Landing-page ads download nothing. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** The stand-in offers no dislike menu. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /**
     * Succeeds at once with the slot's size; Pangle renders in the background and can report
     * onRenderFail instead.
     */
    public void render() {
        listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        dialog.show();
        // Reported as soon as the dialog opens, with no check that the view is visible.
        listener.onAdShow(view, getInteractionType());
    }

    /** Nothing is reported after this. */
    public void destroy() {
        listener = null;
    }
}
