package com.studio.cookie.applock.fragment;

import android.app.Fragment;

/**
 * A fragment that hands its menu actions to a listener, which may be set before its view exists.
 */
public class MenuFragment extends Fragment {

    public interface OnMenuActionListener {
        void onMenuAction(String action);
    }

    private OnMenuActionListener menuActionListener;

    public void setMenuActionListener(OnMenuActionListener listener) {
        this.menuActionListener = listener;
    }

    protected void sendMenuAction(String action) {
        if (menuActionListener != null) {
            menuActionListener.onMenuAction(action);
        }
    }
}
