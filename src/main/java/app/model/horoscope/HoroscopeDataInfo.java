/*
 * Metadata object in HoroscopeResponse, mapped from data_source and update_date. It has the same
 * JSON shape as GoldDataInfo but is a distinct type.
 */
package app.model.horoscope;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HoroscopeDataInfo {

    @SerializedName("data_source")
    @Expose
    public String dataSource;

    @SerializedName("update_date")
    @Expose
    public String updateDate;

    public String getUpdateDate() {
        return updateDate;
    }
}
