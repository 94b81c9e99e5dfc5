/*
 * Ties image load requests to a lifecycle: onStart resumes every tracked request and onStop pauses
 * them, while onDestroy clears targets and requests and unregisters the manager. Builders come
 * from as(...), and the load helpers default to Drawable. track records a target and runs its
 * request, and clear and untrack detach them. Trackers and default options are guarded by this
 * object's monitor, and the connectivity listener restarts requests under the same lock.
 * Construction registers the manager with the lifecycle, through the main thread when it is built
 * elsewhere, and with the image loader.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts, pauses and clears image load requests, following lifecycle and connectivity events.
 */
public class GlideRequestManager implements Item {
  /**
   * Shared option sets that asBitmap and asGif apply; they are built and locked once in the static
   * block.
   */
  public static final BitmapRequestBuilder bitmapOptions;
  public static final BitmapRequestBuilder gifOptions;

  static {
    // Each builder is locked before it is published in a static field, because the same instance
    // is applied to every Bitmap or GIF request from every manager.
    BaseRequestBuilder bitmapBuilder = BitmapRequestBuilder.ofClass(Bitmap.class);
    bitmapBuilder.lock();
    bitmapOptions = (BitmapRequestBuilder) bitmapBuilder;
    BaseRequestBuilder gifBuilder = BitmapRequestBuilder.ofClass(GifDrawable.class);
    gifBuilder.lock();
    gifOptions = (BitmapRequestBuilder) gifBuilder;
    BitmapRequestBuilder downloadOnlyOptions = BitmapRequestBuilder.ofOptions(CacheStrategy.CACHED_DATA)
        .priority(Priority.LOW).withFlag(true);
  }

  public final ImageLoader imageLoader;
  public final Context context;
  public final ChangeListener changeListener;

  @GuardedBy("this")
  public final ManagerTreeNode treeNode;
  @GuardedBy("this")
  public final TrackedRequests requestTracker;
  @GuardedBy("this")
  public final TrackedTargets targetTracker = new TrackedTargets();
  /**
   * Kept as a field so that onDestroy can remove it from the main handler if it is still queued.
   */
  public final Runnable attachRunnable =
      new Runnable() {
        @Override
        public void run() {
          changeListener.onAdded(GlideRequestManager.this);
        }
      };
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  public final NetworkMonitor connectivityMonitor;
  public final CopyOnWriteArrayList<LoadListener<Object>> defaultRequestListeners;

  /**
   * Replaced only by setRequestOptions and read through the synchronized getter.
   */
  @GuardedBy("this")
  public BitmapRequestBuilder requestOptions;

  public GlideRequestManager(
      @NonNull ImageLoader imageLoader,
      @NonNull ChangeListener changeListener,
      @NonNull ManagerTreeNode treeNode,
      @NonNull Context context) {
    // Delegates with a new request tracker and the image loader's monitor factory.
    this(
        imageLoader,
        changeListener,
        treeNode,
        new TrackedRequests(),
        imageLoader.getMonitorFactory(),
        context);
  }

  public GlideRequestManager(
      ImageLoader imageLoader,
      ChangeListener lifecycle,
      ManagerTreeNode treeNode,
      TrackedRequests requestTracker,
      NetworkMonitorFactory connectivityMonitorFactory,
      Context context) {
    this.imageLoader = imageLoader;
    this.changeListener = lifecycle;
    this.treeNode = treeNode;
    this.requestTracker = requestTracker;
    this.context = context;

    // The monitor gets the application context, and its listener shares this manager's request
    // tracker, so a reconnect restarts this manager's requests.
    connectivityMonitor =
        connectivityMonitorFactory.create(context.getApplicationContext(), new ConnectivityListener(requestTracker));

    // Off the main thread, this manager is added to the lifecycle through the main handler
    if (ThreadChecks.isBackgroundThread()) {
      mainHandler.post(attachRunnable);
    } else {
      lifecycle.onAdded(this);
    }
    // The connectivity monitor is added on the calling thread in both branches; only this
    // manager's own lifecycle registration may be deferred.
    lifecycle.onAdded(connectivityMonitor);

    // The loader's default listeners are copied at construction, so later changes to the loader's
    // list do not reach this manager.
    defaultRequestListeners =
        new CopyOnWriteArrayList<>(imageLoader.getLoadContext().getDefaultListeners());
    setRequestOptions(
        imageLoader.getLoadContext().getDefaultOptions());
    // Registration with the loader comes last, after every field is set.
    imageLoader.registerManager(this);
  }

  @CheckResult
  @NonNull
  public <ResourceType> LoadRequestBuilder<ResourceType> as(
      @NonNull Class<ResourceType> resourceClass) {
    return new LoadRequestBuilder<>(imageLoader, this, resourceClass, context);
  }

  @CheckResult
  @NonNull
  public LoadRequestBuilder<Bitmap> asBitmap() {
    // asBitmap and asGif add the static options, while asDrawable and every load helper add none,
    // so Drawable is the default result type.
    return as(Bitmap.class).apply(bitmapOptions);
  }

  @CheckResult
  @NonNull
  public LoadRequestBuilder<Drawable> asDrawable() {
    return as(Drawable.class);
  }

