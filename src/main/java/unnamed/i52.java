/*
 * Adapts timeout handling to a single Socket: x closes the wrapped socket, logging any failure to
 * the okio.Okio logger, and t turns an optional cause into a SocketTimeoutException with the
 * message "timeout".
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Socket异步超时处理器
 * 超时时关闭Socket
 */
public final class i52 extends o42 {

    public final Socket m;
    public final Logger l = Logger.getLogger("okio.Okio");

    public i52(Socket socket) {
        super();
        xv0.c(socket, "socket");
        this.m = socket;
    }

    @Override
    public IOException t(IOException e) {
        // initCause runs only for a non-null e, so t(null) returns a timeout exception with no
        // cause.
        SocketTimeoutException exception = new SocketTimeoutException("timeout");
        if (e != null) {
            exception.initCause(e);
        }
        return exception;
    }

    @Override
    public void x() {
        try {
            // 超时后关闭socket
            socket().close();
        } catch (Exception e) {
            l.log(Level.WARNING, "Failed to close timed out socket " + m, e);
        } catch (AssertionError e) {
            // 仅在y42.c认可时记录日志，否则继续抛出
            if (!y42.c(e)) {
                throw e;
            }
            l.log(Level.WARNING, "Failed to close timed out socket " + m, e);
        }
    }

    private Socket socket() {
        return m;
    }
}
