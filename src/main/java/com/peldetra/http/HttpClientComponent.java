/*
 * Sends blocking HTTP requests through Apache HttpClient and returns the response body as text,
 * and can answer from a local response cache instead. Each request method takes the same path:
 * check the cache when asked, build a fresh client with createClient, set the body and headers,
 * execute, require status 200, read the body line by line, store it in the cache, and always
 * release the request and client through abort. The current client and request live in instance
 * fields so that abort can reach them, so two requests running at once on one instance would
 * overwrite each other's fields.
 */
package com.peldetra.http;

import android.content.Context;

import com.peldetra.http.httpcahe.HttpCaheManager;
import com.peldetra.sys.SystemInfo;
import com.peldetra.utils.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import unnamed.SslHttpClient;

/********************************************
 * 类名称：HttpClientComponent
 * 类描述：系统HTTP操作器,采用apache的HttpClient
 **********************************************/
public class HttpClientComponent {
	public String TAG = HttpClientComponent.class.getSimpleName();
	private Context context;
	/**请求*/
	HttpRequestBase request;
	/**客户端*/
	HttpClient client;
	
	public HttpClientComponent() {
		// The Context from SystemInfo is used only to reach HttpCaheManager.
		this.context = SystemInfo.getInstance().getContext();
	}
	
	/**
	 * 采用POST请求
	 * @param url 请求的URL
	 * @param sendBytes 提交的document
	 * @return String 服务器返回的字符串
	 * @throws Exception
	 */
	public String post(String url, String sendBytes, HashMap<String, String> headers) throws Exception {
		// With isCache false the cache is never read, but the four-argument overload still writes
		// a successful response into it.
		return post(url, sendBytes, headers, false);
	}
	
	/**
	 * 采用POST请求
	 * @param url 请求的URL
	 * @param reqString 提交的document
	 * @return String 服务器返回的字符串
	 * @throws Exception
	 */
	public String post(String url, String reqString, HashMap<String, String> headers, boolean isCache) throws Exception {
		BufferedReader reader = null;
		String responseStr = null;
		try {
			LogUtil.i(TAG, "post request url=", url, "; body=", reqString);
			if (isCache) {// 判断是否缓存
				// The cache key is the url plus the raw body string. A hit returns at once without
				// creating a client.
				responseStr = HttpCaheManager.getInstance(context).get(url, reqString);
				if(responseStr != null) {
					LogUtil.i(TAG, "post response url=", url, "; 采用缓存数据， body=", responseStr);
					return responseStr;
				}
			}
			
			// A new client is built for every call because abort shuts down the previous client's
			// connection manager.
			client = createClient(url);
			HttpPost httpPost = new HttpPost(url);
			request = httpPost;
			
			// The body goes out as raw UTF-8 bytes, not as form fields. A null reqString throws
			// here, and the catch below turns that into the generic exception.
			byte b[] = reqString.getBytes("UTF-8");
			ByteArrayEntity se = new ByteArrayEntity(b);
			se.setContentType("application/octet-stream");
			httpPost.setEntity(se);
			
			if (headers != null) for (Map.Entry<String, String> entry : headers.entrySet()) {
				request.setHeader(entry.getKey(), entry.getValue());
			}
			// The send time is taken before execute and stored in the cache together with the
			// completion time.
			long requesttime = System.currentTimeMillis();
			// 执行发送和接收
			HttpResponse httpResponse = client.execute(request);
			int code = httpResponse.getStatusLine().getStatusCode();
			
			// Only 200 counts as success, so a 201 or 204 also ends in the exception.
			if (code != HttpStatus.SC_OK) {
				String errorLog = String.format("http响应不成功，响应码为：%s}", code);
				LogUtil.i(TAG, errorLog);
				throw new Exception("服务器响应不成功!");
			}
			
			reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent(), "UTF-8"));

			StringBuilder sb = new StringBuilder();
			String s = "";
			// readLine strips line terminators and each line gets a "\n" appended, so a body of
			// "a\r\nb" becomes "a\nb\n", and an empty body gives "".
			while ((s = reader.readLine()) != null) {
				sb.append(s).append("\n");
			}
			responseStr = sb.toString();
			LogUtil.i(TAG, "post response url=", url, ";\n\r result=", responseStr);
			
