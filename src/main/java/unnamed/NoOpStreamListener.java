/*
 * Receives HTTP/2 stream events and acts on none of them. The header callbacks and onData return
 * true, and onData skips the incoming bytes. onRstStream does nothing beyond passing its error
 * code to Intrinsics.c, as every callback does with its reference argument.
 */
package unnamed;

import java.util.List;

import okhttp3.internal.http2.ErrorCode;

/** A StreamListener that ignores all events. */
public final class NoOpStreamListener implements StreamListener {
  @Override public boolean onRequestHeaders(int streamId, List<Header> requestHeaders) {
    Intrinsics.c(requestHeaders, "requestHeaders");
    return true;
  }

  /** Skips the incoming bytes. */
  @Override public boolean onData(int streamId, BufferedSource source, int byteCount, boolean inFinished) {
    Intrinsics.c(source, "source");

    source.skip(byteCount);
    return true;
  }

  @Override
  public boolean onResponseHeaders(int streamId, List<Header> responseHeaders, boolean inFinished) {
    Intrinsics.c(responseHeaders, "responseHeaders");

    return true;
  }

  @Override public void onRstStream(int streamId, ErrorCode errorCode) {
    Intrinsics.c(errorCode, "errorCode");
  }
}
