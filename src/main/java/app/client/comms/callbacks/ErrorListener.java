package app.client.comms.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarolix.ctl.comms.AWVolleyConnection;

/**
 * Records a failed request on its connection and ends it.
 */
public final class ErrorListener implements Response.ErrorListener {
    /** The stored code of a request that failed; getError reports it as 1. */
    private static final int AW_ERROR_FAILED = 2;
    public final AWVolleyConnection connection;

    public ErrorListener(AWVolleyConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        connection.errorCode = AW_ERROR_FAILED;
        connection.errorMessage = error.getMessage() != null ? error.getMessage() : error.toString();
        connection.pending = false;
    }
}
