package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startAttachesHiddenBannerAndReportsBothAdsToScript() {
        AppActivity activity = launch();

        View banner = banner(activity);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The banner sits bottom-centre at the manager's reported size and starts hidden.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(AppActivity.bannerManager.getBannerWidth(), params.width);
        assertEquals(AppActivity.bannerManager.getBannerHeight(), params.height);
        assertEquals(View.GONE, banner.getVisibility());
        AppActivity.bannerManager.setVisible(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        AppActivity.bannerManager.setVisible(false);

        // One report each, from the two loads started in onCreate.
        assertEquals(1, reports("onBannerSuccess()"));
        assertEquals(1, reports("onInterstitialSuccess()"));
    }

    static AppActivity launch() {
        // setup() runs the activity through its start-up lifecycle, including onCreate; the idle
        // then runs the load callbacks that onCreate's calls posted.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs only tasks due at the current clock time; delayed ones, such as the 8-second retry,
        // need waitForRetry.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main thread 8 seconds on, to the managers' retry after a failed load. */
    static void waitForRetry() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
    }

    static void network(boolean connected) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The one view in the activity's content frame: the banner. */
    static View banner(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Exactly one child is required, so a banner left behind after a replacement fails the
        // test.
        assertEquals(1, content.getChildCount());
        return content.getChildAt(0);
    }

    /** How often the script side was handed cc["SDKManager"].call through the bridge. */
    static int reports(String call) {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        // Only exact matches count: "onBannerSuccess()" matches cc["SDKManager"].onBannerSuccess()
        // and nothing longer.
        return Collections.frequency(scripts, "cc[\"SDKManager\"]." + call);
    }
}
