package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ADInterstialManagerTest {

    @Test
    public void failedLoadIsRetriedEightSecondsLater() {
        network(false);
        launch();
        assertEquals(0, reports("onInterstitialSuccess()"));

        network(true);
        waitForRetry();
        assertEquals(1, reports("onInterstitialSuccess()"));
    }

    @Test
    public void imageAdShowsOnlyOnceStartedAndItsCloseReportsAndLoadsAgain() {
        AppActivity activity = launch();
        // This manager gets the activity but never initInterstial, so it has no loaded ad; a null
        // latest dialog means no dialog was created in this test.
        ADInterstialManager notStarted = new ADInterstialManager();
        notStarted.setActivity(activity);
        notStarted.showImgAd();
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        AppActivity.interstitialManager.showImgAd();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        idle();

        assertEquals(1, reports("onInterstitialClose()"));
        assertEquals(2, reports("onInterstitialSuccess()"));
    }

    @Test
    public void videoAdReportsCloseOnCompletionAndOnCloseThenLoadsAgain() {
        launch();
        AppActivity.interstitialManager.showVideoAd();
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        // For a video, dismissal calls onVideoCompletion before onAdClose, and the test expects
        // one close report for each.
        assertEquals(2, reports("onInterstitialClose()"));
        assertEquals(2, reports("onInterstitialSuccess()"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dp2pxScalesByDisplayDensity() {
        launch();
        assertEquals(20, ADInterstialManager.dp2px(10));
    }
}
