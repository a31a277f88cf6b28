/*
 * Gathers device, locale, network and app details once in the constructor and exposes them through
 * getters, then picks a device identifier and hashes it. deviceId is taken from the telephony id
 * first, then on API level 9 and up from the serial that readSerial returns, and last from a
 * random "avd" id kept in private SharedPreferences so later runs reuse it. deviceHash is the
 * lowercase hex from toHex of a SHA-256 digest of deviceId. Nothing is recomputed after
 * construction.
 */
package com.bratatia.ninjabees;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Locale;

public class DeviceInfo {
	private static final String TAG = DeviceInfo.class.getName();
	
	private String androidId;
	private String appVersion;
	private String model;
	private String manufacturer;
	private String osVersion;
	private String country;
	private String language;
	private String deviceId;
	private String networkOperatorName;
	private String networkCountryIso;
	private String mcc;
	private String mnc;
	private String serial;
	
	private String appId;
	private String deviceHash;
	
	public DeviceInfo(Context context, String appId) {
		// Empty defaults, so a field the constructor does not reach before an exception reads as
		// "" rather than null.
		androidId = "";
		appVersion = "";
		model = "";
		manufacturer = "";
		osVersion = "";
		country = "";
		language = "";
		deviceId = "";
		networkOperatorName = "";
		networkCountryIso = "";
		mcc = "";
		mnc = "";
		serial = "";
		deviceHash = "";
		
		this.appId = appId;
		try {
			PackageManager pm = context.getPackageManager();
			
			androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			appVersion = pm.getPackageInfo(context.getPackageName(), 0).versionName;
			
			model = android.os.Build.MODEL;
			manufacturer = android.os.Build.MANUFACTURER;
			osVersion = android.os.Build.VERSION.RELEASE;
			country = Locale.getDefault().getCountry();
			language = Locale.getDefault().getLanguage();
		
			SharedPreferences prefs = context.getSharedPreferences("com.bratatia.ninjabees.settings.device", Context.MODE_PRIVATE);
			try {
				boolean b = false;
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if (telephonyManager != null) {
					// A failing getDeviceId becomes null here, so the serial or generated id takes
					// over instead of the whole telephony block being abandoned.
					try { deviceId = telephonyManager.getDeviceId(); } catch (Exception e) { deviceId = null; }
					networkOperatorName = telephonyManager.getNetworkOperatorName();
					networkCountryIso = telephonyManager.getNetworkCountryIso();
					// Only 5- or 6-character operator codes are split: the first 3 characters go
					// to mcc and the rest to mnc, so "12345" gives "123" and "45". Any other
					// length leaves both empty.
					if (telephonyManager.getNetworkOperator() != null && (telephonyManager.getNetworkOperator().length() == 5 || telephonyManager.getNetworkOperator().length() == 6)) {
						mcc = telephonyManager.getNetworkOperator().substring(0, 3);
						mnc = telephonyManager.getNetworkOperator().substring(3);
					}
				}

				// b marks the telephony id as unusable when it is null, empty, the all-zero string
				// or "0"; a usable id is lowercased.
				if (deviceId == null) {
					b = true;
				}
				else if (deviceId.length() == 0) {
					b = true;
				}
				else if (deviceId.equals("000000000000000")) {
					b = true;
				} else if (deviceId.equals("0")) {
					b = true;
				} else {
					deviceId = this.deviceId.toLowerCase();
					b = false;
				}

				// On API level 9 and up the serial is always stored, but it replaces deviceId only
				// when b is set. The result is checked again, and this time "unknown" is rejected
				// too.
				if(Integer.parseInt(android.os.Build.VERSION.SDK) >= 9) {
					serial = readSerial();
					if(b) {
						deviceId = serial;
					}
					
					if(deviceId == null) {
						b = true;
					}
					else if(deviceId.length() == 0) {
						b = true;
					}
					else if(deviceId.equals("000000000000000")) {
						b = true;
					} else if(deviceId.equals("0")) {
						b = true;
					} else if(deviceId.equals("unknown")) {
						b = true;
					} else {
						deviceId = deviceId.toLowerCase();
						b = false;
					}
				}
				// The fallback is "AVD" plus 32 random characters from chars, lowercased as a
				// whole, so it is 35 characters and starts with "avd". It is saved under
				// emulatorDeviceId with a synchronous commit, and any stored non-empty value is
				// used instead, which keeps the id the same across runs.
				if(b) {
					StringBuffer generatedId = new StringBuffer();
					generatedId.append("AVD");
					String persistedId = prefs.getString("emulatorDeviceId", null);
					if(persistedId == null || persistedId.equals("")) {
						String chars = "1234567890abcdefghijklmnopqrstuvw";
						for(int i=0; i<32; i++) {
							int charNum = (int) (Math.random() * 100) % 30;
							generatedId.append(chars.charAt(charNum));
						}
						
						deviceId = generatedId.toString().toLowerCase();
						
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("emulatorDeviceId", deviceId);
						editor.commit();
					} else {
						deviceId = persistedId;
					}
				}
			} catch (Exception e) {
				deviceId = null;
			}
			// If the inner catch left deviceId null, getBytes throws here and the outer catch
			// runs, so deviceHash keeps its empty default and deviceId stays null.
			String source = deviceId;
			
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(source.getBytes("iso-8859-1"), 0, source.length());
			byte[] encryptedData = md.digest();
			deviceHash = toHex(encryptedData);
		}
		catch (Exception e) {
			deviceId = null;
		}
	}
	
	/**
	 * Writes two lowercase hex digits per byte, high nibble first, because the do-while runs
	 * twice. Masking with 0x0F removes the sign extension of negative bytes: -93 (0xA3) gives 10
	 * and then 3, which is written as "a3".
	 */
	private static String toHex(byte[] bytes) {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			int halfbyte = (bytes[i] >>> 4) & 0x0F;
			int two_halfs = 0;
			do {
				if ((0 <= halfbyte) && (halfbyte <= 9)) {
					s.append((char) ('0' + halfbyte));
				} else {
					s.append((char) ('a' + (halfbyte - 10)));
				}
				halfbyte = (int) bytes[i] & 0x0F;
			} while (two_halfs++ < 1);
		}
		return s.toString();
	}
	
	/**
	 * Reads Build.SERIAL by reflection. On any exception it logs and returns null, and the
	 * caller's second check rejects that null if it ends up in deviceId.
	 */
	private static String readSerial() {
		String serialno = null;
		try {
			Class<?> c = Class.forName("android.os.Build");
			Field serial = c.getDeclaredField("SERIAL");
			if(!serial.isAccessible()) {
				serial.setAccessible(true);
			}
			serialno = serial.get(Build.class).toString();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
		return serialno;
	}
	
	public final String getAndroidId() {
		return androidId;
	}

	public final String getAppVersion() {
		return appVersion;
	}

	public final String getModel() {
		return model;
	}

	public final String getManufacturer() {
		return manufacturer;
	}

	public final String getOsVersion() {
		return osVersion;
	}

	public final String getCountry() {
		return country;
	}

	public final String getLanguage() {
		return language;
	}

	public final String getDeviceId() {
		return deviceId;
	}

	public final String getNetworkOperatorName() {
		return networkOperatorName;
	}

	public final String getNetworkCountryIso() {
		return networkCountryIso;
	}

	public final String getMcc() {
		return mcc;
	}

	public final String getMnc() {
		return mnc;
	}

	public final String getSerial() {
		return serial;
	}

	public final String getAppId() {
		return appId;
	}

	public final String getDeviceHash() {
		return deviceHash;
	}
}
