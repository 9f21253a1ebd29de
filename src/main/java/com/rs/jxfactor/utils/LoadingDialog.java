package com.rs.jxfactor.utils;

import android.app.Dialog;
import android.content.Context;

import com.rs.jxfactor.R;

/**
 * A progress dialog that the user can't cancel, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_loading_indicator);
        setCancelable(false);
    }
}
