/*
 * Sets up process-wide libraries when the app starts, keeps a static handle to the running
 * instance, and builds the storage folders used elsewhere. MultiDex is installed in
 * attachBaseContext, before onCreate runs. onCreate stores the instance first and then starts the
 * database, HTTP and analytics setup. The path helpers mostly create their folder as a side effect
 * and return it as a string.
 */
package com.prisanex.elf;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.quexin.pickmedialib.FileUtils;
import com.umeng.commonsdk.UMConfigure;
import com.prisanex.elf.ad.AdConfig;
import com.prisanex.elf.util.RxHttpManager;
import com.prisanex.elf.util.SQLdm;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application{
    /**
     * Assigned only in onCreate, so getContext and getAlbumDir return or use null before the
     * application has been created.
     */
    private static App context;

    public static App getContext(){
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initialization calls below, so getContext already returns this
        // instance while they run.
        context=this;

        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        RxHttpManager.init(this);
        new SQLdm().openDatabase(this);


        // Only the Umeng pre-initialization happens here. It uses the id from AdConfig and the
        // channel string resource.
        UMConfigure.preInit(this, AdConfig.UmengId,getString(R.string.channel));// 预初始化

    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time the
        // library setup starts.
        MultiDex.install(this);
    }

    public static String getAlbumDir(){
        // The result ends with a slash and sits under internal storage, e.g. "<filesDir>/album/".
        // mkdirs also creates any missing parent folders.
        String path= context.getFilesDir()+"/album/";
        File file=new File(path);
        if(!file.exists()){
            file.mkdirs();
        }

        return path;
    }

    public String getImgPath() {
        // The folder is named after the app's name resource, inside the shared Pictures directory.
        // The result of createFolder is only printed.
        String path= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getVideoPath(){
        String path= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getDownloadPath(){
        String path= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+"/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));

        return path;
    }

    public String getSystemScreenshotPath(int type){
        // A type of 1 selects DCIM/Screenshots. Any other value selects Pictures/Screenshots.
        String path=Environment.getExternalStoragePublicDirectory(1==type ? Environment.DIRECTORY_DCIM:Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/Screenshots";
        System.out.println("getSystemScreenshotPath: "+path);
        FileUtils.createFolder(path);


        return path;
    }

    public String getAudioPath() {
        // getExternalFilesDir creates the app-specific "ringtones" folder itself. The returned
        // path ends with a slash.
        return getExternalFilesDir("ringtones").getPath() + "/";
    }

    public String getCacheTempPath() {
        // The temp folder goes under whichever cache root getCachePath chose, external or
        // internal.
        String path = getCachePath() + "/temp";
        FileUtils.createFolder(path);
        return path;
    }

    public String getCachePath() {
        File cacheFile=getExternalCacheDir();
        // Falls back to the internal cache directory when there is no external cache directory or
        // it does not exist.
        if(cacheFile!=null && cacheFile.exists()){
            return cacheFile.getAbsolutePath();
        }else {
            return getCacheDir().getAbsolutePath();
        }
    }
}
