package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity: creates the banner and interstitial managers, hands them the activity and
 * starts them. The script side's calls reach the running managers through the static fields.
 */
public class AppActivity extends Activity {
    /**
     * Static so that script calls reach the running managers. Each onCreate replaces both, so the
     * fields always hold the managers of the latest activity.
     */
    public static ADBannerManager bannerManager;
    public static ADInterstialManager interstitialManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bannerManager = new ADBannerManager();
        // The activity is handed over before init, the call that starts the first load.
        bannerManager.setActivity(this);
        bannerManager.initBanner();

        interstitialManager = new ADInterstialManager();
        interstitialManager.setActivity(this);
        interstitialManager.initInterstial();
    }
}
