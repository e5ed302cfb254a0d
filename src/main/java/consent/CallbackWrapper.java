package consent;

import app.data.ProductsRepository;

import com.dorvotia.features.FirebaseApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

/**
 * One wrapper serves several roles, and each method casts target to the type its role needs. A
 * method called on a wrapper built for another role throws ClassCastException. (The analytics,
 * progress and adjoe callback roles are cut: those SDK internals are not in this app.)
 */
public class CallbackWrapper implements ProductsRepository {
   public final Object target;

   public CallbackWrapper(Object target) {
      this.target = target;
   }

   /**
    * Requires a list target, as built by the int constructor.
    */
   public void append(Object item) {
      ((ArrayList) this.target).add(item);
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
            throw new UnsupportedOperationException("Don't know how to spread " + source.getClass());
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
            Collections.addAll(list, items);
         }
      }

   }

   public int size() {
      return ((ArrayList) this.target).size();
   }

   public CallbackWrapper(int capacity) {
      this.target = new ArrayList(capacity);
   }

   public CallbackWrapper(FirebaseApi api) {
      Objects.requireNonNull(api, "api");
      this.target = api;
   }

   /**
    * Requires a FirebaseApi target, as built by the FirebaseApi constructor.
    */
   @Override
   public FirebaseApi getApi() {
      return (FirebaseApi) this.target;
   }
}
