/*
 * Logs OkHttp traffic through the Logger library. intercept times each call, logs a failure and
 * rethrows it, then passes the response to logForResponse. That method logs the request URL, the
 * status line with elapsed time and, for text-like bodies, the body text. Reading a body consumes
 * its stream, so the bytes are copied into a fresh body on a rebuilt response, which is returned
 * in place of the original.
 */
package com.peltanix.time.http;

import com.lzy.okgo.utils.IOUtils;
import com.lzy.okgo.utils.OkLogger;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 如果不需要显示返回的json数据,则可以不用
 */
public class HttpInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private void log(String message) {
        Logger.e(message);
    }

    public HttpInterceptor() {
        // Registers an adapter on the static Logger, so this format applies to every Logger call
        // in the process, not just this instance.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  //（可选）是否显示线程信息。 默认值为true
                .methodCount(0)         //（可选）要显示的方法行数。 默认2
                .methodOffset(7)        //（可选）设置调用堆栈的函数偏移值，0的话则从打印该Log的函数开始输出堆栈信息，默认是0
                .tag("My custom tag")   //（可选）每个日志的全局标记。 默认PRETTY_LOGGER
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        // The elapsed time covers only chain.proceed, and the conversion truncates: 1,999,999 ns
        // becomes 1 ms.
        long t1 = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long t2 = System.nanoTime();

        return logForResponse(response, TimeUnit.NANOSECONDS.toMillis(t2 - t1));
    }

    private void logForRequest(Request request) throws IOException {
        RequestBody requestBody = request.body();

        HttpUrl httpUrl = request.url();
        try {
            // The check looks at the request body's type, so a request whose body is not text-like
            // logs no URL at all.
            if (isPlaintext(requestBody.contentType())) {
                //只打印请求链接：请求体里有密码、验证码和令牌
                log("请求链接：" + httpUrl.toString());
            }
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
        }
    }

    private Response logForResponse(Response response, long tookMs) throws IOException {
        Response.Builder builder = response.newBuilder();
        Response clone = builder.build();
        ResponseBody responseBody = clone.body();
        try {
            Request originalRequest = clone.request();
            logForRequest(originalRequest);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {

            log("<-- " + clone.code() + ' ' + clone.message() + "  " + "(" + tookMs + "ms）");

            if (responseBody == null) {
                return response;
            }
            if (isPlaintext(responseBody.contentType())) {
                // Reads the whole body into memory, which consumes the stream, so a large text
                // response is held entirely as bytes.
                byte[] bytes = IOUtils.toByteArray(responseBody.byteStream());
                MediaType contentType = responseBody.contentType();
                String body = new String(bytes, getCharset(contentType));
                log("\tbody 返回数据:" + body);
                // The consumed body is replaced by one built from the same bytes and content type,
                // so later readers still get the full content.
                responseBody = ResponseBody.create(responseBody.contentType(), bytes);
                return response.newBuilder().body(responseBody).build();
            } else {
                log("\tbody: " + "maybe [binary body], omitted!");
            }
        } catch (IOException e) {
            //返回数据没读完：交给调用者按网络错误处理，不把读了一半的答复当成功
            throw e;
        } catch (Exception e) {
            OkLogger.printStackTrace(e);
        }
        return response;
    }

    /**
     * Returns a {@linkplain Charset charset} for this {@linkplain MediaType media type}, or {@code
     * UTF-8} if none is set.
     */
    private static Charset getCharset(MediaType contentType) {
        // The media type's charset parameter wins: application/json; charset=GBK decodes as GBK,
        // while a missing type or parameter falls back to UTF-8.
        Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
        if (charset == null) {
            charset = UTF8;
        }
        return charset;
    }

    private static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) return false;
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        String subtype = mediaType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html"))
                return true;
        }
        return false;
    }

}
