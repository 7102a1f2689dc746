/*
 * Opens the My page tab, follows an openLaunch link to the introduction page, then an fbShare link
 * carrying the post text and the page to share. It checks the dialog's title, balloon and text,
 * and that posting before copying only shows a toast. Copying puts the text on the clipboard.
 * Posting then opens the Facebook app's store page, or, once that package is installed, an
 * ACTION_SEND to it. Last, with the IntroductionFacebookInfo rows deleted, the dialog opens again
 * with an empty title and the new text.
 */
package net.brivivan.mirror;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.net.URLEncoder;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import console.Phone;
import net.brivivan.mirror.util.DCRoomDatabase;

/** Job 18: the Facebook introduction post: the text is copied first, then posted by the Facebook app or its store page. */
public class FacebookPostTest extends AppTestCase {

    @Test
    public void copyThenPostToFacebookOrItsStorePage() throws Exception {
        // The market link and the send intent are read as the last recorded intent.
        List<Intent> intents = watchIntents();
        Phone phone = openTab("My page");
        // The page URL carries its own query, so it is URL-encoded inside the url parameter.
        phone.link(BASE + "root/openLaunch?url=" + URLEncoder.encode(BASE + "pages/intro.html?var=5&shop_id=1", "UTF-8"));
        phone.pump();
        String share = BASE + "pages/intro.html?shop_id=1";
        // post_contents is percent-encoded in the link and shown decoded; the share URL drops the
        // var parameter.
        phone.link(BASE + "root/fbShare?post_contents=We%20love%20shop-one.test&url=" + URLEncoder.encode(share, "UTF-8"));
        phone.pump();
        // The title comes from the stored IntroductionFacebookInfo rows; with those rows deleted
        // it is empty.
        assertEquals("Share on Facebook", shown(phone, "dialogueTitle"));
        assertEquals("Tell your friends about us", shown(phone, "textViewBaloon"));  // the template's escaped HTML
        assertEquals("We love shop-one.test", shown(phone, "tv_introduce_text"));

        phone.tap("ib_postbtn");
        phone.pump();
        // Posting before copying only shows the toast, and no intent is started.
        assertEquals(phone.app.getString(R.string.toast_msg_no_copied), ShadowToast.getTextOfLatestToast());
        phone.tap("ib_copybtn");
        phone.pump();
        ClipboardManager clipboard = (ClipboardManager) phone.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("We love shop-one.test", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("The text was copied. Paste it into your post.", alertMessage());
        pressAlert(phone, BUTTON_POSITIVE);

        phone.tap("ib_postbtn");  // no Facebook app yet
        phone.pump();
        assertEquals("market://details?id=com.facebook.katana", intents.get(intents.size() - 1).getDataString());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installing the package through the shadow package manager is what lets the next post
        // find the Facebook app.
        shadowOf(phone.app.getPackageManager()).installPackage(facebook);
        phone.tap("ib_postbtn");
        phone.pump();
        Intent post = intents.get(intents.size() - 1);
        assertEquals(Intent.ACTION_SEND, post.getAction());
        assertEquals("com.facebook.katana", post.getPackage());
        // The send intent carries the page to share; the post text reaches Facebook only through
        // the clipboard.
        assertEquals(share, post.getStringExtra(Intent.EXTRA_TEXT));

        phone.back();  // with no introduction texts stored, the screen opens with them empty
        phone.pump();
        // The rows are removed with plain SQL through Room's open helper.
        DCRoomDatabase.Companion.getDatabase(phone.app).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM IntroductionFacebookInfo");
        phone.link(BASE + "root/fbShare?post_contents=Again&url=" + URLEncoder.encode(share, "UTF-8"));
        phone.pump();
        assertEquals("", shown(phone, "dialogueTitle"));
        assertEquals("Again", shown(phone, "tv_introduce_text"));
    }
}
