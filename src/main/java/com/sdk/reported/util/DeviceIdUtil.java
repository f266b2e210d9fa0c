/*
 * Gathers device and app facts for reporting (operator, wlan0 MAC, APK size, Android ID, version,
 * locale, model, installed user apps) and produces a persistent device id. getDeviceId reads the
 * id stored in PrefsStore and computes one only when that store is empty. It uses the OAID from
 * IdentityInfo when it is usable; otherwise it builds a 32-character hex id from the MAC or
 * Android ID and Build fields, or falls back to a random UUID. The result is written back, so
 * later calls return the same value until the preferences are cleared.
 */
package com.sdk.reported.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备相关工具
 */
public class DeviceIdUtil {

    private DeviceIdUtil() {}

    /**
     * The holder class is loaded only on the first getInstance call, and class initialisation
     * guarantees the instance is created once without explicit locking.
     */
    private static class InstanceHolder {
        private static final DeviceIdUtil instance = new DeviceIdUtil();
    }

    public static DeviceIdUtil getInstance() {
        return InstanceHolder.instance;
    }

    //获取应用包名
    public String getPackageName(Context context) {
        return context.getPackageName();
    }

    //获取运营商代码 1=中国移动 (China Mobile), 2=中国联通 (China Unicom)，3=中国电信 (China Telecom), 4=未找到
    public String getSimOperatorCode(Context context){
        // Starts at "4" (not found) and stays so when there is no SIM operator, when the code is
        // not one of the listed ones, or when the lookup throws.
        String code = "4";
        TelephonyManager telephonyManager;
        try{
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simOperator = telephonyManager.getSimOperator();
            if (simOperator != null) {
                switch (simOperator) {
                    case "46000":
                    case "46002":
                        // 中国移动
                        code = "1";
                        break;
                    case "46001":
                        // 中国联通
                        code = "2";
                        break;
                    case "46003":
                        // 中国电信
                        code = "3";
                        break;
                }
            }
        }catch (Exception e){
            Logger.error("getOperator Exception: " + e.getMessage());
        }
        return code;
    }

