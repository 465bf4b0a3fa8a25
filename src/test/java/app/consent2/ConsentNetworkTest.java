/*
 * Checks that the network resolver maps each network mode to its own base host and rejects a null
 * mode. It also checks that the callback handlers reject null, return Kotlin's Unit and fail on an
 * argument of the wrong type.
 */
package app.consent2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import kotlin.Unit;

import networking.NetworkMode;

import org.junit.Test;

public class ConsentNetworkTest {

    @Test
    public void resolverMapsEachModeToItsHost() {
        assertEquals("https://api.usercentrics.eu", new NetworkResolver(NetworkMode.DEFAULT).resolveBaseUrl());
        assertEquals("https://config.eu.usercentrics.eu", new NetworkResolver(NetworkMode.EU).resolveBaseUrl());
        assertThrows(NullPointerException.class, () -> new NetworkResolver(null));
    }

    @Test
    public void callbackHandlersRejectNullAndReturnUnit() {
        NullPointerException error = assertThrows(NullPointerException.class,
                () -> CallbackHandler.CONSENT_HANDLER.invoke(null));
        // The message ends with the parameter name it, which is how Kotlin's non-null parameter
        // check reports a null lambda argument.
        assertEquals(true, error.getMessage().endsWith("it"));
        assertThrows(NullPointerException.class, () -> CallbackHandler.ERROR_HANDLER.invoke(null));
        assertSame(Unit.INSTANCE, CallbackHandler.ERROR_HANDLER.invoke(new RuntimeException()));
        assertThrows(ClassCastException.class, () -> CallbackHandler.CONSENT_HANDLER.invoke("text"));
    }
}