  @CheckResult
  @NonNull
  public LoadRequestBuilder<GifDrawable> asGif() {
    return as(GifDrawable.class).apply(gifOptions);
  }

  /** Clears and recycles any resources that were loaded into the given target in this manager */
  public synchronized void clear(@Nullable final LoadTarget<?> target) {
    // A null target is ignored.
    if (target == null) {
      return;
    }
    clearRequest(target);
  }

  public final void clearRequest(@NonNull LoadTarget<?> target) {
    // There are three ways out. untrack returns true when the target had no request or this
    // tracker released it, removeFromManagers returns true when another manager took it, and a
    // null request after those checks leaves nothing to do. Only otherwise is the request detached
    // and cleared here.
    if (untrack(target) || imageLoader.removeFromManagers(target) || target.getRequest() == null) {
      return;
    }

    LoadRequest request = target.getRequest();

    // The target is detached before request.clear() runs.
    target.setRequest(null);
    request.clear();
  }

  public List<LoadListener<Object>> getDefaultListeners() {
    return defaultRequestListeners;
  }

  public synchronized BitmapRequestBuilder getDefaultRequestOptions() {
    return requestOptions;
  }

  @Override
  public synchronized void onStart() {
    // Requests resume before the targets receive onStart, and onStop pauses them before the
    // targets receive onStop.
    resumeRequests();

    targetTracker.onStart();
  }

  @Override
  public synchronized void onStop() {
    pauseRequests();

    targetTracker.onStop();
  }

  @Override
  public synchronized void onDestroy() {
    // Order of teardown: destroy the targets, clear each one, empty the target list and clear
    // every request. Then remove both lifecycle entries and cancel any queued attach, so that a
    // manager built off the main thread is not added after destruction. Unregister from the loader
    // last.
    targetTracker.destroyAll();

    for (LoadTarget<?> target : targetTracker.getTargets()) {
      clear(target);
    }
    targetTracker.clearTargets();

    requestTracker.clearAll();
    changeListener.onRemoved(this);
    changeListener.onRemoved(connectivityMonitor);

    mainHandler.removeCallbacks(attachRunnable);

    imageLoader.unregisterManager(this);
  }

  @NonNull
  public <T> TransitionConfig<?, T> getTransitionOptions(@NonNull Class<T> transcodedClass) {
    return imageLoader.getLoadContext().getTransitionOptions(transcodedClass);
  }

  @CheckResult
  @NonNull
  public LoadRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
    LoadRequestBuilder<Drawable> builder = asDrawable();
    builder.load(uri);
    return builder;
  }

  @CheckResult
  @NonNull
  public LoadRequestBuilder<Drawable> loadResId(@DrawableRes @RawRes @Nullable Integer resourceId) {
    return asDrawable().load(resourceId);
  }

  @CheckResult
  @NonNull
  public LoadRequestBuilder<Drawable> loadObject(@Nullable Object model) {
    LoadRequestBuilder<Drawable> builder = asDrawable();
    builder.load(model);
    return builder;
  }

  @CheckResult
  @NonNull
  public LoadRequestBuilder<Drawable> loadString(@Nullable String string) {
    LoadRequestBuilder<Drawable> builder = asDrawable();
    builder.load(string);
    return builder;
  }

  public synchronized void pauseRequests() {
    requestTracker.pauseAll();
  }

  public synchronized void resumeRequests() {
    requestTracker.resumeAll();
  }

  /** Stores a copy of the given options as the default options for new requests. */
  public synchronized void setRequestOptions(@NonNull BitmapRequestBuilder toSet) {
    // The casts require clone to return a BitmapRequestBuilder; any other runtime type throws
    // ClassCastException.
    BaseRequestBuilder options = (BitmapRequestBuilder) toSet.clone();
    options.finishSetup();
    requestOptions = (BitmapRequestBuilder) options;
  }

  public synchronized void track(@NonNull LoadTarget<?> target, @NonNull LoadRequest request) {
    // The target is added to the tracker before its request runs.
    targetTracker.addTarget(target);
    requestTracker.runRequest(request);
  }

  /**
   * Returns true when the target had no request or when the tracker removed it, and only in the
   * second case detaches the target. False means this manager's tracker did not hold the request,
   * and nothing is changed.
   */
  public synchronized boolean untrack(@NonNull LoadTarget<?> target) {
    LoadRequest request = target.getRequest();
    if (request == null) {
      return true;
    }

    if (requestTracker.removeRequest(request)) {
      targetTracker.removeTarget(target);
      target.setRequest(null);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public synchronized String toString() {
    return super.toString() + "{tracker=" + requestTracker + ", treeNode=" + treeNode + "}";
  }

  public class ConnectivityListener implements NetworkMonitor.Listener {
    @GuardedBy("RequestManager.this")
    public final TrackedRequests requestTracker;

    public ConnectivityListener(@NonNull TrackedRequests requestTracker) {
      this.requestTracker = requestTracker;
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
      // Only a reconnect acts, and losing connectivity leaves requests alone. restartAll runs
      // under the manager's monitor, the same lock that the synchronized methods use.
      if (isConnected) {
        synchronized (GlideRequestManager.this) {
          requestTracker.restartAll();
        }
      }
    }
  }
}
