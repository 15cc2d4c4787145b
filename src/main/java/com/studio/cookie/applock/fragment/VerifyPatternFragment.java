/*
 * Checks a drawn pattern against the one saved by SetPatternFragment by comparing the drawing's
 * MD5 hash with the KEY_SETTING_PATTERN string in SecuritySettings. A match calls moveOn, which
 * starts the next screen and finishes the host activity; a miss only changes the tip text. moveOn
 * is static and package-private so SetPatternFragment can route the same way after saving a new
 * pattern.
 */
package com.studio.cookie.applock.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.patternlock.view.PatternLockView;
import com.studio.cookie.applock.R;
import com.studio.cookie.applock.activity.AppsActivity;
import com.studio.cookie.applock.activity.PermissionActivity;
import com.studio.cookie.library.b.Md5Util;
import com.studio.cookie.library.d.SecuritySettings;
import com.studio.cookie.library.widget.PatternWidget;

/**
 * Asks for the stored pattern; the right one moves on.
 */
public class VerifyPatternFragment extends Fragment implements PatternLockView.OnPatternStartListener, PatternLockView.OnPatternDetectedListener {

    private TextView patternTips;
    private PatternWidget patternView;

    /**
     * Goes on to the apps when usage access is granted, else to the screen that asks for it.
     */
    static void moveOn(Activity activity) {
        boolean hasAccess = new SecuritySettings(activity).hasUsageAccess();
        // Finishing right after the start takes the pattern screen out of the back stack, so going
        // back from the next screen does not return here.
        activity.startActivity(new Intent(activity, hasAccess ? AppsActivity.class : PermissionActivity.class));
        activity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_verify_pattern, container, false);
        patternTips = (TextView) root.findViewById(R.id.pattern_tips);
        patternView = (PatternWidget) root.findViewById(R.id.pattern_view);
        patternView.setOnPatternStartListener(this);
        patternView.setOnPatternDetectedListener(this);
        return root;
    }

    @Override
    public void onPatternStart() {
        patternTips.setText(getString(R.string.pattern_tips_move));
    }

    @Override
    public void onPatternDetected() {
        String pattern = Md5Util.md5(patternView.getPatternString());
        SecuritySettings settings = new SecuritySettings(getActivity());
        // A fresh SecuritySettings is read on every drawing, so a pattern saved since the view was
        // created is the one compared.
        if (pattern.equals(settings.getString("KEY_SETTING_PATTERN"))) {
            patternTips.setText(getString(R.string.pattern_tips_success));
            moveOn(getActivity());
        } else {
            patternTips.setText(getString(R.string.pattern_tips_fail));
        }
        // Clears the drawing after 200 ms on both outcomes; on success the host activity is
        // already finishing.
        patternView.resetWithDelay(200);
    }
}
