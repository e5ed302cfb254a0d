package consent;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorvotia.features.FirebaseApi;

import io.adjoe.sdk.AdjoeActivity;
import io.adjoe.sdk.AdjoeException;
import io.adjoe.sdk.AdjoeUsageManagerCallback;
import io.adjoe.sdk.m1_2;
import io.adjoe.sdk.n1_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

import nullcheck.NullChecks;
import app.telemetry.ProgressCallback;
import telemetry.ProgressTask;
import unnamed.StringBuilders;

/**
 * One wrapper serves several callback roles, and each method casts target to the type its role
 * needs. A method called on a wrapper built for another role throws ClassCastException.
 */
public class CallbackWrapper implements EventCallback, ProgressCallback, AdjoeUsageManagerCallback {
   public final Object target;

   public CallbackWrapper(Object target) {
      this.target = target;
   }

   @Override
   public void onEvent(String first, String second, Bundle params) {
      if (!TextUtils.isEmpty(first)) {
         Objects.requireNonNull((AppController) this.target);
         EventValidator.validate();
         throw null;
      } else {
         ((AppController) this.target).logEvent("auto", "_err", params);
      }

   }

   /**
    * Requires a list target, as built by the int constructor.
    */
   public void append(Object item) {
      ((ArrayList) this.target).add(item);
   }

   @Override
   public void onProgress(int first, int second) {
      ProgressTask.reportProgress((ProgressTask) this.target, new Integer[]{first, second});
   }

   // Adds the elements of an array, collection, iterable or iterator to the list.
   public void spread(Object source) {
      // A null source adds nothing.
      if (source == null) {
         return;
      }

      if (!(source instanceof Object[])) {
         // Collections are checked before the wider Iterable case so they are added in one addAll
         // call.
         if (source instanceof Collection) {
            ((ArrayList) this.target).addAll((Collection) source);
            return;
         }

         if (source instanceof Iterable) {
            Iterator iterator = ((Iterable) source).iterator();

            while (iterator.hasNext()) {
               ((ArrayList) this.target).add(iterator.next());
            }

            return;
         }

         // Any other type throws UnsupportedOperationException naming its class.
         if (!(source instanceof Iterator)) {
            throw new UnsupportedOperationException(StringBuilders.of("Don't know how to spread ").append(source.getClass()).toString());
         }

         Iterator iterator = (Iterator) source;

         while (iterator.hasNext()) {
            ((ArrayList) this.target).add(iterator.next());
         }
      } else {
         Object[] items = (Object[]) source;
         // Empty arrays are skipped. Otherwise the list grows once to fit the whole array instead
         // of growing during the copy.
         if (items.length > 0) {
            ArrayList list = (ArrayList) this.target;
            list.ensureCapacity(list.size() + items.length);
            Collections.addAll((ArrayList) this.target, items);
         }
      }

   }

   public int size() {
      return ((ArrayList) this.target).size();
   }

   @Override
   public void onUsagePermissionAccepted() {
      // Reports an accepted permission with true; the error path reports false after logging.
      n1_2.a((AdjoeActivity) this.target, true);
   }

   @Override
   public void onUsagePermissionError(AdjoeException error) {
      m1_2.h("AdjoeJSI", StringBuilders.of("An error occurred while requesting the usage permission: ").append(error.getMessage()).toString(), error);
      n1_2.a((AdjoeActivity) this.target, false);
   }

   public CallbackWrapper(int capacity) {
      this.target = new ArrayList(capacity);
   }

   public CallbackWrapper(FirebaseApi api) {
      NullChecks.checkParameter(api, "api");
      this.target = api;
   }
}
