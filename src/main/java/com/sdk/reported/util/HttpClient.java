/*
 * Sends a BaseRequestData over HttpURLConnection and returns the reply as a string. execute picks
 * post or get from the request's HTTP method, and both paths read the answer through readResponse.
 * Network and I/O failures become the JSON string {"code":-1,"msg":...}, so callers always get
 * text back and must inspect it to tell success from failure. The single instance holds a span id
 * fixed for the process, sent on POST, and an rId set by setRId, sent on GET.
 */
package com.sdk.reported.util;

import com.sdk.reported.entity.request.BaseRequestData;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求方法
 */
public class HttpClient {

    private static final int TIMEOUT_MS = 30 * 1000;
    private static final String METHOD_POST = "POST";
    private static final String METHOD_GET = "GET";

    /**
     * Created eagerly when the class loads. rId is the only mutable field and is shared by all
     * callers.
     */
    private static final HttpClient INSTANCE = new HttpClient();

    // Client Request Header Parameters
    private static final String REQUEST_ID_HEADER = "X-Client-Request-Id";
    private static final String SPAN_ID_HEADER = "X-Client-Span-Id";
    private static final String R_ID_HEADER = "X-Client-R-Id";


    // 使用同一个UUID
    private static final String SPAN_ID = UUID.randomUUID().toString();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    private HttpClient() {
    }

    public String execute(BaseRequestData request) {
        String method = request.getHttpMethod();
        Logger.debug("发起请求: " + request.getUrl());
        String response = "";
        // Only an exact "POST" or "GET" triggers a request; any other method, including null,
        // skips the network and returns "".
        if (METHOD_POST.equals(method)) {
            response = post(request);
        } else if (METHOD_GET.equals(method)) {
            response = get(request);
        }
        Logger.debug("请求方式:"+method);
        Logger.debug(REQUEST_ID_HEADER +" "+ request.getSignature());
        Logger.debug(SPAN_ID_HEADER +" " + SPAN_ID);
        // buildRequestBody is called again here just for logging, on top of the call inside post
        // or get.
        Logger.debug("requestUrl : " + request.getUrl() + "\n" + "requestParams : " + request.buildRequestBody() + "\n" + "response : " + response);
        return response;
    }

    /**
     * Set through setRId and read only by get, so it applies to every GET issued after the call
     * until it is changed.
     */
    private String rId;
    public void setRId(String rId) {
        this.rId = rId;
    }

    private String post(BaseRequestData request) {

        String requestUrl = request.getUrl();
        String requestParams = request.buildRequestBody();
        String response = "";
        HttpURLConnection httpsURLConnection = null;
        OutputStream outputStream = null;
        DataOutputStream dataOutputStream = null;
        try {
            URL url = new URL(requestUrl);
            httpsURLConnection = (HttpURLConnection) url.openConnection();
            httpsURLConnection.setDoInput(true);
            httpsURLConnection.setDoOutput(true);
            httpsURLConnection.setConnectTimeout(TIMEOUT_MS);
            httpsURLConnection.setReadTimeout(TIMEOUT_MS);
            httpsURLConnection.setRequestMethod(METHOD_POST);
            // The body is sent as form-urlencoded text built by the request; getBytes() below uses
            // the platform default charset.
            httpsURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            httpsURLConnection.setRequestProperty("referer", "cookies");
            httpsURLConnection.setRequestProperty(REQUEST_ID_HEADER, request.getSignature());
            httpsURLConnection.setRequestProperty(SPAN_ID_HEADER, SPAN_ID);
            // Getting the output stream opens the connection, so all headers must be set before
            // this line.
            outputStream = httpsURLConnection.getOutputStream();
            dataOutputStream = new DataOutputStream(outputStream);
            dataOutputStream.write(requestParams.getBytes());
            dataOutputStream.flush();

           response = readResponse(httpsURLConnection);

        } catch (Exception e) {
            e.printStackTrace();
            // Failures before or during readResponse, such as an unreachable host or a timeout
            // after 30 s, become {"code":-1,"msg":<exception message>}.
            JSONObject result = new JSONObject();
            try {
                result.put("code", -1);
                result.put("msg", e.getLocalizedMessage());
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            Logger.error("Exception:" + e.getLocalizedMessage());
            response = result.toString();

        } finally {
            // Both streams are closed and the connection is dropped whether the request succeeded
            // or not; closeQuietly ignores a null stream.
            closeQuietly(outputStream);
            closeQuietly(dataOutputStream);
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
        return response;
    }

    private String get(BaseRequestData request) {
        String requestUrl = request.getUrl();
        String requestParams = request.buildRequestBody();
        String response = "";

        HttpURLConnection httpsURLConnection = null;

        try {
            // GET carries the parameters in the query string, so a URL ".../path" with body
            // "a=1&b=2" becomes ".../path?a=1&b=2". Nothing is encoded here, so the request must
            // supply an already encoded string.
            requestUrl = requestUrl + "?" + requestParams;
            Logger.debug("requestUrl : " + requestUrl);
            URL url = new URL(requestUrl);
            httpsURLConnection = (HttpURLConnection) url.openConnection();
            httpsURLConnection.setConnectTimeout(TIMEOUT_MS);
            httpsURLConnection.setReadTimeout(TIMEOUT_MS);
            httpsURLConnection.setRequestMethod(METHOD_GET);
            httpsURLConnection.setRequestProperty("referer", "cookies");
            httpsURLConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            httpsURLConnection.setRequestProperty(REQUEST_ID_HEADER, request.getSignature());
            // Sends the rId last passed to setRId.
            httpsURLConnection.setRequestProperty(R_ID_HEADER, rId);

            response = readResponse(httpsURLConnection);

        } catch (Exception e) {
            e.printStackTrace();
            JSONObject result = new JSONObject();
            try {
                result.put("code", -1);
                result.put("msg", e.getLocalizedMessage());
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            Logger.error("Exception:" + e.getLocalizedMessage());
            response = result.toString();

        } finally {
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
        return response;
    }

    /**
     * Only status 200 reads the body. Any other status becomes {"code":status,"msg":reason}. An
     * exception while reading is thrown on, and the caller answers {"code":-1,"msg":...}.
     */
    private String readResponse(HttpURLConnection httpsURLConnection) throws IOException, JSONException {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        String response = "";

        try {
            // getResponseCode sends the request if it has not been sent yet and waits for the
            // status line.
            int statusCode = httpsURLConnection.getResponseCode();
            httpsURLConnection.getHeaderField("x-request-id");
            if (statusCode != HttpURLConnection.HTTP_OK) {
                JSONObject result = new JSONObject();
                result.put("code", statusCode);
                result.put("msg", httpsURLConnection.getResponseMessage());
                response = result.toString();
                Logger.error("返回码出错：" + statusCode);
            } else {
                inputStream = httpsURLConnection.getInputStream();
                outputStream = new ByteArrayOutputStream();
                byte buffer[] = new byte[1024];
                int len;
                // Copies the body in 1 KB chunks until read signals end of stream. All bytes are
                // then decoded at once as UTF-8, so multi-byte characters split across chunks stay
                // intact.
                while ((len = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, len);
                }
                response = new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
        return response;
    }

    /**
     * Closes a stream if present, logging but swallowing an IOException so that cleanup never
     * replaces the result being returned.
     */
    private void closeQuietly(Closeable closeable){
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
