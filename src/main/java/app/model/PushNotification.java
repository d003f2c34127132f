/*
 * One entry from onesignalnotification.php. The senddate value is kept as unparsed text in
 * sendDate, and newsurl is stored as newsUrl.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushNotification {

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("senddate")
    @Expose
    public String sendDate;

    @SerializedName("newsurl")
    @Expose
    public String newsUrl;


    public String getNewsUrl() {
        return newsUrl;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getTitle() {
        return title;
    }
}
