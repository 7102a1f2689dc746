/*
 * Builds an AlertDialog from strings stored in its arguments Bundle and reports which button was
 * pressed by posting a Bundle to the shared RxBus, rather than by calling back into a host.
 * Callers create it through newInstance, which packs a title, message, button labels, a
 * dialog-type tag and an optional Parcelable. onCreateDialog reads them back. Each click result
 * carries KEY_DLG_TYPE, KEY_BUTTON_TYPE and KEY_PUSH_PARAMS, so subscribers tell dialogs apart by
 * the type string.
 */
package net.brivivan.mirror.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import net.brivivan.mirror.eventbus.RxBusProvider;
import net.brivivan.mirror.util.LogUtil;

/**
 * AlertDialogFragment
 */
public class AlertDialogFragment extends DialogFragment {

    public static final String TAG = "AlertDialogFragment";

    /**
     * Keys and values used in the result Bundle: KEY_BUTTON_TYPE maps to either KEY_CLICK_POS_BTN
     * or KEY_CLICK_NEG_BTN.
     */
    public static final String KEY_BUTTON_TYPE = "BUTTON_TYPE";
    public static final String KEY_CLICK_POS_BTN = "PosBtnClick";
    public static final String KEY_CLICK_NEG_BTN = "NegBtnClick";

    /**
     * KEY_DLG_TYPE echoes the dialogType argument and KEY_PUSH_PARAMS echoes the Parcelable, so a
     * subscriber can route a click without holding a reference to the fragment.
     */
    public static final String KEY_DLG_TYPE = "DIALOG_TYPE";
    public static final String KEY_PUSH_PARAMS = "PUSH_PARAMS";

    /**
     * Dialog-type tags. This class inspects only DLG_TYPE_JS_ALERT_IN_WEBVIEW; every other tag
     * passes untouched into the result Bundle for subscribers to match.
     */
    public static final String DLG_TYPE_OPEN_APP_SETTINGS = "OPEN_APP_SETTINGS";

    public static final String DLG_TYPE_GO_BROWSER_QR = "GO_BROWSER_QR";
    public static final String DLG_TYPE_GO_BROWSER_SD = "GO_BROWSER_SD";

    public static final String DLG_TYPE_RESTART_APP = "RESTART_APP";
    public static final String DLG_TYPE_LATEST_APP = "LATEST_APP";

    public static final String DLG_TYPE_SD_READ_SUC = "SD_READ_SUC";
    public static final String DLG_TYPE_QR_READ_SUC = "QR_READ_SUC";
    public static final String DLG_TYPE_OK_ERR_NETCONNECT = "OK_ERR_NETCONNECT";
    public static final String DLG_TYPE_OK_RESTART_SCAN = "OK_RESTART_SCAN";
    public static final String DLG_TYPE_OK_ERR_NOAUDIO = "OK_ERR_NOAUDIO";
    public static final String DLG_TYPE_NFC_READ_SUC = "NFC_READ_SUC";
    public static final String DLG_TYPE_FAIL_POINT_NFC = "FAIL_POINT_NFC";
    public static final String DLG_TYPE_RECEIVE_MSG = "RECEIVE_MSG";
    public static final String DLG_TYPE_OPEN_QR_READER = "OPEN_QR_READER";
    public static final String DLG_TYPE_OPEN_NFC_READER = "OPEN_NFC_READER";
    public static final String DLG_TYPE_CLOSE_APP = "CLOSE_APP";
    public static final String DLG_TYPE_FIN_INIT_SET = "FIN_INIT_SET";
    public static final String DLG_TYPE_GO_BROWSER_NFC = "GO_BROWSER_NFC";
    public static final String DLG_TYPE_CHANGE_SHOP = "CHANGE_SHOP";
    public static final String DLG_TYPE_WIFI_ON = "WIFI_ON";
    public static final String DLG_TYPE_WIFI_OFF = "WIFI_OFF";
    public static final String DLG_TYPE_WIFI_REQUIRE_LOCATION = "WIFI_REQUIRE_LOCATION";
    public static final String DLG_TYPE_WIFI_REQUIRE_LOCATION_TURN_ON = "WIFI_TURN_ON_LOCATION";

    public static final String DLG_TYPE_SHOW_COUPON = "SHOW_COUPON";

    public static final String DLG_TYPE_DELETE_MSG = "DLG_TYPE_DELETE_MSG";

    public static final String DLG_TYPE_JS_ALERT_IN_WEBVIEW = "JS_ALERT_IN_WEBVIEW";
    public static final String DLG_TYPE_JS_CONFIRM_IN_WEBVIEW = "JS_CONFIRM_IN_WEBVIEW";
    public static final String DLG_TYPE_JS_ALERT_IN_SETTING = "JS_ALERT_IN_SETTING";
    public static final String DLG_TYPE_JS_CONFIRM_IN_SETTING = "JS_CONFIRM_IN_SETTING";
    public static final String DLG_TYPE_OPEN_APP_SETTINGS_AND_QUIT = "OPEN_APP_SETTINGS_AND_QUIT";
    public static final String DLG_TYPE_OK = "OK";
    public static final String DLG_TYPE_OPEN_MYPAGE = "OPEN_MYPAGE";

