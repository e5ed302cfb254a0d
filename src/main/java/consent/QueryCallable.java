/*
 * Runs a database query on the measurement engine's worker thread. It checks the thread first,
 * then makes sure the database is initialised before querying with the three strings.
 */
package consent;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
   public final EngineGateway owner;
   public final String first;
   public final String second;
   public final String third;

   public QueryCallable(EngineGateway owner, String first, String second, String third) {
      this.owner = owner;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object call() throws Exception {
      // Throws unless called on the worker thread, before the database is touched.
      this.owner.engine.verifyWorkerThread();
      EventDatabase database = this.owner.engine.database;
      MeasurementEngine.ensureInitialized(database);
      return database.query(this.first, this.second, this.third);
   }
}
