/*
 * Stand-in for the Facebook SDK's Graph API (see README): the "me" request answers, on the main
 * thread, from the local account of the access token: the fields asked for among id, name and
 * picture (with its URL).
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GraphRequest {
    private static final Pattern PICTURE_TYPE = Pattern.compile("picture\\.type\\((\\w+)\\)");

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Answers locally from the access token, with no Graph API network call, and returns nothing,
     * whereas the Facebook SDK sends the request and returns a GraphRequestAsyncTask.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = me();
            callback.onCompleted(me, new GraphResponse(me));
        });
    }

    private JSONObject me() {
        String fields = parameters.getString("fields", "id,name");
        List<String> asked = Arrays.asList(fields.split(","));
        JSONObject me = new JSONObject();
        try {
            if (asked.contains("id")) {
                me.put("id", accessToken.getUserId());
            }
            if (asked.contains("name")) {
                me.put("name", accessToken.userName);
            }
            Matcher picture = PICTURE_TYPE.matcher(fields);
            if (asked.contains("picture") || picture.find()) {
                String type = picture.find(0) ? picture.group(1) : "normal";
                String url = "https://graph.facebook.com/" + accessToken.getUserId() + "/picture?type=" + type;
                me.put("picture", new JSONObject().put("data", new JSONObject().put("url", url)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return me;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
