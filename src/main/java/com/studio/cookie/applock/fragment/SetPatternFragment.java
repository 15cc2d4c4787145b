/*
 * Collects a new lock pattern in two rounds. The first drawing must touch at least 4 dots and is
 * kept as an MD5 hash; the second drawing must hash to the same value. A match stores the hash
 * under KEY_SETTING_PATTERN and hands off to VerifyPatternFragment.moveOn, while a mismatch drops
 * the first round and sets the progress view back to step 1. firstPattern is the only state
 * carried between drawings.
 */
package com.studio.cookie.applock.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.patternlock.view.PatternLockView;
import com.studio.cookie.applock.R;
import com.studio.cookie.library.b.Md5Util;
import com.studio.cookie.library.d.SecuritySettings;
import com.studio.cookie.library.view.PointProgressView;
import com.studio.cookie.library.widget.PatternWidget;

/**
 * Asks for a new pattern of at least 4 dots, twice, stores it and moves on.
 */
public class SetPatternFragment extends Fragment implements PatternLockView.OnPatternStartListener, PatternLockView.OnPatternDetectedListener {

    private TextView patternTips;
    private PatternWidget patternView;
    private PointProgressView progressView;
    /**
     * Null while the first drawing is awaited, and the first drawing's hash during the confirm
     * round.
     */
    private String firstPattern;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_set_pattern, container, false);
        patternTips = (TextView) root.findViewById(R.id.pattern_tips);
        patternView = (PatternWidget) root.findViewById(R.id.pattern_view);
        progressView = (PointProgressView) root.findViewById(R.id.pattern_progress);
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
        // The drawing is hashed before any branch, so only hashes are compared and stored, and
        // VerifyPatternFragment must hash the same way for a check to pass.
        String pattern = Md5Util.md5(patternView.getPatternString());
        if (firstPattern == null) {
            // The dot count comes from getPattern(), not from the string. A 3-dot first drawing
            // leaves firstPattern null and only shows a tip.
            if (patternView.getPattern().size() >= 4) {
                firstPattern = pattern;
                progressView.setPosition(2);
                patternTips.setText(getString(R.string.pattern_tips_again));
            } else {
                patternTips.setText(getString(R.string.pattern_tips_4dot));
            }
        } else if (firstPattern.equals(pattern)) {
            patternTips.setText(getString(R.string.pattern_tips_finish));
            new SecuritySettings(getActivity()).putString("KEY_SETTING_PATTERN", pattern);
            VerifyPatternFragment.moveOn(getActivity());
        } else {
            // Setting this back to null makes the next drawing a new first round, so the user has
            // to enter both drawings again.
            firstPattern = null;
            progressView.setPosition(1);
            patternTips.setText(getString(R.string.pattern_tips_not_match));
        }
        // Runs after every branch and clears the drawing 300 ms later, so the next attempt starts
        // on an empty grid.
        patternView.resetWithDelay(300);
    }
}
