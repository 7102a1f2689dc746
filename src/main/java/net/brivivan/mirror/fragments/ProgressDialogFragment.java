/*
 * Shows a spinner ProgressDialog whose title and message come from the newInstance arguments. The
 * dialog lives in a static field shared by every instance. onCreateDialog reuses it when present,
 * getDialog returns it, and onDismiss, onCancel and onDestroy each null it so that the next
 * creation builds a fresh dialog.
 */
package net.brivivan.mirror.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import net.brivivan.mirror.util.LogUtil;

public class ProgressDialogFragment extends DialogFragment {

    private static final String TAG = "ProgressDialogFragment";

    /**
     * Static, so at most one spinner exists per process; a second fragment created while one is
     * live gets the same dialog object.
     */
    private static ProgressDialog progressDialog = null;

    public static ProgressDialogFragment newInstance(final String title, final String message) {
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);

        final ProgressDialogFragment progressFragment = new ProgressDialogFragment();
        progressFragment.setArguments(args);
        return progressFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateDialog() progressDialog : " + progressDialog);

        // Reuse path: returns the existing dialog without rereading the arguments, so a different
        // title or message given to a second instance is ignored.
        if (progressDialog != null) {
            return progressDialog;
        }

        final String title = getArguments().getString("title");
        final String message = getArguments().getString("message");

        progressDialog = new ProgressDialog(getActivity());
        // Null or empty strings are skipped, so neither a blank title row nor an empty message is
        // set.
        if (title != null && !title.isEmpty()) {
            progressDialog.setTitle(title);
        }
        if (message != null && !message.isEmpty()) {
            progressDialog.setMessage(message);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        return progressDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        LogUtil.d(TAG, "onCancel() progressDialog : " + progressDialog);
        // Clearing the field here lets the next onCreateDialog build a new dialog instead of
        // returning one that was already dismissed.
        progressDialog = null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        LogUtil.d(TAG, "onCancel() progressDialog : " + progressDialog);
        progressDialog = null;
    }

    @Override
    public Dialog getDialog() {
        LogUtil.d(TAG, "getDialog() progressDialog : " + progressDialog);
        return progressDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtil.d(TAG, "onDestroy() progressDialog : " + progressDialog);
        // Also cleared on destroy, which covers teardown paths where neither onDismiss nor
        // onCancel has run.
        progressDialog = null;
    }
}
