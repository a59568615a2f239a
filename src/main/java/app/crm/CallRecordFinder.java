/*
 * Finds the system call-recording file for a dial record. It does this by choosing a
 * brand-specific recordings folder, listing it newest first, and matching each file name against
 * the call's timestamp written in five date formats. The window is a few seconds on either side of
 * that time. Any failed precondition or exception returns null, as does the case where no file
 * matches.
 */
package app.crm;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;

import common.Logger;
import app.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class CallRecordFinder {
	
	public static File findRecordFile(DialRecordEntity dialRecordEntity) {
		String dateTime = dialRecordEntity.getDatetime();
		if(TextUtils.isEmpty(dateTime)) {
			return null;
		}
		// Records without a positive duration are skipped, since a call that never connected has
		// nothing to find.
		if((dialRecordEntity.getDuration() == null) || (dialRecordEntity.getDuration() <= 0)) {
			return null;
		}
		File recordFile;
		File externalStorageDirectory = Environment.getExternalStorageDirectory();
		// Each brand has its own folder. Some brands fall back to a second folder when the first
		// is missing. An unmatched brand yields a path that fails the exists check below.
		switch (Build.BRAND.toLowerCase()) {
			case "huawei":
				recordFile = new File(externalStorageDirectory,"Sounds/CallRecord");
				if (!recordFile.exists()) {
					recordFile = new File(externalStorageDirectory,"record");
				}
				break;
			case "xiaomi":
				recordFile = new File(externalStorageDirectory,"MIUI/sound_recorder/call_rec");
				break;
			case "oppo":
				recordFile = new File(externalStorageDirectory,"Music/Recordings/Call Recordings");
				if (!recordFile.exists()) {
					recordFile = new File(externalStorageDirectory,"Recordings");
				}
				break;
			case "vivo":
				recordFile = new File(externalStorageDirectory,"Record/Call");
				if (!recordFile.exists()) {
					recordFile = new File(externalStorageDirectory,"录音/通话录音");
				}
				break;
			case "honor":
				recordFile = new File(externalStorageDirectory,"Sounds/CallRecord");
				if (!recordFile.exists()) {
					recordFile = new File(externalStorageDirectory,"record");
				}
				break;
			case "redmi":
				recordFile = new File(externalStorageDirectory,"MIUI/sound_recorder/call_rec/");
				break;
			case "samsung":
				recordFile = new File(externalStorageDirectory,"Sounds");
				break;
			default:
				recordFile = new File("");
				break;
		}

		// A missing folder is both logged and shown to the user before returning null.
		if (!recordFile.exists()) {
			Logger.log("通话录音目录不存在，请适配机型");
			ToastUtil.showCenterLongToast("通话录音目录不存在， 请适配机型");
			return null;
		}

		File[] files;
		try{
			// 如果系统版本大于30，判断是否已经获得文件管理权限
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
				if(!Environment.isExternalStorageManager()) {
					ToastUtil.showCenterShortToast("此手机为Android 11 以上手机，未获得文件管理权限，无法读取录音，请在 我的-> 设置 -> 开启文件管理权限 打开！！！");
					return null;
				}
			}

			files = recordFile.listFiles();
			if(files == null || files.length == 0) {
				Logger.log("通话录音目录存在 但是录音文件数量为0");
				return null;
			}

			//降序排序
			Arrays.sort(files, new Comparator<File>() {
				@Override
				public boolean equals(Object obj) {
					return true;
				}
				@Override
				public int compare(File o1, File o2) {
					long diff = o1.lastModified() - o2.lastModified();
					if (diff > 0) {
						return -1;
					}
					else if (diff == 0) {
						return 0;
					}
					else {
						return 1;
					}
				}
			});
			Logger.log("dateTime："+dateTime);
			Logger.log("通话录音目录存在 但是录音文件数量为 "+files.length);
			// This value is used as epoch milliseconds; offsets below add or subtract whole
			// seconds from it.
			long callRecordDateTime = Logger.parseDateTime(dateTime);
			String number = dialRecordEntity.getPhone();
			if (!TextUtils.isEmpty(number)) {
				number = number.replaceAll(" ","");
			}

			// 创建5种日期格式
			ArrayList<SimpleDateFormat> sdfList = new ArrayList<>();
			sdfList.add(new SimpleDateFormat("yyyyMMddHHmmss"));
			sdfList.add(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"));
			sdfList.add(new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss"));
			sdfList.add(new SimpleDateFormat("yyyy-MM-ddHH:mm:ss"));
			sdfList.add(new SimpleDateFormat("yyyy-MM-ddHH-mm-ss"));

			for (File recordCallFile : files) {

				String recordCallFileName = recordCallFile.getName();
				if(!TextUtils.isEmpty(recordCallFileName)) {

					Logger.log("原来的 record file name: "+recordCallFileName);

					// 去除文件名字中的空格
					recordCallFileName = recordCallFileName.replaceAll(" ","");

					Logger.log("去空格后的 record file name: "+recordCallFileName);

					for (SimpleDateFormat dateFormat : sdfList) {

						// 如果文件名带有电话号码，则遍历查询 30 次，否则遍历 5 次
						int count = 5;

						if (number != null && recordCallFileName.contains(number)) {
							count = 30;
						}

						for (int i = 0; i < count; i++) {

							// At i = 0 the before and after stamps are the same, and later steps
							// check +i and −i seconds.
							String timeAfter = dateFormat.format(new Date(callRecordDateTime + i * 1000));
							if(recordCallFileName.contains(timeAfter)) {
								return recordCallFile;
							}

							String timeBefore = dateFormat.format(new Date(callRecordDateTime - i * 1000));
							if(recordCallFileName.contains(timeBefore)) {
								return recordCallFile;
							}

						}
					}

				}

			}

		} catch (SecurityException securityException) {
			// 权限获取失败，无法访问
			securityException.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
