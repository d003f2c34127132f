/*
 * Holds two strings as a mutable pair, with no checks on either.
 */
package app.data;

public class NamePair {
    public String first;
    public String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
