/*
 * Fills the activity's toolbar from the first stored template and from the var query parameter of
 * the page URL. Both create methods show the toolbar and set its background and logo through
 * setBackground and setLogo, then parse var. createForMain passes button codes to the activity.
 * createForFragment shows or hides the two header buttons itself and loads their icons from the
 * app's files directory. Every method reads only element 0 of the template list, so the list must
 * hold at least one entry.
 */
package net.brivivan.mirror.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.databinding.HeaderBinding;
import net.brivivan.mirror.model.Template;

/**
 * ActionBar に入れるアイテムを生成する
 */
public class MakeHeaderItems {

    private static final String TAG = "MakeHeaderItems";

    // Activity 用ヘッダ生成（パラメータ : var による）
    public static void createForMain(
            final MainActivity act, final String url, final HeaderBinding header, final List<Template> templateList) {

        LogUtil.d(TAG, "createForMainActivity() url : " + url);

        // A null activity leaves the header untouched; header, url and the list must not be null.
        if (act == null)
            return;

        Integer varNo;

        // Shown before anything else, so the header is visible whatever var holds.
        header.toolBar.setVisibility(View.VISIBLE);

        setBackground(act, header.toolBar, templateList);
        setLogo(act, header.toolbarLogo, header.toolbarTitle, templateList);

        //var パラメータの取得
        varNo = Parameter.getQueryNumber(url.replace("#", ""), "var");
        LogUtil.d(TAG, "varNo : " + varNo);

        // Removing '#' turns a query written after it into a real query: "page#?var=3" becomes
        // "page?var=3", which gives var 3. A missing or non-numeric var gives -1, which takes the
        // default branch.
        switch (varNo) {
            case 0:            //var=0（トップページ）
                act.changeHeaderLeftBtn(0);
                act.changeHeaderRightBtn(3);

                break;
            case 1:     //var=1（ローカルプッシュ設定画面）
            case 3:        //var=3（表画面）
                act.changeHeaderLeftBtn(1);
                act.changeHeaderRightBtn(-1);

                break;
            case 2:     //var=2（見えない会員カード画面）
                act.changeHeaderLeftBtn(1);
                act.changeHeaderRightBtn(2);
                break;
            case 5:     //var=5（プッシュ配信履歴画面）
                act.changeHeaderLeftBtn(-1);
                act.changeHeaderRightBtn(2);
                break;
            case 7:      //var=7（文字入力側表示画）
                act.changeHeaderLeftBtn(2);
                act.changeHeaderRightBtn(-1);
                break;
            case 6:      //var=6（カスタムオーダー画面）
            // var 6 and unlisted values, including -1, set both sides to -1.
            default:
                act.changeHeaderLeftBtn(-1);
                act.changeHeaderRightBtn(-1);
                break;
        }
    }

