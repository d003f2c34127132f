/*
 * Top-level body of forex.php, grouping three JSON arrays. Each list field starts as null and
 * stays null when its key is missing from the response, so callers must check for null before
 * iterating.
 */
package app.model.currency;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForexResponse {

    @SerializedName("exrates")
    @Expose
    public List<ExchangeRate> exRates = null;

    /**
     * Because datainfo maps to a list, the update date is read from an element, e.g.
     * getDataInfo().get(0).getUpdatedDate().
     */
    @SerializedName("datainfo")
    @Expose
    public List<ForexDataInfo> dataInfo = null;

    @SerializedName("countryinfo")
    @Expose
    public List<CurrencyInfo> countryInfo = null;


    public List<CurrencyInfo> getCountryInfo() {
        return countryInfo;
    }

    public List<ForexDataInfo> getDataInfo() {
        return dataInfo;
    }

    public List<ExchangeRate> getExRates() {
        return exRates;
    }
}
