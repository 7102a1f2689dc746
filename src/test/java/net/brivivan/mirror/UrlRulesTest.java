/*
 * Checks two static URL helpers on plain strings. Parameter reads one decoded query value, or a
 * number, from a link. UrlDecoder turns an encoded address, or one carried in a url query
 * parameter, back into the plain address.
 */
package net.brivivan.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import net.brivivan.mirror.util.Parameter;
import net.brivivan.mirror.util.UrlDecoder;

/** The query values the app's URL schemes carry (Parameter) and the page addresses inside them (UrlDecoder). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UrlRulesTest {
    /**
     * The query holds two parameters joined by &, so a decoding that split or dropped it would
     * show in the comparisons.
     */
    static final String PAGE = "http://127.0.0.1:18731/pages/coupon.html?var=5&shop_id=1";

    @Test
    public void parameterGivesDecodedValuesNullWhenAbsentAndNumbersOrMinusOne() {
        assertEquals("We love shop-one.test", Parameter.getQuery("http://h/root/fbShare?post_contents=We%20love%20shop-one.test", "post_contents"));
        assertNull(Parameter.getQuery("http://h/root/ReturnToHome", "url"));
        assertEquals("", Parameter.getQuery("mailto:info@shop-one.test", "url"));  // no query part to read
        // The leading zero is dropped, so 07 reads as 7.
        assertEquals(7, Parameter.getQueryNumber("http://h/?n=07", "n"));
        // A value that is not a number gives -1, and so does an absent parameter below.
        assertEquals(-1, Parameter.getQueryNumber("http://h/?n=abc", "n"));
        assertEquals(-1, Parameter.getQueryNumber("http://h/", "n"));
    }

    @Test
    public void urlDecoderDecodesAnAddressOrTheUrlParameterOfALink() throws Exception {
        assertEquals(PAGE, UrlDecoder.getDecodedUrl(URLEncoder.encode(PAGE, "UTF-8")));
        // Only the value of the url parameter comes back, decoded once.
        assertEquals(PAGE, UrlDecoder.getDecodedUrl("root/openLaunch?url=" + URLEncoder.encode(PAGE, "UTF-8")));
        assertEquals(PAGE, UrlDecoder.getDecodedUrl(PAGE));
        // A plus decodes to a space, so q=a+b reads as "a b".
        assertEquals("http://h/p?q=a b", UrlDecoder.getDecodedUrl("http://h/p?q=a+b"));
    }
}
