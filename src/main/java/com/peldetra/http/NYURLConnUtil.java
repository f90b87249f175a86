/*
 * Sends requests over HttpURLConnection and returns the body as a string, a stream, a byte array
 * or a decoded Bitmap, and uploads a file as multipart form data with progress callbacks.
 * getHttpURLConnection does the shared setup: it opens the connection, stores it in a per-thread
 * slot, applies the static timeouts and headers, writes form-encoded params with the static method
 * when a map is given, connects, and empties the slot on failure. The reading methods then consume
 * the response and call disconnect, except requestInputStream, which leaves closing to its caller.
 * The static timeout, charset and method fields are shared by all threads.
 */
package com.peldetra.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 名称：NYURLConnUtil
 * 描述：基于HttpURLConnection的请求工具
 */
public class NYURLConnUtil{
	/** 数据连接，每个线程一个，两个线程同时请求时互不干扰  */
	private static final ThreadLocal<HttpURLConnection> threadConn = new ThreadLocal<HttpURLConnection>();
	/** 超时 ：120秒 */
	public static int connection_timeout=120000;
	/** 读取超时 ：120秒 */
	public static int read_timeout=120000;
	/** 字符编码*/
	public static String charsetName = "UTF-8";
	/** 提交方式 */
	public static String method = "POST";

	/** 断开连接 */
	public static void disconnect(){
		// Clearing this thread's conn is how getHttpURLConnection reports failure to its callers.
		HttpURLConnection conn = threadConn.get();
		// Does nothing when the slot is empty, so a second call, or a call after a failure already
		// cleared the slot, has no effect.
		if(conn!=null){
			conn.disconnect();
			threadConn.remove();
		}
	}
	
