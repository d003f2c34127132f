/*
 * Plain holder of id, title, image and url without Gson annotations.
 */
package app.model.radio;

public class RadioInfo {
    public int id;

    public String title;

    public String image;

    public String url;

    public String getTitle() {
        return title;
    }
}
