/*
 * Describes a currency in the forex response's countryinfo list. Its JSON key BaseCurrency is
 * capitalized, unlike ExchangeRate's basecurrency, so the two annotations are not interchangeable.
 */
package app.model.currency;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrencyInfo {

    @SerializedName("full_name")
    @Expose
    public String fullName;
    @SerializedName("BaseCurrency")
    @Expose
    public String baseCurrency;
    @SerializedName("icon_url")
    @Expose
    public String iconUrl;


    public String getFullName() {
        return fullName;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
