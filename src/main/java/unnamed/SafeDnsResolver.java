/*
 * Resolves a host name to all of its addresses through InetAddress.getAllByName and returns them
 * as a List.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import kotlin.collections.ArraysKt___ArraysKt;

public final class SafeDnsResolver implements HostResolver {
   @Override
   public List<InetAddress> lookup(String hostname) {
      try {
         Intrinsics.c(hostname, "hostname");

         try {
            InetAddress[] addresses = InetAddress.getAllByName(hostname);
            Intrinsics.b(addresses, "InetAddress.getAllByName(hostname)");
            return ArraysKt___ArraysKt.S(addresses);
         } catch (NullPointerException e) {
            UnknownHostException unknownHost = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
            unknownHost.initCause(e);
            throw unknownHost;
         }
      } catch (Throwable t) {
         // Every throwable, including the checked UnknownHostException, is rethrown unchanged,
         // even though lookup declares no checked exceptions.
         throw sneakyThrow(t);
      }
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked under erasure, so no ClassCastException occurs and the original
      // throwable propagates as it is.
      throw (T) thrown;
   }
}
