package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageButton;

import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;

import net.brivivan.mirror.activity.MainActivity;
import net.brivivan.mirror.model.Template;
import net.brivivan.mirror.util.MakeHeaderItems;

/** The main header's buttons by the page's var parameter (MakeHeaderItems.createForMain). */
public class HeaderButtonsTest extends AppTestCase {

    /** What the button shows: gone, a kept blank place, or its icon's file. */
    static String shown(ImageButton button) {
        if (button.getVisibility() != View.VISIBLE) {
            return button.getVisibility() == View.GONE ? "-" : "blank";
        }
        // the tests' legacy graphics keep the source file in the bitmap's description
        Matcher m = Pattern.compile("header_(\\w+)\\.png").matcher(shadowOf(((BitmapDrawable) button.getDrawable()).getBitmap()).getDescription());
        return m.find() ? m.group(1) : "?";
    }

    @Test
    public void buttonsByVar() throws Exception {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();  // its header, behind the permission gate
        for (String icon : new String[] {"back", "close", "hamburger"}) {
            Files.copy(new File("stubs/server/data/images/header_" + icon + ".png").toPath(), new File(act.getFilesDir(), "header_" + icon + ".png").toPath());
        }
        List<Template> templates = Collections.singletonList(new Gson().fromJson(
                "{\"h_bg_type\":\"1\",\"h_bg_code\":\"#1E3A5F\",\"h_logo_type\":\"1\",\"h_logo_text\":\"Shop\",\"h_logo_text_color_code\":\"#FFFFFF\"}", Template.class));
        String[][] cases = {{"?var=0", "hamburger blank"}, {"?var=1", "back -"}, {"?var=3", "back -"}, {"?var=2", "back close"},
                {"?var=5", "- close"}, {"?var=7", "close -"}, {"?var=6", "- -"}, {"?shop_id=1", "- -"}, {"?var=x", "- -"},
                {"#/?var=2", "back close"}};  // a var after the page's # counts too
        for (String[] c : cases) {
            MakeHeaderItems.createForMain(act, StartTest.B + "pages/p.html" + c[0], act.mBinding.header, templates);
            assertEquals(c[0], c[1], shown(act.mBinding.header.headerLeftbtn) + " " + shown(act.mBinding.header.headerRightbtn));
        }
    }
}
