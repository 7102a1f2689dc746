/*
 * Stand-in for Google Play services' location-settings answer, not part of the app: Robolectric (the phone here) has
 * no Play services, so these shadows answer checkLocationSettings, asked through SettingsClient or through
 * LocationServices.SettingsApi with a GoogleApiClient, from the phone's location switch (the LocationManager
 * providers that `location on|off` sets): on, SUCCESS; off, RESOLUTION_REQUIRED with a resolution that Phone shows as
 * the system's "turn on location" request. A GoogleApiClient connects at once. Registered in
 * src/test/resources/robolectric.properties, so the console and the tests both use it.
 */
package console;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

public class PlayServicesLocation {
    /** The resolution's intent: Play services' dialog that turns location on (Phone shows it and answers it). */
    public static final String CHECK_SETTINGS = "com.google.android.gms.location.settings.CHECK_SETTINGS";

    /** From the location switch: on, SUCCESS; off, RESOLUTION_REQUIRED with the system's dialog as resolution. */
    static Status answer() {
        Context app = RuntimeEnvironment.getApplication();
        if (((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.NETWORK_PROVIDER)) return Status.RESULT_SUCCESS;
        Intent dialog = new Intent(CHECK_SETTINGS).setPackage("com.google.android.gms");
        return new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, PendingIntent.getActivity(app, 0, dialog, PendingIntent.FLAG_IMMUTABLE));
    }

    @Implements(value = SettingsClient.class, isInAndroidSdk = false)
    public static class ShadowSettingsClient {
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            Status status = answer();
            if (!status.isSuccess()) return Tasks.forException(new ResolvableApiException(status));
            LocationSettingsResponse response = new LocationSettingsResponse();
            response.setResult(new LocationSettingsResult(status));
            return Tasks.forResult(response);
        }
    }

    /** LocationServices.SettingsApi (its class in play-services-location 17.0.0). */
    @Implements(className = "com.google.android.gms.internal.location.zzbk", isInAndroidSdk = false)
    public static class ShadowSettingsApi {
        @Implementation
        protected PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            return PendingResults.immediatePendingResult(new LocationSettingsResult(answer()));
        }
    }

    /** The client GoogleApiClient.Builder builds is one that connects at once. */
    @Implements(value = GoogleApiClient.Builder.class, isInAndroidSdk = false)
    public static class ShadowClientBuilder {
        @RealObject private GoogleApiClient.Builder builder;
        private final List<GoogleApiClient.ConnectionCallbacks> callbacks = new ArrayList<>();

        @Implementation
        protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks c) {
            callbacks.add(c);
            return builder;
        }

        @Implementation
        protected GoogleApiClient build() { return new ConnectedClient(callbacks); }
    }

    static class ConnectedClient extends GoogleApiClient {
        private final List<ConnectionCallbacks> callbacks;
        private boolean connected;

        ConnectedClient(List<ConnectionCallbacks> callbacks) { this.callbacks = callbacks; }

        /** Connects, and tells the callbacks on the main thread afterwards, as Play services does. */
        @Override public void connect() {
            connected = true;
            new Handler(Looper.getMainLooper()).post(() -> { for (ConnectionCallbacks c : callbacks) c.onConnected(null); });
        }
        @Override public void disconnect() { connected = false; }
        @Override public void reconnect() { disconnect(); connect(); }
        @Override public boolean isConnected() { return connected; }
        @Override public boolean isConnecting() { return false; }
        @Override public ConnectionResult blockingConnect() { connect(); return ConnectionResult.RESULT_SUCCESS; }
        @Override public ConnectionResult blockingConnect(long timeout, TimeUnit unit) { return blockingConnect(); }
        @Override public boolean hasConnectedApi(Api<?> api) { return connected; }
        @Override public ConnectionResult getConnectionResult(Api<?> api) { return ConnectionResult.RESULT_SUCCESS; }
        @Override public PendingResult<Status> clearDefaultAccountAndReconnect() { reconnect(); return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS); }
        @Override public void stopAutoManage(FragmentActivity activity) { }
        @Override public void registerConnectionCallbacks(ConnectionCallbacks c) { callbacks.add(c); }
        @Override public boolean isConnectionCallbacksRegistered(ConnectionCallbacks c) { return callbacks.contains(c); }
        @Override public void unregisterConnectionCallbacks(ConnectionCallbacks c) { callbacks.remove(c); }
        @Override public void registerConnectionFailedListener(OnConnectionFailedListener l) { }
        @Override public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener l) { return false; }
        @Override public void unregisterConnectionFailedListener(OnConnectionFailedListener l) { }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
    }
}
