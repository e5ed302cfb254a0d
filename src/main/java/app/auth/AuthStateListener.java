package app.auth;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProducerScope;

/**
 * On each callback, passes the provider's current user to the held flow producer.
 */
public final class AuthStateListener implements FirebaseAuth.AuthStateListener {

    public final ProducerScope<FirebaseUser> producer;

    public AuthStateListener(ProducerScope<FirebaseUser> producer) {
        this.producer = producer;
    }

    @Override
    public final void onAuthStateChanged(FirebaseAuth auth) {
        ChannelsKt.trySendBlocking(producer, auth.getCurrentUser());
    }
}
