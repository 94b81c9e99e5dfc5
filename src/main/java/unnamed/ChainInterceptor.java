/*
 * Stateless interceptor shared through INSTANCE that casts the chain to s22, derives a copy with
 * s22.d, and calls a() with realChain.i().
 */
package unnamed;

public final class ChainInterceptor implements h12 {

    public static final ChainInterceptor INSTANCE = new ChainInterceptor();

    @Override
    public n12 intercept(h12.a_2 chain) {
        s22 realChain = (s22) chain;
        return s22.d(realChain, 0, realChain.e().p(realChain), null, 0, 0, 0, 61, null).a(realChain.i());
    }
}
