/*
 * Picks a license file, either a copy saved in app storage or the one bundled in the app assets,
 * and scans it for its expiration line, reporting that line only when expiry is near or the date
 * cannot be parsed. The save path writes new license text to the same storage location, so later
 * reads use that copy instead of the asset.
 */
package com.ixdevex.uplive.live.utils

import android.content.Context
import android.text.TextUtils
import com.ixdevex.uplive.common.AppConfig
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import unnamed.CrashReporter
import unnamed.Logger
import unnamed.TimeUtil

/***

商汤的软件授权说明

 */
object SenseLicenseManager {
    val TAG = "STSenseUtils"
    /**
     * The same name is used for the storage copy and the asset, so saving a file here takes over
     * from the bundled one.
     */
    val fileName = "SenseME.lic"
    private fun refreshLicense(context: Context) {
    }


    /*
    * 获取包含有效时间的行
    *比如
    * Expiration~20211212
    * 距离过期较远时返回空串
    *
     */
    fun readValidSenseLine(context: Context):String{
        // Stays empty when no expiration line exists, when the date is far enough away, or when
        // reading fails with an IOException.
        var localLine = ""
        //读取内部存储的sense的lic文件
        var file = File(AppConfig.storagePath+fileName)
        Logger.d(TAG, "getCurrentSTSenseTime localfile exists ${file.exists()} path ${file.path}");
        var inputStreamReader: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        try {
            // With no saved copy, the bundled asset is read; a missing asset throws an
            // IOException, which is logged and leaves the result empty.
            if (!file.exists()) {

                Logger.d(TAG, "getCurrentSTSenseTime use asset file ");
                inputStreamReader = InputStreamReader(context.resources.assets.open(fileName))

            }else{
                inputStreamReader = InputStreamReader(FileInputStream(file))
                //如果是自动读取的本地的文件,就要进行refresh操作
                refreshLicense(context)
            }
            var currentDate = TimeUtil.formatDate(System.currentTimeMillis())
            Logger.d(TAG, "getCurrentSTSenseTime use  currentDate $currentDate");
            bufferedReader = BufferedReader(inputStreamReader)
            var line: String? = bufferedReader.readLine()
            // Stops at the first line containing "Expiration"; a null line afterwards means none
            // was found.
            while (line != null) {
                if (line.contains("Expiration")) {
                    break
                }
                line = bufferedReader.readLine()
            }

            if (line != null) {

                try {

                    // Takes the text after the last "~", so "Expiration~20211212" yields
                    // "20211212".
                    var endDate =  line.substring(line.lastIndexOf("~") + 1, line.length)
                    Logger.d(TAG, "find expiration line $line endDate $endDate");


                    // Non-numeric text throws here and is caught below, which returns the whole
                    // line.
                    var endDateInt = endDate.toInt()


                    var currentDateInt = currentDate.toInt()

                    //距离过期超过100天就不需要更新授权，否则返回过期行

                    var a = endDateInt-currentDateInt
                    Logger.d(TAG, "endDateInt - currentDateInt $a");

                    // This compares the raw integer difference, not a day count: with a current
                    // value of 20211001, 20211212 minus 20211001 is 211, so the result stays
                    // empty.
                    if (a > 100) {
                        Logger.d(TAG, "日期差距较远,不需要重新拉取授权 endDateInt - currentDateInt $a");

                    }else{
                        localLine = line
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                    localLine = line
                }
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }finally {
            try{inputStreamReader?.close()}catch (e: IOException) {
                e.printStackTrace()
            }
            try{bufferedReader?.close()} catch (e: IOException) {
                e.printStackTrace()
            }
        }
        Logger.d(TAG, "getCurrentSTSenseTime endDate $localLine");
        return localLine
    }
    /*
        * 更新本地的sense用于保存
        *
        *
         */
    @Throws(IOException::class)
    fun saveSense(sense: String,context: Context) {
        Logger.d(TAG, "saveNewSense sense= $sense ")

        // Empty text returns early and leaves any existing file untouched.
        if(TextUtils.isEmpty(sense)){
            return
        }

        //删除旧的文件,同时保存新的文件
        var file = File(AppConfig.storagePath + fileName);
        if (file.exists()) {
            // deleteOnExit only marks the file for removal when the VM exits; the FileOutputStream
            // below truncates it and writes over its content.
            file.deleteOnExit()
            Logger.d(TAG, "saveNewSense  delete local old file")
        }
        // Runs outside the try block, so its IOException goes to the caller.
        file.createNewFile()

        try {
            file?.run {
                val outputStream: BufferedOutputStream?


                outputStream = BufferedOutputStream(FileOutputStream(this))
                val b = sense.toByteArray()
                outputStream.write(b)
                outputStream.close()
                if (file.exists()) {
                    Logger.d(TAG, "saveNewSense  save new file success ${file}")
                    refreshLicense(context)
                }

            }


        } catch (e: Exception) {
            e.printStackTrace();
            CrashReporter.recordException2(e)
        }

    }
}
