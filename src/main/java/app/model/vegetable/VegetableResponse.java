/*
 * Root of the vegetable price body. datainfo becomes one VegetableDataInfo, and rates becomes a
 * list that is null when its key is missing.
 */
package app.model.vegetable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VegetableResponse {

    @SerializedName("datainfo")
    @Expose
    public VegetableDataInfo dataInfo;
    @SerializedName("rates")
    @Expose
    public List<VegetableRate> rates = null;


    public VegetableDataInfo getDataInfo() {
        return dataInfo;
    }

    public List<VegetableRate> getRates() {
        return rates;
    }
}
