/*
 * Sends a push registration id to the server as a form POST and records success in the shared
 * preferences. The public method only wraps sendRequest and prints any exception, so callers never
 * see a failure. A non-200 answer or a network error leaves the registered flag unchanged, so
 * AdventureActivity starts registration again on its next launch.
 */
package com.lanvazo.adventure;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class DeviceRegistrar {
	
    public static void registerWithServer(Context context, String deviceRegistrationID) {
        try {
        	sendRequest(context, deviceRegistrationID, Config.SERVER_DEVICE_REGISTER_URL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void unregisterWithServer(Context context, String deviceRegistrationID) {
    	
    }
    
    /**
     * The form carries the package name and the registration id, plus the Android ID when the
     * system returns one, so it has two or three fields.
     */
    private static void sendRequest(Context context, String registerationId, String url) throws Exception {
    	SharedPreferences settings = Prefs.get(context);

    	HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair(Config.DEVICE_REGISTER_FIELD_APP_ID, context.getPackageName()));
        nameValuePairs.add(new BasicNameValuePair(Config.DEVICE_REGISTER_FIELD_REGISTERATION_ID, registerationId));
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); 
        if (deviceId != null) {
        	nameValuePairs.add(new BasicNameValuePair(Config.DEVICE_REGISTER_FIELD_DEVICE_ID, deviceId));
        }
        
        // UrlEncodedFormEntity can throw here; that exception reaches registerWithServer, which
        // prints it.
        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
        
        try {
            HttpResponse response = httpclient.execute(httppost);
            int status = response.getStatusLine().getStatusCode();
            // Only status 200 counts as success; a 201, 204 or redirect leaves the flag false.
            if (status == HttpStatus.SC_OK) {
            	SharedPreferences.Editor editor = settings.edit();
            	editor.putBoolean(Config.SETTINGS_DEVICE_REGISTERED, true);
            	editor.commit();
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        } finally {
        	// Runs on every path, including the swallowed network errors, so the client's
        	// connections are closed each time.
        	httpclient.getConnectionManager().shutdown();
        }
    }
}
