/*
 * Launches a fixed target activity by class name, first extracting a bundled zip archive into
 * external storage on the first run. StartToUnzip reads a boolean flag from private shared
 * preferences; when it is unset, a blocking progress dialog shows while a background thread
 * extracts, records the flag, then starts the target and finishes this activity.
 */
package com.example.unzip;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.IOException;

public class MainActivity extends Activity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartToUnzip("com.belvevik.towerdefense.merge.shooting.AppActivity", "/Android/data");
    }
    public void StartToUnzip(final String classname,final String targetDirectory){
    	// targetDirectory is appended directly to the storage root, so it needs a leading slash.
    	final String OUTPUT_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath()+targetDirectory;
    	final SharedPreferences sp = getSharedPreferences("sp_demo", Context.MODE_PRIVATE);
		final ProgressDialog dialog = new ProgressDialog(this);
		// Extract the bundled archive only on first launch, then hand over to the target activity
		if(!sp.getBoolean("isUnzip", false))
		{
			dialog.setTitle("提示");
			dialog.setMessage("正在解压文件，请稍后！");
			// The dialog cannot be dismissed, so the user waits until the worker thread cancels
			// it.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			new Thread()
			{
				@Override
				public void run(){
					try {
						UnzipAssets.unZip(MainActivity.this, "data.zip" , OUTPUT_DIRECTORY, false);
						// The flag is stored only when unZip throws no IOException, so a failed
						// extraction is retried on the next launch.
						SharedPreferences.Editor editor = sp.edit();
						editor.putBoolean("isUnzip", true);
						editor.commit();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					// This runs even after a failed extraction, so the target activity still
					// starts.
					dialog.cancel();
					Log.e("MainActivity","当前线程" + Thread.currentThread().getName().toString());
					Intent localIntent = new Intent();
					localIntent.setClassName(MainActivity.this, classname);
		            startActivity(localIntent);
		            finish();
				}
			}.start();
		}else{
			Log.e("已经解压","isUnzip");
			Intent localIntent = new Intent();
			localIntent.setClassName(this, classname);
            startActivity(localIntent);
            finish();
		}
    }
}
