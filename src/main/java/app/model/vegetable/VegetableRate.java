/*
 * One row of kalimati2.php's rates, holding the product name, its unit, and the wholesale and
 * retail prices mapped from w_price and r_price.
 */
package app.model.vegetable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VegetableRate {

    @SerializedName("vegetable")
    @Expose
    public String vegetable;
    @SerializedName("unit")
    @Expose
    public String unit;
    /**
     * Both prices are strings, so comparing wholesale against retail means parsing each value
     * first.
     */
    @SerializedName("w_price")
    @Expose
    public String wholesalePrice;
    @SerializedName("r_price")
    @Expose
    public String retailPrice;


    public String getRetailPrice() {
        return retailPrice;
    }

    public String getUnit() {
        return unit;
    }

    public String getVegetable() {
        return vegetable;
    }

    public String getWholesalePrice() {
        return wholesalePrice;
    }
}
