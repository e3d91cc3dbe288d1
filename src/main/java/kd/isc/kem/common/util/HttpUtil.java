/*
 * Sends HTTP POST requests and returns the response body as a string, building on the inherited
 * NetUtil helpers. Each public overload either takes a timeout in milliseconds or reads one from
 * the system property through getHtpConnTimeout. All of them funnel into two private methods:
 * postJson serializes the body map to JSON and hands it to the private postData, which prepares
 * headers and cookies and calls httpAccess. The returned Reader is turned into text by readText.
 */
package kd.isc.kem.common.util;

import java.io.Reader;
import java.util.HashMap;

import kd.bos.isc.util.misc.HttpConnectionDecorator;
import kd.bos.isc.util.misc.NetUtil;
import kd.isc.kem.common.constants.ConfigConstant;

/**
 * http访问类
 */
public class HttpUtil extends NetUtil {


    private static final String SCHEME_HTTPS = "https";


    /**
     * 用于http连接的超时时间，单位毫秒
     *
     * @return
     */
    public static int getHtpConnTimeout() {
        // The default is ConfigConstant.KEM_WEBHOOK_HTTP_CONNTIMEOUT, turned into text so that the
        // property value and the default go through the same DataUtil.i conversion.
        String timeoutText = ConfigHelper.getSysProperty(ConfigConstant.KEY_KEM_WEBHOOK_HTTP_CONNTIMEOUT, String.valueOf(ConfigConstant.KEM_WEBHOOK_HTTP_CONNTIMEOUT));
        return DataUtil.i(timeoutText);
    }

    /**
     * http 发送json 获取resp
     */
    public static String postJson(String url, HashMap<String, Object> body) {
        return postJson(url, body, null);
    }

    /**
     * http 发送json 获取resp
     * 传递timeout，单位毫秒
     */
    public static String postJson(String url, HashMap<String, Object> body, int timeout) {
        return postJson(url, body, null,timeout);
    }

    /**
     * http 发送json 获取resp
     */
    public static String postJson(String url, HashMap<String, Object> body, HashMap<String, Object> header) {

        // No cookies are sent from the public entry points; only the private methods accept them.
        Reader reader = postJson(url, body, header,null, getHtpConnTimeout());

        return readText(reader);
    }

    /**
     * http 发送json 获取resp
     * 传递timeout，单位毫秒
     */
    public static String postJson(String url, HashMap<String, Object> body, HashMap<String, Object> header,int timeout) {

        Reader reader = postJson(url, body, header,null, timeout);

        return readText(reader);
    }


    // ----------------- 底层方法 -----------------

    /**
     * http 发送json 获取resp
     *
     * @return
     */
    private static Reader postJson(String url, HashMap<String, Object> body, HashMap<String, Object> headers
            , HashMap<String, Object> cookies, int httpConnTimeout) {

        // A null body is replaced by an empty map, so an empty map rather than null is serialized.
        if (body == null) {
            body = new HashMap<>(1);
        }
        return postData(url, JacksonUtil.writeValueAsString(body), headers, cookies, httpConnTimeout);
    }

    /**
     * http 发送数据 获取resp
     */
    public static String postData(String url, String data) {

        return postData(url, data, null);
    }

    /**
     * http 发送数据 获取resp，可指定超时时间
     *
     * @param url      地址
     * @param data     数据
     * @param timeout  指定超时时间，单位毫秒
     */
    public static String postData(String url, String data, int timeout) {

        return postData(url, data, null, timeout);
    }

    /**
     * http 发送数据 获取resp
     */
    public static String postData(String url, String data, HashMap<String, Object> header) {

        Reader reader = postData(url, data, header,null, getHtpConnTimeout());

        return readText(reader);
    }

    /**
     * http 发送数据 获取resp，可指定超时时间
     *
     * @param url      地址
     * @param data     数据
     * @param timeout  指定超时时间，单位毫秒
     */
    public static String postData(String url, String data, HashMap<String, Object> header, int timeout) {

        Reader reader = postData(url, data, header,null, timeout);

        return readText(reader);
    }


    /**
     * http 以POST发送数据 获取resp
     *
     * @return
     */
    private static Reader postData(String url, String data, HashMap<String, Object> headers
            , HashMap<String, Object> cookies, int httpConnTimeout) {

        // Null headers and cookies become empty maps, so the decorator always receives maps.
        if (headers == null) {
            headers = new HashMap<>(1);
        }
        if (cookies == null) {
            cookies = new HashMap<>(1);
        }
        // Both maps are deep-copied with SerializationUtils.clone, so later changes to the
        // caller's maps do not reach the decorator.
        ConnectionDecorator decorator = new HttpConnectionDecorator(SerializationUtils.clone(cookies), SerializationUtils.clone(headers));

        // The charset is fixed to UTF-8 and the method to POST, and the timeout is passed through
        // unchanged in milliseconds.
        return httpAccess(
                //url
                url
                //request body
                , data
                //charset
                , "UTF-8"
                //connectionDecorator
                , decorator
                //requestMethod
                , "POST"
                //超时时间
                , httpConnTimeout);
    }
}
