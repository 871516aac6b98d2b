// Stand-in for the Facebook SDK's com.facebook.GraphRequest (a sign-in service): the "me" request
// answers, on the main looper, with the id, name and email held by the AccessToken (no network).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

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

    /**
     * The parameters are stored, but executeAsync never reads them, so a "fields" parameter does
     * not change the answer. The SDK's request sends them to the Graph API, where "fields" chooses
     * what comes back.
     */
    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject object = new JSONObject();
            try {
                if (accessToken != null) {
                    putIfSet(object, "id", accessToken.getUserId());
                    putIfSet(object, "name", accessToken.getName());
                    putIfSet(object, "email", accessToken.getEmail());
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            if (callback != null) {
                callback.onCompleted(object, new GraphResponse(object));
            }
        });
    }

    private static void putIfSet(JSONObject object, String key, String value) throws JSONException {
        if (value != null) {
            object.put(key, value);
        }
    }
}
