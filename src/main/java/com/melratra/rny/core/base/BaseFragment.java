package com.melratra.rny.core.base;

import android.support.v4.app.Fragment;
import android.util.Log;

/**
 * Common base of the app's fragments; toasts and the progress dialog go through the hosting
 * BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void init();

    public abstract void log(String message);

    public void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * These calls need an attached fragment with a BaseActivity host; getActivity() is null once
     * detached.
     */
    public void toast(String message) {
        ((BaseActivity) getActivity()).toast(message);
    }

    public void showProgressDialog(String title, String message) {
        ((BaseActivity) getActivity()).showProgressDialog(title, message);
    }

    public void hideDialog() {
        ((BaseActivity) getActivity()).hideDialog();
    }
}
