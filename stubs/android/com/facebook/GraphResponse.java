// Stand-in for the Facebook SDK's com.facebook.GraphResponse (a sign-in service): holds the JSON
// object a GraphRequest answered with.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;

    public GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
