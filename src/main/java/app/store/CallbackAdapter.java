/*
 * Bundles several small callbacks into one class, so one instance can be passed wherever any of
 * its interfaces is expected. Only apply depends on the kind fixed at construction. The run, then,
 * parse and onSuccess methods behave the same for every instance. The named static instances cover
 * kinds 3 to 8, so kinds 0 to 2 are reachable only through the public constructor.
 */
package app.store;

import android.database.Cursor;
import android.util.JsonReader;

import androidx.fragment.app.k0_2;

import app.recordcache.CacheSchema;
import app.errors.StoreTimeoutException;
import app.mapper.JsonParsers;
import app.model.MessageRecord;
import app.rpc.RpcChannel;
import app.rpc.StatusException;
import app.rpc.StatusRuntimeException;
import app.rx.Action;
import app.rx.Mapper;
import app.rx.internal.EmptySource;
import app.transport.Encoding;
import app.transport.Transformer;
import app.util.Errors;
import app.util.RowMapper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestoreException;

/** Shared callback whose behaviour in {@link #apply} is chosen by {@code kind}. */
public final class CallbackAdapter implements EventStore.Function, JsonParsers.JsonValueParser, RowMapper, OnSuccessListener, Continuation, Action, Mapper, Transformer {
    
    public static final CallbackAdapter bytesIdentity = new CallbackAdapter(3);
    
    public static final CallbackAdapter passThrough = new CallbackAdapter(4);
    
    public static final CallbackAdapter passThroughAlt = new CallbackAdapter(5);
    
    public static final CallbackAdapter messageFromRecord = new CallbackAdapter(6);
    
    public static final CallbackAdapter unknownError = new CallbackAdapter(7);
    
    public static final CallbackAdapter emptyStatus = new CallbackAdapter(8);
    public final int kind;

    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 1 and 4 and any unlisted value share one branch, so emptyStatus (kind 8) also
        // returns its input cast to byte[], and a non-byte[] argument throws ClassCastException.
        switch (this.kind) {
            // Kind 0 never returns: the received error becomes the cause of a timeout exception
            // carrying the open-db message.
            case 0:
                Throwable error = (Throwable) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                throw new StoreTimeoutException("Timed out while trying to open db.", error);
            case 1:
            case 4:
            default:
                return (byte[]) obj;
            case 2:
                int version = CacheSchema.VERSION;
                // Reads column 0 of the current row without moving the cursor, so the caller must
                // position it first.
                return Long.valueOf(((Cursor) obj).getLong(0));
            case 3:
                return (byte[]) obj;
            case 5:
                return (byte[]) obj;
            case 6:
                return ((MessageRecord) obj).getMessage();
            case 7:
                Throwable ignoredError = (Throwable) obj;
                // Kind 7 swallows the error and returns the shared empty source instead of
                // rethrowing.
                return EmptySource.INSTANCE;
        }
    }

    @Override
    public final void run() {
        k0_2.w("Impression store write success");
    }

    /** Returns the task's result, or rethrows its failure as a Firestore exception. */
    @Override
    public final Object then(Task task) throws Exception {
        int code = Errors.DEFAULT_CODE;
        if (task.isSuccessful()) {
            // Success results are cast to Void, so this continuation suits tasks that carry no
            // value and returns null for them.
            return (Void) task.getResult();
        }
        Exception exception = task.getException();
        if (exception instanceof StatusException) {
            // Status-carrying exceptions are translated through Errors.fromStatus before the
            // Firestore type check below.
            exception = Errors.fromStatus(((StatusException) exception).status);
        } else if (exception instanceof StatusRuntimeException) {
            exception = Errors.fromStatus(((StatusRuntimeException) exception).status);
        }
        if (!(exception instanceof FirebaseFirestoreException)) {
            // Anything still not a Firestore exception is wrapped with code UNKNOWN, keeping its
            // message and the original as cause.
            throw new FirebaseFirestoreException(exception.getMessage(), FirebaseFirestoreException.Code.UNKNOWN, exception);
        }
        throw ((FirebaseFirestoreException) exception);
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        return JsonParsers.readValue(jsonReader);
    }

    @Override
    public final void onSuccess(Object obj) {
        ((RpcChannel) obj).close();
    }
}
