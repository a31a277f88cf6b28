/*
 * Registers the device with the game server by posting a set of device and app identifiers. The
 * constructor reads each value from a DeviceInfo once and stores it in package fields, which
 * DeviceRegistrationTask reads on its background thread and passes to registerDevice.
 * registerDevice form-encodes them under the command register and sends them through postRequest
 * to the id endpoint; the raw reply goes back to the task for parsing.
 */
package com.bratatia.ninjabees.agents;

import android.util.Log;

import com.bratatia.ninjabees.DeviceInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Posts device information to the server to be registered.
 */
public class DeviceRegistrationAgent implements Agent {
	final static String TAG = DeviceRegistrationAgent.class.getName(); // name
																		// to
																		// identify
																		// errors
																		// by

	// Define these object variables with the data that will be posted to the
	// server

	String androidId = "";
	String appVersion = "";
	String deviceModel = "";
	String deviceManufacturer = "";
	String deviceOsVersion = "";
	String deviceCountryCode = "";
	String deviceLanguage = "";
	String deviceId = "";
	String carrierName = "";
	String carrierCountryCode = "";
	String mobileCountryCode = "";
	String mobileNetworkCode = "";
	String serialId = "";
	String userId = "";
	String sha2DeviceId = "";

	// Our asynchronous task for performing the POST and handling the results.
	private final DeviceRegistrationTask task;

	/**
	 * Values are read here once, so changes to the DeviceInfo after construction do not reach a
	 * request started later.
	 */
	public DeviceRegistrationAgent(DeviceInfo diObj,
			DeviceRegistrationListener listener) {

		// Initialize data to be posted
		androidId = diObj.getAndroidId();
		appVersion = diObj.getAppVersion();
		deviceModel = diObj.getModel();
		deviceManufacturer = diObj.getManufacturer();
		deviceOsVersion = diObj.getOsVersion();
		deviceCountryCode = diObj.getCountry();
		deviceLanguage = diObj.getLanguage();
		deviceId = diObj.getDeviceId();
		carrierName = diObj.getNetworkOperatorName();
		carrierCountryCode = diObj.getNetworkCountryIso();
		mobileCountryCode = diObj.getMcc();
		mobileNetworkCode = diObj.getMnc();
		serialId = diObj.getSerial();
		userId = diObj.getAppId();
		sha2DeviceId = diObj.getDeviceHash();

		// The task keeps this agent and reads its fields only when it runs, so the fields are
		// filled before the task is built.
		task = new DeviceRegistrationTask(this, listener);
	}

	/**
	 * Maps null to the empty string, since URLEncoder.encode throws on null; a missing carrier
	 * name is sent as carrierName= with no value.
	 */
	private static String orEmpty(String val) {
		return val == null ? "" : val;
	}

	/**
	 * Static method that can be used directly to POST registration data to the
	 * server. POST data result is returned.
	 * 
	 * @return POST data result.
	 */
	public static String registerDevice(
			String androidId, String appVersion, String deviceModel, String deviceManufacturer,
			String deviceOsVersion, String deviceCountryCode, String deviceLanguage, String deviceId,
			String carrierName, String carrierCountryCode, String mobileCountryCode, String mobileNetworkCode,
			String serialId, String userId, String sha2DeviceId) {
		String response = null;
		try {
			StringBuilder sb = new StringBuilder();
			// Keys are written in the case shown here, so androidId goes out as androidID and
			// userId as userID.
			sb.append("command=").append(URLEncoder.encode("register", "UTF-8"));

			sb.append("&androidID=").append(URLEncoder.encode(orEmpty(androidId), "UTF-8"));
			sb.append("&appVersion=").append(URLEncoder.encode(orEmpty(appVersion), "UTF-8"));
			sb.append("&deviceModel=").append(URLEncoder.encode(orEmpty(deviceModel), "UTF-8"));
			sb.append("&deviceManufacturer=").append(URLEncoder.encode(orEmpty(deviceManufacturer), "UTF-8"));
			sb.append("&deviceOSVersion=").append(URLEncoder.encode(orEmpty(deviceOsVersion), "UTF-8"));
			sb.append("&deviceCountryCode=").append(URLEncoder.encode(orEmpty(deviceCountryCode), "UTF-8"));
			sb.append("&deviceLanguage=").append(URLEncoder.encode(orEmpty(deviceLanguage), "UTF-8"));
			sb.append("&deviceID=").append(URLEncoder.encode(orEmpty(deviceId), "UTF-8"));
			sb.append("&carrierName=").append(URLEncoder.encode(orEmpty(carrierName), "UTF-8"));
			sb.append("&carrierCountryCode=").append(URLEncoder.encode(orEmpty(carrierCountryCode), "UTF-8"));
			sb.append("&mobileCountryCode=").append(URLEncoder.encode(orEmpty(mobileCountryCode), "UTF-8"));
			sb.append("&mobileNetworkCode=").append(URLEncoder.encode(orEmpty(mobileNetworkCode), "UTF-8"));
			sb.append("&serialID=").append(URLEncoder.encode(orEmpty(serialId), "UTF-8"));
			sb.append("&userID=").append(URLEncoder.encode(orEmpty(userId), "UTF-8"));
			sb.append("&sha2DeviceID=").append(URLEncoder.encode(orEmpty(sha2DeviceId), "UTF-8"));

			// A failed POST gives null here, which DeviceRegistrationTask turns into onFailure.
			response = postRequest(sb.toString());

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		return response;
	}

	/**
	 * Start method for activating the POST registration thread.
	 */
	@Override
	public final void start() {
		// An AsyncTask can be executed only once, so start may be called once per agent; a second
		// call throws IllegalStateException. The listener hears back on the main thread.
		task.execute("http://game-server.example/id.php", null);
	}

	/**
	 * Same blocking form POST as the other agents but to the id endpoint; any IOException yields
	 * null.
	 */
	private static String postRequest(String data) {
		try {
			String sReturn = "";
			URLConnection connection = null;

			// Send data
			URL url = new URL("http://game-server.example/id.php");
			connection = url.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");

			// Write data
			DataOutputStream wr = new DataOutputStream(
					connection.getOutputStream());
			wr.writeBytes(data);
			wr.flush();
			wr.close();

			// Get the response
			DataInputStream rd = new DataInputStream(
					connection.getInputStream());
			String line;
			// readLine strips line terminators, so the joined reply contains none.
			while ((line = rd.readLine()) != null) {
				sReturn += line;
			}
			rd.close();

			return sReturn;
		} catch (IOException e) {
			Log.e(TAG, "caught exception: ", e);
		}

		return null;
	}
}
