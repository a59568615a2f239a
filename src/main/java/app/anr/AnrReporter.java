/*
 * Scans the system ANR trace file for the main-thread stack of a registered app and reports it,
 * and schedules background uploads of stored report data. reportAnr reads the tail of the trace
 * and keeps recent lines in the static ring buffer declared at the end of the class. It matches
 * those lines against ReportStore's app list and passes the joined lines to sendReport. sendReport
 * builds a quoted key-value body, picks an upload tag from the event type and posts it through
 * HttpSender. initHReporter and initGReporter cache timed holders in weak references and hand them
 * to uploadAsync, which runs one upload at a time under the class lock.
 */
package app.anr;

import android.content.Context;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.Vector;

/**
 * Anr事件处理
 *
 *
 */
public class AnrReporter {
	public static boolean enabled = true;
	
	public static void reportAnr(Context context) {
		//获取当前要上报的应用程序，没有则退出
		Vector<AppInfo> plist = (Vector<AppInfo>) ReportStore.getAppList();
		// Nothing can match without a registered app, so the trace file is not opened at all.
		if (plist == null || plist.size() == 0) {
			return;
		}
		//读取anr/trace文件，超过上限时只读取末尾的数据，提取main线程的日志信息进行上报
		FileInputStream fis = null;
		TraceReader br = null;
		String anrInfo = null;
		// The scan state lives in static fields, so each call resets it before reading; otherwise
		// a match or ring position from an earlier scan would carry over.
		recentLines = new String[10];
		lineCount = 0;
		mainProcess = null;
		foundMain = false;
		writeIndex = 0;
		try {
			File f = new File("/data/anr/traces.txt");
			if (!f.exists()) {
				return;
			}
			fis = new FileInputStream(f);
			int available = fis.available();
			// Only the last 1024000 bytes are read: when available() reports more, the stream
			// skips ahead, so reading may start in the middle of a line.
			if (available > 1024000) {
				fis.skip(available - 1024000);
			}
			br = new TraceReader(fis, K.K8);
			String line = null;
			boolean capturing = false;
			while (true) {
				String t = br.readLine();
				line = t.trim();
				// A line containing pid starts a process block; the inner loop then discards lines
				// up to the quoted main thread header, so only main-thread stacks are buffered.
				if (line.contains("pid")) {
					capturing = true;
					while(true) {
						//跳到main线程的开头
						if(line.startsWith("\"main\"")) {
							break;
						}
						line = br.readLine();
					}
				}
				// A blank line after capturing began marks the end of the thread block.
				if (line.equals("") && capturing) {
					//读到数据结尾则跳出
					break;
				}
				if (capturing) {
					//写入最近10行的环形缓冲区
					try {
						// The ring has ten slots and the index wraps from 9 to 0, so older lines
						// are overwritten and, once the ring is full, writeIndex points at the
						// oldest entry.
						if (writeIndex > 9) {
							writeIndex = 0;
						}
						recentLines[writeIndex] = line;
						writeIndex++;
					} catch (Throwable e) {
						ErrorLog.record(e, "alg", "aDa");
					}
					// After a match, each later line is stored before this check, so the matching
					// line plus six more are kept: lines L1 to L5 raise lineCount to 5, then L6 is
					// stored and the scan stops.
					if (lineCount == 5) {
						break;
					}
					// Until a registered package matches, each buffered line is tested against
					// every app; the matching app is kept for the report, and that line does not
					// advance the counter.
					if (!foundMain) {
						for (AppInfo app : plist) {
							if (foundMain = ReportStore.matchesProcess(app.getPackageName(), line)) {
								mainProcess = app;
								break;
							}
						}
						continue;
					}
					lineCount++;
				}
			}
		} catch (EOFException e) {
		} catch (FileNotFoundException e) {
		} catch (Throwable e) {
			ErrorLog.record(e, "alg", "getA");
		} finally {
			// The reader and the raw stream are closed in separate try blocks, so a failure
			// closing one still lets the other close.
			try {
				if (br != null) {
					br.close();
				}
			} catch (Throwable e) {
				ErrorLog.record(e, "alg", "getA");
			}
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (Throwable e) {
				ErrorLog.record(e, "alg", "getA");
			}
		}
		if (foundMain) {
			StringBuilder sb = new StringBuilder();
			try {
				// Rebuilds chronological order from the ring: slots writeIndex to 9 hold the older
				// lines and 0 to writeIndex-1 the newer ones, so with writeIndex 3 the order is 3
				// to 9, then 0 to 2. Lines are joined with no separator.
				for(int i = writeIndex; i < 10 && i <= 9; i++) {
					sb.append(recentLines[i]);
				}
				for (int i = 0; i < writeIndex; i++) {
					sb.append(recentLines[i]);
				}
			} catch (Throwable e) {
				ErrorLog.record(e, "alg", "gLI");
			}
			anrInfo = sb.toString();
		}
		// Event type 2 maps to the d upload tag in sendReport.
		if (anrInfo != null && !"".equals(anrInfo) && mainProcess != null) {
			sendReport(context, mainProcess, 2, "ANR", anrInfo);
		}
	}

