/*
 * Builds paths under the external storage root, which is read once when the class loads. For
 * example, a root of /sdcard gives /sdcard/DCIM/Camera.
 */
package app.login;

import android.os.Environment;

/**
 * 存储路径
 */
public class StoragePaths {

    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

    /** 相册目录：下载的壁纸、视频、铃声保存在这里 */
    public static String getCameraDir() {
        return ROOT_PATH + "/" + Environment.DIRECTORY_DCIM + "/Camera";
    }
}
