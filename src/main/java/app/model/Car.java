/*
 * Gson-mapped car entry from cars_list.json, whose desc key fills the description field. The id
 * field has no getter and is read directly.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Car {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("desc")
    @Expose
    public String description;

    @SerializedName("image")
    @Expose
    public String image;

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
