/*
 * Reads a header block one line at a time from a buffered source, stopping at the first empty
 * line, with every line's length taken from one shared size budget.
 */
package unnamed;

import java.io.EOFException;

public final class HeaderReader {

    public final BufferedSource source;
    public long headerLimit = (long) 262144;

    public HeaderReader(BufferedSource source) {
        Intrinsics.checkNotNullParameter(source, "source");

        this.source = source;
    }

    public final Headers readHeaders() throws EOFException {

        Headers.HeadersBuilder headers = new Headers.HeadersBuilder();
        while (true) {
            String line = this.readLine();

            // an empty line ends the header block
            boolean isEmpty = line.length() == 0;
            if (isEmpty) {
                return headers.build();
            }

            headers.add(line);
        }
    }

    public final String readLine() throws EOFException {

        String line = this.source.readLimitedLine(this.headerLimit);
        // The budget is never restored, so a second readHeaders call on the same reader continues
        // with whatever the first call left.
        this.headerLimit -= (long) line.length();
        return line;
    }
}
