/*
 * Root of horoscope.php's body, holding one metadata object and two lists, horimages and hdetails.
 * Nothing in this class pairs an image with a detail, so any matching by index is left to the
 * caller. Either list stays null when its key is absent.
 */
package app.model.horoscope;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HoroscopeResponse {

    @SerializedName("datainfo")
    @Expose
    public HoroscopeDataInfo dataInfo;
    @SerializedName("horimages")
    @Expose
    public List<HoroscopeImage> horoscopeImages = null;
    @SerializedName("hdetails")
    @Expose
    public List<HoroscopeDetail> details = null;


    public HoroscopeDataInfo getDataInfo() {
        return dataInfo;
    }

    public List<HoroscopeDetail> getDetails() {
        return details;
    }

    public List<HoroscopeImage> getHoroscopeImages() {
        return horoscopeImages;
    }
}
