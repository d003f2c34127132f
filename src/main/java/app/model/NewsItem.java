/*
 * One article from any of the news endpoints. The JSON keys n_title and n_desc map to title and
 * description, and full_url maps to fullUrl, each read through a getter.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsItem {

    @SerializedName("n_title")
    @Expose
    public String title;

    @SerializedName("source")
    @Expose
    public String source;

    @SerializedName("n_desc")
    @Expose
    public String description;

    @SerializedName("image")
    @Expose
    public String image;

    /**
     * Unlike the other fields, the Java name here differs from the underscored JSON key, so the
     * annotation is what makes it parse.
     */
    @SerializedName("full_url")
    @Expose
    public String fullUrl;



    public String getFullUrl() {
        return fullUrl;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }
}
