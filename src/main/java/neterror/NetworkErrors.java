/*
 * toErrorResult tests the throwable against an ordered chain of types and returns the first
 * match's code and text. isSessionExpired lets observers single out the login case before that.
 */
package neterror;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns request failures into what the observers show.
 */
public class NetworkErrors {

    /** Envelope code of a request that needs a login the user no longer has. */
    public static final String CODE_NOT_LOGGED_IN = "10002";
    /**
     * Code used when the failure carries no usable number.
     */
    public static final int UNKNOWN = -1;

    public static boolean isSessionExpired(Throwable throwable) {
        // Only a ServerException whose code string is exactly "10002" counts; HTTP 401 does not.
        return throwable instanceof ServerException
                && CODE_NOT_LOGGED_IN.equals(((ServerException) throwable).code);
    }

    /** The server's own code and msg for envelope errors; HTTP status or a fixed text otherwise. */
    public static ErrorResult toErrorResult(Throwable throwable) {
        if (throwable instanceof ServerException) {
            ServerException e = (ServerException) throwable;
            // A code of "10002" becomes 10002. A non-numeric or null code becomes -1, while the
            // server's message is kept.
            return new ErrorResult(parseCode(e.code), e.msg);
        }
        if (throwable instanceof HttpException) {
            HttpException e = (HttpException) throwable;
            return new ErrorResult(e.code(), "服务器异常(" + e.code() + ")");
        }
        // SocketTimeoutException, ConnectException and UnknownHostException are all IOExceptions,
        // so they must be tested before the generic IOException branch below.
        if (throwable instanceof SocketTimeoutException) {
            return new ErrorResult(UNKNOWN, "网络连接超时");
        }
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            return new ErrorResult(UNKNOWN, "网络连接失败");
        }
        if (throwable instanceof JsonParseException) {
            return new ErrorResult(UNKNOWN, "数据解析错误");
        }
        if (throwable instanceof IOException) {
            return new ErrorResult(UNKNOWN, "网络异常");
        }
        // A null throwable, or one without a message, yields a null message.
        return new ErrorResult(UNKNOWN, throwable == null ? null : throwable.getMessage());
    }

    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException | NullPointerException e) {
            return UNKNOWN;
        }
    }
}
