package com.bratatia.ninjabees.agents;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Registers a user name and guid with the arena server. The caller sets up
 * the object and then starts it; the outcome is reported to the listener.
 */
public class UserRegistrar implements Agent {

	final static String TAG = UserRegistrar.class.getName();

	final String name;
	final String guid;

	private final RegistrationTask task;

	public UserRegistrar(String name, String guid, RegistrationListener listener) {
		this.name = name;
		this.guid = guid;
		this.task = new RegistrationTask(this, listener);

	}

	/**
	 * Send a form-encoded post to the arena server. This function is blocking.
	 * 
	 * @param params
	 *            The encoded form body
	 * @return The result of the post request, or null on failure.
	 */
	private static String postForm(String params) {
		try {
			// Send data
			String urlStr = "http://game-server.example/arena.php";

			URL url = new URL(urlStr);
			URLConnection conn = url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);

			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());

			dos.writeBytes(params);

			dos.flush();
			dos.close();
			String result = "";
			DataInputStream dis = new DataInputStream(conn.getInputStream());
			String str = "";
			while (true) {
				str = dis.readLine();
				if (str == null) {
					break;
				} else {
					result += str;
				}
			}
			dis.close();
			return result;

		} catch (IOException e) {
			Log.e(TAG, "Caught exception: ", e);
			return null;
		}

	}

	public static String registerUser(String name, String guid) {

		String result = null;

		try {

			// Create data variable for sent values to server

			StringBuilder data = new StringBuilder();

			data.append("command=").append(URLEncoder.encode("registerUser", "UTF-8"));
			data.append("&name=").append(URLEncoder.encode(name, "UTF-8"));
			data.append("&guid=").append(URLEncoder.encode(guid, "UTF-8"));

			result = postForm(data.toString());

		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}

		return result;

	}

	@Override
	public final void start() {
		task.execute("http://game-server.example/arena.php", null);

	}

}
