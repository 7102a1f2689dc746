package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

import console.Phone;

/**
 * Job 19: the full-screen player starts at the given position and hands the position back (0 when left with back), also
 * after its screen is recreated (a rotation; here a language change) and the player comes back restored.
 */
public class YouTubeTest extends AppTestCase {

    @Test
    public void fullScreenPlayerReturnsThePosition() throws Exception {
        Phone phone = new Phone(false);
        phone.am(".activity.YouTubeActivity video_id=M7lc1UVf-VE seek_time=42000");
        Activity player = phone.top();
        phone.tap("youtube_view");  // the player's full-screen button
        phone.pump();
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        assertEquals(42000, shadowOf(player).getResultIntent().getIntExtra("seek_time", -1));

        phone.am(".activity.YouTubeActivity video_id=M7lc1UVf-VE seek_time=42000");
        player = phone.top();
        phone.back();
        phone.pump();
        assertTrue(player.isFinishing());
        assertEquals(0, shadowOf(player).getResultIntent().getIntExtra("seek_time", -1));

        phone.am(".activity.YouTubeActivity video_id=M7lc1UVf-VE seek_time=42000");
        phone.language("ja-JP");
        player = phone.top();
        phone.tap("youtube_view");
        phone.pump();
        assertTrue(player.isFinishing());
        assertEquals(42000, shadowOf(player).getResultIntent().getIntExtra("seek_time", -1));
    }
}
