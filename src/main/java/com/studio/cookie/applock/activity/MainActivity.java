/*
 * An entry screen that fills activity_login on every resume: SetPatternFragment when
 * SecuritySettings reports no stored pattern, VerifyPatternFragment otherwise. Doing this in
 * onResume re-checks the state whenever the screen returns. Because replace swaps out the fragment
 * already there, repeated resumes never stack fragments.
 */
package com.studio.cookie.applock.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.studio.cookie.applock.R;
import com.studio.cookie.applock.fragment.SetPatternFragment;
import com.studio.cookie.applock.fragment.VerifyPatternFragment;
import com.studio.cookie.library.d.SecuritySettings;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SecuritySettings settings = new SecuritySettings(this);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        boolean hasPattern = settings.hasPattern();
        if (!hasPattern) {
            transaction.replace(R.id.activity_login, new SetPatternFragment());
        } else {
            transaction.replace(R.id.activity_login, new VerifyPatternFragment());
        }
        transaction.commit();
    }
}
