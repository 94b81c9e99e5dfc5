/*
 * Mutable holder for a single text string set at construction.
 */
package unnamed;

public class NamedText {

    public String text;

    public NamedText(String text) {
        this.text = text;
    }
}
