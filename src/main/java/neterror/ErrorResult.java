/*
 * Built by NetworkErrors.toErrorResult, where code is -1 when no server or HTTP code applies.
 */
package neterror;

/**
 * A request failure as shown to the user: a numeric code and a message for the toast.
 */
public class ErrorResult {

    public int code;
    public String message;

    public ErrorResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
