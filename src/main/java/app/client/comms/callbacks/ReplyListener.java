package app.client.comms.callbacks;

import com.android.volley.Response;
import com.drarolix.ctl.comms.AWVolleyConnection;

/**
 * Names where a reply goes: the connection that waits for it and the file it is also written to
 * (null for none). AWVolleyConnection.ByteRequest.deliverResponse reads both and stores the reply.
 */
public final class ReplyListener implements Response.Listener<byte[]> {
    public final AWVolleyConnection connection;
    public final String filename;

    public ReplyListener(AWVolleyConnection connection, String filename) {
        this.connection = connection;
        this.filename = filename;
    }

    @Override
    public void onResponse(byte[] response) {
        // The request delivers the reply itself.
    }
}
