// Stand-in for the vivo ad SDK's banner ad, which no registry serves. A load fails with no network,
// else hands over a placeholder view; tapping it is the banner's close. Listeners run on the main thread.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.Placeholder;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;

    /**
     * adParams is ignored here, unlike the SDK, which loads the ad for its position id.
     */
    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!Placeholder.online(activity)) {
                    listener.onAdFailed(new VivoAdError(402, "no network"));
                    return;
                }
                TextView view = Placeholder.view(activity, 0xFF1565C0);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClose();
                    }
                });
                listener.onAdReady(view);
                listener.onAdShow();
            }
        });
    }
}
