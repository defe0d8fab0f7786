package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ADBannerManagerTest {

    @Test
    public void sizeIsWidthOverTwoAndAHalfInLandscapeAndFullWidthInPortrait() {
        // At Robolectric's default density a dp is one pixel, so 2400 / 2.5 gives 960; both
        // expected heights equal the width / 6.4, rounded: 150 here and 1080 / 6.4 = 168.75 → 169
        // below.
        RuntimeEnvironment.setQualifiers("w2400dp-h1080dp");
        launch();
        assertEquals(960, AppActivity.bannerManager.getBannerWidth());
        assertEquals(150, AppActivity.bannerManager.getBannerHeight());

        // The second launch builds a new activity and replaces the static managers, so the asserts
        // that follow read the portrait one.
        RuntimeEnvironment.setQualifiers("w1080dp-h2400dp");
        launch();
        assertEquals(1080, AppActivity.bannerManager.getBannerWidth());
        assertEquals(169, AppActivity.bannerManager.getBannerHeight());
    }

    @Test
    public void secondInitBannerLoadsNothingNew() {
        AppActivity activity = launch();
        AppActivity.bannerManager.initBanner();
        // Runs anything the second call posted; one child and one success report mean no second
        // banner or load came of it.
        idle();

        banner(activity);
        assertEquals(1, reports("onBannerSuccess()"));
    }

    @Test
    public void visibilityAskedBeforeBannerAppliesWhenRetryAfterFailureBringsIt() {
        network(false);
        AppActivity activity = launch();
        FrameLayout content = activity.findViewById(android.R.id.content);
        assertEquals(0, content.getChildCount());

        // No banner exists yet, so the VISIBLE seen after the retry shows the request was held
        // until a banner arrived.
        AppActivity.bannerManager.setVisible(true);
        network(true);
        waitForRetry();
        View banner = banner(activity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, reports("onBannerSuccess()"));

        AppActivity.bannerManager.setVisible(false);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void closeRemovesBannerReportsItAndLoadsAHiddenOne() {
        AppActivity activity = launch();
        AppActivity.bannerManager.setVisible(true);
        View first = banner(activity);

        first.performClick();
        idle();

        assertEquals(1, reports("closeBanner()"));
        assertEquals(2, reports("onBannerSuccess()"));
        View second = banner(activity);
        assertNotSame(first, second);
        assertEquals(View.GONE, second.getVisibility());
    }
}
