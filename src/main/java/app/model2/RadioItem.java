/*
 * Holds one radio entry read from JSON by Gson. Its fields map the keys desc, icon, searchtext and
 * title, and each getter returns its field unchanged.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadioItem {

    @SerializedName("desc")
    @Expose
    public String desc;

    @SerializedName("icon")
    @Expose
    public String icon;

    /**
     * Filled from the all-lowercase JSON key searchtext.
     */
    @SerializedName("searchtext")
    @Expose
    public String searchText;

    @SerializedName("title")
    @Expose
    public String title;

    public String getDesc() {
        return this.desc;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getSearchText() {
        return this.searchText;
    }

    public String getTitle() {
        return this.title;
    }
}
