/*
 * Root of gold.php's body, made of one datainfo object and the golddata list. The list stays null
 * if its key is absent.
 */
package app.model.gold;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoldResponse {

    @SerializedName("datainfo")
    @Expose
    public GoldDataInfo dataInfo;
    @SerializedName("golddata")
    @Expose
    public List<GoldItem> goldData = null;


    public GoldDataInfo getDataInfo() {
        return dataInfo;
    }

    public List<GoldItem> getGoldData() {
        return goldData;
    }

}
