/*
 * One fmradio.php entry, holding the display name, the station image from stationimg, the stream
 * value and the text from textdetail.
 */
package app.model.radio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RadioStation {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("stationimg")
    @Expose
    public String stationImage;
    /**
     * Stored exactly as the server sends it and handed out unchanged by getStream.
     */
    @SerializedName("stream")
    @Expose
    public String stream;
    @SerializedName("textdetail")
    @Expose
    public String textDetail;


    public String getName() {
        return name;
    }

    public String getStationImage() {
        return stationImage;
    }

    public String getStream() {
        return stream;
    }

    public String getTextDetail() {
        return textDetail;
    }
}
