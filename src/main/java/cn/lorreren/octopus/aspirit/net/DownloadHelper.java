/*
 * Downloads a file over HTTP through NetHelper, and uploads a file as a multipart POST through
 * HttpURLConnection. sendRequest times each request and fills the shared CrawledInfoBean with
 * cost, code and message. It then reports through the callback's onSuccess or onError. Each call
 * overwrites startTime, filePath and the bean, so calls on one instance should not overlap.
 * uploadFile only logs its outcome and never calls the callback; streamToString reads its response
 * body into a String.
 */
package cn.lorreren.octopus.aspirit.net;

import cn.lorreren.octopus.aspirit.bean.base.BaseRequest;
import cn.lorreren.octopus.aspirit.bean.base.CrawledInfoBean;
import cn.lorreren.octopus.aspirit.bean.base.RespBase;
import cn.lorreren.octopus.aspirit.interfaces.NetCallBackInterface;
import cn.lorreren.octopus.aspirit.interfaces.NetUtilsInterface;
import cn.lorreren.octopus.aspirit.main.OctopusManager;
import cn.lorreren.octopus.aspirit.utils.OctopusLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class DownloadHelper implements NetUtilsInterface {
	private NetCallBackInterface callback;
	/**
	 * Created once in the constructor and reused by every sendRequest call; each exit path
	 * overwrites url, cost_time, code and message.
	 */
	private CrawledInfoBean logbean;
	/**
	 * Milliseconds at the start of sendRequest; cost_time is end minus start, so a start of 1000
	 * and an end of 1350 give "350".
	 */
	private long startTime = 0;
	private String filePath = "";
	private int count = 0;
	public static final String TAG = "DownloadHelper";

	public DownloadHelper(NetCallBackInterface callback) {
		this.callback = callback;
		logbean = new CrawledInfoBean();
	}

	@Override
	public void sendRequest(BaseRequest request) {
		startTime = System.currentTimeMillis();
		// The logged url prepends the manager's current URL head, while helper.init below receives
		// request.url alone.
		logbean.url = OctopusManager.getInstance().getCurrentUrlHead() + request.url;

		NetHelper helper = new NetHelper(false);

		helper.setHeads(request.heads);
		helper.setParams(null);
		helper.setParamType(request.upType);
		helper.setRequestMethod(request.method);

		filePath = request.filePath;
		try {
			// If init throws, code "10" is reported and the method returns before any connection
			// is attempted.
			helper.init(request.url);

		} catch (Exception e) {
			long endTime = System.currentTimeMillis();
			logbean.cost_time = "" + (endTime - startTime);
			logbean.code = "10";
			if (e != null) {
				logbean.message = e.getMessage();
			}
			callback.onError("10:网络连接异常,请检查网络状况", logbean);
			OctopusLog.e(TAG, logbean.url + "----:exception--->网络连接异常");
			return;
		}

		int state = 0;
		try {
			// connect returns the HTTP status; an IOException here is reported as code "-1".
			state = helper.connect();
		} catch (IOException e) {
			e.printStackTrace();
			long endTime = System.currentTimeMillis();
			logbean.cost_time = "" + (endTime - startTime);
			logbean.code = "-1";
			logbean.message = "输入流获取失败";
			callback.onError("11:", logbean);
			return;
		}

		// Only 200 counts as success; any other status, for example 404, becomes code "404" with
		// the helper's connect message.
		if (state == 200) {
			BufferedInputStream bis = new BufferedInputStream(helper.getInputStream());
			OutputStream fout = null;
			try {

				File destFile = new File(filePath);
				// Missing parent directories are created so that opening the FileOutputStream does
				// not fail on them.
				if (!destFile.getParentFile().exists()) {
					destFile.getParentFile().mkdirs();
				}
				URLConnection conn = helper.getUrlConn();
				// URLConnection reports -1 when the length is unknown; 0 is logged when there is
				// no connection object.
				OctopusLog.e("文件长度：" + (conn != null ? conn.getContentLength() : 0) + "\n");
				fout = new FileOutputStream(destFile);
				byte[] buffer = new byte[1024];
				int bytesRead = 0;

				// read returns -1 at the end and may fill less than the buffer, so only bytesRead
				// bytes are written each time.
				while ((bytesRead = bis.read(buffer)) != -1) {
					fout.write(buffer, 0, bytesRead);
					OctopusLog.e("下载了-------> " + bytesRead + "\n");
				}
				// Both streams are closed before onSuccess, so the file is fully written when the
				// callback runs.
				bis.close();
				fout.close();
				helper.closeConnect();
				long endTime = System.currentTimeMillis();
				logbean.cost_time = "" + (endTime - startTime);
				logbean.code = "0";
				logbean.message = "下载成功";
				OctopusLog.e(logbean.message);
				callback.onSuccess(new RespBase(), logbean);
				helper.closeConnect();
			} catch (IOException e) {
				e.printStackTrace();
				long endTime = System.currentTimeMillis();
				logbean.cost_time = "" + (endTime - startTime);
				logbean.code = "-1";
				logbean.message = "文件保存失败";
				OctopusLog.e(logbean.message);
				closeQuietly(bis);
				closeQuietly(fout);
				callback.onError("11:", logbean);
			}
		} else {
			long endTime = System.currentTimeMillis();
			logbean.cost_time = "" + (endTime - startTime);
			logbean.code = "" + state;
			logbean.message = helper.getConnectMsg();
			callback.onError("11:", logbean);
		}
	}

	@Override
	public void uploadFile(String actionUrl, String uploadFilePath, HashMap<String, String> params, HashMap<String, String> heads) {

		FileInputStream fStream = null;
		DataInputStream input = null;
		try {

			File uploadFile = new File(uploadFilePath);

			URL url = new URL(actionUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			/* 允许Input、Output，不使用Cache */
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			/* 设置传送的method=POST */
			conn.setRequestMethod("POST");
			if (heads != null) {
				for (String key : heads.keySet()) {
					conn.setRequestProperty(key, heads.get(key));
				}
			}

			/* 设置Content-Type */
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.setRequestProperty("Accept-Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data;" + " boundary=" + "*****");
			String fileName = uploadFile.getName();
			/* 设置DataOutputStream */
			DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
			// Opening delimiter for the single part; the closing delimiter written later adds a
			// trailing "--" to the same "*****" boundary.
			ds.writeBytes("--" + "*****" + "\r\n");
			StringBuilder contentBody = new StringBuilder();
			// The file name fills both name and filename, and each param is appended as another
			// key="value" attribute on this header line.
			contentBody.append("Content-Disposition: form-data; name=\"" + fileName + "\"" + "; filename=\"" + fileName + "\"; ");

			int fieldSize = params.size();

			int index = 0;
			for (String key : params.keySet()) {
				// The format has two placeholders, so the third element "utf-8" is ignored.
				contentBody.append(String.format("%s=\"%s\"", new Object[] { key, params.get(key), "utf-8" }));
				// Separators go only between params, so two params give a="1"; b="2" with no
				// trailing separator.
				if (index < fieldSize - 1) {
					contentBody.append("; ");
				}
				index += 1;
			}
			/*** 这里是文件的Content-Type ***/
			contentBody.append("\r\n");
			contentBody.append("Content-Type: application/octet-stream\r\n");
			contentBody.append("\r\n");
			ds.writeBytes(contentBody.toString());

			/** 取得文件的FileInputStream */
			fStream = new FileInputStream(uploadFile);
			/** 设置每次写入1024bytes */
			int bufferSize = 1024;
			byte[] buffer = new byte[bufferSize];

			/** 将文件并写入DataOutputStream **/
			input = new DataInputStream(new FileInputStream(uploadFile));
			int length = -1;
			while ((length = input.read(buffer)) != -1) {
				ds.write(buffer, 0, length);
			}
			input.close();
			// CRLF after the file data must come before the closing boundary.
			ds.writeBytes("\r\n");
			ds.flush();
			/** 写上结尾标识 **/
			String contentFoot = "--" + "*****" + "--" + "\r\n";

			ds.writeBytes(contentFoot);

			ds.flush();
			fStream.close();

			// getResponseCode sends the request and waits for the reply; on 200 the body is read
			// and logged.
			if (conn.getResponseCode() == 200) {
				OctopusLog.e(TAG, "上传成功，result--->" + streamToString(conn.getInputStream()));
			} else {
				OctopusLog.e(TAG, "上传失败");
			}
		} catch (IOException e) {
			// Failures are only logged; the caller gets no notice.
			OctopusLog.e(TAG, e.toString());
			closeQuietly(input);
			closeQuietly(fStream);
		}
	}

	/** Closes a stream that an error left open; a second close of a closed stream does nothing. */
	private static void closeQuietly(java.io.Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Reads the stream to its end and closes it, decodes the bytes with the platform default
	 * charset, and returns null on any exception.
	 */
	public String streamToString(InputStream in) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length = 0;
			while ((length = in.read(buffer)) != -1) {
				out.write(buffer, 0, length);
			}
			out.close();
			in.close();
			byte[] data = out.toByteArray();
			return new String(data);
		} catch (Exception e) {
			OctopusLog.e(TAG, e.toString());
		}
		return null;
	}

}
