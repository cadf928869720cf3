/*
 * Describes a group of themes: an app id, a name, its themes under the JSON key themes, and a
 * thumbnail. It also has a drawable id, a type number and a default flag, which Gson writes under
 * their field names. The accessors are plain field access, and toString renders the whole object,
 * nested themes included, as JSON.
 */
package pin.pattern.lock.themes.object;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MyThemeSubject implements Serializable {
    @SerializedName("appId")
    public String appId;
    @SerializedName("name")
    public String name;
    @SerializedName("themes")
    public ArrayList<AppTheme> allThemes;
    @SerializedName("thumbnail")
    public String thumbnail;
    public int thumbDrawId;
    public int typeTheme;
    public boolean isThemeDefault;

    public int getThumbDrawId() {
        return thumbDrawId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setAllThemes(ArrayList<AppTheme> allThemes) {
        this.allThemes = allThemes;
    }

    public void setIsThemeDefault(boolean isThemeDefault) {
        this.isThemeDefault = isThemeDefault;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