	/** 创建数据链接  */
	public static HttpURLConnection getHttpURLConnection(String url_str,HashMap<String,String> paramsMap,HashMap<String,String> heads){
		try{
			// The url is used as given, so percent-encoded characters in its query stay encoded.
			URL url=new URL(url_str);
			// openConnection does not connect yet; every setting below must come before connect or
			// getOutputStream.
			HttpURLConnection conn=(HttpURLConnection)url.openConnection();
			// Stored before setup so that the catch block's disconnect can close it whatever step
			// fails.
			threadConn.set(conn);
			if(null!=conn){
				conn.setConnectTimeout(connection_timeout);
				conn.setReadTimeout(read_timeout);
				// strb only collects the headers for the log line.
				StringBuffer strb = new StringBuffer();
				//设置请求头
				if(heads!=null){
					for(Map.Entry<String, String> en: heads.entrySet()){
							conn.setRequestProperty(en.getKey(), en.getValue());
							strb.append(en.getKey());
							strb.append(":");
							strb.append(en.getValue());
							strb.append(",");
						}
					}
				// With a null paramsMap no method is set, so the connection keeps its default GET
				// and sends no body. An empty map still switches to method and enables output but
				// writes nothing.
				if(paramsMap!=null){
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setUseCaches(false);
					conn.setRequestMethod(method);
					
					StringBuffer strb2 = new StringBuffer();
					//循环输入参数  
					for(Map.Entry<String, String> en: paramsMap.entrySet()) {
						// Key and value are both URL-encoded, so key "a b" and value "x&y" give
						// "a+b=x%26y&". A null value throws, which ends in a null return.
						strb2.append(URLEncoder.encode(en.getKey(), charsetName));
						strb2.append("=");
						strb2.append(URLEncoder.encode(en.getValue(), charsetName));
						strb2.append("&");
					}
					
					Log.i("params", "request:"+url);
					Log.i("params", "request_params:"+strb2);
					Log.i("params", "request_heads:"+strb);
					
					if(strb2.length()>0){
						// The substring drops the trailing '&', so "a=1&b=2&" is sent as
						// "a=1&b=2". getOutputStream already connects, and the later connect call
						// then has no effect.
						byte[] param=strb2.substring(0, strb2.length()-1).getBytes(charsetName);
						conn.getOutputStream().write(param);
					}
				}
				conn.connect();
				// A non-200 status or any exception clears this thread's conn and returns null, and
				// callers treat null as failure.
				if(conn.getResponseCode()!=HttpURLConnection.HTTP_OK){
					disconnect();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			disconnect();
		}
		// Returns whatever is left in the slot, which is null after a non-200 status or an
		// exception.
		return threadConn.get();
	}
	/**
	 * 请求Url，返回Url 反回的内容
	 * @param url_str
	 * @param paramsMap
	 * @param heads
	 * @return 返回空字符串为网络链接失败
	 */
	public static String requestStr(String url_str,HashMap<String,String> paramsMap,HashMap<String,String> heads){
		// strb stays null when no connection is returned, which turns into the "" result.
		StringBuffer strb = null;
		InputStream input= null;
		try {
			HttpURLConnection conn=getHttpURLConnection(url_str,paramsMap,heads);
			if(null!=conn){
				//循环时的容器  
				byte[] b=new byte[4096];  
				int len=0;  
				strb = new StringBuffer("");
				input = conn.getInputStream();
				// The whole body is buffered as bytes and decoded once, so a multibyte character
				// split across two 4096-byte reads still decodes correctly.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				while((len = input.read(b))!= -1){
					out.write(b, 0, len);
				}
				strb.append(new String(out.toByteArray(), charsetName));
			}
			Log.i("params", "response:"+url_str);
			Log.i("params", "response_params:"+strb);
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(null!=input){
				try {
					input.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			disconnect();
		}
		// A failed request and an empty 200 body both return "", so the two cases look the same to
		// callers.
		return null==strb?"":strb.toString();
	}
	/**
	 * 请求Url，返回Url 反回的内容
	 * @param url_str
	 * @param paramsMap
	 * @param heads
	 * @return 返回null为网络链接失败
	 */
	public static InputStream requestInputStream(String url_str,HashMap<String,String> paramsMap,HashMap<String,String> heads){
		InputStream input= null;
		try {
			HttpURLConnection conn=getHttpURLConnection(url_str,paramsMap,heads);
			if(null!=conn){
				// The connection is not closed here. The caller must close the stream, and conn
				// stays open until this thread's next call or disconnect().
				input = conn.getInputStream();
			}
		} catch (Exception e) {
			// If getInputStream throws, the connection stays in this thread's slot until the next
			// call or disconnect.
			e.printStackTrace();
		}
		return input;
	}
	
	/**
	 * 请求Url，返回Url 反回的内容
	 * @param url_str
	 * @param paramsMap
	 * @param heads
	 * @return 返回null为网络链接失败
	 */
	public static byte[] requestBytes(String url_str,HashMap<String,String> paramsMap,HashMap<String,String> heads){
		ByteArrayOutputStream out= new ByteArrayOutputStream();
		InputStream  input = null;
		byte[] b = null;
		try {
			HttpURLConnection conn=getHttpURLConnection(url_str,paramsMap,heads);
			if(null!=conn){
				int chunkSize = conn.getContentLength();
				input = conn.getInputStream();
				// 长度未知或为0时使用默认缓冲区，避免读取长度为0的数组时一直返回0
				b = new byte[chunkSize > 0 ? chunkSize : 4096];
				int len=0;
				while((len = input.read(b))!= -1){
					out.write(b,0, len);
				}
				// b is reused to hold the result; when no connection is returned it is never
				// assigned and stays null, the same as after an exception.
				b =out.toByteArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
			b = null;
		}finally{
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if(null!=input)
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			disconnect();
		}
		return b;
	}
	/**
	 * 获取图片
	 * @param url_str
	 * @param paramsMap
	 * @param heads
	 * @return 返回null为网络链接失败
	 */
	public static Bitmap requestBitmap(String url_str,HashMap<String,String> paramsMap,HashMap<String,String> heads){
		Bitmap img = null;
		InputStream input= null;
		try {
			HttpURLConnection conn=getHttpURLConnection(url_str,paramsMap,heads);
			if(null!=conn){
				input = conn.getInputStream();
				// decodeStream gives null when the bytes do not decode as an image, so null means
				// either a network failure or bad image data.
				img = BitmapFactory.decodeStream(input);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			disconnect();
		}
		return img;
	}
	/**
	 * 上传文件
	 * @param urlStr
	 * @param postMap 提交的参数
	 * @param heads 请求头
	 * @param formName 表单字段名
	 * @param fileName 文件名
	 * @param fileUploadedSize 已上传的大小
	 * @param callBack 上传进度回调
	 * @return 返回服务器响应的第一行，出现异常时为空字符串
	 */
	public  String uploadFile(String urlStr,HashMap<String,String> postMap,HashMap<String,String> heads,String formName,String fileName,int fileUploadedSize ,IUploadProgressCallBack callBack){
		URL url;
		String responseStr ="";
		DataOutputStream ds=null;
		BufferedReader reader= null;
		FileInputStream fStream = null;
		// The boundary is fixed, so a parameter value or file content that contains it would break
		// the part framing.
		final String BOUNDARY="---------------------------7da2137580612";
		final String TWO_HYPHENS="--";
	    final String LINE_END="\r\n";
	    try {
			url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection)url.openConnection();
			threadConn.set(conn);
			conn.setConnectTimeout(connection_timeout);
			conn.setReadTimeout(read_timeout);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod(method);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", charsetName);
			// Headers from heads are set after these and replace any with the same name,
			// Content-Type included.
			conn.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + BOUNDARY);
			StringBuffer strb = new StringBuffer();
			//设置请求头
			if(heads!=null){
				for(Map.Entry<String, String> en: heads.entrySet()){
						conn.setRequestProperty(en.getKey(), en.getValue());
						strb.append(en.getKey());
						strb.append(":");
						strb.append(en.getValue());
						strb.append(",");
					}
				}
			StringBuffer strb2 = new StringBuffer();
			//循环输入参数  
			for(Map.Entry<String, String> en: postMap.entrySet()) {
				strb2.append(en.getKey());
				strb2.append("=");
				strb2.append(en.getValue());
				strb2.append("&");
			}
			Log.i("params", "request:"+url);
			Log.i("params", "request_params:"+strb2);
			Log.i("params", "request_heads:"+strb);
			ds = new DataOutputStream(conn.getOutputStream());
			// Each parameter goes out as its own form-data part ahead of the file part.
			if(strb2.length()>0){
				/** 添加参数  */
				for(Map.Entry<String, String> en: postMap.entrySet()) {
					ds.writeBytes(TWO_HYPHENS +BOUNDARY+LINE_END);
					ds.write(("Content-Disposition: form-data; name=\""+en.getKey()+"\""+LINE_END).getBytes(charsetName));
					ds.writeBytes(LINE_END);
					// String.valueOf writes a null value as the text "null".
					ds.write(String.valueOf(en.getValue()).getBytes(charsetName));
					ds.writeBytes(LINE_END);
				}
			}
			File file = new File(fileName);
			// length() returns 0 for a missing file; the FileInputStream constructor then throws
			// and the method returns "".
			long fileSize = file.length();
			fStream = new FileInputStream(file );
			// The upload resumes past fileUploadedSize bytes. The percentage is
			// uploaded*100/fileSize, so 2048 of 8192 gives 25. An empty file reports no progress.
			fStream.skip(fileUploadedSize);
			if(callBack!=null && fileSize>0)
				callBack.progress((int)(fileUploadedSize*100L/fileSize));
			/** 添加上传标识   */
		    ds.writeBytes(TWO_HYPHENS +BOUNDARY+LINE_END);
		    ds.writeBytes("Content-Disposition: form-data; " +
		    		"name=\""+formName+"\"; filename=\"" +fileName +"\"" + LINE_END);
		    //申明上传文件的MIME
		    ds.writeBytes("Content-Type:application/octet-stream;charset="+charsetName+ LINE_END);
		    ds.writeBytes(LINE_END);
		    int length= -1 ;
		    byte[] buffer=new byte[8192] ;
		    while((length=fStream.read(buffer))!=-1)
			{
		    	ds.write(buffer,0,length);
		    	// The progress math multiplies in long via 100L; with int arithmetic 30,000,000
		    	// bytes times 100 would pass the int limit and give a negative percentage.
		    	fileUploadedSize +=length;
		    	if(callBack!=null)
		    		callBack.progress((int)(fileUploadedSize*100L/fileSize));
			}
		    ds.writeBytes(LINE_END);
		    ds.writeBytes(TWO_HYPHENS +BOUNDARY+ TWO_HYPHENS +LINE_END);
		    ds.flush();
			reader = new BufferedReader(new InputStreamReader(conn.getInputStream(),charsetName));
			// flush and getInputStream send the request and wait for the response. Only the first
			// line is returned, and it is null when the body is empty.
			responseStr = reader.readLine();
			return responseStr;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a non-200 response that makes getInputStream throw, returns
			// "".
			return "";
		}finally{
			if(fStream!=null)
				try {
					fStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if(ds!=null)
				try {
					ds.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			disconnect();
		}
	}

	/****************
	 * 名称：IUploadProgressCallBack
	 * 描述：上传进度接口
	 ***************************/
	public interface IUploadProgressCallBack {
		/**
		 * Receives a percentage from 0 to 100: once before the file part when the file is not
		 * empty, then after each read of up to 8192 bytes.
		 */
		public void progress(int progress);
	}
}
