package app.casino.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsSession;

import app.action.DispatchTask;
import app.core.BaseApplication;

import com.applovin.impl.c3_2;
import com.applovin.impl.d2_2;
import com.applovin.impl.d5_2;
import com.applovin.impl.e2_2;
import com.applovin.impl.e5_2;
import com.applovin.impl.f1_2;
import com.applovin.impl.f4_2;
import com.applovin.impl.g1_2;
import com.applovin.impl.l7;
import com.applovin.impl.m8_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.p8_2;
import com.applovin.impl.q5_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.t2_2;
import com.applovin.impl.t4_2;
import com.applovin.impl.v0_2;
import com.applovin.impl.w1_2;
import com.applovin.impl.z0_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPostbackListener;
import com.appsflyer.internal.AFa1ySDK;
import com.appsflyer.internal.AFd1ySDK;
import com.appsflyer.internal.AFi1cSDK;
import com.appsflyer.internal.AFj1sSDK;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.LoadBundleTask;
import com.google.firebase.firestore.bundle.BundleReader;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.AsyncQueue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

/**
 * Runs one of many fixed actions, chosen by kind, on up to three stored arguments. Each kind casts
 * first, second and third to the types its target expects, so the kind and the argument types must
 * agree or run throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * General form: the caller supplies the kind, and value is stored as first.
    */
   public DispatchRunnable(Object value, int kind, Object second, Object third) {
      this.kind = kind;
      this.first = value;
      this.second = second;
      this.third = third;
   }

   /**
    * Note the argument order: the Runnable goes into second and third keeps its own slot. Kinds 5
    * and 22 read the Runnable from second.
    */
   public DispatchRunnable(Object first, Object third, Runnable second, int kind) {
      this.kind = kind;
      this.first = first;
      this.third = third;

      this.second = second;
   }

   /**
    * Always builds kind 28, which passes second, first and third to AsyncQueue.b in that order.
    */
   public DispatchRunnable(Runnable second, Throwable[] first, Semaphore third) {
      this.kind = 28;
      this.second = second;
      this.first = first;
      this.third = third;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         // The callback runs synchronously first. Only after that is the follow-up DispatchTask
         // posted, 200 ms later, with the same game and player list, so that task sees whatever
         // the callback changed.
         case 0:
            BaseGame game = (BaseGame)this.first;
            Runnable callback = (Runnable)this.second;
            ArrayList players = (ArrayList)this.third;
            callback.run();
            BaseApplication.postDelayed2(new DispatchTask(7, game, players), 200L);
            break;
         case 1:
            com.applovin.impl.adview.a_2.o(
               (com.applovin.impl.adview.a_2)this.first, (String)this.second, (String)this.third
            );
            break;
         case 2:
            e2_2.a((e2_2)this.first, (d2_2)this.second, (List)this.third);
            break;
         case 3:
            f1_2.a((f1_2)this.first, (List)this.second, (CustomTabsSession)this.third);
            break;
         case 4:
            f1_2.b((f1_2)this.first, (g1_2)this.second, (CustomTabsSession)this.third);
            break;
         case 5:
            // The arguments are passed third then second here, because the callee takes the String
            // before the Runnable.
            f4_2.d((f4_2)this.first, (String)this.third, (Runnable)this.second);
            break;
         case 6:
            f4_2.f((f4_2)this.first, (View)this.second, (List)this.third);
            break;
         case 7:
            l7.b(
               (com.applovin.impl.sdk.k_2)this.first, (String)this.second, (com.applovin.impl.sdk.ad.b_2)this.third
            );
            break;
         case 8:
            m8_2.d(
               (m8_2)this.first,
               (com.applovin.impl.sdk.network.e)this.second,
               (AppLovinPostbackListener)this.third
            );
            break;
         case 9:
            MaxAdViewImpl.m(
               (MaxAdViewImpl)this.first,
               (com.applovin.impl.mediation.ads.a_2.a_3)this.second,
               (com.applovin.impl.i_2)this.third
            );
            break;
         case 10:
            com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.b_2.c(
               (MaxFullscreenAdImpl.b_2)this.first,
               (c3_2)this.second,
               (MaxAd)this.third
            );
            break;
         case 11:
            MaxFullscreenAdImpl.b_2.b(
               (MaxFullscreenAdImpl.b_2)this.first,
               (String)this.second,
               (MaxError)this.third
            );
            break;
         case 12:
            p8_2.e(
               (WebView)this.first,
               (String)this.second,
               (t4_2)this.third
            );
            break;
         case 13:
            q5_2.e(
               (q5_2)this.first,
               (e5_2)this.second,
               (d5_2.a_2)this.third
            );
            break;
         case 14:
            com.applovin.impl.sdk.network.b_2.e(
               (com.applovin.impl.sdk.network.b_2)this.first,
               (com.applovin.impl.sdk.network.d)this.second,
               (AppLovinPostbackListener)this.third
            );
            break;
         case 15:
            ImageViewUtils.g(
               (com.applovin.impl.sdk.k_2)this.first,
               (Bitmap)this.second,
               (ImageView)this.third
            );
            break;
         case 16:
            t2_2.E(
               (MaxAdReviewListener)this.first,
               (String)this.second,
               (MaxAd)this.third
            );
            break;
         case 17:
            t4_2.d(
               (t4_2)this.first,
               (Executor)this.second,
               (t4_2.b_2)this.third
            );
            break;
         case 18:
            w1_2.h(
               (w1_2)this.first,
               (com.applovin.impl.b_2)this.second,
               (t4_2)this.third
            );
            break;
         case 19:
            z0_2.b(
               (z0_2)this.first,
               (v0_2)this.second,
               (Activity)this.third
            );
            break;
         case 20:
            AFa1ySDK.h(
               (AFa1ySDK)this.first,
               (Context)this.second,
               (Intent)this.third
            );
            break;
         case 21:
            AFd1ySDK.c(
               (AFd1ySDK)this.first,
               (Throwable)this.second,
               (String)this.third
            );
            break;
         // The arguments are passed third then second here, so the AFi1cSDK is read from third.
         case 22:
            AFj1sSDK.d(
               (AFj1sSDK)this.first,
               (AFi1cSDK)this.third,
               (Runnable)this.second
            );
            break;
         case 23:
            CrashlyticsCore.i(
               (CrashlyticsCore)this.first,
               (Throwable)this.second,
               (Map)this.third
            );
            break;
         case 24:
            // second is passed uncast, so any value, including null, is forwarded as it is.
            AsyncEventListener.a((AsyncEventListener)this.first, this.second, (FirebaseFirestoreException)this.third);
            break;
         case 25:
            FirestoreClient.c(
               (FirestoreClient)this.first,
               (BundleReader)this.second,
               (LoadBundleTask)this.third
            );
            break;
         case 26:
            FirestoreClient.e(
               (FirestoreClient)this.first,
               (List)this.second,
               (TaskCompletionSource)this.third
            );
            break;
         case 27:
            FirestoreClient.i(
               (FirestoreClient)this.first,
               (String)this.second,
               (TaskCompletionSource)this.third
            );
            break;
         case 28:
            AsyncQueue.b(
               (Runnable)this.second,
               (Throwable[])this.first,
               (Semaphore)this.third
            );
            break;
         // Every kind above 28, and every negative kind, lands here and casts first to Callable. A
         // mistyped kind therefore fails at cast time rather than being ignored.
         default:
            AsyncQueue.c(
               (Callable)this.first, (Executor)this.second, (TaskCompletionSource)this.third
            );
      }
   }
}
