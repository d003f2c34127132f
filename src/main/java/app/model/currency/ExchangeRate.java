/*
 * One row of forex.php's exrates list, holding the base currency, base value and buy and sell
 * figures, all as strings.
 */
package app.model.currency;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExchangeRate {

    /**
     * The key is lowercase here, while CurrencyInfo reads BaseCurrency; matching the two is
     * case-sensitive.
     */
    @SerializedName("basecurrency")
    @Expose
    public String baseCurrency;

    @SerializedName("basevalue")
    @Expose
    public String baseValue;
    @SerializedName("targetbuy")
    @Expose
    public String targetBuy;
    @SerializedName("targetsell")
    @Expose
    public String targetSell;


    public String getBaseCurrency() {
        return baseCurrency;
    }

    public String getBaseValue() {
        return baseValue;
    }

    public String getTargetBuy() {
        return targetBuy;
    }

    public String getTargetSell() {
        return targetSell;
    }
}
