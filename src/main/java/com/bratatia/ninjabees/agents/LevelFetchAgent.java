/*
 * Downloads one level's data from the server by its hash. The constructor stores the hash and
 * builds a LevelFetchTask; start runs it. The task calls fetchLevel in the background, which posts
 * command getLevel with the hash to the ninja endpoint via postRequest and returns the raw reply
 * for the task to parse.
 */
package com.bratatia.ninjabees.agents;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class LevelFetchAgent implements Agent {
	final static String TAG = LevelFetchAgent.class.getName(); // name to identify errors by

	final String hash;

	private final LevelFetchTask task;

	public LevelFetchAgent(
			String hash,
			LevelFetchListener listener) {
		this.hash = hash;
		task = new LevelFetchTask (this, listener);
	}

	/**
	 * Blocking form POST returning the reply with line breaks removed, or null on an IOException.
	 */
	private static String postRequest(String data)
	{
		try
		{
			String        sReturn = "";
			URLConnection connection = null;

			// Send data
			URL url = new URL("http://game-server.example/ninja.php");
			connection = url.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches (false);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			// Write data
			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
			wr.writeBytes(data);
			wr.flush();
			wr.close();

			// Get the response
			DataInputStream rd = new DataInputStream(connection.getInputStream());
			String line;
			while ((line = rd.readLine())!=null)
			{
				sReturn+=line;
			}
			rd.close();

			return sReturn;
		}
		catch(IOException e)
		{
			Log.e(TAG, "UserRegistrationAgent, caught exception: ", e);
		}

		return null;
	}
	/**
	 * 
	 * @return the level data
	 */
	public static String fetchLevel(String hash) {
		String response = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("command=").append(URLEncoder.encode ("getLevel", "UTF-8"));
			// A null hash makes URLEncoder.encode throw; that exception is not caught here and
			// reaches LevelFetchTask, which logs it.
			sb.append("&hash=").append(URLEncoder.encode(hash, "UTF-8"));

			response = postRequest (sb.toString());

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		return response;
	}

	@Override
	public final void start() {
		// Executes the task; as with any AsyncTask this works once per agent.
		task.execute("http://game-server.example/ninja.php", null);
	}
}
