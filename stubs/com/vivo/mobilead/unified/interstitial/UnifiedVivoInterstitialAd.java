// Stand-in for the vivo ad SDK's interstitial ad, which no registry serves. A load fails with no
// network, else is cached at once. A show puts a placeholder dialog over the activity; dismissing it
// ends the video and closes the ad. Listeners run on the main thread.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.Placeholder;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    /**
     * The adParams, and so its position id, is dropped here, so every id loads the same
     * placeholder; the SDK builds the ad for the position it is given.
     */
    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadVideoAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!Placeholder.online(activity)) {
                    listener.onAdFailed(new VivoAdError(402, "no network"));
                    return;
                }
                listener.onAdReady();
                if (mediaListener != null) {
                    mediaListener.onVideoCached();
                }
            }
        });
    }

    public void showAd() {
        show(activity, false);
    }

    public void showVideoAd(Activity activity) {
        show(activity, true);
    }

    private void show(final Activity owner, final boolean video) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(owner, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                TextView view = Placeholder.view(owner, 0xFFC62828);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        if (video && mediaListener != null) {
                            mediaListener.onVideoCompletion();
                        }
                        listener.onAdClose();
                    }
                });
                dialog.show();
                listener.onAdShow();
                if (video && mediaListener != null) {
                    mediaListener.onVideoStart();
                }
            }
        });
    }
}
