/*
 * A WorkManager worker that resends one cached network request, named by a row id in its input
 * data, and then removes it from the cache. It reads the row under the cache's lock, sends it
 * through the app-wide request sender, and deletes it by its request id, again under the lock. A
 * missing id, missing row, missing sender or server error goes through getFailureResult, which
 * asks for a retry until the attempt limit is reached.
 */
package com.pushwoosh;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import utils.StringArrayUtils;

import core.SdkComponents;

import com.pushwoosh.internal.utils.PWLog;

import app.AppHolder;

import network.CachedRequest;
import network.RequestCacheHelper;
import network.RequestSender;
import network.ServerError;
import network.ApiRequestSender;

public class SendCachedRequestWorker extends Worker {


    public SendCachedRequestWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        long cachedRequestId = -1;
        // The value must be a Long. A missing key or a value of another type leaves -1, which is
        // treated as having no request.
        Object cachedRequestIdObject = getInputData().getKeyValueMap().get("data_cached_request_id");
        if (cachedRequestIdObject instanceof Long) {
            cachedRequestId = (long) cachedRequestIdObject;
        }
        if (cachedRequestId == -1) {
            return getFailureResult();
        }

        RequestCacheHelper requestCache = SdkComponents.requestCache;
        CachedRequest cachedRequest;
        // Both database accesses hold requestCache.lock, so they cannot interleave with other code
        // that synchronizes on the same lock.
        synchronized (requestCache.lock) {
            try (SQLiteDatabase database = requestCache.getWritableDatabase();
                 Cursor cursor = database.query(requestCache.tableName, null, "rowid = ?",
                         StringArrayUtils.of(String.valueOf(cachedRequestId)), null, null, null)) {
                // The row is looked up by rowid, while the delete below matches on the requestId
                // column.
                cachedRequest = cursor.moveToFirst() ? requestCache.readRequest(cursor) : null;
            } catch (Exception e) {
                PWLog.exception(requestCache.tag, "Can't get cached request: ", e);
                cachedRequest = null;
            }
        }
        if (cachedRequest == null) {
            return getFailureResult();
        }
        RequestSender requestSender = AppHolder.requestSender;
        if (requestSender == null) {
            return getFailureResult();
        }

        api.Result result = ((ApiRequestSender) requestSender).sendCachedRequest(cachedRequest, getRunAttemptCount());
        // Only a failed result whose error is a ServerError leads to a retry. A failure with any
        // other error type falls through, and the cached row is deleted as if it had been sent.
        if (!result.isSuccess() && result.error instanceof ServerError) {
            return getFailureResult();
        }

        String requestId = cachedRequest.requestId;
        synchronized (requestCache.lock) {
            try (SQLiteDatabase database = requestCache.getWritableDatabase()) {
                database.delete(requestCache.tableName, "requestId=?", new String[]{requestId});
            } catch (Exception e) {
                PWLog.exception(requestCache.tag, String.format("Can't remove cached request by key %s: ", requestId), e);
            }
        }

        // A failed delete is only logged, and the work still reports success.
        return new Result.Success();
    }

    // Stops retrying once the work has already been attempted three times
    public final Result getFailureResult() {
        Result result;
        // The run attempt count starts at zero. With a count of 2 the result is Retry; with a
        // count of 3 it is Success, which ends the work.
        if (getRunAttemptCount() >= 3) {
            result = new Result.Success();
        } else {
            result = new Result.Retry();
        }
        return result;
    }
}
