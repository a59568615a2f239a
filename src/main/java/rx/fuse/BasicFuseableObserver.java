/*
 * Base for observers that sit between an upstream source and a downstream observer and can fuse
 * with an upstream queue. onSubscribe records the upstream, keeps it as the fused queue when it
 * supports fusion, and then passes itself downstream. clear, isEmpty and dispose forward to those
 * stored objects. The done flag lets onComplete and onError reach downstream at most once.
 */
package rx.fuse;

import io.reactivex.internal.disposables.DisposableHelper;

import stream.SystemInfo;
import lifecycle.Disposable;
import fusion.FusionDisposable;
import fusion.FusionQueue;
import hooks.Plugins;

public abstract class BasicFuseableObserver<T, R> implements SystemInfo<T>, FusionDisposable<R> {
   public final SystemInfo<? super R> downstream;
   public Disposable upstream;
   public FusionDisposable<T> queueFuseable;
   public int sourceMode;
   public boolean done;

   public BasicFuseableObserver(SystemInfo<? super R> downstream) {
      this.downstream = downstream;
   }

   // Asks the upstream queue for fusion unless the boundary flag (4) is set
   public final int requestFusionMode(int mode) {
      FusionQueue<T> fq = this.queueFuseable;
      if (fq != null && (mode & 4) == 0) {
         int m = fq.requestFusion(mode);
         // A refused request (0) leaves any earlier sourceMode in place.
         if (m != 0) {
            this.sourceMode = m;
         }

         return m;
      } else {
         return 0;
      }
   }

    @Override
public void clear() {
      this.queueFuseable.clear();
   }

    @Override
public void dispose() {
      this.upstream.dispose();
   }

    @Override
public boolean isEmpty() {
      return this.queueFuseable.isEmpty();
   }

    @Override
public final boolean offer(R value) {
      // Fused consumers only drain this observer, so offering values into it is rejected.
      throw new UnsupportedOperationException("Should not be called!");
   }

    @Override
   public void onComplete() {
      if (!this.done) {
         this.done = true;
         this.downstream.onComplete();
      }
   }

    @Override
   public void onError(Throwable throwable) {
      if (this.done) {
         // An error that arrives after termination goes to the global error hook instead of
         // downstream.
         Plugins.onError(throwable);
      } else {
         this.done = true;
         this.downstream.onError(throwable);
      }
   }

    @Override
   public final void onSubscribe(Disposable disposable) {
      // RxJava's validate accepts only a non-null disposable while none is set yet; for a second
      // one it disposes the newcomer, reports the problem and returns false.
      if (DisposableHelper.validate(this.upstream, disposable)) {
         this.upstream = disposable;
         if (disposable instanceof FusionDisposable) {
            this.queueFuseable = (FusionDisposable)disposable;
         }

         // Downstream receives this observer, not the upstream, so its fusion requests and
         // disposal pass through here.
         this.downstream.onSubscribe(this);
      }

   }

}
