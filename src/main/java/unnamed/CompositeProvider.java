/*
 * Provider group that holds one primary and one secondary provider. Both are registered in the
 * inherited providers list in that order.
 */
package unnamed;

import android.content.Context;

public class CompositeProvider extends ProviderGroup {

    public PrimaryProvider primaryProvider;
    public SecondaryProvider secondaryProvider;

    /**
     * Builds both providers from the same context and fetcher, each with its own listener.
     */
    public CompositeProvider(Context context, Fetcher fetcher, PrimaryListener primaryListener, SecondaryListener secondaryListener) {
        this(context, fetcher, new PrimaryProvider(context, fetcher, primaryListener), new SecondaryProvider(context, fetcher, secondaryListener));
    }

    public CompositeProvider(Context context, Fetcher subFetcher, PrimaryProvider primaryProvider, SecondaryProvider secondaryProvider) {
        super(context, subFetcher);
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;

        // The primary provider is added before the secondary one, so iterations over providers
        // reach it first.
        providers.add(primaryProvider);
        providers.add(this.secondaryProvider);
    }

}
