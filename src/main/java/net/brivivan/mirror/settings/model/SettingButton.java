/*
 * Holds the bindable state of one settings button (image, text colour, label, tag and visibility)
 * and restyles it from template authority rows looked up by its function code. Each setter raises
 * its own BR id, so only the views bound to that property rebind. The DAO overload of changeStatus
 * loads the rows on an io thread and hands them, on the main thread, to the list overload, which
 * picks the image, colour and label for the requested status. Loads still pending can be cancelled
 * with clearDisposables.
 */
package net.brivivan.mirror.settings.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.brivivan.mirror.BR;
import net.brivivan.mirror.model.TemplateAuthority;
import net.brivivan.mirror.util.DCRoomDao;
import net.brivivan.mirror.util.LogUtil;

/**
 * ボタンの情報を管理します。
 */
public class SettingButton extends BaseObservable {

    private static final String TAG = "SettingButton";

    private Drawable image;
    private int textColor;
    private String text;
    private String tag;
    /**
     * Starts visible; only the GONE status changes it, and no other status sets it back to
     * VISIBLE.
     */
    private int visibility = View.VISIBLE;

    /**
     * Holds each pending DAO load started by changeStatus so clearDisposables can cancel them;
     * clear leaves the container usable for later loads.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Key passed to the DAO to select this button's template rows.
     */
    private String functionCode;

    /**
     * 設定ボタンの状態を定義します。
     */
    public enum Status {
        GONE,       //非表示
        REQUIRE,    //要求
        /**
         * PUSH changes only the image and colour, keeping the normal label and whatever tag the
         * button already has.
         */
        PUSH,       //押下
        ENABLED     //反応後
    }

    /**
     * コンストラクタ
     * @param functionCode
     */
    public SettingButton(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getFunctionCode() {
        return this.functionCode;
    }

    public void setFunctionCode(String string) {
        this.functionCode = string;
    }

    @Bindable
    public int getVisibility() {
        return visibility;
    }

    /**
     * Visibility 変更
     * @param visibility
     */
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        notifyPropertyChanged(BR.visibility);
    }

    @Bindable
    public Drawable getImage() {
        return image;
    }

    /**
     * 画像 変更
     * @param image
     */
    public void setImage(Drawable image) {
        this.image = image;
        notifyPropertyChanged(BR.image);
    }

    @Bindable
    public int getTextColor() {
        return textColor;
    }

    /**
     * テキストカラー 変更
     * @param textColor
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyPropertyChanged(BR.textColor);
    }

    @Bindable
    public String getText() {
        return text;
    }

    /**
     * テキスト 変更
     * @param text
     */
    public void setText(String text) {
        this.text = text;
        notifyPropertyChanged(BR.text);
    }

    @Bindable
    public String getTag() {
        return tag;
    }

    /**
     * タグ 変更
     * @param tag
     */
    public void setTag(String tag) {
        this.tag = tag;
        notifyPropertyChanged(BR.tag);
    }

    /**
     * 設定ボタンの状態を DB からの情報に基づき変更する
     * @param status - 設定ボタンの状態
     * @param dcRoomDao
     */
    public void changeStatus(Context context, Status status, DCRoomDao dcRoomDao) {

        // The load runs off the main thread and its result is applied on it, because the setters
        // drive bound views; a load error is only logged and leaves the button as it was.
        Disposable disposable = dcRoomDao.getAllTemplateAuthoritySingle(getFunctionCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        templateAuthorities -> {
                            changeStatus(context, status, templateAuthorities);
                        },
                        throwable -> {
                            LogUtil.e(TAG, "Error loading data from Room" + throwable.getMessage());
                        }
                );
        compositeDisposable.add(disposable);
    }

    /**
     * 設定ボタンの状態を DB からの情報に基づき変更する
     * @param status - 設定ボタンの状態
     * @param templateAuthorityList - 要求タイプ
     */
    public void changeStatus(Context context, Status status, List<TemplateAuthority> templateAuthorityList) {

        String img_name = "";
        String font_color_code = "";
        String disp_name = "";
        String img_name_hover = "";
        String font_color_code_hover = "";
        String img_name_on = "";
        String font_color_code_on = "";
        String disp_name_on = "";

        // Exactly one row is required; with none or several rows the strings stay empty and only
        // the visibility and tag steps below take effect. A null list throws here, before the try.
        if (!(templateAuthorityList.size() == 1)) {
        } else {
            img_name = templateAuthorityList.get(0).getImg_name();
            font_color_code = templateAuthorityList.get(0).getFont_color_code();
            disp_name = templateAuthorityList.get(0).getDisp_name();
            img_name_hover = templateAuthorityList.get(0).getImg_name_hover();
            font_color_code_hover = templateAuthorityList.get(0).getFont_color_code_hover();
            img_name_on = templateAuthorityList.get(0).getImg_name_on();
            font_color_code_on = templateAuthorityList.get(0).getFont_color_code_on();
            disp_name_on = templateAuthorityList.get(0).getDisp_name_on();
        }

        // Color.parseColor throws IllegalArgumentException on a colour code it cannot read, such
        // as an empty one; the catch records it, and by then the image is already set while the
        // text and, for REQUIRE and ENABLED, the tag are not.
        try {
            switch( status ) {
                case GONE: {
                    setVisibility(View.GONE);
                    setTag("OFF");
                } break;

                case REQUIRE: {
                    if (!(templateAuthorityList.size() == 1)) {
                    } else {
                        // Drawable.createFromPath returns null when the file under the app's files
                        // directory is missing or cannot be decoded, so the image becomes null.
                        setImage(Drawable.createFromPath(context.getFilesDir() + "/" + img_name));
                        setTextColor(Color.parseColor(font_color_code));
                        setText(disp_name);
                    }
                    setTag("ON");
                } break;

                case PUSH: {
                    if (!(templateAuthorityList.size() == 1)) {
                    } else {
                        setImage(Drawable.createFromPath(context.getFilesDir() + "/" + img_name_hover));
                        setTextColor(Color.parseColor(font_color_code_hover));
                        setText(disp_name);
                    }
                } break;

                case ENABLED: {
                    if (!(templateAuthorityList.size() == 1)) {
                    } else {
                        // ENABLED switches to the _on image, colour and label; it is the only
                        // status that shows disp_name_on.
                        setImage(Drawable.createFromPath(context.getFilesDir() + "/" + img_name_on));
                        setTextColor(Color.parseColor(font_color_code_on));
                        setText(disp_name_on);
                    }
                    setTag("OFF");
                } break;
            }
        } catch ( Exception e ) {
            FirebaseCrashlytics.getInstance().recordException(e);
            LogUtil.d(TAG, "changeStatus()Exception" + e.getMessage());
        }
    }

    /**
     * ボタンの状態が ENABLE かを判定
     */
    public boolean isEnabledOrIgnored() {
        // GONE and ENABLED set the tag to "OFF" and REQUIRE to "ON"; PUSH keeps the previous tag,
        // and a button never given a status has a null tag and reads false.
        return "OFF".equals(getTag());
    }

    /**
     * clear を呼び出します。
     */
    public void clearDisposables() {
        // CompositeDisposable の使用
        compositeDisposable.clear();
    }

}
