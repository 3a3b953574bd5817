/*
 * Downloads a URL with an HTTP GET on its own thread and writes the body to a file in external
 * storage named by UpdateManager.apkFileName. The outcome goes to the owner's messageHandler:
 * message 1 once the file is fully written, 2 on a protocol or I/O error, which includes a non-200
 * status. The finally block shuts the connection manager down however the request ends.
 */
package com.pelnoro.update;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class ApkDownloadThread extends Thread {

	final UpdateManager	owner;

	private final String	url;

	ApkDownloadThread(UpdateManager owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run() {
		HttpClient client = new DefaultHttpClient();
		HttpGet request = new HttpGet(url);
		FileOutputStream fos = null;
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new IOException("HTTP " + response.getStatusLine().getStatusCode());
			}
			HttpEntity entity = response.getEntity();
			InputStream isStream = entity.getContent();
			if (isStream == null) {
				throw new IOException("isStream is null");
			}
			// apkFileName is a static field that UpdateManager.startDownload sets before starting
			// this thread, and installApk later opens the same name.
			File file = new File(Environment.getExternalStorageDirectory(),
					UpdateManager.apkFileName);
			fos = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int ch = -1;
			// Copies in 1024-byte chunks until read returns a non-positive count.
			while ((ch = isStream.read(buf)) > 0) {
				fos.write(buf, 0, ch);
			}
			isStream.close();
			fos.close();
			owner.messageHandler.sendEmptyMessage(1);
		} catch (ClientProtocolException e) {
			owner.messageHandler.sendEmptyMessage(2);
			e.printStackTrace();
		} catch (IOException e) {
			owner.messageHandler.sendEmptyMessage(2);
			e.printStackTrace();
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			client.getConnectionManager().shutdown();
		}
	}
}
