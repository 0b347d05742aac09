package com.melratra.rny.core.base;

/**
 * A BaseDialogFragment that sets itself up in init().
 */
public abstract class BaseDialog extends BaseDialogFragment {

    /**
     * Subclasses do their own setup here; nothing in this base calls it.
     */
    public abstract void init();

    public abstract void log(String message);
}
