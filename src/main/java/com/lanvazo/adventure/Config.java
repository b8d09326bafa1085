/*
 * Holds the app's shared constants: server endpoints, push sender and message extra keys,
 * registration form field names and the preference key for the registered flag.
 */
package com.lanvazo.adventure;

public class Config {
	public static final String APP_TAG = "Adventure";
	
    public static final String SERVER_BASE_URL = "http://api.server.example"; 
    public static final String SERVER_DEVICE_REGISTER_URL = SERVER_BASE_URL+"/android_device_register.php"; 

    public static final String C2DM_SENDER = "sender@mail.example";
    public static final String C2DM_TITLE_EXTRA = "title";
	public static final String C2DM_MESSAGE_EXTRA = "message";
	
	//Register device id
	public static final String DEVICE_REGISTER_FIELD_APP_ID = "app_id";
	public static final String DEVICE_REGISTER_FIELD_DEVICE_ID = "device_id";
	public static final String DEVICE_REGISTER_FIELD_REGISTERATION_ID = "device_registeration_id";
	//register success in last try
	public static final String SETTINGS_DEVICE_REGISTERED = "device_registered";
}
