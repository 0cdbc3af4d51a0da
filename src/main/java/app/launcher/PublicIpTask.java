/*
 * Asks an IP-echo service for the device's public address and uses a non-empty reply only as a
 * sign that the network works. The reply then starts CityLocationTask on the thread pool. An empty
 * reply, which is also what an IOException yields, starts a fresh task that carries the attempt
 * count forward, up to three requests in total.
 */
package app.launcher;

import android.os.AsyncTask;
import android.util.Log;

import app.ads3.SettingsHelper;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.core.network.ServiceHost;
import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.IOSLauncherMainAct;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class PublicIpTask extends AsyncTask<Void, Void, String> {
    private final IOSLauncherMainAct activity;
    private int attempts = 0;

    public PublicIpTask(IOSLauncherMainAct activity) {
        this.activity = activity;
    }

    @Override // android.os.AsyncTask
    protected final String doInBackground(Void[] voidArr) {
        BufferedReader bufferedReader = null;
        HttpURLConnection httpURLConnection = null;
        try {
            // The request URL is whatever ServiceHost.url returns for the ipify address.
            httpURLConnection = (HttpURLConnection) new URL(ServiceHost.url("https://api.ipify.org")).openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();
            bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            // Lines are joined with no separator, so a one-line reply comes back unchanged.
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            // The empty string is the failure signal that onPostExecute checks.
            return "";
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    @Override // android.os.AsyncTask
    protected final void onPostExecute(String ip) {
        super.onPostExecute(ip);
        // Any non-empty body counts as success; its content is not checked.
        if (!ip.equals("")) {
            new CityLocationTask(this.activity, this.activity, new SettingsHelper(this, 1)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            return;
        }
        // Failure trace: after the first failure attempts is 1 and a retry runs, after the second
        // it is 2 and another retry runs, after the third it is 3 and the chain stops with a log
        // line.
        this.attempts++;
        if (this.attempts < 3) {
            Log.e("GetPublicIP", "Retrying to get public IP. Attempt: " + this.attempts);
            // A new task is needed because an AsyncTask instance can run only once, so the count
            // is copied across by hand.
            PublicIpTask retry = new PublicIpTask(this.activity);
            retry.attempts = this.attempts;
            retry.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            return;
        }
        Log.e("GetPublicIP", "Failed to get public IP after 3 attempts");
    }
}