    public static final String DLG_TYPE_REPLY_MAIL = "DLG_TYPE_REPLY_MAIL";

    /**
     * {link DialogFragment} のインスタンスの生成
     */
    public static AlertDialogFragment newInstance(final String title, final String message,
                                                  final String posBtnName, final String negBtnName, final String dialogType, final Parcelable pushParams) {
        // Arguments go into a Bundle through setArguments so they survive fragment recreation. Any
        // of them may be null; a null title or negBtnName later suppresses the title or the second
        // button.
        LogUtil.d(TAG, "newInstance() title : " + title + ", message : " + message + ", posBtnName : " + posBtnName
                + ", negBtnName : " + negBtnName + ", dialogType : " + dialogType + ", pushParams : " + pushParams);
        AlertDialogFragment fragment = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("posBtnName", posBtnName);
        args.putString("negBtnName", negBtnName);
        args.putString("dialogType", dialogType);
        // pushParams may be null; onCreateDialog then reads null back and forwards it in every
        // result.
        args.putParcelable("pushParams", pushParams);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * {link DialogFragment} のインスタンスの生成
     */
    public static AlertDialogFragment newInstance(final String title, final String message,
                                                  final String posBtnName, final String negBtnName, final String dialogType) {
        // Convenience overload that delegates with pushParams null, so its results carry a null
        // KEY_PUSH_PARAMS.
        LogUtil.d(TAG, "newInstance()");
        return newInstance(title, message, posBtnName, negBtnName, dialogType, null);
    }


    /**
     * Rebuilds the dialog from the arguments Bundle on each creation. getArguments is dereferenced
     * without a check, which holds when the instance came from newInstance.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateDialog()");

        final String title = getArguments().getString("title");
        final String message = getArguments().getString("message");
        final String posBtnName = getArguments().getString("posBtnName");
        final String negBtnName = getArguments().getString("negBtnName");
        final String dialogType = getArguments().getString("dialogType");
        final Parcelable pushParams = getArguments().getParcelable("pushParams");

        // The builder uses the hosting activity as its context, so this has to run while the
        // fragment is attached.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        // Registered without a null check on posBtnName, unlike the negative button. Its click
        // posts a Bundle tagged KEY_CLICK_POS_BTN with the dialog type and push params.
        dialogBuilder.setPositiveButton(posBtnName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A fresh Bundle is built per click. AlertDialog dismisses itself after this
                // listener returns.
                Bundle bundle = new Bundle();
                bundle.putString(KEY_DLG_TYPE, dialogType);
                bundle.putString(KEY_BUTTON_TYPE, KEY_CLICK_POS_BTN);
                bundle.putParcelable(KEY_PUSH_PARAMS, pushParams);

                setResult(bundle);
            }
        });

        // A null title leaves the dialog untitled; an empty title still goes through setTitle.
        if (title != null) {
            dialogBuilder.setTitle(title);
            // Only JS alerts from the WebView get a custom title: a bold, white, 20sp centred
            // TextView that supersedes the setTitle call above. The isEmpty check comes first so
            // that a null dialogType never reaches equals.
            if (!TextUtils.isEmpty(dialogType) && dialogType.equals(DLG_TYPE_JS_ALERT_IN_WEBVIEW)) {
                TextView textTitle = new TextView(getActivity());
                textTitle.setText(title);
                textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                textTitle.setTextColor(Color.WHITE);
                textTitle.setTypeface(null, Typeface.BOLD);
                // Adding the two flags gives Gravity.CENTER, because CENTER_HORIZONTAL and
                // CENTER_VERTICAL share no bits.
                textTitle.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL);
                dialogBuilder.setCustomTitle(textTitle);
            }
        }
        // The negative button appears only when a label is given. Its click posts the same Bundle
        // shape tagged KEY_CLICK_NEG_BTN.
        if (negBtnName != null) {
            dialogBuilder.setNegativeButton(negBtnName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Bundle bundle = new Bundle();
                    bundle.putString(KEY_DLG_TYPE, dialogType);
                    bundle.putString(KEY_BUTTON_TYPE, KEY_CLICK_NEG_BTN);
                    bundle.putParcelable(KEY_PUSH_PARAMS, pushParams);

                    setResult(bundle);
                }
            });
        }

        // Create the AlertDialog object and return it
        return dialogBuilder.create();
    }

    /**
     * 結果通知
     *
     * @param result
     */
    private void setResult(Object result) {
        // Results leave only through the singleton RxBus, so delivery depends on whoever
        // subscribes to that shared bus and not on the code that showed the dialog.
        LogUtil.d(TAG, "setResult() result : " + result);
        RxBusProvider.getInstance().send(result);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
