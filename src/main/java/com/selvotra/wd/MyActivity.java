/*
 * Hosts the Unity player and exposes methods the game can call: a reward prompt dialog, an
 * interstitial request that reports back to Unity, and quitting. For tags 4 and 6 through 9,
 * UShowInterstitialAd skips every other call using per-tag counters, then sends "onAdClick" with
 * the tag through sendUnityCallBack. The isShowing flag and the counters belong to the activity
 * instance.
 */
package com.selvotra.wd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.jieying.candy.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

public class MyActivity extends UnityPlayerActivity{

    private static final String TAG = MyActivity.class.getSimpleName();
    private Activity mActivity;
    /**
     * Set before the reward dialog shows and cleared only by its dismiss listener, so calls made
     * while a dialog is open do nothing.
     */
    private boolean isShowing ;
    /**
     * Per-tag skip counters: 0 means the next call is skipped, 1 means it goes through and resets
     * to 0.
     */
    private int canshow4=0,canshow5=0,canshow6=0,canshow7=0,canshow8=0,canshow9=0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity =  this;
    }


    public void UShowReward(final int tag)
    {
        if(!isShowing)
        {
            isShowing =true;
            new AlertDialog.Builder(mActivity).setTitle("获取道具").setMessage("观看广告将获得免费道具")
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            UShowReward(tag);
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Runs however the dialog closes, so the next UShowReward call can
                            // show a dialog again.
                            isShowing = false;
                        }
                    }).show();
        }

    }

    public void UShowInterstitialAd(final int tag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For tag 4, the first call moves canshow4 from 0 to 1 and returns without a
                // callback. The second call resets it to 0 and reports, so callbacks go out on
                // calls 2, 4, 6 and so on.
                switch (tag)
                {
                    case 4:
                        if(canshow4<1)
                        {
                            canshow4++;
                            return;
                        }else {
                            canshow4=0;
                        }
                        break;
                    // Tag 5 has no counter check, so it reports on every call, as do tags outside
                    // 4 to 9.
                    case 5:
                        break;
                    case 6:
                        if(canshow6<1)
                        {
                            canshow6++;
                            return;
                        }else {
                            canshow6=0;
                        }
                        break;
                    case 7:
                        if(canshow7<1)
                        {
                            canshow7++;
                            return;
                        }else {
                            canshow7=0;
                        }
                        break;
                    case 8:
                        if(canshow8<1)
                        {
                            canshow8++;
                            return;
                        }else {
                            canshow8=0;
                        }
                        break;
                    case 9:
                        if(canshow9<1)
                        {
                            canshow9++;
                            return;
                        }else {
                            canshow9=0;
                        }
                        break;
                }
                sendUnityCallBack( "onAdClick", ""+tag);
            }
        });
    }

    public void Quit()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    public void sendUnityCallBack(String method, String msg) {
        try {
            // Calls the method named by the method argument on the Unity object "SDKManager",
            // passing msg; any exception is swallowed.
            UnityPlayer.UnitySendMessage("SDKManager", method, msg);
        } catch (Exception e) {
        }
    }
}
