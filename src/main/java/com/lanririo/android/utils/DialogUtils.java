/*
 * Builds and shows AlertDialogs on the caller's context, and returns at once if that context is
 * null. Each button first dismisses the dialog and then runs its callback. A cancel button is
 * added only when a cancel callback is given, and a null title falls back to the app name.
 */
package com.lanririo.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.lanririo.android.R;

public class DialogUtils {

    public interface DialogOkClickCallback {
        void onOkClicked();
    }

    public interface DialogCancelClickCallback {
        void onCancelClicked();
    }

    public static void createSimple(Context context, String message) {
        // Only a yes button appears, since no cancel callback is passed, and the title is the app
        // name.
        createSimple(context, null, message, null, null);
    }

    public static void createSimple(Context context, String title, String message, final DialogOkClickCallback okCallback, final DialogCancelClickCallback cancelCallback) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        if (title == null) {
            alertDialog.setTitle(R.string.app_name);
        } else {
            alertDialog.setTitle(title);
        }
        alertDialog.setMessage(message);
        // The ok callback may be null; the button then only closes the dialog.
        alertDialog.setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (okCallback != null) {
                    okCallback.onOkClicked();
                }
            }
        });
        if (cancelCallback != null) {
            alertDialog.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    cancelCallback.onCancelClicked();
                }
            });
        }

        alertDialog.create().show();
    }


    /**
     * Same as the five-argument version, but the button labels come from okText and cancelText
     * instead of string resources. cancelText is used only when cancelCallback is non-null.
     */
    public static void createSimple(Context context, String title, String message, final DialogOkClickCallback okCallback, final DialogCancelClickCallback cancelCallback, String okText, String cancelText) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        if (title == null) {
            alertDialog.setTitle(R.string.app_name);
        } else {
            alertDialog.setTitle(title);
        }
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (okCallback != null) {
                    okCallback.onOkClicked();
                }
            }
        });
        if (cancelCallback != null) {
            alertDialog.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    cancelCallback.onCancelClicked();
                }
            });
        }
        alertDialog.create().show();
    }


    public static void createOkDialog(Context context, String message, final DialogOkClickCallback callback) {
        if (context == null) {
            return;
        }
        // The callback is invoked without a null check, so callers must pass one.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context).setMessage(message)
                .setNeutralButton(R.string.messageOk, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        callback.onOkClicked();
                    }
                });
        // Back presses and outside taps do not close this dialog; only the button does.
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }

    public static void createExplonationPaymentDialog(Activity activity){
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The layout is inflated with no parent, and its btn_close image is the only close control
        // wired here.
        View notify = activity.getLayoutInflater().inflate(R.layout.dialog_explanation_payment, null, false);
        ImageView cancel = (ImageView) notify.findViewById(R.id.btn_close);

        builder.setView(notify);
        AlertDialog dialog = builder.create();

        // The listener uses the dialog created above, so create must run before the listener is
        // set.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
