/*
 * Carries one theme's thumbnail string (JSON key thumbnail) and a drawable id; toString renders
 * the object as JSON with Gson.
 */
package pin.pattern.lock.themes.object;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppTheme implements Serializable {

    @SerializedName("thumbnail")
    public String thumbnail;
    public int    thumbDrawId;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
