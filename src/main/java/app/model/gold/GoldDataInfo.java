/*
 * Single metadata object of GoldResponse. update_date is exposed through getUpdateDate, while
 * data_source is field-only.
 */
package app.model.gold;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoldDataInfo {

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
