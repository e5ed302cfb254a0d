package app.auth;

import com.google.firebase.auth.FirebaseAuth;

import app.types.p_2;

import po.q;

/**
 * On each callback, passes the held user and the provider's f field to p_2.W0.
 */
public final class AuthStateListener implements FirebaseAuth.a_2 {

    public final q user;

    public AuthStateListener(q firebaseUser) {
        user = firebaseUser;
    }

    @Override
    public final void a(FirebaseAuth authProvider) {
        p_2.W0(user, authProvider.f);
    }
}
