/*
 * A two-step pattern change. A first pattern of at least 4 dots is kept as an MD5 hash in
 * firstPattern. The second pattern must hash to the same value; then it is saved under
 * KEY_SETTING_PATTERN and the screen closes. A first attempt that is too short stays at step one.
 * A second attempt that does not match discards the first and starts over. The progress image
 * follows the step.
 */
package com.studio.cookie.applock.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.patternlock.view.PatternLockView;
import com.studio.cookie.applock.R;
import com.studio.cookie.applock.fragment.BarFragment;
import com.studio.cookie.library.b.Md5Util;
import com.studio.cookie.library.d.SecuritySettings;
import com.studio.cookie.library.widget.PatternWidget;

public class ResetPasswordActivity extends BaseActivity implements PatternLockView.OnPatternStartListener, PatternLockView.OnPatternDetectedListener {

    private TextView patternTips;
    private PatternWidget patternView;
    private ImageView progressImage;
    private String firstPattern;

    /**
     * Only 1 selects the first image; every other value, 2 included, selects the second.
     */
    private void updateProgressImage(int progress) {
        switch (progress) {
            case 1:
                progressImage.setImageResource(R.drawable.ic_jindu2_1);
                break;
            default:
                progressImage.setImageResource(R.drawable.ic_jindu2_2);
                break;
        }
    }

    @Override
    public void onPatternStart() {
        patternTips.setText(getString(R.string.pattern_tips_move));
    }

    @Override
    public void onPatternDetected() {
        String pattern = Md5Util.md5(patternView.getPatternString());
        // The length is taken from the dot list, because it cannot be recovered from the hash.
        int patternSize = patternView.getPattern().size();
        // firstPattern also marks the step: null means the screen is waiting for the first
        // pattern.
        if (firstPattern == null) {
            if (patternSize >= 4) {
                updateProgressImage(2);
                patternTips.setText(getString(R.string.pattern_tips_again));
                firstPattern = pattern;
            } else {
                patternTips.setText(getString(R.string.pattern_tips_4dot));
            }
        } else {
            // The confirmation is not checked for length again. It only has to match the first
            // hash, and that pattern already passed the 4-dot rule.
            if (firstPattern.equals(pattern)) {
                patternTips.setText(getString(R.string.pattern_tips_finish));
                SecuritySettings settings = new SecuritySettings(this);
                settings.putString("KEY_SETTING_PATTERN", pattern);
                firstPattern = null;
                finish();
            } else {
                patternTips.setText(getString(R.string.pattern_tips_not_match));
                firstPattern = null;
                // After a mismatch, the progress image goes back to step one to match the cleared
                // firstPattern.
                updateProgressImage(1);
            }
        }
        patternView.resetWithDelay(300);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        patternTips = (TextView) findViewById(R.id.pattern_tips);
        patternView = (PatternWidget) findViewById(R.id.pattern_view);
        patternView.setOnPatternDetectedListener(this);
        patternView.setOnPatternStartListener(this);
        progressImage = (ImageView) findViewById(R.id.jindu_image);
        BarFragment barFragment = (BarFragment) getFragmentManager().findFragmentById(R.id.setting_bar);
        barFragment.setTitle(getString(R.string.menu_password_label));
        barFragment.setProgress(0);
    }
}
