// Stands in for the carrier number sign-in SDK's TokenRet (com.mobile.auth.gatewayauth, a sign-in
// service, not served by any registry): a result code, a message and maybe a token, as JSON.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public TokenRet(String code, String msg, String token) {
        this.code = code;
        this.msg = msg;
        this.token = token;
    }

    /** Reads a result; throws IllegalArgumentException when the text is not one. */
    public static TokenRet fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new TokenRet(o.getString("code"), o.optString("msg", null), o.optString("token", null));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a token result: " + json, e);
        }
    }

    public String toJson() {
        try {
            JSONObject o = new JSONObject().put("code", code).put("msg", msg);
            if (token != null) {
                o.put("token", token);
            }
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