			// The response is cached whether or not isCache was set.
			HttpCaheManager.getInstance(context).put(url, reqString, 
					requesttime, responseStr, System.currentTimeMillis());
		} catch (Exception e) {
			// Every failure, including the non-200 case above, reaches the caller as this one
			// fixed message.
			throw new Exception("服务器请求出现异常!");
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// abort runs on success and failure alike and shuts down the client, so nothing stays
			// open between calls.
			abort();
		}
		return responseStr;
	}
	
	/**
	 * 生成缓存key
	 * @param url
	 * @param params
	 * @return
	 */
	public String createCacheKey(String url, List<BasicNameValuePair> params) {
		// Builds "name:value  " for each pair, so [(a,1),(b,2)] gives "a:1  b:2  ". The url is not
		// part of the result, the pair order changes the key, and an empty list gives "".
		StringBuffer sb = new StringBuffer();
		
		for (BasicNameValuePair param : params) {
			sb.append(param.getName() + ":" + param.getValue() + "  ");
		}
		
		return sb.toString();
	}
	/**
	 * 采用POST请求
	 * @param url 请求的URL
	 * @param params 提交的参数
	 * @return String 服务器返回的字符串
	 * @throws Exception
	 */
	public String post(String url, List<BasicNameValuePair> params, HashMap<String, String> headers, boolean isCache) throws Exception {
		BufferedReader reader = null;
		String responseStr = null;
		try {
			// The same string serves as the log text and, together with the url, as the cache key.
			String key = createCacheKey(url, params) ;
			LogUtil.i(TAG, "post request url=", url, "; params= ", key);
			// 判断是否缓存
			if (isCache) {
				responseStr = HttpCaheManager.getInstance(context).get(url, key);
				if(responseStr != null) {
					LogUtil.i(TAG, "post response url=", url, "; 采用缓存数据， body=", responseStr);
					return responseStr;
				}
			}
			
			client = createClient(url);
			
			HttpPost httpPost = new HttpPost(url);
			// The params are sent as a UTF-8 form-urlencoded body.
			request = httpPost;
			// 添加HTTP参数
			httpPost.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));
			if (headers != null) {
				for (Map.Entry<String, String> entry : headers.entrySet()) {
					request.setHeader(entry.getKey(), entry.getValue());
				}
			}
			long requesttime = System.currentTimeMillis();
			HttpResponse httpResponse = client.execute(request);
			int code = httpResponse.getStatusLine().getStatusCode();
			// Same rule as the string overload: any status but 200 is thrown and then rewrapped by
			// the catch.
			if (code != HttpStatus.SC_OK) {
				String errorLog = String.format("http响应不成功，响应码为：%s}", code);
				LogUtil.i(TAG, errorLog);
				throw new Exception("服务器响应不成功!");
			}
			reader=new BufferedReader(new InputStreamReader(
				httpResponse.getEntity().getContent(),"UTF-8"));

			StringBuilder sb = new StringBuilder();
			String s = "";
			while((s=reader.readLine())!=null){
				sb.append(s).append("\n");
			}
			responseStr = sb.toString();
			LogUtil.i(TAG, "post response url=", url, "; result=", responseStr);
			
			HttpCaheManager.getInstance(context).put(url, key,
					requesttime, responseStr, System.currentTimeMillis());
		} catch (Exception e) {
			throw new Exception("服务器请求出现异常!");
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			abort();
		}
		return responseStr;
	}
	
	
	/**
	 * 采用GET请求
	 * @param url 请求的URL
	 * @return String 服务器返回的字符串
	 * @throws IOException
	 */
	public String get(String url,
			HashMap<String, String> headers) throws IOException {
		// Passes isCache false, so the cache is not read but is still written on success.
		return get(url, headers, false);
	}

	/**
	 * 采用GET请求
	 * @param url 请求的URL
	 * @return String 服务器返回的字符串，响应不成功时为null
	 * @throws IOException
	 */
	public String get(String url, HashMap<String, String> headers, boolean isCache) throws IOException {
		BufferedReader reader = null;
		String responseStr = null;
		try {
			LogUtil.i(TAG, "get request url=", url);
			// 判断是否缓存
			if (isCache) {
				// GET responses are cached by url alone, with a null body part.
				responseStr = HttpCaheManager.getInstance(context).get(url, null);
				if(responseStr != null) {
					LogUtil.i(TAG, "post response url=", url, "; 采用缓存数据， body=", responseStr);
					return responseStr;
				}
			}
			
			client = createClient(url);
			
			HttpGet httpGet = new HttpGet(url);
			request = httpGet;
			if (headers != null) {
				for (Map.Entry<String, String> entry : headers.entrySet()) {
					request.setHeader(entry.getKey(), entry.getValue());
				}
			}
			
			long requesttime = System.currentTimeMillis();
			HttpResponse httpResponse = client.execute(request);
			int code = httpResponse.getStatusLine().getStatusCode();
			// Unlike the post methods, a non-200 status returns null instead of throwing, so
			// callers must check for null.
			if (code == HttpStatus.SC_OK) {
			
				reader = new BufferedReader(new InputStreamReader(
						httpResponse.getEntity().getContent(), "UTF-8"));
	
				StringBuilder sb = new StringBuilder();
				String s = "";
				while ((s = reader.readLine()) != null) {
					sb.append(s).append("\n");
				}
				responseStr = sb.toString();
				LogUtil.i(TAG, "get response url=", url, "; body=", responseStr);
				
				HttpCaheManager.getInstance(context).put(url, null,
						requesttime, responseStr, System.currentTimeMillis());
			} else {
				String.format("{errm:http响应不成功，响应码为：%s}", code);
				responseStr = null;
			}
		} catch (IOException e) {
			// Only IOException is caught and rethrown as it is; runtime exceptions pass through
			// uncaught, and the finally block still runs.
			throw e;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			abort();
		}
		return responseStr;
	}
	

	/**
	 * 关闭请求以及连接管理器
	 */
	public void abort() {
		// Errors while closing are logged, not thrown, so a cleanup failure in a finally block
		// cannot replace the caller's result or exception.
		try {
			if (request != null)
				request.abort();
			if (client != null)
				client.getConnectionManager().shutdown();
		} catch (Exception ex) {
			LogUtil.e(TAG, ex, "关闭http请求发生异常。");
		}
	}
	
	/**
	 * 创建HttpClient，https地址使用SslHttpClient
	 * @return
	 */
	private HttpClient createClient(String url) {
		HttpClient client;
		if (url.startsWith("https://")) {
			client = new SslHttpClient(this, context);
		} else {
			client = new DefaultHttpClient();
		}
		// Both limits are 60000 ms, so a request can wait up to 60 s to connect and 60 s between
		// reads.
		client.getParams().setIntParameter("http.socket.timeout", 60000);
		client.getParams().setIntParameter("http.connection.timeout", 60000);

		return client;
	}
}
