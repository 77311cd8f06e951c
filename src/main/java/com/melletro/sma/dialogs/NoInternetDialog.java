/*
 * Shows a one-button alert about a missing connection. A boolean passed through the fragment
 * arguments sets the button text to close or retry, and sets whether pressing it posts a
 * CloseAppEvent on the default EventBus before dismissing. newInstance stores the flag, onCreate
 * reads it back, and onCreateDialog and onClick both depend on that read having happened first.
 */
package com.melletro.sma.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import com.melletro.sma.R;
import com.melletro.sma.events.CloseAppEvent;

import de.greenrobot.event.EventBus;

/**
 * Диалог отсутствия сети
 */

public class NoInternetDialog extends DialogFragment
        implements DialogInterface.OnClickListener {

    public final static String EXTRA_CLOSE_APP = "close_app";

    /**
     * Флаг необходимости закрытия приложения
     */
    boolean mCloseApp = false;

    /**
     * Puts the flag in the arguments bundle, not a field, so it is still there when the framework
     * recreates the fragment.
     */
    public static NoInternetDialog newInstance(boolean closeApp) {
        NoInternetDialog dialog = new NoInternetDialog();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_CLOSE_APP, closeApp);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If the key is absent, the current field value (false) is kept as the default.
            mCloseApp = args.getBoolean(EXTRA_CLOSE_APP, mCloseApp);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.no_connection_title))
                .setMessage(getResources().getString(R.string.no_connection_message))
                .setPositiveButton(getResources().getString(mCloseApp ? R.string.no_connection_close : R.string.no_connection_retry), this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With the flag false the button only dismisses; closing is left to whatever receives the
        // posted event.
        if(mCloseApp) {
            EventBus.getDefault().post(new CloseAppEvent());
        }

        dialog.dismiss();
    }
}
