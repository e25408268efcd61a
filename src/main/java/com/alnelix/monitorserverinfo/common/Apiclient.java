/*
 * Sends one HTTP request with HttpURLConnection and returns its status code and body text in a
 * ReturnInfo. send first builds the final URL from an optional path segment and query pairs. It
 * then sets a JSON content type and the caller's headers, writes the UTF-8 body when one is given,
 * and reads the whole response. Any exception is logged and yields null. A status of 400 or above
 * also yields null, because getInputStream throws for such codes, so callers must null-check the
 * result.
 */
package com.alnelix.monitorserverinfo.common;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.apache.log4j.Logger;

public class Apiclient {

    private static Logger logger = Logger.getLogger(Apiclient.class.getName());
    /**
     * Logged as a banner line just before the exception message in send's catch block.
     */
    static String failedMsg = "-------------[Failed]-------------------------------\r\n";

    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";

    /**
     * Inner, non-static class, so each instance needs an enclosing Apiclient object; that is why
     * send creates one with new Apiclient().new ReturnInfo().
     */
    public class ReturnInfo{

        private int returnVal;

        private String returnBody;

        public int getReturnVal() {
            return returnVal;
        }

        public void setReturnVal(int returnVal) {
            this.returnVal = returnVal;
        }

        public String getReturnBody() {
            return returnBody;
        }

        public void setReturnBody(String returnBody) {
            this.returnBody = returnBody;
        }
    }

    public static ReturnInfo send(String httpVerb, String targetURL, String pathParameter, Map<String, Object> queryParameters, Map<String, Object> headerParameters, String body) {
        HttpURLConnection httpURLConnection = null;
        DataOutputStream wr = null;
        BufferedReader responseBuffer = null;
        try {
            //append the pathParameter to the url,if it exists
            if (pathParameter != null && !pathParameter.isEmpty()) {
                targetURL = targetURL + "/" + pathParameter;
            }
            //append the queryParameters to the url,if it exists
            if (queryParameters != null) {
                // i marks the first entry, so it gets "?" and every later one gets "&". Keys and
                // values are appended verbatim, without encoding, in the map's iteration order,
                // and a null value leaves a bare key: {a=1, b=null} adds "?a=1&b".
                int i = 0;
                for (Map.Entry<String, Object> entry : queryParameters.entrySet()) {
                    if (i == 0) {
                        targetURL = targetURL + "?" + entry.getKey();
                        if (entry.getValue() != null) {
                            targetURL = targetURL + "=" + entry.getValue();
                        }
                    } else {
                        targetURL = targetURL + "&" + entry.getKey();
                        if (entry.getValue() != null) {
                            targetURL = targetURL + "=" + entry.getValue();
                        }
                    }
                    i++;
                }
            }

            URL restServiceURL = new URL(targetURL);

            httpURLConnection = (HttpURLConnection) restServiceURL.openConnection();
            if (body != null && !body.isEmpty()) {
                // Output must be enabled before getOutputStream is called below, and it is enabled
                // only when there is a body to send.
                httpURLConnection.setDoOutput(true);
            }
            httpURLConnection.setDoInput(true);
            // A 3xx reply is returned with its own code instead of being followed.
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setRequestMethod(httpVerb);
            if (httpVerb.equalsIgnoreCase(POST)) {
                httpURLConnection.setUseCaches(false);
            }
            // Set before the caller's headers, so a Content-Type entry in headerParameters
            // overwrites this default.
            httpURLConnection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");

            //append the headerParameters to the httpURLConnection,if it exists
            if (headerParameters != null) {
                for (Map.Entry<String, Object> entry : headerParameters.entrySet()) {
                    // A null header value throws here, which makes the whole call return null.
                    httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue().toString());
                }
            }
            //append the body info to the httpURLConnection,if it exists
            if (body != null && !body.isEmpty()) {
                byte[] requestBytes = body.getBytes("UTF-8");

                // The length is the UTF-8 byte count, not the character count: "é" is one
                // character but two bytes.
                httpURLConnection.setRequestProperty("Content-Length", Integer.toString(requestBytes.length));
                wr = new DataOutputStream(httpURLConnection.getOutputStream());
                wr.write(requestBytes, 0, requestBytes.length);
                wr.flush();
                wr.close();
            }
            ReturnInfo returnInfo = (new Apiclient()).new ReturnInfo();

            //get response message
            int nRetVal = httpURLConnection.getResponseCode();

            returnInfo.setReturnVal(nRetVal);
            responseBuffer = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"));
            StringBuilder responseStringBuilder = new StringBuilder();
            String output ;

            // readLine drops line terminators, so a multi-line body comes back joined with no
            // newlines.
            while ((output = responseBuffer.readLine()) != null) {
                responseStringBuilder.append(output);
            }
            httpURLConnection.disconnect();
            String response = responseStringBuilder.toString();
            returnInfo.setReturnBody(response);
            return returnInfo;

        } catch (Exception e) {
            logger.error(failedMsg);
            logger.error("error:" + e.getMessage());
        } finally {
            // Runs on both the success and the failure path and releases whatever was opened;
            // errors during cleanup are only logged.
            try {
                if (null != httpURLConnection) {
                    httpURLConnection.disconnect();
                }
                if (null != wr) {
                    wr.close();
                }
                if (null != responseBuffer) {
                    responseBuffer.close();
                }
            } catch (Exception e) {
                logger.error("error", e);
            }
        }
        // Reached only when the try block threw.
        return null;
    }
}
