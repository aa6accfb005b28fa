/*
 * Loads and assembles an ad through a mediation adapter held in an AdapterWrapper. loadAd picks a
 * banner size and starts the adapter's load, choosing between two adapter calls by the configured
 * version code. buildAd wraps the adapter's view in a component from the injected factory and
 * returns that component's ad. Both methods cast the wrapper's adapter to AdapterHandle, so the
 * wrapper must hold one.
 */
package ru.galrivo;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;

public final class NativeAdRenderer implements AdRenderer {
    private final Context context;
    private final VersionInfo versionInfo;
    private final AdComponentFactory componentFactory;
    private final Executor executor;

    public NativeAdRenderer(Context context, VersionInfo versionInfo, AdComponentFactory componentFactory, Executor executor) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.componentFactory = componentFactory;
        this.executor = executor;
    }

    @Override
    public final void loadAd(AdTransaction request, AdConfig config, AdapterWrapper adapter) throws AdapterException {
        BannerSize adSize;
        // A custom size in the request's targeting takes priority and its width and height become
        // the banner size; only otherwise is the size resolved from config.sizes.
        if (request.data.targeting.adSize.custom) {
            adSize = new BannerSize(this.context, BannerSizes.fromDimensions(request.data.targeting.adSize.width, request.data.targeting.adSize.height));
        } else {
            adSize = BannerSizeResolver.resolve(this.context, config.sizes);
        }

        // Older adapter versions only support the legacy load call
        if (this.versionInfo.versionCode < 4100000) {
            ((AdapterHandle)adapter.adapter).loadAdLegacy(this.context, adSize, request.data.targeting.adRequest, config.serverParameters.toString(), (AdapterListener)adapter.listener);
        } else {
            ((AdapterHandle)adapter.adapter).loadAd(this.context, adSize, request.data.targeting.adRequest, config.serverParameters.toString(), ParameterConverter.convert(config.extras), (AdapterListener)adapter.listener);
        }

    }


    @Override
    public Object buildAd(AdTransaction request, AdConfig config, AdapterWrapper adapter) throws AdapterException {
        AdRequestContext requestContext = new AdRequestContext(request, config, adapter.name);
        View adView = ((AdapterHandle)adapter.adapter).getView();
        AdViewSupplier viewSupplier = AdViewSuppliers.forAdapter((AdapterHandle)adapter.adapter);
        // Only the first configured size is used here, so config.sizes must be non-empty or get(0)
        // throws IndexOutOfBoundsException.
        AdViewModule viewModule = new AdViewModule(adView, null, viewSupplier, config.sizes.get(0));
        AdComponent component = this.componentFactory.create(requestContext, viewModule);
        component.getViewHolder().setView(((AdapterHandle)adapter.adapter).getView());
        com.google.android.gms.internal.ads.x9 loadFuture = component.getLoadFuture();
        // The load future and the adapter callback are tied to the executor given to the
        // constructor, and the component's listener is handed to the wrapper's listener before the
        // ad is returned.
        AdapterCallback callback = new AdapterCallback((AdapterHandle)adapter.adapter);

        loadFuture.p0(callback, this.executor);
        ((com.google.android.gms.internal.ads.wc)adapter.listener).g7(component.getListener());
        return component.getAd();
    }

}
