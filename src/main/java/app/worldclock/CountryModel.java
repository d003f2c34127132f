/*
 * Plain data for one country row. Identity is countryId alone, so a copy decoded from stored JSON
 * equals the model in a list, even when other fields differ.
 */
package app.worldclock;

public class CountryModel {

    public int countryId;

    public String countryName;

    public String timeZone;

    public String gmtOffset;

    public String flagUrl;

    @Override
    public boolean equals(final Object o) {

        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        // Because of the getClass comparison, an instance of a subclass never equals a plain
        // CountryModel.
        if (getClass() != o.getClass()) {
            return false;
        }

        final CountryModel that = (CountryModel) o;

        return this.countryId == that.countryId;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since only countryId is used; for example, id 5 hashes to 36.
        return 31 + countryId;
    }

    @Override
    public String toString() {
        return "CountryModel [id=" + this.countryId + ", name=" + countryName
                + ", GMT=" + this.gmtOffset + ", TimeZone=" + this.timeZone + "]";
    }

}
