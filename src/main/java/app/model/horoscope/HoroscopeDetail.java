/*
 * One hdetails entry, carrying a title from ho_title and day text from ho_desc_day, both as
 * strings.
 */
package app.model.horoscope;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HoroscopeDetail {

    @SerializedName("ho_title")
    @Expose
    public String title;

    @SerializedName("ho_desc_day")
    @Expose
    public String description;

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
