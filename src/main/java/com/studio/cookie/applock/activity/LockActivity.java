/*
 * A full-screen lock shown in front of a protected app. The drawn pattern is hashed with Md5Util
 * and compared with the value stored under KEY_SETTING_PATTERN. On a match, the activity sends
 * LocalMonitorService command 2 with the package name and then finishes; on a mismatch it shows a
 * failure tip. onResume reads the locked package from the PACKAGE_NAME extra and paints the
 * background from that app's icon. Back goes to the home screen instead of the protected app, and
 * the activity finishes itself whenever it stops.
 */
package com.studio.cookie.applock.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.patternlock.view.PatternLockView;
import com.studio.cookie.applock.R;
import com.studio.cookie.applock.service.LocalMonitorService;
import com.studio.cookie.library.b.Analytics;
import com.studio.cookie.library.b.Md5Util;
import com.studio.cookie.library.d.SecuritySettings;
import com.studio.cookie.library.view.BlurView;
import com.studio.cookie.library.widget.PatternWidget;

public class LockActivity extends BaseActivity implements PatternLockView.OnPatternStartListener, PatternLockView.OnPatternDetectedListener {

    private BlurView blurBackground;
    private ImageView lockBackgroundImage;
    private PatternWidget patternView;
    private TextView patternTips;

    private String lockedPackage;

    @Override
    public void onPatternStart() {
        patternTips.setText(getString(R.string.pattern_tips_move));
    }

    @Override
    public void onPatternDetected() {
        // Only MD5 hashes are compared, so the pattern has to be stored hashed the same way, as
        // ResetPasswordActivity does.
        String patternData = Md5Util.md5(patternView.getPatternString());
        SecuritySettings settings = new SecuritySettings(this);
        String rightPattern = settings.getString("KEY_SETTING_PATTERN");
        if (patternData.equals(rightPattern)) {
            patternTips.setText(getString(R.string.pattern_tips_success));
            Intent intent = new Intent(this, LocalMonitorService.class);
            intent.putExtra("KEY_COMMAND", 2);
            intent.putExtra("KEY_PACKAGE_NAME", lockedPackage);
            startService(intent);
            finish();
        } else {
            patternTips.setText(getString(R.string.pattern_tips_fail));
        }
        // The reset is scheduled in both branches, so the grid clears 200 ms after every attempt.
        patternView.resetWithDelay(200);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);

        blurBackground = (BlurView) findViewById(R.id.lock_background);
        lockBackgroundImage = (ImageView) findViewById(R.id.lock_image_background);
        patternView = (PatternWidget) findViewById(R.id.pattern_view);
        patternTips = (TextView) findViewById(R.id.pattern_tips);

        patternView.setOnPatternStartListener(this);
        patternView.setOnPatternDetectedListener(this);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.ad_container);
        // The ad view starts out GONE, and the listener's callback below makes it visible. Until
        // then the lock screen reserves no space for it.
        final NativeExpressAdView adView = new NativeExpressAdView(this);
        // Full container width with a fixed height of 100.
        adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 100));
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void a() {
                super.a();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and replaced by a launch of the home screen, so the protected app is
        // not revealed. All other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without this extra there is nothing to unlock, so the activity finishes immediately.
        lockedPackage = getIntent().getStringExtra("PACKAGE_NAME");
        Analytics.trackEvent("----", "-----"+lockedPackage);
        if (lockedPackage != null) {
                 try {
            // If the icon is not a BitmapDrawable the cast throws, and an unknown package also
            // throws. The empty catch then keeps the layout's default background, and the activity
            // stays usable.
            BitmapDrawable drawable = (BitmapDrawable) getPackageManager().getApplicationIcon(lockedPackage);
            Bitmap bitmap = drawable.getBitmap();
            lockBackgroundImage.setImageDrawable(drawable);
            blurBackground.setBlurBackground(bitmap, getResources().getColor(R.color.colorLockBackground));
        } catch (Exception e) {

        }
        } else {
            finish();
        }
   
    }

    @Override
    protected void onStop() {
        // Because it finishes on stop, a lock screen never lingers in the background. If the app
        // comes to the front again while it is still locked, MonitorHandler launches a fresh one.
        super.onStop();
        finish();
    }
}
