/*
 * Holds one video record read from JSON by Gson. Every JSON key carries a v_ prefix that the field
 * names drop, and each getter returns its field unchanged.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoInfo {

    @SerializedName("v_channel_name")
    @Expose
    public String channelName;

    @SerializedName("v_image")
    @Expose
    public String image;

    /**
     * Kept as the raw string from the JSON; nothing here parses it as a date.
     */
    @SerializedName("v_publish_date")
    @Expose
    public String publishDate;

    @SerializedName("v_title")
    @Expose
    public String title;

    @SerializedName("v_videoid")
    @Expose
    public String videoId;

    public String getChannelName() {
        return this.channelName;
    }

    public String getImage() {
        return this.image;
    }

    public String getPublishDate() {
        return this.publishDate;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVideoId() {
        return this.videoId;
    }
}
