/*
 * Task success callback that reads the result as a CheckResponse, takes the token from its
 * CheckResult, and passes it with the stored context to the a method of l_2.
 */
package protection;

import android.content.Context;

import attestation.CheckResponse;
import attestation.CheckResult;

import com.google.android.gms.tasks.OnSuccessListener;

import io.adjoe.protection.l_2;

import responses.ApiResponse;

import results.ApiResult;

/**
 * Hands the token of a successful result on to {@link l_2}.
 */
public class ProtectionSuccessListener implements OnSuccessListener {

    public final l_2 protection;
    public final Context context;

    public ProtectionSuccessListener(l_2 protectionInstance, Context currentContext) {
        protection = protectionInstance;
        context = currentContext;
    }

    @Override
    public void onSuccess(Object o) {
        // These unchecked casts throw ClassCastException if the task result, or its result field,
        // has a different type.
        ApiResponse info = (CheckResponse) o;
        protection.a(context, ((CheckResult) (ApiResult) info.result).getToken());
    }
}
