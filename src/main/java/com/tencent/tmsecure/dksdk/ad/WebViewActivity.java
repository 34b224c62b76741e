/*
 * Shows an ad landing page in a WebView and turns clicks inside the page into APK downloads,
 * installs and conversion reports. onCreate reads the Title, Url and isSplash extras, and
 * initControl then sets up the WebView and exposes two JavaScript bridges. Either bridge stores
 * the download URL and ad id in fields and throttles repeat clicks. On API 23 and above it goes
 * through a permission request before beginDown, which either installs an APK already on disk or
 * starts a DownloadTask thread that enqueues the file with DownloadManager and polls it. The UI
 * thread, the bridge callbacks and the download thread share fields such as downloadUrl, adId,
 * positionId, context and downloading, and reports chain through REPORT_URL with phase 5, 6, 7 and
 * then 8.
 */
package com.tencent.tmsecure.dksdk.ad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tmsecure.dksdk.R;
import com.tencent.tmsecure.dksdk.util.BootReceiver;

import app.ad.callback.AdListenerHolder;
import app.ad.model.ApiResponse;
import app.ad.support.AdCommonUtils;
import app.ad.support.AdEventRelay;
import app.ad.support.DownloadListenerHolder;
import app.ad.support.DownloadUtils;
import app.ad.support.InstallCallbackHub;

