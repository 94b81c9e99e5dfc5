/*
 * Single-method contract: scan a char array starting from a qy1 argument and return an int.
 */
package unnamed;

public interface CharArrayScanner {
    int scan(char[] params, qy1 point);
}
