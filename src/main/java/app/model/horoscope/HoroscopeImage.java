/*
 * Wraps the img value of one horimages entry from the horoscope response.
 */
package app.model.horoscope;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HoroscopeImage {

    @SerializedName("img")
    @Expose
    public String image;

    public String getImage() {
        return image;
    }
}