    //获取设备mac地址
    public String getMacAddress(){
        try {
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            while (all.hasMoreElements()) {
                NetworkInterface nif = all.nextElement();  // 当前接口名字
                String MAC_INTERFACE = "wlan0";
                // Only the interface named wlan0 is considered. Other interfaces, and a wlan0
                // without a hardware address, are skipped, so the method returns "" when nothing
                // matches or on error.
                if(!MAC_INTERFACE.equals(nif.getName())) continue;
                byte[] macBytes = nif.getHardwareAddress(); // 获取硬件地址
                if(macBytes == null || macBytes.length == 0) continue;
                StringBuilder res = new StringBuilder();
                for(byte b: macBytes){
                    // Each byte becomes two upper-case hex digits and a colon, e.g. bytes 0x0A,
                    // 0xFF give "0A:FF:" before the trailing colon is removed below.
                    res.append(String.format("%02X:", b));
                }
                if(res.length() > 0)
                    res.deleteCharAt(res.length() - 1);
                return res.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //获取安装包体积
    public String getPackageSize(Context context){
        int size = 0;
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = pm.getPackageInfo(context.getPackageName(), 0).packageName;
            List<ApplicationInfo> installList = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
            // The app's own package is found by scanning every installed application. Its size is
            // the byte length of the APK at publicSourceDir, and it stays 0 when the package is
            // not found or anything throws.
            for (int i = 0; i < installList.size(); i++) {
                ApplicationInfo info = installList.get(i);
                if( info.packageName.equals( packageName )) {
                    String dir = info.publicSourceDir;
                    File file = new File(dir);
                    size = (int)(file.length());
                    break;
                }
            }
        }
        catch (Exception e){
            Logger.error("getPackageSize Exception : " + e.getMessage());
        }
        return String.valueOf(size);
    }

    //android id
    public String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    //获取应用版本号
    public String getVersionCode(Context context) {
        // -1 stays when the package lookup fails, so the string "-1" marks an unknown version.
        int version = -1;
        PackageManager packageManager = context.getPackageManager();
        try {
            version = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version + "";
    }


    //获取系统版本号
    public String getOsVersion() {
        String version = "";
        try {
            version = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取当前手机语言
     */
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }


    //获取设备型号
    public String getDeviceModel() {
        String device = "";
        try {
            device = Build.BRAND + "#" + Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return device;
    }

    /**
     * Scans every installed package for one fixed package name; a null list counts as not
     * installed.
     */
    public boolean isWeChatInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        if (packages == null) return false;
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if ("com.tencent.mm".equals(packageInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as the previous method, looking for a different package name.
     */
    public boolean isQqInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        if (packages == null) return false;
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            if ("com.tencent.mobileqq".equals(packageInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取手机已安装app名称列表
     */
    public String getInstalledAppNames(Context context){
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        StringBuilder sb = new StringBuilder();
        // count tracks how many user-app labels were added. The first label is written without a
        // separator, and later ones get a leading comma.
        int count = 0;
        int maxSize = 100;
        for(int i = 0; i < packageInfoList.size(); i++) {
            //过滤掉系统app
            PackageInfo info = packageInfoList.get(i);

            if (!isUserApp(info))
                continue;

            // loadLabel gives the user-visible app name, not the package name.
            String appName = info.applicationInfo.loadLabel(pm).toString();
            if (count == 0) {
                sb.append(appName);
            }
            else {
                // The limit is checked only before appending a further name, so the output holds
                // at most maxSize (100) names. After the 100th name, count is 100 and the next
                // user app ends the loop.
                if (count >= maxSize)
                    break;
                sb.append(',').append(appName);
            }

            count++;
        }
        return sb.toString();
    }

    private boolean isSystemApp(PackageInfo pInfo) {
        return (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    private boolean isUpdatedApp(PackageInfo pInfo) {
        return (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    /**
     * A user app is one whose flags carry neither FLAG_SYSTEM nor FLAG_UPDATED_SYSTEM_APP, so
     * updated preinstalled apps are excluded too.
     */
    private boolean isUserApp(PackageInfo pInfo) {
        return (!isSystemApp(pInfo) && !isUpdatedApp(pInfo));
    }


    /****************** 设备ID相关方法 start *******************/
    //设备id，首次生成后保存
    public String getDeviceId(Context context) {
        Logger.debug("OkDeviceIdUtil getDeviceId() is called");
        // PrefsStore returns "" for a missing key, so an empty value means no id has been stored
        // yet.
        String deviceId = PrefsStore.getDevicesId(context);
        if (TextUtils.isEmpty(deviceId)) {
            Logger.debug("OkDeviceIdUtil CreateDeviceId ");
            deviceId = getDeviceIdOrFallback(context);
            // Persisting keeps the id stable across launches, and an OAID that becomes available
            // later does not replace an id already stored.
            PrefsStore.setDevicesId(context, deviceId);
        }
        return deviceId;
    }

    /**
     * 优先返回OAID，OAID不可用时，对DEVICE ID重写
     */
    private String getDeviceIdOrFallback(Context context) {
        String oaid = IdentityInfo.getInstance().getOaid(context);
        // 如果OAID为空或者全0，对DEVICE ID重写
        if (TextUtils.isEmpty(oaid) || TextUtils.isEmpty(oaid.replace("0", "").replace("-", ""))) {
            return generateDeviceId(context);
        }
        return oaid;
    }

    /**
     * 返回32位小写十六进制字符串
     */
    private String generateDeviceId(Context context) {
        String macAddress = getMacAddress();
        String androidId = getAndroidId(context);
        String okGame = "okGame";
        StringBuilder devIdShortContent = new StringBuilder();
        devIdShortContent.append(okGame);
        // With a MAC of "" the builder still equals the prefix, which is how the next check
        // detects a missing MAC.
        devIdShortContent.append(macAddress);

        //mac取不到时追加android id，都取不到时使用随机uuid
        if(okGame.equals(devIdShortContent.toString())) {
            devIdShortContent.append(androidId);
        }

        String uniqueId;
        // The builder still equals the prefix only when both the MAC and the Android ID added
        // nothing. Then a random UUID without hyphens is used, so the id differs on each
        // generation and relies on being persisted.
        if(okGame.equals(devIdShortContent.toString())) {
            String uuid = UUID.randomUUID().toString();
            uuid = uuid.replace("-", "");
            uniqueId = uuid;
        } else {
            int supportedABISize = 3;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Before Lollipop the ABI digit is fixed at 3; from Lollipop on it is the ABI
                // count modulo 10.
                supportedABISize = Build.SUPPORTED_ABIS.length % 10;
            }
            // Each term is a single digit, the field length modulo 10, concatenated as text. For
            // example, a BOARD of length 13 contributes "3", so the whole string is "32" followed
            // by 13 digits.
            String devIdShort = "32"
                    + Build.BOARD.length() % 10
                    + Build.BRAND.length() % 10
                    + supportedABISize
                    + Build.DEVICE.length() % 10
                    + Build.DISPLAY.length() % 10
                    + Build.HOST.length() % 10
                    + Build.ID.length() % 10
                    + Build.MANUFACTURER.length() % 10
                    + Build.MODEL.length() % 10
                    + Build.PRODUCT.length() % 10
                    + Build.TAGS.length() % 10
                    + Build.TYPE.length() % 10
                    + Build.USER.length() % 10; //13 位
            // The two String hash codes become the high and low 64 bits, and each int is
            // sign-extended, so a negative hash yields eight leading 'f' digits in its half.
            // UUID.toString gives 36 lowercase characters with four hyphens, which leaves 32 hex
            // digits, the same length as the random branch.
            UUID deviceUuid = new UUID(devIdShort.hashCode(), devIdShortContent.toString().hashCode());
            uniqueId = deviceUuid.toString().replace("-", "");
        }
        return uniqueId;
    }

    /****************** 设备ID相关方法 end *******************/
}
