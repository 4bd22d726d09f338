/*
 * Provides lookups and one update against a SQLite database that ships in the app's assets as
 * data.db. openDatabase copies that asset into the app's database directory the first time it is
 * needed, then opens the copy. Each static method calls it with App.getContext(), runs one
 * statement, and turns the rows into image strings or DataModel objects. It closes the cursor and
 * database before returning, so no connection is kept between calls.
 */
package com.prisanex.elf.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.prisanex.elf.App;
import com.prisanex.elf.entity.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SQLdm {
    /**
     * Returns an open handle to the local copy of data.db, creating that copy from the bundled
     * asset first if it is absent, or null if the copy fails.
     */
    public SQLiteDatabase openDatabase(Context context) {
        // The parent of getDatabasePath("data.db") is the app's databases directory, and the file
        // name is appended again to build the full path.
        String pathStr = context.getDatabasePath("data.db").getParent();
        String databaseFilename = pathStr + "/data.db"; // 获取到数据库的路径
        File dbFile = new File(databaseFilename); // 获取到数据库文件表

        // Once a copy exists it is always reused, so the asset is never read again and changes
        // saved by updateCollectById are kept.
        if (dbFile.exists()) { // 如果存在直接打开返回
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        } else {
            File dbDir = new File(pathStr); // 和数据库路径一样
            Log.i("test", "pathStr=" + dbDir);
            // mkdir also returns false when the directory already exists; the result is only
            // logged and the copy goes ahead either way.
            if (dbDir.mkdir()) { // 创建成功
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }
            // 获取到帮助文件管理器的输入流(这里可以是文件,视频,音频,还有像这样的存储在assets中的文件)
            InputStream stream;
            try {
                stream = context.getAssets().open("data.db");
                Log.i("test", "" + stream);
                // 创建文件输出流,到文件
                FileOutputStream fos = new FileOutputStream(dbFile);
                byte[] buffer = new byte[1024]; // 定义这么大的一个优化缓冲程序
                int len;
                // read returns -1 at the end of the stream, and only len bytes are written each
                // pass, so a 2500-byte asset is copied as 1024, 1024 and 452 bytes.
                while ((len = stream.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);// 写数据
                }
                fos.flush();
                fos.close();// 关闭流
                stream.close();// 关闭流
            } catch (IOException e) {
                e.printStackTrace();
                // Any read or write failure ends here without making a second attempt.
                return null;
            }

            // 执行完上面代码,就已经拷贝好数据库到手机中
            // 递归调用,重新去读取数据库
            return openDatabase(context);
        }
    }

    /**
     * The pattern %type% matches any row whose type contains the text anywhere, so "cat" matches
     * "cat" and "wildcat"; returns the img column of each match.
     */
    public static List<String> queryMemeType(String type) {
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from datamodel where type like ?", new String[]{"%" + type
                + "%"});
        List<String> mList = new ArrayList<>();
        // moveToFirst is false for an empty result, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                mList.add(cursor.getString(cursor.getColumnIndex("img")));
            } while (cursor.moveToNext());
        }
        // The cursor is closed before its database.
        cursor.close();
        db.close();
        return mList;
    }

    public static List<String> queryMeme() {
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        // SQLite reads LIMIT 7000,8000 as skip 7000 rows then return up to 8000, so a 7500-row
        // table yields 500 entries.
        Cursor cursor = db.rawQuery("select * from datamodel limit 7000,8000", null);
        List<String> mList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                mList.add(cursor.getString(cursor.getColumnIndex("img")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return mList;
    }

    public static List<String> queryImageStrType(String tag) {
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        // Substring match on tags, returning the smallpicture column.
        Cursor cursor = db.rawQuery("select * from staticmodel where tags like ? ", new String[]{"%" + tag + "%"});
        List<String> mList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                mList.add(cursor.getString(cursor.getColumnIndex("smallpicture")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return mList;
    }

    public static List<String> queryDataDongStr(String type) {
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        // Exact equality on type2, unlike the LIKE searches in the other methods.
        Cursor cursor = db.rawQuery("select * from dongtai where type2 = ?", new String[]{type});
        List<String> mList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                mList.add(cursor.getString(cursor.getColumnIndex("gifUrl")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return mList;
    }


    public static List<String> queryImageFengjing() {
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        // Reads every bzmodel row and keeps only its gifUrl column.
        Cursor cursor = db.rawQuery("select * from bzmodel ", null);
        List<String> mList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                mList.add(cursor.getString(cursor.getColumnIndex("gifUrl")));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return mList;
    }

    public static List<DataModel> queryImage() {
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        Cursor cursor = db.rawQuery("select * from staticmodel ", null);
        List<DataModel> dataModels = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dm = new DataModel();
                // The tags column becomes the title and smallpicture becomes the image.
                dm.setId(cursor.getLong(cursor.getColumnIndex("id")));
                dm.setImage(cursor.getString(cursor.getColumnIndex("smallpicture")));
                dm.setTitle(cursor.getString(cursor.getColumnIndex("tags")));
                dm.setCollect(cursor.getInt(cursor.getColumnIndex("collect")));
                dataModels.add(dm);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataModels;
    }

    public static List<DataModel> queryImageType(String type) {
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        // Of the rows whose type2 contains the text, the first 50 are skipped and at most 150 are
        // returned.
        Cursor cursor = db.rawQuery("select * from staticmodel where type2 like ? limit 50,150 ", new String[]{"%" + type
                + "%"});
        List<DataModel> mList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dm = new DataModel();
                dm.setId(cursor.getLong(cursor.getColumnIndex("id")));
                dm.setImage(cursor.getString(cursor.getColumnIndex("smallpicture")));
                dm.setTitle(cursor.getString(cursor.getColumnIndex("tags")));
                dm.setCollect(cursor.getInt(cursor.getColumnIndex("collect")));
                mList.add(dm);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return mList;
    }


    public static List<DataModel> queryCollect(int i) {
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        // The int is bound as its decimal string.
        Cursor cursor = db.rawQuery("select * from staticmodel where collect=?", new String[]{i + ""});
        List<DataModel> dataModels = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dm = new DataModel();
                dm.setId(cursor.getLong(cursor.getColumnIndex("id")));
                dm.setImage(cursor.getString(cursor.getColumnIndex("smallpicture")));
                dm.setTitle(cursor.getString(cursor.getColumnIndex("tags")));
                dm.setCollect(cursor.getInt(cursor.getColumnIndex("collect")));
                dataModels.add(dm);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return dataModels;
    }

    public static void updateCollectById(long id, int i) {
        SQLiteDatabase db = new SQLdm().openDatabase(App.getContext());
        // Bind arguments fill the placeholders in order: the new collect value first, then the id.
        db.execSQL("UPDATE staticmodel SET collect=? WHERE id=?", new String[]{i + "", id + ""});
        db.close();
    }


}
