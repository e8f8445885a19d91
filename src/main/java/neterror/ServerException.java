/*
 * Unchecked, so it passes through code that does not declare it. code stays a string until
 * NetworkErrors compares or parses it.
 */
package neterror;

/**
 * The server answered with an envelope whose code is not success; carries its code and msg.
 */
public class ServerException extends RuntimeException {

    public final String code;
    public final String msg;

    public ServerException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }
}
