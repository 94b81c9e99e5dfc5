/*
 * Tokenizer backed by one TextMatcher initialised at construction; search matches the input
 * between the reader's start and end.
 */
package unnamed;

public class Scanner implements Tokenizer {

    public TextMatcher tokenizer;

    public Scanner(){
        tokenizer = new TextMatcher();
        tokenizer.init();
    }

    @Override
    public int search(char[] input, CharReader reader) {
        return tokenizer.match(input, reader.getStart(), reader.getEnd());
    }
}
