/*
 * Runs MyActivity under Robolectric and checks, through shadows, what it shows and what it sends
 * to Unity. One test checks the application class and that a UnityPlayer is the first child of the
 * content view. Another checks the reward prompt's texts and that only one prompt shows at a time.
 * A third compares the click messages Unity receives against a pattern over interstitial calls.
 * The last checks that a Quit from a worker thread finishes the activity only once the main looper
 * runs.
 */
package com.selvotra.wd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    /**
     * JUnit makes a new test instance per method, so each test gets a fresh activity already
     * driven through setup.
     */
    private final MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();

    @Test
    public void startsTheUnityPlayerInMyApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void rewardPromptOpensOnceAtATime() {
        activity.UShowReward(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("获取道具", shadowOf(dialog).getTitle());
        assertEquals("观看广告将获得免费道具", shadowOf(dialog).getMessage());
        assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // A second request while the first prompt is open must not add a dialog, so the shown
        // count stays 1.
        activity.UShowReward(1);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs work posted to the main looper, so the dialog's dismissal has happened before
        // isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // Once the first prompt is closed, a new request opens a second dialog, making the shown
        // count 2.
        activity.UShowReward(1);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void interstitialClicksReachUnityByTag() {
        List<String> expected = new ArrayList<>();
        for (int call = 1; call <= 4; call++) {
            for (int tag : new int[] {4, 6, 7, 8, 9, 5, 3}) {
                activity.UShowInterstitialAd(tag);
                // Tags 5 and 3 must reach Unity on every call, the others only on even calls: 4
                // calls × 7 tags give 4×2 + 2×5 = 18 messages.
                if (call % 2 == 0 || tag == 5 || tag == 3) {
                    expected.add("SDKManager onAdClick " + tag);
                }
            }
        }
        List<String> sent = new ArrayList<>();
        // The stub logs each UnitySendMessage under this tag as "object method message", which is
        // the form the expected strings take.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            sent.add(item.msg);
        }
        assertEquals(expected, sent);
    }

    @Test
    public void quitFromAnotherThreadFinishesOnTheMainLooper() throws InterruptedException {
        Thread thread = new Thread(activity::Quit);
        thread.start();
        thread.join();
        // Quit has returned on the worker thread, yet the activity is not finishing because the
        // finish waits on the main looper.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
