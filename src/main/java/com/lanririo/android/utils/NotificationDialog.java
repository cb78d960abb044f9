/*
 * An AlertDialog subclass that also keeps its own AlertDialog.Builder. setTitle and setMessage
 * with String arguments fill that builder, and notifyUser shows a separate dialog built from it,
 * whose yes button dismisses it. Title and message must be set before notifyUser is called to
 * appear.
 */
package com.lanririo.android.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class NotificationDialog extends AlertDialog {

    private AlertDialog.Builder builder;

    public NotificationDialog(Context context) {
        super(context);
        initDialog(context);
    }

    protected NotificationDialog(Context context, int themeResId) {
        super(context, themeResId);
        initDialog(context);
    }

    protected NotificationDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initDialog(context);
    }
    
    private void initDialog(Context context) {
        builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
    
    /**
     * Only the String overload goes to the builder; setTitle with another CharSequence reaches the
     * AlertDialog itself.
     */
    public void setTitle(String title) {
        builder.setTitle(title);
    }
    
    public void setMessage(String message) {
        builder.setMessage(message);
    }
    
    public void notifyUser() {
        builder.create();
        builder.show();
    }

}
