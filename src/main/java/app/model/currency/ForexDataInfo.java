/*
 * Element of ForexResponse's datainfo, which is a JSON array here, unlike the single object used
 * by the gold, horoscope and vegetable responses.
 */
package app.model.currency;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForexDataInfo {

    @SerializedName("updated_date")
    @Expose
    public String updatedDate;
    /**
     * Has no getter and is read through the public field.
     */
    @SerializedName("datasource")
    @Expose
    public String dataSource;

    public String getUpdatedDate() {
        return updatedDate;
    }
}
