package com.melratra.rny.core.base;

import android.support.v4.app.DialogFragment;

/**
 * Common base of the app's dialogs; the progress dialog is the hosting BaseActivity's.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * The host must be a BaseActivity, or the cast fails.
     */
    public void hideDialog() {
        ((BaseActivity) getActivity()).hideDialog();
    }
}
