package com.example.eltaxi;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;

/**
 * The app's loading dialog: a non-cancelable window with the loading layout, shown while a request
 * is on its way.
 */
public class Dialog {

    private final Activity activity;
    private AlertDialog dialog;

    public Dialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds and shows a new dialog and replaces the reference. Only the latest one can
     * be dismissed.
     */
    public void startLoadingdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        builder.setView(inflater.inflate(R.layout.loading, null));
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }

    public void dismissdialog() {
        // Does nothing if startLoadingdialog() was never called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
