/*
 * Places a bottom-centred banner ad and reports its events to the game's script layer. setActivity
 * must run first: it sizes the banner from the display and builds the layout params. initBanner
 * then creates the shared listener and AdParams builder and starts the first load through
 * refreshBanner, which every retry and reload reuses. When the SDK hands over a view, it is added
 * to the activity content and given the last requested visibility. That visibility is kept in the
 * static _is_visible, so setVisible may be called before any view exists.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ADBannerManager {
    private String TAG = "banner_ads";
    private UnifiedVivoBannerAd mUnifiedVivoBannerAd = null;
    private View bannerView = null;
    private static Activity _activity;
    private FrameLayout.LayoutParams layoutParams;
    private int bannerWidth;
    private int bannerHeight;
    private AdParams.Builder builder = null;
    private static boolean _is_visible = false;
    private UnifiedVivoBannerAdListener listener = null;

    public void setActivity(Activity activity) {
        _activity = activity;

        Point point = new Point();
        _activity.getWindowManager().getDefaultDisplay().getSize(point);
        // Landscape screens use 40% of the width; portrait uses the full width. The height keeps a
        // 6.4:1 ratio, so 1920x1080 gives 768x120, and a portrait width of 1080 gives
        // round(168.75) = 169.
        if(point.x > point.y) {
            bannerWidth = Math.round(point.x/2.5f);
        }else{
            bannerWidth = Math.round(point.x/1.0f);
        }
        bannerHeight = Math.round(bannerWidth/6.4f);

        layoutParams = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    public void initBanner() {
        // A non-null ad object means a banner is already loading or shown, so a second call would
        // otherwise build another listener and start a parallel load.
        if (mUnifiedVivoBannerAd != null) {
            Log.i(TAG, " mUnifiedVivoBannerAd != null");
            return ;
        }

        Log.i(TAG, "initBanner");

        builder = new AdParams.Builder("YOUR_BANNER_POS_ID");
        // The SDK is asked to rotate the banner content every 30 seconds.
        builder.setRefreshIntervalSeconds(30);

        listener = new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "banner onAdShow");
                onBannerSuccess();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i(TAG, "error code = "+vivoAdError.getCode()+":::error msg = "+vivoAdError.getMsg());
                // After a failed load, another load is tried 8 seconds later on the main thread,
                // so repeated failures keep retrying.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshBanner();
                    }
                }, 8000);
            }

            @Override
            public void onAdReady(View view) {
                Log.i(TAG, "banner onAdReady");
                if (view != null) {
                    // The view is attached with the params from setActivity, so setActivity must
                    // have been called before any load completes.
                    _activity.addContentView(view, layoutParams);

                    bannerView = view;
                    // Applies whatever visibility the script requested while the ad was still
                    // loading.
                    setVisible(_is_visible);
                } else {
                    Log.i(TAG, "banner view = null");
                }
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "banner onAdClick");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "banner onBannerClose");
                // The flag is cleared and the references are nulled before reloading, so
                // setVisible is a no-op until the next view arrives and initBanner's guard does
                // not block.
                _is_visible = false;

                ((ViewGroup)bannerView.getParent()).removeView(bannerView);
                bannerView = null;
                mUnifiedVivoBannerAd = null;

                onBannerClose();
                refreshBanner();
            }
        };

        refreshBanner();
    }

    public void refreshBanner() {
        Log.i(TAG, "refreshBanner");

        // Depends on initBanner having set builder and listener; each call replaces the previous
        // ad object with a new one.
        mUnifiedVivoBannerAd = new UnifiedVivoBannerAd(_activity, builder.build(), listener);
        mUnifiedVivoBannerAd.loadAd();
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public int getBannerWidth() {
        return bannerWidth;
    }

    public void setVisible(boolean visible) {
        // The flag is stored even without a view so it can be applied in onAdReady; GONE also
        // frees the banner's layout space.
        _is_visible = visible;

        if (null == bannerView) {
            return ;
        }

        this.bannerView.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (visible) {
            Log.i(TAG, "banner visible true");
        } else {
            Log.i(TAG, "banner visible false");
        }
    }

    public static void onBannerSuccess(){
        // The script call is posted to the engine's GL thread, whatever thread the SDK callback
        // arrives on.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].onBannerSuccess()");
            }
        });
    }

    public static void onBannerClose(){
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc[\"SDKManager\"].closeBanner()");
            }
        });
    }
}