	// 上报
	public static void sendReport(Context context, AppInfo info, int anr, String cln,
                                  String msg) {
		String time = StringUtils.formatTime(System.currentTimeMillis()
				,"yyyyMMdd HH:mm:ss:SSS");
		//装载参数
		StringBuilder sb = new StringBuilder();
		// Fields are appended as quoted key-value pairs without outer braces; each device query
		// falls back to -1 or empty text on failure, so one failed lookup does not drop the
		// report.
		try {
			sb.append("\"sim\":\"");
			sb.append("");
			sb.append("\",\"sdkversion\":\"");
			sb.append(info.getSdkVersion());
			sb.append("\",\"product\":\"");
			sb.append(info.getProduct());
			sb.append("\",\"ed\":\"");
			sb.append(info.getEd());
			sb.append("\",\"nt\":\"");
			int activeType = -1;
			int netType;
			try {
				netType = DeviceInfo.getNetworkType(context);
			} catch (Throwable t) {
				t.printStackTrace();
				netType = -1;
			}
			sb.append(netType);
			sb.append("\",\"np\":\"");
			String provider;
			try {
				provider = DeviceInfo.getNetworkProvider(context);
			} catch (Throwable t) {
				t.printStackTrace();
				provider = "";
			}
			sb.append(provider);
			sb.append("\",\"mnc\":\"");
			sb.append("");
			sb.append("\",\"ant\":\"");
			try {
				activeType = DeviceInfo.getActiveNetworkType(context);
			} catch (Throwable t) {
				t.printStackTrace();
			}
			sb.append(activeType);
			sb.append("\"");
		} catch (Throwable t) {
			t.printStackTrace();
		}
		String mainInfo = sb.toString();
		try {
			SystemInfo.refresh(context);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append(mainInfo).append(",\"timestamp\":\"").append(time)
		.append("\",\"et\":\"").append(anr).append("\",\"classname\":\"")
		.append(cln).append("\",").append("\"detail\":\"");
		String content = ActivityLauncher.concat(buffer, msg, "\"");
		
		// If concatenation yields nothing, the report is dropped before any signing or network
		// work.
		if (content == null || "".equals(content)) {
			return;
		}
		byte[] output;
		try {
			// The signature covers the raw detail message bytes, not the assembled body; if the
			// conversion fails, an empty array is signed instead.
			output = DelayedRefreshTask.toBytes(msg);
		} catch (Throwable t) {
			t.printStackTrace();
			output = new byte[0];
		}
		String[] table = StringUtils.table;
		String signature = null;
		try {
			signature = StringUtils.sign(output);
		} catch (Throwable t) {
			DebugLog.log(t, "ut", "csb2h");
		}
		String tag = null;
		// The event type selects the upload tag: 1 gives b, 2 gives d and 0 gives c; any other
		// value sends nothing.
		if (anr == 1) {
			Vector<AppInfo> apps = ReportStore.appList;
			tag = "b";
		} else if (anr == 2) {
			Vector<AppInfo> apps = ReportStore.appList;
			tag = "d";
		} else if (anr == 0) {
			Vector<AppInfo> apps = ReportStore.appList;
			tag = "c";
		} else {
			return;
		}
		RequestConfig cfg = RequestFactory.create(null);
		RequestFactory.configure(context, cfg, tag, 1000, 4096000, "1");
		// When configure sets no transformer, the body goes through the encode, encrypt and
		// builder chain with no zip stage.
		if (cfg.transformer == null) {//默认不压缩
			cfg.transformer = new BodyBuilder(new EncryptTransform(new EncodeTransform(new BaseTransform())));
		}
		try {
			// Newlines become <br/> before encoding so the detail stays on one line in the body;
			// send errors are ignored.
			HttpSender.send(signature, StringUtils.encode(content.replaceAll("\n", "<br/>")), cfg);
		} catch (Throwable t) {
			//发送失败时忽略
		}
	}
	/**
	 * anr异步上报
	 */
	public static void uploadAsync(final Context context, final TimedHolder holder, final String tag) {
		com.amap.api.col.s.p_2.d.a(new Task(){
			@Override
			public final void runTask() {
				try {
					// Holding the class lock makes concurrent tasks configure and upload one at a
					// time.
					synchronized (AnrReporter.class) {
						RequestConfig cfg = RequestFactory.create(null);
						RequestFactory.configure(context, cfg, tag, 1000, 4096000, "1");
						cfg.quota = holder;
						// The default buffer is built only when configure left none; its chain
						// zips and then encrypts, and it receives app and device identity values
						// for the format string.
						if (cfg.buffer == null) {
							cfg.buffer = new AgentConfig(new ConfigBuilder(
									context,
									new ZipTransform(),
									new EncryptTransform(new EncodeTransform(new BaseTransform())),
									"QImtleSI6IiVzIiwicGxhdGZvcm0iOiJhbmRyb2lkIiwiZGl1IjoiJXMiLCJhZGl1IjoiJXMiLCJwa2ciOiIlcyIsIm1vZGVsIjoiJXMiLCJhcHBuYW1lIjoiJXMiLCJhcHB2ZXJzaW9uIjoiJXMiLCJzeXN2ZXJzaW9uIjoiJXMi",
									SystemInfo.getAppKey(context),
									"",
									DeviceInfo.getDeviceId(context),
									SystemInfo.getPackageName(context),
									android.os.Build.MODEL,
									SystemInfo.getAppName(context),
									SystemInfo.getAppVersion(context),
									android.os.Build.VERSION.RELEASE
									));
						}
						cfg.threshold = 3600000;
						HttpSender.upload(cfg);
					}
				} catch (Throwable t) {
					ErrorLog.record(t, "lg", "pul");
				}
			}
		});
	}
	
	public static boolean isValidProcess(AppInfo info) {
		// A null info counts as inactive; only active equal to 1 qualifies.
		return info != null && info.active == 1;
	}
	
	public static void initHReporter(Context c) {
		// The holder is rebuilt when it was never created or has been collected; get() is read
		// into a local so the upload holds a strong reference.
		if (hReporter == null ||  hReporter.get() == null) {
			hReporter = new WeakReference<TimedHolder>(new TimedProvider(c, 3600000, "hKey"
					, new KeyProvider(c)));
		}
		TimedHolder th = hReporter.get();
		Vector<AppInfo> apps = ReportStore.appList;
		// The d tag is the same one sendReport uses for ANR events.
		uploadAsync(c, th, "d");
	}
	public static void initGReporter(Context c) {
		if (gReporter == null ||  gReporter.get() == null) {
			gReporter = new WeakReference<TimedHolder>(new TimedProvider(c, 3600000, "gKey", new KeyProvider(c)));
		}
		TimedHolder th = gReporter.get();
		Vector<AppInfo> apps = ReportStore.appList;
		// The b tag matches event type 1 in sendReport.
		uploadAsync(c, th, "b");
	 }

	 /**
	  * Weak references let idle holders be collected; the init methods rebuild them when needed.
	  */
	 public static WeakReference<TimedHolder> hReporter;//h上报对象
	 public static WeakReference<TimedHolder> gReporter;//g上报对象
	 
	 /**
	  * These scan fields are static and are reset at the start of each report.
	  */
	 public static String[] recentLines = new String[10];//最近10行主进程信息
	 public static int lineCount = 0;//找到应用后已读取的行数
	 public static AppInfo mainProcess;//匹配到的应用信息
	 public static boolean foundMain = false;//是否找到该应用
	 public static int writeIndex = 0;//写指针
}
