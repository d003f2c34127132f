/*
 * One row of the nepse.php stock list. Every price, count and amount is kept as the raw JSON
 * string, so callers must parse these values before doing arithmetic on them. Alongside the server
 * data, the object carries a selected flag that is read with isSelected and changed with
 * setSelected.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NepseStock {

    @SerializedName("org_name")
    @Expose
    public String orgName;
    @SerializedName("no_trans")
    @Expose
    public String noTrans;
    @SerializedName("max_price")
    @Expose
    public String maxPrice;
    @SerializedName("min_price")
    @Expose
    public String minPrice;
    @SerializedName("close_price")
    @Expose
    public String closePrice;
    @SerializedName("traded_shares")
    @Expose
    public String tradedShares;
    @SerializedName("amount")
    @Expose
    public String amount;
    @SerializedName("prev_closing")
    @Expose
    public String prevClosing;
    @SerializedName("diff")
    @Expose
    public String diff;
    public boolean selected;




    public String getAmount() {
        return amount;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getClosePrice() {
        return closePrice;
    }

    public String getDiff() {
        return diff;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getNoTrans() {
        return noTrans;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPrevClosing() {
        return prevClosing;
    }

    public String getTradedShares() {
        return tradedShares;
    }

    public boolean isSelected() {
        return selected;
    }
}
