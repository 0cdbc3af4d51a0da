/*
 * Checks that HttpMessage parses a local proxy's GET request from a raw byte stream. Query
 * parameters are percent-decoded into RequestParams, and the Range header gives the byte range. A
 * request with no URL, or with a range that ends before it starts, is refused with
 * RequestFormatException.
 */
package app.ads3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpMessageTest {

    /**
     * Feeds the text in as UTF-8 bytes, the way a socket would deliver it.
     */
    private static HttpMessage parse(String text) throws Exception {
        return HttpMessage.parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void readsAProxyRequestAndRejectsABadOne() throws Exception {
        HttpMessage message = parse("GET /v?rk=r1&k=k%201&u0=http%3A%2F%2Fa%2Fb&f=1 HTTP/1.1\r\n"
                + "Host: 127.0.0.1\r\nRange: bytes=100-200\r\n\r\n");
        RequestParams params = (RequestParams) message.source;
        assertEquals("k 1", params.getKey());
        assertEquals("http://a/b", params.getUrls().get(0));
        assertEquals(1, params.getTaskType());
        assertEquals(100, params.getRangeStart());
        assertEquals(200, params.getRangeEnd());
        assertEquals("127.0.0.1", message.getHeaderValue("Host"));

        // No u parameter at all, so the request names no URL.
        assertThrows(RequestFormatException.class, () -> parse("GET /v?rk=r&k=k HTTP/1.1\r\n\r\n"));
        assertThrows(RequestFormatException.class,
                () -> parse("GET /v?rk=r&k=k&u=x HTTP/1.1\r\nRange: bytes=9-1\r\n\r\n"));
    }
}