    // Fragment 用ヘッダ生成（パラメータ : var による）
    // ImageView で表示様式に変更
    public static void createForFragment(
            final MainActivity act, final String url, final HeaderBinding header, final List<Template> templateList) {

        LogUtil.d(TAG, "createForFragment() url : " + url);

        if (act == null)
            return;

        Integer varNo;

        header.toolBar.setVisibility(View.VISIBLE);
        setBackground(act, header.toolBar, templateList);
        setLogo(act, header.toolbarLogo, header.toolbarTitle, templateList);

        // Both buttons default to hidden with no icon; only var 2, 3 and 5 change that.
        boolean isLeftIco = false;
        boolean isRightIco = false;

        String leftIconFile = null;
        String rightIconFile = null;

        //var パラメータの取得
        varNo = Parameter.getQueryNumber(url.replace("#", ""), "var");
        LogUtil.d(TAG, "varNo : " + varNo);

        // Parses var the same way as createForMain; for example, var 5 shows only the right
        // button, with header_close.png.
        switch (varNo) {
            case 0:
                //var=0（トップページ）
                isLeftIco = false;
                isRightIco = false;
                break;
            case 3:
                //var=3（表画面）
                isLeftIco = true;
                isRightIco = false;
                leftIconFile = act.getFilesDir() + "/header_back.png";
                break;

            case 2:
                //var=2（見えない会員カード画面）
                isLeftIco = true;
                isRightIco = true;
                leftIconFile = act.getFilesDir() + "/header_back.png";
                rightIconFile = act.getFilesDir() + "/header_close.png";
                break;

            case 5:
                //var=5（プッシュ配信履歴画面）
                isLeftIco = false;
                isRightIco = true;
                rightIconFile = act.getFilesDir() + "/header_close.png";
                break;

            // var 6 and var 1 fall through to default, which hides both buttons.
            case 6:
                //var=6（カスタムオーダー画面）
            case 1:
                //var=1（ローカルプッシュ設定画面）
            default:

                isLeftIco = false;
                isRightIco = false;

                break;
        }

        // ヘッダ表示設定
        if (isLeftIco) {
            header.headerLeftbtn.setVisibility(View.VISIBLE);
        } else {
            header.headerLeftbtn.setVisibility(View.GONE);
        }
        if (isRightIco) {
            header.headerRightbtn.setVisibility(View.VISIBLE);
        } else {
            header.headerRightbtn.setVisibility(View.GONE);
        }

        // 右アイコン設定
        if (rightIconFile != null) {
            Options rightOpts = new Options();
            Bitmap rightBitmap = BitmapFactory.decodeFile(rightIconFile, rightOpts);
            // As with the logo, a file that is missing or cannot be decoded leaves the button's image as it was.
            if (rightBitmap != null) {
                // Scaled to a square of mIconSize on each side, whatever the file's aspect ratio.
                BitmapDrawable rightDrawable = new BitmapDrawable(act.getResources(), Bitmap.createScaledBitmap(rightBitmap, act.mIconSize, act.mIconSize, true));
                if (rightDrawable.getBitmap() != rightBitmap) rightBitmap.recycle();  // the same bitmap when already that size
                header.headerRightbtn.setImageDrawable(rightDrawable);
            }
        }

        // 左アイコン設定
        if (leftIconFile != null) {
            Options leftOpts = new Options();
            Bitmap leftBitmap = BitmapFactory.decodeFile(leftIconFile, leftOpts);
            // As with the logo, a file that is missing or cannot be decoded leaves the button's image as it was.
            if (leftBitmap != null) {
                // Uses the same square scaling as the right icon.
                BitmapDrawable leftDrawable = new BitmapDrawable(act.getResources(), Bitmap.createScaledBitmap(leftBitmap, act.mIconSize, act.mIconSize, true));
                if (leftDrawable.getBitmap() != leftBitmap) leftBitmap.recycle();  // the same bitmap when already that size
                header.headerLeftbtn.setImageDrawable(leftDrawable);
            }
        }
    }

    /**
     * ヘッダー背景の画像を指定する
     *
     * @param toolbar ヘッダー
     */
    public static void setBackground(final MainActivity act, final Toolbar toolbar, final List<Template> template) {
        //ヘッダーの背景色の設定
        if (template.get(0).getH_bg_type().equals("0")) {
            // h_bg_type "0" selects the header_bg.png image; createFromPath yields null for a
            // missing or unreadable file, which clears the background.
            Drawable photoDrawable = Drawable.createFromPath(act.getFilesDir() + "/header_bg.png");
            toolbar.setBackground(photoDrawable);
        } else {
            // Any other type parses h_bg_code as a color such as "#RRGGBB"; Color.parseColor
            // throws IllegalArgumentException on an unknown format.
            String colorCode = template.get(0).getH_bg_code();
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(colorCode));
            toolbar.setBackground(colorDrawable);
        }
    }

    /**
     * タイトルロゴの画像を指定する
     *
     * @param logoImg ロゴ画像
     * @param logoTxt ロゴ文字
     */
    public static void setLogo(final MainActivity act, final ImageView logoImg, final TextView logoTxt, final List<Template> template) {
        // Type "0" shows an image logo and hides the text; any other type shows h_logo_text in its
        // own color and hides the image.
        if (template.get(0).getH_logo_type().equals("0")) {

            Options opts = new Options();
            Bitmap orgBitmap = BitmapFactory.decodeFile(act.getFilesDir() + "/header_logo.png", opts);

            // If the logo file can't be decoded, both views keep their earlier visibility and
            // content.
            if (orgBitmap == null)
                return;

            // Scaled to three icon widths by one icon height; for example, mIconSize 48 gives 144
            // by 48.
            BitmapDrawable resizeHdrLogoDrawable = new BitmapDrawable(act.getResources(), Bitmap.createScaledBitmap(orgBitmap, act.mIconSize * 3, act.mIconSize, true));
            if (resizeHdrLogoDrawable.getBitmap() != orgBitmap) orgBitmap.recycle();  // the same bitmap when already that size

            logoImg.setVisibility(View.VISIBLE);
            logoTxt.setVisibility(View.GONE);
            logoImg.setImageDrawable(resizeHdrLogoDrawable);
        } else {
            logoImg.setVisibility(View.GONE);
            logoTxt.setVisibility(View.VISIBLE);
            logoTxt.setText(template.get(0).getH_logo_text());
            // The color code is parsed with the same rules and exceptions as in setBackground.
            logoTxt.setTextColor(Color.parseColor(template.get(0).getH_logo_text_color_code()));
        }
    }
}
