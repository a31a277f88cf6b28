/*
 * Uploads a user-made level with its image to the server as a multipart POST. The constructor
 * stores the level fields and builds a RemoteRegistrationTask with the callback; start runs that
 * task. registerLevel assembles the parts and encodes the bitmap as PNG, and postMultipart sends
 * them with the Apache HTTP client to the arena endpoint and returns the body as a string.
 */
package com.bratatia.ninjabees.agents;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

public class LevelRegistrationAgent implements Agent {
	final static String TAG = LevelRegistrationAgent.class.getName(); // name to identify errors by

	final Bitmap image;
	final String hash;
	final String userGuid;
	final String name;
	final String xml;
	final String description;

	private final RemoteRegistrationTask task;

	public LevelRegistrationAgent(
			Bitmap image,
			String userGuid,
			String hash,
			String name,
			String xml,
			String description,
			RegistrationCallback callback) {
		this.image = image;
		this.hash = hash;
		this.userGuid = userGuid;
		this.name = name;
		this.xml = xml;
		this.description = description;
		task = new RemoteRegistrationTask (this, callback);
	}

	/**
	 * @return result of the level registration
	 */
	public static String registerLevel(String userGuid, String name, String hash, String xml, String description, Bitmap image) {
		String response = null;
		try {
			MultipartEntity multipart = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			multipart.addPart ("command", new StringBody("registerLevel"));
			multipart.addPart ("user_guid", new StringBody(userGuid));
			// name and description may be null and are sent as empty strings; userGuid, hash and
			// xml are passed through unchanged.
			multipart.addPart ("name", new StringBody(name != null ? name : ""));
			multipart.addPart ("description", new StringBody(description != null ? description : ""));
			multipart.addPart ("hash", new StringBody(hash));
			multipart.addPart ("xml", new StringBody(xml));
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// The bitmap is encoded as PNG at quality 100 and sent with the file name hash plus
			// .png, e.g. abc.png for hash abc. A null image throws here, and since only
			// UnsupportedEncodingException is caught, that exception reaches the caller.
			image.compress(Bitmap.CompressFormat.PNG, 100, bos);
			byte[] data = bos.toByteArray();
			multipart.addPart ("image", new ByteArrayBody(data, "image/png", hash + ".png"));
			response = postMultipart(multipart);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		return response;
	}

	private static String postMultipart(MultipartEntity multipart) {
		String response = null;
		try {
			// Sets HTTP/1.1 explicitly. BasicResponseHandler returns the body as a string and
			// throws for a status of 300 or more, which lands in the catch below.
			HttpParams params = new BasicHttpParams();
			params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			DefaultHttpClient httpclient = new DefaultHttpClient(params);

			HttpPost httppost = new HttpPost("http://game-server.example/arena.php");
			httppost.setEntity(multipart);

			response = httpclient.execute(httppost, new BasicResponseHandler());
		} catch (Exception ex) {
			try {
				Log.e(TAG, ex.getLocalizedMessage(), ex);
				// Any failure returns the empty string rather than null, unlike the form-POST
				// agents; null comes back only if logging itself throws.
				response = "";
			} catch (Exception e) {
				Log.e("UserLevelRegistrationAgent", "UserLevelRegistrationAgent, caught exception: ", e);
				response = null;
			}
		}

		return response;
	}

	@Override
	public final void start() {
		task.execute("http://game-server.example/arena.php", null);
	}
}
