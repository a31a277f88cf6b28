/*
 * Requests one page of results for a caller-given command from the arena endpoint. The constructor
 * fixes the command, a zero-based page and a page size, and builds an ArenaPageTask holding this
 * agent and the listener. start runs that task, whose background work calls fetchPage, which
 * form-encodes the fields and hands them to postRequest for a blocking POST; the task then parses
 * the reply and notifies the listener.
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

public class ArenaPageAgent implements Agent {
	final static String TAG = ArenaPageAgent.class.getName(); // name to identify errors by

	final String command;
	final int page;
	final int count;

	private final ArenaPageTask task;

	public ArenaPageAgent(
			String command,
			int page,
			ArenaPageListener listener) {
		this.command = command;
		this.page = page;
		// Page size is fixed at nine and goes out as the count field on every request.
		this.count = 9;
		task = new ArenaPageTask (this, listener);
	}

	/**
	 * Blocking POST of an already form-encoded body; response lines are joined with no separator,
	 * so a reply of lines a and b comes back as ab, and any IOException yields null.
	 */
	private static String postRequest(String data)
	{
		try
		{
			String        sReturn = "";
			URLConnection connection = null;

			// Send data
			URL url = new URL("http://game-server.example/arena.php");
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
			Log.e(TAG, "caught exception: ", e);
		}

		return null;
	}

	public static String fetchPage(String command, int page, int count) {
		String response = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("command=").append(URLEncoder.encode (command, "UTF-8"));
			// The page is zero-based in this class and sent one-based: page 0 goes out as page=1.
			sb.append("&page=").append(URLEncoder.encode(String.valueOf(page + 1), "UTF-8"));
			sb.append("&count=").append(URLEncoder.encode(String.valueOf(count), "UTF-8"));

			response = postRequest (sb.toString());

		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		return response;
	}

	@Override
	public final void start() {
		// An AsyncTask runs only once, so start works once per agent.
		task.execute("http://game-server.example/arena.php", null);
	}
}
