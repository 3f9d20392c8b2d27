/*
 * Base for JSON-backed models: by default init leaves the object unchanged and toJson returns an
 * empty object, so subclasses override both.
 */
package com.lx.libbrary.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseModel implements Serializable {

    public BaseModel init(JSONObject json) {
        return this;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject();
    }
}
