/*
 * Builds the shared title bar from fragment_bar and keeps its title text view and point-progress
 * view, so a host screen can change them later. Both setters use fields that are assigned in
 * onCreateView, so they must only be called after the view has been created.
 */
package com.studio.cookie.applock.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.studio.cookie.applock.R;
import com.studio.cookie.library.view.PointProgressView;

/**
 * The title bar of the settings, password and about screens, declared in their layouts.
 */
public class BarFragment extends Fragment {

    private TextView titleView;
    private PointProgressView progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bar, container, false);
        titleView = (TextView) root.findViewById(R.id.bar_title);
        progressView = (PointProgressView) root.findViewById(R.id.bar_progress);
        return root;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setProgress(int progress) {
        // setProgress is what makes the progress view visible, so a screen that only calls
        // setTitle leaves the visibility the layout gives it.
        progressView.setVisibility(View.VISIBLE);
        progressView.setPosition(progress);
    }
}
