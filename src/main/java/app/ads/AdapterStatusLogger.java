/*
 * Logs each mediation adapter's name, description and latency under the Sample-Ads tag once ad SDK
 * initialization completes.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdapterStatusLogger implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapter : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapter);
            // Entries whose status is null are skipped, so the log can list fewer adapters than
            // the map has keys.
            if (status != null){
                Log.d("Sample-Ads", String.format("Adapter name: %s, Description: %s, Latency: %d",
                        adapter,
                        status.getDescription(),
                        status.getLatency()));
            }
        }
    }
}
