/*
 * One product in gold.php's golddata array, holding its name, its price per tola as a string and
 * an icon reference.
 */
package app.model.gold;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoldItem {

    @SerializedName("prdname")
    @Expose
    public String prdName;

    /**
     * Kept as text rather than a number, so sorting or comparing prices needs parsing first.
     */
    @SerializedName("pricetola")
    @Expose
    public String priceTola;

    @SerializedName("imageicon")
    @Expose
    public String imageIcon;


    public String getImageIcon() {
        return imageIcon;
    }

    public String getPrdName() {
        return prdName;
    }

    public String getPriceTola() {
        return priceTola;
    }
}
