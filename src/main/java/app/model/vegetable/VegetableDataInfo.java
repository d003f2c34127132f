/*
 * Metadata object of VegetableResponse from kalimati2.php. It uses the same keys as the gold and
 * horoscope metadata, and only updateDate has a getter.
 */
package app.model.vegetable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VegetableDataInfo {

    @SerializedName("update_date")
    @Expose
    public String updateDate;
    @SerializedName("data_source")
    @Expose
    public String dataSource;


    public String getUpdateDate() {
        return updateDate;
    }
}
