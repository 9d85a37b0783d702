/*
 * Parses an authorization result map: resultStatus is read directly, and the result string is
 * split on & into key=value pairs, of which only result_code and auth_code are kept. A null map or
 * a null result leaves the missing fields null.
 */
package com.peltanix.time.utils;

import java.util.Map;

/**
 * 支付宝授权结果，result 形如 "result_code=200&auth_code=xxx"
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // The limit of 2 keeps any further = inside the value; a pair without = is skipped.
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) {
                continue;
            }
            // With removeBrackets, leading quotes or braces and trailing quotes or braces are
            // stripped, so "{abc}" becomes abc.
            String value = removeBrackets ? kv[1].replaceAll("^[\"{]+|[\"}]+$", "") : kv[1];
            if ("result_code".equals(kv[0])) {
                resultCode = value;
            } else if ("auth_code".equals(kv[0])) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