import net.HttpCallback;
import net.HttpPoster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class WebViewActivity extends Activity {
	/** The conversion report endpoint: setting "reward.report.url" (a server on this machine). */
	public static String REPORT_URL = System.getProperty("reward.report.url", "http://localhost:8089/extfe/reportGdt");
	public WebView webView;
	public ProgressBar progressBar;

	// readIntentExtras overwrites this default with the "Url" extra, which is null when the extra
	// is absent; initControl loads it and compares link hosts against it.
	public String url = "";
	public String title = "";
	// downloadUrl and adId hold the values from the most recent accepted or rejected bridge call.
	// beginDown, the permission callback, the download thread and the install receiver all read
	// them later.
	public String downloadUrl;
	public String adId;
	public String imei;
	public String positionId;
	public BootReceiver bootReceiver;
	public TextView titleView;
	public boolean isSplash = false;
	// The download thread sets this to true just before enqueueing and clears it on failure, on
	// success or on an exception. While it is true, both bridges refuse new clicks.
	public boolean downloading = false;
	public BroadcastReceiver installReceiver;
	// Wall-clock millis of the last accepted bridge click. A new click is accepted only when more
	// than 2000 ms have passed since then.
	public long lastActionTime;
	// Set only by InstallAPP and sent in reports as Arrays.toString, so {1, 2} becomes "[1, 2]"
	// and a null array becomes "null".
	public int[] context;
	// Carries the report flag across the asynchronous permission request so that
	// onRequestPermissionsResult can pass it to beginDown.
	private boolean pendingReportDownloadSuc;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wb_message_layout);
		imei = AdCommonUtils.getImei(this);
		// This must run before initControl, because initControl reads title and url.
		readIntentExtras();
		initControl();
	}

	@Override
	public void onDestroy() {

		// bootReceiver is created in onStart and released here; the overridden unregisterReceiver
		// swallows the error if it was never registered.
		if (bootReceiver != null) {
			unregisterReceiver(bootReceiver);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// In splash mode with a listener set, Back only reports a skip and does not finish.
			// Otherwise it steps back in page history if possible. The key is consumed either way,
			// so Back never closes the activity.
			if (isSplash && AdListenerHolder.getInstance().listener != null) {
				AdListenerHolder.getInstance().listener.onAdSkip();
			} else {
				if (webView.canGoBack()) {
					webView.goBack();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Package added and removed broadcasts carry a package: URI, so the filter needs the
		// "package" data scheme or it would match nothing.
		bootReceiver = new BootReceiver();
		IntentFilter bootFilter = new IntentFilter();
		bootFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		bootFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		bootFilter.addDataScheme("package");
		registerReceiver(bootReceiver, bootFilter);
	}

	@Override
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// Every registration in this class goes through this override, so any failure is swallowed
		// and the caller gets null.
		try {
			return super.registerReceiver(receiver, filter);
		} catch (Throwable e) {

		}
		return null;
	}

	@Override
	public void unregisterReceiver(BroadcastReceiver receiver) {
		try {
			// Swallowing errors here lets onDestroy and the one-shot install receiver call this
			// without first checking whether the receiver is still registered.
			super.unregisterReceiver(receiver);
		} catch (Throwable e) {

		}
	}

	public void initControl() {
		titleView = ((TextView) findViewById(R.id.title));
		titleView.setText(title);

		((ImageView) findViewById(R.id.dk_btn_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The close button reports a skip in splash mode and always finishes, unlike the
				// Back key.
				if (isSplash && AdListenerHolder.getInstance().listener != null) {
					AdListenerHolder.getInstance().listener.onAdSkip();
				}
				finish();
			}
		});

		webView = (WebView) findViewById(R.id.dk_discover_wv);
		WebSettings ws = webView.getSettings();
		// Without settings the method returns before loadUrl, the clients and the bridges, so the
		// page never loads.
		if (ws == null)
			return;

		ws.setTextZoom(100);
		ws.setBuiltInZoomControls(true);
		ws.setAllowFileAccess(true);
		ws.setDomStorageEnabled(true);

		try {
			ws.setJavaScriptEnabled(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Multiple windows are enabled only when SDK_INT is 19 (KitKat) or lower.
		ws.setSupportMultipleWindows(android.os.Build.VERSION_CODES.KITKAT >= android.os.Build.VERSION.SDK_INT);


		if (Build.VERSION.SDK_INT >= 21) {
			// Compatibility mode lets a secure page load some insecure subresources on API 21 and
			// above.
			ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		CookieManager.getInstance().setAcceptCookie(true);

		if (Build.VERSION.SDK_INT >= 21) {
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > 19) {
			webView.setVerticalScrollBarEnabled(true);
			webView.setVerticalScrollbarOverlay(true);
			webView.setLongClickable(true);
			webView.setScrollbarFadingEnabled(true);
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}

		ws.setJavaScriptEnabled(true);
		ws.setJavaScriptCanOpenWindowsAutomatically(true);
		ws.setNeedInitialFocus(false);

		ws.setAllowFileAccess(true);

		// getDir creates the private "database" directory if needed. The same path serves the web
		// database, the app cache and the geolocation store.
		String databasePath = webView.getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

		try {

			ws.setDomStorageEnabled(true);

			ws.setDatabaseEnabled(true);
			ws.setDatabasePath(databasePath);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {

			ws.setAppCacheEnabled(true);
			ws.setAppCachePath(databasePath);
			// 5 * 1024 * 1024 = 5,242,880 bytes of app cache.
			ws.setAppCacheMaxSize(5 * 1024 * 1024);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {

			ws.setGeolocationEnabled(true);
			ws.setGeolocationDatabasePath(databasePath);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		webView.setScrollContainer(false);
		webView.loadUrl(url);
		progressBar = ((ProgressBar) findViewById(R.id.dk_id_progress));
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);

				// When a load error reaches this callback, both the page and the progress bar are
				// hidden and only the title bar stays visible.
				webView.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String s) {
				// Only the task page's own host stays here, beside the two bridges; any other page
				// opens in the browser.
				if (TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(url).getHost())) {
					return false;
				}
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return true;
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView webView, int i) {
				// The bar is hidden only when progress reaches exactly 100 and is never shown
				// again by this client.
				if (i == 100) {

					progressBar.setVisibility(View.GONE);
				}
				super.onProgressChanged(webView, i);
			}
		});

		// Page script reaches these objects as window.Android, which exposes Android(id, url), and
		// window.android, which exposes CheckInstall and InstallAPP. The names are case-sensitive.
		webView.addJavascriptInterface(new Android(), "Android");
		webView.addJavascriptInterface(new window(), "android");
	}

	public void readIntentExtras() {
		try {
			Intent intent = getIntent();
			if (intent == null) {
				return;
			}
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// getString returns null for missing keys, so title and url can end up null.
				title = extras.getString("Title");
				url = extras.getString("Url");
				isSplash = extras.getBoolean("isSplash", false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void beginDown(String url, String id, boolean isReportDownloadSuc) {
		// Naming the file by the URL's md5 maps the same URL to the same file. That lets the
		// fileExists check skip a repeat download. buildRequest and the success branch build the
		// same name and must stay in step with this.
		String apk = AdCommonUtils.md5(url) + ".apk";
		Log.e("WebViewActivity -->", "apkName" +apk);
		final String mSaveFilename = Environment.getExternalStorageDirectory() + "/Download/" + apk;

		AdEventRelay.getInstance().notifyAdStart(id);
		if (AdCommonUtils.fileExists(mSaveFilename)) {
			// The install receiver is registered before the installer starts so that the package
			// broadcast is not missed.
			registerInstallReceiver();
			DownloadUtils.installApkFromUri(Uri.parse(mSaveFilename), this);
		} else if (AdCommonUtils.isDownloadManagerEnabled(this)) {
			// The ad id goes into DownloadTask's url field, which startDownload passes to
			// notifyAdLoaded. The request itself uses the downloadUrl field.
			DownloadTask downloadTask = new DownloadTask(this, id, isReportDownloadSuc);// 创建下载线程
			// The thread runs the blocking poll loop in monitorDownload away from the UI thread.
			new Thread(downloadTask).start();
			Toast.makeText(this, "已加入下载队列", Toast.LENGTH_SHORT).show();

			DownloadListenerHolder.getInstance().dispatchProgress(id, "H5");
			Log.e("WebViewActivity -->", "onAdClick"+id);
		} else {
			// When DownloadManager is disabled, a toast is shown and the system app-details screen
			// for the downloads provider package is opened so the user can re-enable it.
			Toast.makeText(this, "下载管理器被关闭，请打开", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(Uri.fromParts("package", "com.android.providers.downloads", null));
			startActivity(intent);
		}
	}

	public class Android {

		@JavascriptInterface
		public void Android(String id, String url) {
			if (!TextUtils.isEmpty(url)) {

				downloadUrl = url;
				adId = id;
				// ignore repeated clicks within two seconds or while a download runs
				if (System.currentTimeMillis() - lastActionTime > 2000 && !downloading) {
					lastActionTime = System.currentTimeMillis();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

						// Passing false means downloads started from this bridge never post the
						// phase 6 report.
						startDownloadWithPermission(false);

					} else {

						beginDown(url, id, false);
					}
				} else {
					Toast.makeText(getApplicationContext(), "正在下载中...", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	public class window {

		@JavascriptInterface
		public void CheckInstall(String url) {
			Log.e("WebViewActivity -->", "CheckInstall" +url);
		}

		@JavascriptInterface
		public void InstallAPP(String appAdress, String id, String position, int[] con) {
			// This works like the Android bridge, but it also stores the position and the int
			// array for reports and passes true, so a successful download posts phase 6.
			if (!TextUtils.isEmpty(appAdress)) {
				context = con;
				positionId = position;
				downloadUrl = appAdress;
				adId = id;
				// Example: an accepted click at t=1000 ms followed by one at t=2500 ms gives a gap
				// of 1500, which is not above 2000, so the second click gets the toast.
				if (System.currentTimeMillis() - lastActionTime > 2000 && !downloading) {
					lastActionTime = System.currentTimeMillis();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

						startDownloadWithPermission(true);

					} else {

						beginDown(appAdress, id, true);
					}
				} else {
					Toast.makeText(getApplicationContext(), "正在下载中...", Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	// A new receiver is created on each call. It fires on the first package added or replaced
	// broadcast for any package, unregisters itself, and reports the adId held at that moment.
	public void registerInstallReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		intentFilter.addDataScheme("package");
		installReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				unregisterReceiver(installReceiver);
				DownloadListenerHolder.getInstance().dispatchInstalled(adId, "H5");
				Log.e("WebViewActivity -->", "onInstalled"+adId);

				AdEventRelay.getInstance().notifyAdFinished(adId);
			}
		};
		registerReceiver(installReceiver, intentFilter);
	}

	public class DownloadTask implements Runnable {
		public Context context;
		public String url;
		public boolean isReportDownloadSuc;

		public DownloadTask(Context context, String url, boolean isReportDownloadSuc) {
			this.context = context;
			this.url = url;
			this.isReportDownloadSuc = isReportDownloadSuc;
		}

		public DownloadManager.Request buildRequest(String url) {
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
			// The file name is taken from the downloadUrl field, not from the parameter, so it
			// matches the name beginDown and the success branch compute.
			String apk = AdCommonUtils.md5(downloadUrl) + ".apk";
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apk);
			return request;
		}

		public long startDownload() {
			DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
			// The flag is set before enqueue, so the bridges block new clicks from the moment this
			// thread starts the request.
			downloading = true;
			AdEventRelay.getInstance().notifyAdLoaded(url);
			long requestId = manager.enqueue(buildRequest(downloadUrl));
			monitorDownload(requestId, manager, isReportDownloadSuc);
			return requestId;
		}

		@Override
		public void run() {
			startDownload();
		}

		// polls the download status until it succeeds or fails
		public void monitorDownload(long requestId, DownloadManager manager, final boolean isReportDownloadSuc) {
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(requestId);
			// startReported ensures the phase 5 report is sent at most once per monitored
			// download.
			boolean needDownload = true;
			boolean startReported = false;
			while (needDownload) {
				try {
					Cursor cursor = manager.query(query);
					if (cursor != null && cursor.moveToFirst()) {
						int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
						switch (status) {
							case DownloadManager.STATUS_FAILED: {
								needDownload = false;
								downloading = false;

								break;
							}
							case DownloadManager.STATUS_PENDING: {
								// The start report goes out only while the download is pending and
								// only when an IMEI was obtained.
								if (TextUtils.isEmpty(imei) || startReported) {
									break;
								}

								startReported = true;
								reportStartDownload();
								break;
							}
							case DownloadManager.STATUS_RUNNING: {

								cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
								cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));

								break;
							}
							case DownloadManager.STATUS_SUCCESSFUL: {
								// Clearing the flag first means a new click can be accepted while
								// the install and report below are still running.
								downloading = false;


								String apk = AdCommonUtils.md5(downloadUrl) + ".apk";
								Log.e("WebViewActivity -->", "apkName" +apk);
								final String mSaveFilename = Environment.getExternalStorageDirectory() + "/Download/" + apk;

								DownloadListenerHolder.getInstance().dispatchResumed(downloadUrl, "H5");
								AdEventRelay.getInstance().notifyAdInstalled(adId, mSaveFilename);

								// The receiver is registered before installApkFromUri so that the
								// resulting package broadcast reaches it.
								registerInstallReceiver();

								DownloadUtils.installApkFromUri(Uri.parse(mSaveFilename), context);

								// This is true only for InstallAPP downloads. The phase 6 post
								// sends the array as a string, and on ret 0 it arms
								// InstallCallbackHub. A later non-empty event there triggers
								// reportInstall (phase 7), and its ret 0 triggers reportActivate
								// (phase 8).
								if (isReportDownloadSuc) {
									Map<String, String> postbackDatas = new HashMap<String, String>();
									postbackDatas.put("positionId", positionId);
									postbackDatas.put("context", Arrays.toString(WebViewActivity.this.context));
									postbackDatas.put("imei", imei);
									postbackDatas.put("phase", String.valueOf(6));
									postbackDatas.put("account_id", imei);

									Log.e("WebViewActivity -->", "positionId==>" + positionId + "  CONTEXT==>" + WebViewActivity.this.context
											+ "  imei==>" + imei + "  phase==>" +  String.valueOf(6)
											+ "   account_id==>"+ imei);
									HttpPoster task = new HttpPoster(REPORT_URL);
									task.post(postbackDatas, new HttpCallback() {
										@Override
										public void onFailure(String errorMessage) {
											Log.e("WebViewActivity -->", "【failInfo】=" + errorMessage);
										}

										@Override
										public void onSuccess(String resultInfo) {
											Log.e("WebViewActivity -->", "下载成功回调-->" +  resultInfo);
											try {
												ApiResponse callbackResponse = new ApiResponse();
												JSONObject callbackInfo = new JSONObject(resultInfo);
												// When "ret" is absent or null, getRet below returns
												// whatever ApiResponse starts with.
												if (!callbackInfo.isNull("ret")) {
													callbackResponse.setRet(callbackInfo.getInt("ret"));
												}

												if (callbackResponse.getRet() == 0) {

													InstallCallbackHub.getInstance().setCallback(new InstallCallbackHub.EventCallback() {
														@Override
														public void onEvent(String data) {
															if (!TextUtils.isEmpty(data)) {
																reportInstall();
															}
														}
													});

												} else {
													Log.e("WebViewActivity -->", "下载回调失败");
												}
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									});
								}
								// Success and failure are the only statuses that end the loop;
								// pending, running and others keep querying.
								needDownload = false;
								break;
							}
							default: {

								break;
							}
						}
					}
					// A fresh cursor is opened on each iteration, so it is closed here each time.
					if (cursor != null) {
						cursor.close();
					}
				} catch (Exception ex) {
					// Any exception, such as the status column lookup failing, clears the flag and
					// stops polling without installing.
					downloading = false;
					ex.printStackTrace();

					break;
				}
			}
		}
	}

	@TargetApi(23)
	public void startDownloadWithPermission(boolean isReportDownloadSuc) {

		// Only permissions not yet granted are requested.
		List<String> permissionList = new ArrayList<String>();

		if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			permissionList.add(Manifest.permission.READ_PHONE_STATE);
		}

		// When nothing is missing, the download starts at once from the fields the bridge just
		// set.
		if(permissionList.size() == 0) {
			beginDown(downloadUrl, adId, isReportDownloadSuc);
		} else {
			String[] permissions = new String[permissionList.size()];
			permissionList.toArray(permissions);
			pendingReportDownloadSuc = isReportDownloadSuc;
			// Request code 1024 is matched in onRequestPermissionsResult.
			requestPermissions(permissions, 1024);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array, as when the request is interrupted, is ignored.
		if (requestCode != 1024 || grantResults.length == 0) {
			return;
		}
		for (int result : grantResults) {
			// A single denial drops the click silently. Only when every permission is granted does
			// beginDown run with the stored fields and flag.
			if (result != PackageManager.PERMISSION_GRANTED) {
				return;
			}
		}
		beginDown(downloadUrl, adId, pendingReportDownloadSuc);
	}

	public void reportStartDownload() {

		// The phase 5 report sends context as the integer 3 rather than the stored array, and uses
		// postObjects because the map holds Objects.
		Map<String, Object> reportDatas = new HashMap<String, Object>();
		reportDatas.put("positionId", positionId);
		reportDatas.put("context", 3);
		reportDatas.put("imei", imei);
		reportDatas.put("phase", String.valueOf(5));
		reportDatas.put("account_id",imei);


		HttpPoster poster = new HttpPoster(REPORT_URL);
		Log.e("WebViewActivity -->", "postDatas传参-->" + reportDatas.toString());
		poster.postObjects(reportDatas, new HttpCallback() {
			@Override
			public void onFailure(String errorMessage) {

			}

			@Override
			public void onSuccess(String resultInfo) {
				Log.e("WebViewActivity -->", "开始下载回调-->" + resultInfo);
				try {
					ApiResponse response = new ApiResponse();
					JSONObject json = new JSONObject(resultInfo);
					if (!json.isNull("ret")) {
						response.setRet(json.getInt("ret"));
					}
					// The parsed ret is not used to trigger any further step.
					response.getRet();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// Phase 7 runs from the InstallCallbackHub event set after a successful phase 6 post.
	public void reportInstall() {
		Map<String, Object> postbackDatas = new HashMap<String, Object>();
		postbackDatas.put("positionId", positionId);
		postbackDatas.put("context", Arrays.toString(context));
		postbackDatas.put("imei", imei);
		postbackDatas.put("phase", String.valueOf(7));
		postbackDatas.put("account_id",imei);

		Log.e("WebViewActivity -->", "positionId==>" + positionId + "  CONTEXT==>" + context
				+ "  imei==>" + imei + "  phase==>" +  String.valueOf(6)
				+ "   account_id==>"+ imei);

		HttpPoster task = new HttpPoster(REPORT_URL);
		task.postObjects(postbackDatas, new HttpCallback() {
			@Override
			public void onFailure(String errorMessage) {

			}

			@Override
			public void onSuccess(String resultInfo) {
				Log.e("WebViewActivity -->", "安装回调-->" + resultInfo);
				try {
					ApiResponse callbackResponse = new ApiResponse();
					JSONObject callbackInfo = new JSONObject(resultInfo);
					if (!callbackInfo.isNull("ret")) {
						callbackResponse.setRet(callbackInfo.getInt("ret"));
					}
					// Only ret 0 moves the chain on to the phase 8 report.
					if (callbackResponse.getRet() == 0) {
						reportActivate();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// Phase 8 is the last report in the chain, and nothing is triggered by its response.
	public void reportActivate() {
		Map<String, String> postbackDatas = new HashMap<String, String>();
		postbackDatas.put("positionId", positionId);
		postbackDatas.put("context", Arrays.toString(context));
		postbackDatas.put("imei", imei);
		postbackDatas.put("phase", String.valueOf(8));
		postbackDatas.put("account_id", imei);

		Log.e("WebViewActivity -->", "positionId==>" + positionId + "  CONTEXT==>" + context
				+ "  imei==>" + imei + "  phase==>" +  String.valueOf(6)
				+ "   account_id==>"+ imei);

		HttpPoster task = new HttpPoster(REPORT_URL);
		task.post(postbackDatas, new HttpCallback() {
			@Override
			public void onFailure(String errorMessage) {

			}

			@Override
			public void onSuccess(String resultInfo) {
				Log.e("WebViewActivity -->", "激活回调-->" + resultInfo);
				try {
					ApiResponse callbackResponse = new ApiResponse();
					JSONObject callbackInfo = new JSONObject(resultInfo);
					if (!callbackInfo.isNull("ret")) {
						callbackResponse.setRet(callbackInfo.getInt("ret"));
					}
					callbackResponse.getRet();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
