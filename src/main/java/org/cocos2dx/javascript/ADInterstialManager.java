/*
 * Loads and shows interstitial video ads and forwards their lifecycle to the script layer.
 * setActivity stores the activity statically, and initInterstial builds the params and calls
 * loadVideoAd. loadVideoAd creates a fresh ad object wired to the two listener fields and starts
 * loading. A cached video reports success to the script; finishing or closing the video reports a
 * close, and a close also starts loading the next ad. Failed loads retry after 8 seconds.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ADInterstialManager {
    private String TAG = "inter_ads";
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    private AdParams imageAdParams;
    private AdParams videoAdParams;
    private static Activity _activity;
    /**
     * Static counter starting at 1, shared by all instances and increased by each show call.
     */
    static int adindex = 1;

    public void setActivity(Activity activity) {
        _activity = activity;
    }

    public void initInterstial() {
        Log.i(TAG,"initInterstial");
        // 广告位id
        String videoPosId = "YOUR_INTERSTITIAL_POS_ID";
        videoAdParams = new AdParams.Builder(videoPosId).build();

        loadVideoAd();
    }

    private void loadVideoAd() {
        // Each call replaces the previous ad object. The listener fields are instance
        // initialisers, so they are already set when this runs.
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(_activity,videoAdParams, interstitialAdListener);
        vivoInterstitialAd.setMediaListener(mediaListener);
        vivoInterstitialAd.loadVideoAd();
    }

    // 广告回调
    private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {

        @Override
        public void onAdReady() {
            Log.d (TAG, "onAdReady" );
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            // After a failure the load is retried 8 seconds later on the main thread, which keeps
            // retrying as long as loads fail.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadVideoAd();
                }
            }, 8000);
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            onInterstitialCloseComplete();
            // Starts loading the next ad right after a close so a later show call has a fresh
            // object.
            loadVideoAd();
        }
    };

    // 媒体播放时间回调
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(TAG, "onVideoError: " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
            // Completion is also reported to the script as a close.
            onInterstitialCloseComplete();
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
            // Success reaches the script only once the video is cached, not on onAdReady.
            onInterstitialSuccess();
        }
    };

    public void showImgAd(){
        // Does nothing until initInterstial has created an ad object.
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showAd();
            adindex ++;
        }
    }

    public void showVideoAd(){
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showVideoAd(_activity);
            adindex ++;
        }
    }

    public static int dp2px(float dpValue) {
        // Needs setActivity first for the display metrics; the cast truncates, so 10 dp at density
        // 2.625 gives 26.25 and returns 26.
        return (int) (TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, dpValue,_activity.getResources().getDisplayMetrics()));
    }

    public static void onInterstitialCloseComplete(){
        // Both notifications run the script call on the engine's GL thread, whatever thread the ad
        // callback came from.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onInterstitialClose()");
            }
        });
    }

    public static void onInterstitialSuccess(){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onInterstitialSuccess()");
            }
        });
    }
}
