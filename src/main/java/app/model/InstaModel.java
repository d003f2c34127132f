/*
 * One entry from instamodel.php, with a numeric id and a url, parsed by Gson.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InstaModel {


    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("url")
    @Expose
    public String url;


    public String getUrl() {
        return url;
    }
}
